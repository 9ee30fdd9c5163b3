/*
 * Decides per call, from the ApiVersion the provider returns at that moment, whether the refresh
 * goes through the script service or is built locally.
 */
package com.zennetec.sdk.offline

import com.zennetec.sdk.ApiVersion
import com.zennetec.sdk.rest.models.application.report.documents.templates.RefreshedItem
import com.zennetec.sdk.scripts.DocumentScriptService
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject
import javax.inject.Provider

/**
 * Coordinates loading of [RefreshedItem] instances. Uses the mobile script client when the API
 * version enables it, or builds the item from offline documents otherwise.
 */
class RefreshedItemLoader @Inject constructor(
    private val apiVersionProvider: Provider<ApiVersion>,
    private val mobileScriptClient: DocumentScriptService,
    private val offlineRefreshedItemBuilder: OfflineRefreshedItemBuilder
) {

    fun loadRefreshedItem(
        documentContextString: String,
        redirectedDocumentId: String?,
        offlineDataSourceDocumentCacheKey: String?
    ): Single<RefreshedItem> {
        // fromCallable runs the blocking offline build only on subscription, and a null result is
        // turned into an IllegalStateException error, since a Single cannot emit null.
        return if (!apiVersionProvider.get().supportsMobileScripts()) {
            Single.fromCallable {
                    offlineRefreshedItemBuilder.buildRefreshedItem(documentContextString, redirectedDocumentId)
                        ?: throw IllegalStateException("Refreshed item is null")
                }
        }
        else {
            // offlineDataSourceDocumentCacheKey is used only on this path; the offline builder
            // never receives it.
            mobileScriptClient.refreshItem(documentContextString, offlineDataSourceDocumentCacheKey)
        }
    }
}
