package com.zennetec.sdk.rest.bodies

import com.google.gson.annotations.SerializedName

/** The password the user typed to confirm an action that asks for it again. */
data class ValidateCredentialsBody(
    @SerializedName("Password")
    val password: String?,
)
