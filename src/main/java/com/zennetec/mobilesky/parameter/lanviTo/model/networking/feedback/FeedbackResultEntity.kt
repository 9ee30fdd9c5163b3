package com.zennetec.mobilesky.parameter.lanviTo.model.networking.feedback

import com.google.gson.annotations.SerializedName

/**
 * The server's answer to a posted feedback, under the "result" key. Callers do not read it; a
 * failed post throws instead.
 */
data class FeedbackResultEntity(
    @SerializedName(value = "result")
    val result: Map<String, Any?>?
)
