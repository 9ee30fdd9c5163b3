package com.zennetec.sdk.rest.models.general.signature

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The value of a signature input: a Base64 PNG for IMAGE, the typed text for TEXT.
 */
@Parcelize
data class SignInputForm(
    @SerializedName("SignatureValue")
    val signatureValue: String?,
    @SerializedName("SignatureType")
    val signatureType: SignType?,
) : Parcelable
