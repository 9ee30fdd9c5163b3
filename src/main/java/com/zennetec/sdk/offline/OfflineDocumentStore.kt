/*
 * Saves document JSON in the offline database under a key taken from the document, optionally
 * running it through the script service first, and forwards activity streams and documents data to
 * that service. A document with no usable key is not saved, and null is returned.
 */
package com.zennetec.sdk.offline

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.zennetec.sdk.ApiVersion
import com.zennetec.sdk.offline.db.OfflineDatabase
import com.zennetec.sdk.scripts.DocumentScriptService
import entities.DocumentEntity
import javax.inject.Inject
import javax.inject.Provider

internal class OfflineDocumentStore
@Inject
constructor(
    private val offlineDatabase: OfflineDatabase,
    private val apiVersionProvider: Provider<ApiVersion>,
    private val mobileScriptClient: DocumentScriptService,
) {
    // Field names read from incoming document JSON; the redirected id appears in both camel and
    // Pascal case.
    companion object {
        private const val CACHE_KEY = "CacheKey"
        private const val ID = "Id"
        private const val REDIRECTED_DOCUMENT_ID = "redirectedDocumentId"
        private const val REDIRECTED_DOCUMENT_ID_LEGACY = "RedirectedDocumentId"
    }

    fun storeDocument(documentJson: JsonElement): String? {
        // The transform blocks the calling thread until the script service answers, and it runs
        // before the key check, so it also happens for documents that are then dropped.
        val processed =
            if (apiVersionProvider.get().supportsMobileScriptClient()) transformDocument(documentJson) else documentJson
        // The key comes from the original JSON, not the processed one, so the transform cannot
        // change where a document is stored.
        val cacheKey = extractCacheKey(documentJson) ?: return null
        saveDocument(cacheKey, processed)
        return cacheKey
    }

    fun processActivityStream(activityStream: JsonElement) {
        // The subscription is not kept, and its result is ignored.
        mobileScriptClient
            .postActivityStream(activityStream)
            .subscribe()
    }

    fun processDocumentsData(documentsData: JsonElement) {
        mobileScriptClient
            .postDocumentsData(documentsData)
            .subscribe()
    }

    /** Returns the document's cache key: CacheKey, else the redirected document id or Id. */
    private fun extractCacheKey(documentJson: JsonElement): String? {
        return when (documentJson) {
            is JsonObject -> {
                documentJson.get(CACHE_KEY)?.asString
                    ?: run {
                        val id = documentJson.get(ID)
                        if (id != null && id.isJsonPrimitive && id.asJsonPrimitive.isString) {
                            val physicalId = id.asString
                            val redirected =
                                when {
                                    // The camel-case key wins whenever present, even if its value
                                    // is not a string, and then the physical id is used, not the
                                    // legacy key: {"Id":"a","redirectedDocumentId":"b"} gives "b",
                                    // but {"Id":"a","RedirectedDocumentId":7} gives "a".
                                    documentJson.get(REDIRECTED_DOCUMENT_ID) != null ->
                                        documentJson.get(REDIRECTED_DOCUMENT_ID)
                                    documentJson.get(REDIRECTED_DOCUMENT_ID_LEGACY) != null ->
                                        documentJson.get(REDIRECTED_DOCUMENT_ID_LEGACY)
                                    else -> null
                                }
                            if (
                                redirected != null &&
                                    redirected.isJsonPrimitive &&
                                    redirected.asJsonPrimitive.isString
                            ) {
                                redirected.asString
                            } else {
                                physicalId
                            }
                        } else {
                            null
                        }
                    }
            }
            else -> null
        }
    }

    private fun transformDocument(documentJson: JsonElement): JsonElement {
        return try {
            val result =
                mobileScriptClient
                    .postProcessDocument(documentJson)
                    .blockingGet()

            result
        } catch (e: Exception) {
            documentJson
        }
    }

    private fun saveDocument(cacheKey: String, document: JsonElement) {
        // The key becomes the entity's document id, and the entry is flagged local.
        offlineDatabase.dao.insertDocument(
            DocumentEntity(documentId = cacheKey, data = document.toString(), local = true)
        )
    }
}
