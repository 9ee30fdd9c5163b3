package com.zennetec.sdk.rest.bodies

import com.google.gson.annotations.SerializedName
import com.zennetec.sdk.rest.models.application.report.params.values.server.ServerParamValue

/**
 * Asks for one document with the param values of the screen that leads to it and the request
 * context of the redirection.
 */
class PostDocumentBody(
    @SerializedName("QueryParameters")
    val queryParameters: QueryParameters?,
    @SerializedName("DocumentId")
    val documentId: String,
    params: List<ServerParamValue<*>>?,
    @SerializedName("CacheKey")
    val cacheKey: String?,
    @SerializedName("Context")
    val requestContext: String?,
    @SerializedName("OfflineDataSourceDocumentCacheKey")
    val offlineDataSourceDocumentCacheKey: String? = null,
) {
    @SerializedName("SubmittedForm")
    val submittedForm: SubmittedForm = SubmittedForm(params)
}
