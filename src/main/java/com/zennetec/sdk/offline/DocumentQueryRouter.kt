package com.zennetec.sdk.offline

import com.google.gson.JsonElement
import com.zennetec.sdk.ApiVersion
import com.zennetec.sdk.rest.bodies.QueryParameters
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue
import com.zennetec.sdk.scripts.DocumentScriptService
import qw.x_2

class DocumentQueryRouter @javax.inject.Inject constructor(
    private val apiVersionProvider: javax.inject.Provider<ApiVersion>,
    private val offlineRepositoryProvider: javax.inject.Provider<OfflineCacheManager>,
    private val mobileScriptClient: DocumentScriptService,
) {
    fun queryDocument(
        documentId: String,
        groupId: String,
        paginationContext: String?,
        documentContext: String?,
        offlineDataSourceDocumentCacheKey: String?,
        queryParameters: QueryParameters?,
        filterParams: List<ParamValue<*>>?,
    ) : x_2<JsonElement> {
        // The version and cache are fetched through providers on every call, so the choice
        // reflects the current API version.
        return if (apiVersionProvider.get().supportsMobileScripts()) {
            mobileScriptClient.getOfflineGroup(documentId, groupId, paginationContext, documentContext,
                offlineDataSourceDocumentCacheKey, queryParameters, filterParams)
        } else {
            // The cache path ignores document context, cache key, query and filter parameters.
            offlineRepositoryProvider.get().fetchJsonAsync(documentId, groupId, paginationContext)
        }
    }
}
