package com.zennetec.sdk.rest.models.general.signature

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A sign that asks for the user's credentials again before the redirection runs.
 */
@Parcelize
data class Credentials(
    @SerializedName("Type")
    override val type: SignType? = SignType.CREDENTIALS,
    @SerializedName("Title")
    val title: String? = null,
    @SerializedName("Message")
    val message: String? = null,
) : Sign()
