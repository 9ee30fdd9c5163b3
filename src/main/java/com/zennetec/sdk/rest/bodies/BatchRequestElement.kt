package com.zennetec.sdk.rest.bodies

import com.google.gson.annotations.SerializedName

/**
 * One request inside a batch: its id (echoed back in the response element), the relative URL,
 * the HTTP method, its headers and its Base64-encoded body.
 */
data class BatchRequestElement(
    @SerializedName("id")
    val id: String,
    @SerializedName("exclude_response_headers")
    val excludeResponseHeaders: Boolean,
    @SerializedName("headers")
    val headers: List<BatchHeader>,
    @SerializedName("url")
    val url: String,
    @SerializedName("method")
    val method: String,
    @SerializedName("body")
    val body: String? = null,
)
