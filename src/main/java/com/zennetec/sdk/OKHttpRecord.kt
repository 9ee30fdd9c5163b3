package com.zennetec.sdk

import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateType

/** The request part of a recorded call. */
data class OKHttpRequestCall(val headers: String, val body: String, val method: String)

/** The response part of a recorded call. */
data class OKHttpResponseCall(val headers: String, val body: String, val code: Int, val message: String)

/**
 * One REST call as the network metrics keep it: its id and url, request and response, how long
 * it took in milliseconds, and the template type of the document it asked for when known.
 */
data class OKHttpRecord(
    val id: String,
    val url: String,
    val request: OKHttpRequestCall,
    val response: OKHttpResponseCall,
    val duration: Long,
    val templateType: TemplateType?,
)
