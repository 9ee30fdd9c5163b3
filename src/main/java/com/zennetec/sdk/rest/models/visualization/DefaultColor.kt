package com.zennetec.sdk.rest.models.visualization

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * One color of the default palette: the theme's CSS custom property that names it and its hex
 * value.
 */
@Parcelize
data class DefaultColor(
    @SerializedName("cssCustomProperty")
    val cssCustomProperty: String? = null,
    @SerializedName("hexValue")
    val hexValue: String? = null
) : Parcelable
