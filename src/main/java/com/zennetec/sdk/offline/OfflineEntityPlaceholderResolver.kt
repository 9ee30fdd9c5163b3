package com.zennetec.sdk.offline

import androidx.core.util.Pair
import timber.log.Timber
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.zennetec.sdk.offline.db.OfflineDao
import com.zennetec.sdk.offline.db.OfflineDatabase
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

/**
 * Swaps entity placeholders in stored offline data for values from the offline entity store.
 */
class OfflineEntityPlaceholderResolver @Inject internal constructor(
    offlineDatabase: OfflineDatabase,
    private val gson: Gson,
    private val entityProcessor: OfflineRecordMapper,
    private val offlineEntityRepository: OfflineEntityFileStore
) {
    val offlineDao: OfflineDao = offlineDatabase.getDao()

    /**
     * Pairs each document key with its stored JSON, which may be null.
     */
    private fun documentPairs(): Observable<Pair<String, JsonElement?>> {
        return offlineDao
            .getDocumentIds(true)
            .flattenAsObservable { it }
            .map { docKey ->
                Pair(docKey, offlineDao.getDocumentJson(docKey, gson, true))
            }
    }

    private fun replaceDocumentPlaceholders() {
        documentPairs().blockingForEach { documentJsonPair ->
            val key = documentJsonPair.first
            val documentJson = documentJsonPair.second
            // Documents with no stored JSON are left unchanged.
            if (key != null && documentJson != null) {
                val newDocumentJson = entityProcessor.resolveReferences(documentJson, offlineEntityRepository)
                offlineDao.updateDocument(key, newDocumentJson.toString(), true)
            }
        }
    }

    private fun replaceAlpFeedPlaceholders() {
        // Blocks until all ALP feed entities are loaded, then rewrites each one.
        offlineDao.getAlpFeeds(true).blockingGet().forEach {
            var alpFeed = gson.fromJson(it.alpJson, JsonElement::class.java)
            // Asserts the parsed feed is non-null; feed data that parses to null throws here.
            alpFeed = entityProcessor.resolveReferences(alpFeed!!, offlineEntityRepository)
            it.alpJson = alpFeed.toString()
            offlineDao.updateAlpFeed(it)
        }
    }

    private fun replaceUserClientPlaceholders() {
        // Nothing is done when there is no stored user client or its data parses to null.
        val userClient = offlineDao.getUserClient(true) ?: return
        gson.fromJson(userClient.json, JsonElement::class.java)?.let {
            userClient.json = entityProcessor.resolveReferences(it, offlineEntityRepository).toString()
            offlineDao.updateUserClient(userClient)
        }
    }

    fun replaceEntityPlaceholders() {
        // No need to continue if offline repository is empty
        if (offlineEntityRepository.isEmpty()) {
            return // Do NOT process any further entity placeholders as theres no offline entity data to replace.
        }

        // Because we get past this point we know there is offline entity data that needs to be processed and its likely
        // that placeholders still need to be replaced in stored offline data.  So we will do our best to replace any
        // placeholders that exist in the offline data.
        Timber.d("Replacing entity placeholders for UserClient")
        // Runs the user client, ALP feed and document passes one after another on the calling
        // thread.
        replaceUserClientPlaceholders()
        Timber.d("Replacing entity placeholders for ALP feeds")
        replaceAlpFeedPlaceholders()
        Timber.d("Replacing entity placeholders for Documents")
        replaceDocumentPlaceholders()
    }
}
