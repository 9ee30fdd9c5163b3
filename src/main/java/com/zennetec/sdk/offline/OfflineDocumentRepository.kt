package com.zennetec.sdk.offline

import com.zennetec.sdk.DataAdapter
import com.zennetec.sdk.rest.bodies.QueryParameters
import com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModel
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue
import com.zennetec.sdk.rules.UIRulesDocumentProcessor
import com.zennetec.sdk.scripts.DocumentScriptService
import io.reactivex.rxjava3.core.Maybe
import app.network.DocumentVersion
import javax.inject.Inject
import javax.inject.Provider

/**
 * Loads document models either from offline storage or through the document script service,
 * depending on the document version.
 */
class OfflineDocumentRepository @Inject constructor(
    private val documentVersionProvider: Provider<DocumentVersion>,
    private val mobileScriptClient: DocumentScriptService,
    private val offlineRepositoryProvider: Provider<OfflineCacheManager>,
    private val mobileUIRulesRepository: UIRulesDocumentProcessor,
    private val dataAdapter: DataAdapter
) {
    // Loads the document model for the given document JSON from the mobile UI rules repository.
    private fun queryDocumentFromRepository(documentString: String): Maybe<FullDocumentNetworkModel> {
        return mobileUIRulesRepository
            .loadDocumentWithFallback(documentString)
            .toMaybe()
    }

    fun getDocument(documentId: String?): Maybe<FullDocumentNetworkModel> {
        return fetchDocument(documentId)
    }

    /**
     * Attempts to fetch a document for a given document ID.
     *
     * @param documentId The ID of the document to be retrieved
     * @param documentRequestParams The URL parameters sent along with the document request
     * @param queryParameters The query parameters sent along with the document request
     * @param documentRequestContext The context data passed along as part of the document request
     * @param offlineDataSourceDocumentCacheKey Cache key to be used with local storage offline data source.
     *
     * @returns A [Maybe] that will result in the document for the given [documentId].
     */
    fun fetchDocument(
        documentId: String? = null,
        documentRequestParams: List<ParamValue<*>>? = null,
        queryParameters: QueryParameters? = null,
        documentRequestContext: String? = null,
        offlineDataSourceDocumentCacheKey: String? = null
    ): Maybe<FullDocumentNetworkModel> {
        // V1 documents come only from offline storage; other versions go through the script
        // service and never read the offline cache here.
        return if (documentVersionProvider.get() == DocumentVersion.V1) {
            // A null id becomes an empty key for the offline read.
            fetchOfflineDocument(documentId.orEmpty())
        }
        else {
            mobileScriptClient
                .getDocument(
                    documentId,
                    documentRequestParams,
                    queryParameters,
                    documentRequestContext,
                    offlineDataSourceDocumentCacheKey
                )
                .map { it.toString() }
                .flatMap { documentJson ->
                    queryDocumentFromRepository(documentJson)
                }
        }
    }

    /**
     * Fetch the offline version of the document for a given document ID. This will not call the
     * connected endpoint for any interactions and instead reflect what was present in offline
     * storage at the time the offline document was fetched.
     *
     * @param documentKey Key to find the offline document
     */
    fun fetchOfflineDocument(documentKey: String?): Maybe<FullDocumentNetworkModel> {
        return offlineRepositoryProvider.get()
            .readStringAsync(documentKey ?: "")
            .flatMapSingle {
                // Raw stored data is adapted before parsing, so the repository receives the form
                // it expects.
                dataAdapter.convertDocument(it)
            }.flatMap {
                queryDocumentFromRepository(it)
            }
    }
}
