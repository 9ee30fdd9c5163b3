package com.zennetec.sdk.rest.bodies

import com.google.gson.annotations.SerializedName
import com.zennetec.sdk.rest.models.application.report.params.values.server.ServerParamValue

/** The group request run by the offline scripts, with the key of the cached document it reads. */
class OfflineGetGroupBody(
    groupId: String?,
    paginationContext: String?,
    documentId: String?,
    searchTerm: String?,
    sortBy: String?,
    documentContext: String?,
    params: List<ServerParamValue<*>>?,
    queryParameters: QueryParameters?,
    @SerializedName("OfflineDataSourceDocumentCacheKey")
    val offlineDataSourceDocumentCacheKey: String?,
) : GetGroupBody(groupId, paginationContext, documentId, searchTerm, sortBy, documentContext, params, queryParameters)
