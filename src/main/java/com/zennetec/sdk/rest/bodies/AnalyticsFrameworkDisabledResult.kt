package com.zennetec.sdk.rest.bodies

import com.google.gson.annotations.SerializedName

/** Whether the instance has turned its analytics framework off. */
data class AnalyticsFrameworkDisabledResult(
    @SerializedName("result")
    val result: Boolean = false,
)
