package com.zennetec.sdk.rest.models.visualization

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A color pinned to one value of a field: every element of [field] whose id is [value] is drawn
 * in [hexValue]. Field names are stored in lower case.
 */
@Parcelize
data class FixedColor(
    @SerializedName("field")
    val field: String? = null,
    @SerializedName("value")
    val value: String? = null,
    @SerializedName("hexValue")
    val hexValue: String? = null
) : Parcelable
