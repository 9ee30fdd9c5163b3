package com.zennetec.sdk.rest.models.general

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A link to open, with the label to show for it.
 */
@Parcelize
data class Link(
    @SerializedName("Url")
    val url: UrlModel? = null,
    @SerializedName("Label")
    val label: String? = null,
) : Parcelable
