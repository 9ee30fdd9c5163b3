package com.zennetec.mobilesky.parameter.lanviTo.model.networking.feedback

import com.google.gson.annotations.SerializedName

/**
 * Request body for the feedback on one generated text; the log id names the generation that the
 * feedback is about.
 */
data class FeedbackPostBodyEntity(
    @SerializedName(value = "LogId")
    val logId: String,
    @SerializedName(value = "Feedback")
    val feedback: Feedback
)
