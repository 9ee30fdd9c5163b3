package com.zennetec.sdk.rest.responces

import com.google.gson.annotations.SerializedName
import com.zennetec.sdk.rest.models.general.UserModel

/** The signed-in user, under the "result" key. */
data class UserResponse(
    @SerializedName("result")
    val result: UserModel? = null,
)
