/*
 * Builds a RefreshedItem from documents held in offline storage, using a refresh context parsed
 * from the document request context. buildRefreshedItem reads the record ID, item stream segment
 * ID and parent screen ID, picks which document to load, fetches it synchronously through
 * OfflineDocumentRepository and looks up the matching cells item on that screen. When the context
 * names a parent screen, the redirected document ID becomes a fallback tried only if the parent
 * screen cannot be loaded. A missing required value gives null rather than an error.
 */
package com.zennetec.sdk.offline

import timber.log.Timber
import com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.CellsItem
import com.zennetec.sdk.rest.models.application.report.documents.templates.RefreshedItem
import com.zennetec.sdk.utils.JsonUtils
import app.network2.PostWriteBackBuilder
import javax.inject.Inject

class OfflineRefreshedItemBuilder @Inject constructor(
    private val offlineDocumentRepository: OfflineDocumentRepository,
    private val documentRequestUtils: PostWriteBackBuilder
) {

    /**
     * Values read from the parsed context; all are nullable, and buildRefreshedItem checks the
     * record and group IDs before any lookup.
     */
    private data class RefreshContext(
        val recordId: String?,
        val groupId: String?,
        val parentScreenId: String?
    )

    private fun createRefreshedItem(
        refreshContext: RefreshContext?,
        screen: FullDocumentNetworkModel?,
        docOrRedirectedDocId: String?
    ): RefreshedItem? {
        /**
         * docOrRedirectedDocId is the ID of the document that actually yielded the screen, so the
         * item names the loaded document.
         */
        return if (refreshContext != null && screen != null && docOrRedirectedDocId != null) {
            val item = findCellsItem(refreshContext.groupId, refreshContext.recordId, screen)
            RefreshedItem(
                refreshContext.recordId,
                refreshContext.groupId,
                docOrRedirectedDocId,
                item,
                false
            )
        } else {
            null
        }
    }

    private fun findCellsItem(
        itemStreamSegmentId: String?,
        recordId: String?,
        fullDocumentNetworkModel: FullDocumentNetworkModel
    ): CellsItem? {
        // Returns null without a lookup when the segment ID is null; recordId!! relies on
        // buildRefreshedItem having already rejected a null record ID.
        return itemStreamSegmentId?.let { fullDocumentNetworkModel.getItemFromScreen(itemStreamSegmentId, recordId!!) }
    }

    private fun parseRefreshContext(documentContextString: String?): RefreshContext? {
        // If the helper cannot produce a context object, this returns null and so does
        // buildRefreshedItem.
        val context = documentRequestUtils.parseRefreshContext(documentContextString) ?: return null
        val recordId = JsonUtils.getString(context, "RecordId")
        val groupId = JsonUtils.getString(context, "ItemStreamSegmentId")
        val parentScreenId = JsonUtils.getString(context, "ParentScreenId")
        return RefreshContext(recordId, groupId, parentScreenId)
    }

    fun buildRefreshedItem(documentContextString: String?, redirectedDocumentId: String?): RefreshedItem? {
        val refreshContext = parseRefreshContext(documentContextString) ?: return null

        // Without a ParentScreenId, the redirected ID is the only document to load and there is no
        // fallback. With ParentScreenId P and redirected ID R, P is loaded first and R is kept as
        // the fallback.
        var parentScreenId: String? = redirectedDocumentId
        var redirectedDocId: String? = null

        if (refreshContext.parentScreenId != null) {
            redirectedDocId = parentScreenId
            parentScreenId = refreshContext.parentScreenId
        }

        // All three IDs are required; without the record or group ID there is nothing to look up
        // on the screen.
        if (parentScreenId == null || refreshContext.recordId == null || refreshContext.groupId == null) {
            return null
        }

        var screen: FullDocumentNetworkModel? = null
        try {
            // blockingGet blocks the calling thread; an empty Maybe gives null and an error is
            // caught, and both lead on to the fallback.
            screen = offlineDocumentRepository.fetchOfflineDocument(parentScreenId).blockingGet()
        } catch (e: Exception) {
            Timber.i("Offline document with id $parentScreenId does not exist")
        }

        // Runs only when a fallback ID was set aside above; on success parentScreenId is switched
        // to R so the item names the document that loaded.
        if (screen == null && redirectedDocId != null) {
            try {
                screen = offlineDocumentRepository.fetchOfflineDocument(redirectedDocId).blockingGet()
                parentScreenId = redirectedDocId
            } catch (e: Exception) {
                Timber.i("Offline document with id $redirectedDocId does not exist; returning null RefreshedItem")
            }
        }
        // If neither load produced a screen, createRefreshedItem returns null.
        return createRefreshedItem(refreshContext, screen, parentScreenId)
    }
}
