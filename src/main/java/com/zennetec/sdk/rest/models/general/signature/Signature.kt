package com.zennetec.sdk.rest.models.general.signature

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A drawn signature: the image goes to the signature field, the typed name (if asked for) to its
 * own field.
 */
@Parcelize
data class Signature(
    @SerializedName("Type")
    override val type: SignType? = SignType.SIGNATURE,
    @SerializedName("SignatureFieldId")
    val signatureFieldId: String? = null,
    @SerializedName("TypedNameFieldId")
    val typedNameFieldId: String? = null,
    @SerializedName("Title")
    val title: String? = null,
    @SerializedName("Message")
    val message: String? = null,
) : Sign()
