package com.zennetec.sdk.rest.models.general.signature

import com.google.gson.annotations.SerializedName

/**
 * How a redirection is signed (a drawn signature or the user's credentials), and how a signature
 * value is sent: as a Base64 image or as typed text.
 */
enum class SignType {
    @SerializedName("Signature")
    SIGNATURE,

    @SerializedName("Credentials")
    CREDENTIALS,

    @SerializedName("Image")
    IMAGE,

    @SerializedName("Text")
    TEXT,
}
