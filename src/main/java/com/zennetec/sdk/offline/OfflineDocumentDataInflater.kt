/*
 * Reprocesses every stored offline document id through the script service, but only when offline
 * data deduplication is enabled. inflatePendingDocuments fetches the ids, then for each id reads
 * its JSON, posts it for processing and stores any non-null result through the DAO. It finally
 * calls fetchScriptResult. The Completable wrapper gives Rx callers the same run.
 */
package com.zennetec.sdk.offline

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.zennetec.sdk.offline.db.OfflineDao
import com.zennetec.sdk.properties.ServerPropertiesStore
import com.zennetec.sdk.scripts.DocumentScriptService
import entities.DocumentEntity
import javax.inject.Inject
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.rx3.rxCompletable

/**
 * Runs the stored offline documents through the mobile script client and
 * stores the processed results as condensed documents.
 */
class OfflineDocumentDataInflater @Inject constructor(
    private val offlineDao: OfflineDao,
    private val serverPropertiesRepo: ServerPropertiesStore,
    private val gson: Gson,
    private val mobileScriptClient: DocumentScriptService
) {

    private fun getOfflineDocumentData(documentId: String) =
        offlineDao.getDocumentJson(
            documentId,
            gson,
            true
        )

    private suspend fun getOfflineDocumentIds(): List<String> =
        try {
            offlineDao.getDocumentIds(true).await()
        } catch(e: Exception){
            timber.log.Timber.e(e, "An error occurred while attempting to fetch offline document IDs.")
            emptyList()
        }

    private suspend fun processDocument(offlineDoc: JsonElement) =
        mobileScriptClient.postProcessDocument(offlineDoc).await()


    private fun storeProcessedDocument(
        documentId: String,
        condensedOfflineDoc: JsonElement?
    ) {
        // A null processing result is dropped, and nothing is inserted for that id.
        if (condensedOfflineDoc == null) {
            return
        }

        offlineDao.insertDocument(
            DocumentEntity(
                documentId,
                condensedOfflineDoc.toString(),
                true
            )
        )
    }

    suspend fun inflatePendingDocuments() {
        if(!serverPropertiesRepo.isOfflineDataDeduplicationEnabled) return //If this feature is disabled, do nothing

        val offlineDocIds = getOfflineDocumentIds()
        offlineDocIds.forEach { documentId ->
            try {
                storeProcessedDocument(documentId, processDocument(getOfflineDocumentData(documentId)))
            } catch(e: Exception){
                timber.log.Timber.e(e, "An error occurred while attempting to inflate document: $documentId.")
            }
        }
        mobileScriptClient.fetchScriptResult()
    }

    fun inflatePendingDocumentsCompletable() = rxCompletable {
        inflatePendingDocuments()
    }

}
