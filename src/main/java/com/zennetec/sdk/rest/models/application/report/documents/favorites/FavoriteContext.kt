package com.zennetec.sdk.rest.models.application.report.documents.favorites

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import com.zennetec.sdk.rest.bodies.SubmittedForm
import com.zennetec.sdk.rest.models.application.report.documents.templates.form.RecordInfo

/**
 * What a favorite reopens: the record, the document context it was opened in and the form that
 * was submitted to reach it.
 */
data class FavoriteContext(
    @SerializedName("RecordInfo")
    val recordInfo: RecordInfo? = null,
    @SerializedName("DocumentContext")
    val documentContext: JsonElement? = null,
    @SerializedName("SubmittedForm")
    val submittedForm: SubmittedForm? = null,
)
