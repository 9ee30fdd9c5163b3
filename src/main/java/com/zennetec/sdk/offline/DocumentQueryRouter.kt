/*
 * Picks where document group data comes from: when the current API version supports mobile
 * scripts, the query goes to the script service with every parameter; otherwise the offline cache
 * is asked directly. Both paths return a Single of raw JSON, so callers don't care which source
 * answered.
 */
package com.zennetec.sdk.offline

import com.google.gson.JsonElement
import com.zennetec.sdk.ApiVersion
import com.zennetec.sdk.rest.bodies.QueryParameters
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue
import com.zennetec.sdk.scripts.DocumentScriptService
import io.reactivex.rxjava3.core.Single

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
    ) : Single<JsonElement> {
        // The version is read from its provider on every call rather than once at construction.
        // The cache fallback uses only the document id, group id and pagination context; the other
        // arguments are dropped on that path.
        return if (apiVersionProvider.get().supportsMobileScripts()) {
            mobileScriptClient.getOfflineGroup(documentId, groupId, paginationContext, documentContext,
                offlineDataSourceDocumentCacheKey, queryParameters, filterParams)
        } else {
            offlineRepositoryProvider.get().fetchJsonAsync(documentId, groupId, paginationContext)
        }
    }
}
