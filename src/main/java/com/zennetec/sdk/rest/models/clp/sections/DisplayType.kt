package com.zennetec.sdk.rest.models.clp.sections

import com.google.gson.annotations.SerializedName

/** How a navigation entry is drawn: with its icon, its image, or as text alone. */
enum class DisplayType {
    @SerializedName("Icon", alternate = ["icon"])
    ICON,

    @SerializedName("Image", alternate = ["image"])
    IMAGE,

    @SerializedName("Basic", alternate = ["basic"])
    BASIC,
}
