package com.zennetec.sdk.rest.bodies

import com.google.gson.annotations.SerializedName

/** One analytics event for a stream: its name and its fields. */
data class GcfPostAnalyticBody(
    @SerializedName("event")
    val event: String?,
    @SerializedName("fields")
    val fields: Map<String, String>?,
)
