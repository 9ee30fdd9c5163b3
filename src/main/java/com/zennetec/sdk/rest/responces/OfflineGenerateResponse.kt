package com.zennetec.sdk.rest.responces

import com.google.gson.annotations.SerializedName
import com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity.AttachmentActivityModel

/**
 * The answer to a request to build the offline data: the token to fetch the result with, and the
 * attachments to download with it.
 */
data class OfflineGenerateResponse(
    @SerializedName("ResultToken")
    val resultToken: String? = null,
    @SerializedName("Attachments")
    val attachments: List<AttachmentActivityModel>? = null,
)
