package com.zennetec.sdk.rest.responces

import com.google.gson.annotations.SerializedName

/**
 * The wrapper around a payload sent under "result"; a response without one reads as null.
 */
class ResultResponse<T>(
    @SerializedName("result")
    val result: T? = null,
)
