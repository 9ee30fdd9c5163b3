package com.zennetec.sdk.rest.bodies

import com.google.gson.annotations.SerializedName

/** One HTTP header of a request inside a batch. */
data class BatchHeader(
    @SerializedName("name")
    val name: String,
    @SerializedName("value")
    val value: String,
)
