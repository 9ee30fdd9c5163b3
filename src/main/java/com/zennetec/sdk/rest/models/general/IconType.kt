package com.zennetec.sdk.rest.models.general

import com.google.gson.annotations.SerializedName

/**
 * What an icon is drawn from: a glyph of an icon font, an image, or the user's avatar.
 */
enum class IconType {
    @SerializedName("Font")
    FONT,

    @SerializedName("Image")
    IMAGE,

    @SerializedName("User")
    USER
}
