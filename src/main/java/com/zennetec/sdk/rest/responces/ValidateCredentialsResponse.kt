package com.zennetec.sdk.rest.responces

import com.google.gson.annotations.SerializedName

/**
 * The server's answer to a credentials check: whether they are valid, and a message to show when
 * they are not.
 */
data class ValidateCredentialsResponse(
    @SerializedName("IsValid")
    val isValid: Boolean = false,
    @SerializedName("Message")
    val message: String? = null,
)
