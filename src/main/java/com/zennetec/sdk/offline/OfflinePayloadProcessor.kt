/*
 * Reads a streamed offline sync payload and writes its parts to local storage: entity files,
 * documents, activity streams, feeds, item section feeds, scripts, user client, metadata, the
 * local Glide database and attachments. parsePayload walks the JSON tokens and hands each property
 * name to handleJsonItem, which stores large sections as they stream past and collects small
 * values in a TemporaryPayloadData. A full refresh goes through processDocumentResponse, which
 * clears the entity store, parses, saves the token, scripts and cache times, runs the caller's
 * refresh action, starts attachment work and then removes unreferenced attachments.
 * processIncrementalPayload parses on top of existing data, then resolves placeholders and updates
 * keys before clearing the entity store. Subscriptions started here are added to the injected
 * DisposableRegistry so they can be disposed together.
 */
package com.zennetec.sdk.offline

import android.text.TextUtils
import androidx.core.util.Pair
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.zennetec.sdk.EnvironmentManager
import com.zennetec.sdk.offline.db.OfflineDatabase
import com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity.AttachmentActivityModel
import com.zennetec.sdk.storage.DatabaseInitializationException
import com.zennetec.sdk.storage.LocalGlideDbInitializer
import entities.AlpFeedEntity
import entities.ItemSectionFeedEntity
import entities.OfflineUserClientEntity
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Action
import javax.inject.Inject
import kotlinx.coroutines.runBlocking
import metadata.MetadataRepository
import okhttp3.ResponseBody
import io.reactivex.rxjava3.core.Observable
import timber.log.Timber
import java.io.IOException
import java.io.InputStreamReader
import java.nio.charset.StandardCharsets

class OfflinePayloadProcessor @Inject internal constructor(
    private val serviceNow: EnvironmentManager,
    private val offlineDatabase: OfflineDatabase,
    private val gson: Gson,
    private val offlineScriptStorageManager: ConnectivityChecker,
    private val offlineAttachmentStorageManager: AttachmentDownloader,
    private val offlineSyncStatusTracker: OfflineSyncStatusRepository,
    private val offlinePreferences: OfflinePreferences,
    private val offlineEntityRepository: OfflineEntityFileStore,
    private val offlineEntityPlaceholderProcessor: OfflineEntityPlaceholderResolver,
    private val offlineCachedDateInfoManager: OfflineCachedDateInfoManager,
    private val offlineCacheWarningTracker: DocumentUiState,
    private val offlineDownloadCanceler: DisposableRegistry,
    private val localGlideDbInitializer: LocalGlideDbInitializer,
    private val metadataRepository: MetadataRepository,
    private val offlinePayloadDocumentProcessor: OfflineDocumentStore,
) {
    /**
     * A null list is a no-op; otherwise blockingAwait holds the calling thread until storeScripts
     * completes and rethrows any error it reports.
     */
    fun saveScripts(scripts: List<String>?) {
        if (scripts == null) {
            return
        }

        Timber.i("Saving %d offline scripts", scripts.size)
        offlineScriptStorageManager.storeScripts(scripts)
            .blockingAwait()
    }

    /**
     * The element is stored as its JSON text, so a null element is turned into an IOException
     * rather than stored.
     */
    @Throws(IOException::class)
    fun saveUserClient(offlineUserClient: JsonElement?) {
        if (offlineUserClient == null) {
            throw IOException("Null user client!")
        }

        offlineDatabase.getDao().insertUserClient(OfflineUserClientEntity(0, offlineUserClient.toString(), true))
    }

    /**
     * Sets the same Processing state that handleResponseBody sets again once the work actually
     * starts.
     */
    private fun notifySyncStarted(isUserInitiated: Boolean) {
        offlineSyncStatusTracker.setSyncState(OfflineSyncState.SyncInProgress.Processing(isUserInitiated))
    }

    fun saveFeed(alpId: String, alpFeed: JsonElement) {
        offlineDatabase.getDao().insertAlpFeed(
            AlpFeedEntity(
                alpId = alpId,
                alpJson = alpFeed.toString(),
                hasFeedData = true
            )
        )
    }

    /**
     * When the API version skips item section feeds, the parsed value is simply dropped; the
     * reader has already consumed it either way.
     */
    private fun saveItemSectionFeed(jsonElement: JsonElement, sectionTitle: String) {
        if (serviceNow.apiVersion.skipsItemSectionFeeds()) {
            return
        }
        offlineDatabase.getDao().insertItemSectionFeed(
            ItemSectionFeedEntity(
                title = sectionTitle,
                json = jsonElement.toString(),
            )
        )
    }

    fun saveOfflineAttachments(attachments: List<AttachmentActivityModel>): Observable<Pair<Int, Int>> {
        Timber.i("Saving %d offline attachments", attachments.size)
        return offlineAttachmentStorageManager.downloadAll(attachments)
    }

    /**
     * Exceptions from any step are logged and swallowed, so the Completable around this always
     * completes; a failure part way leaves the earlier steps done and skips the later ones,
     * including refreshCacheJobAction.
     */
    private fun handleResponseBody(
        isUserInitiated: Boolean,
        responseBody: ResponseBody,
        refreshCacheJobAction: Action,
    ) {
        offlineSyncStatusTracker.setSyncState(OfflineSyncState.SyncInProgress.Processing(isUserInitiated))

        // Entity files are cleared before parsing so the EntityStore section writes into an empty
        // store.
        offlineEntityRepository.clearAll()

        try {
            val temporaryData = parsePayload(responseBody)

            offlinePreferences.saveCacheResultId(temporaryData.token)

            saveScripts(temporaryData.scripts)

            offlineCachedDateInfoManager.saveCacheTimes(temporaryData.expirationDate, temporaryData.endTime)
            offlineCacheWarningTracker.reset()

            refreshCacheJobAction.run()

            // Both attachment streams ignore errors through onErrorComplete and are not awaited
            // here; their disposables go to the registry so a cancel can stop them.
            temporaryData.attachments?.also {
                offlineAttachmentStorageManager
                        .removeOld(it)
                        .onErrorComplete()
                        .doOnSubscribe { disposable ->
                            offlineDownloadCanceler.add(disposable)
                        }
                        .subscribe()

                saveOfflineAttachments(it)
                        .onErrorComplete()
                        .doOnSubscribe {disposable ->
                            offlineDownloadCanceler.add(disposable)
                        }
                        .subscribe()
            }
        } catch (e: Exception) {
            Timber.d("caught exception in handleResponseBody")
            Timber.e(e)
        }
    }

    /**
     * Unlike the full refresh, the entity store is not cleared first, and the attachment download
     * is not added to the cancel registry.
     */
    fun processIncrementalPayload(responseBody: ResponseBody) {
        val temporaryData = parsePayload(responseBody)

        // isEmpty is true for null as well as "", so a payload without a ResultId keeps the
        // previously saved token.
        if (!TextUtils.isEmpty(temporaryData.token)) {
            offlinePreferences.saveCacheResultId(temporaryData.token)
        }

        temporaryData.lastSyncTime?.also {
            Timber.i("saved incremental payload timestamp: %s", it)
            offlinePreferences.saveLastRequestTimestamp(it)
        }

        temporaryData.attachments?.let {
            saveOfflineAttachments(it).onErrorComplete().subscribe()
        }

        try {
            offlineEntityPlaceholderProcessor.replaceEntityPlaceholders()

            // failedIds holds the feed keys collected under Feeds and pendingIds the ids returned
            // by storeDocument for each entry under Documents.
            offlineDatabase.updateKeys(temporaryData.failedIds, temporaryData.pendingIds)
            temporaryData.failedIds.clear()
            temporaryData.pendingIds.clear()
            temporaryData.attachments = null

            offlineEntityRepository.clearAll()

            // Reached only if every step above succeeded; on an exception the sync state is left
            // as it was.
            offlineSyncStatusTracker.setSyncState(OfflineSyncState.Idle)
        } catch (e: Exception) {
            Timber.d("error persisting incremental payload")
            Timber.e(e)
        } finally {
            Timber.i("incremental fetch completed")
        }
    }

    /**
     * The whole DocumentsData value is read into one tree before it is handed on.
     */
    fun processDocumentsData(reader: JsonReader, gson: Gson = this.gson) {
        val documentsData: JsonElement = gson.fromJson(reader, JsonElement::class.java)
        offlinePayloadDocumentProcessor.processDocumentsData(documentsData)
    }

    /**
     * Each entry is wrapped alone, so {"a":X,"b":Y} reaches processActivityStream as {"a":X} and
     * then {"b":Y}, and the full object is never built as one tree.
     */
    fun processActivityStreams(reader: JsonReader, gson: Gson = this.gson) {
        reader.beginObject()
        while (reader.hasNext()) {
            val key = reader.nextName()
            val value = gson.fromJson<JsonElement>(reader, JsonElement::class.java)
            val temporaryDocumentBody = JsonObject()
            temporaryDocumentBody.add(key, value)
            offlinePayloadDocumentProcessor.processActivityStream(temporaryDocumentBody)
        }
        reader.endObject()
    }

    /**
     * Structural tokens are consumed in place, so names from the top-level object, or from objects
     * inside a top-level array, are all dispatched. handleJsonItem must consume exactly the value
     * that follows each name to keep the reader aligned.
     */
    fun parsePayload(responseBody: ResponseBody): OfflinePayload.TemporaryPayloadData {
        val temporaryData = OfflinePayload.TemporaryPayloadData()

        var reader: JsonReader? = null
        try {
            reader = JsonReader(
                    InputStreamReader(
                            responseBody.byteStream(),
                            StandardCharsets.UTF_8
                    )
            )

            while (true) {
                when (reader.peek()) {
                    JsonToken.BEGIN_ARRAY -> reader.beginArray()

                    JsonToken.END_ARRAY -> reader.endArray()

                    JsonToken.BEGIN_OBJECT -> reader.beginObject()

                    JsonToken.END_OBJECT -> reader.endObject()

                    JsonToken.NAME -> {
                        val name = reader.nextName()
                        handleJsonItem(name, reader, temporaryData)
                    }

                    JsonToken.NULL -> reader.nextNull()

                    // Normal exit; the finally block still closes the reader and with it the
                    // response stream.
                    JsonToken.END_DOCUMENT -> return temporaryData

                    else -> Timber.d("Unknown JsonToken when parsing response!")
                }
            }
        } catch (e:DatabaseInitializationException) {
            // A database initialization failure is recorded as a sync error; other failures are
            // only logged, and in both cases the partly filled data is returned.
            offlineSyncStatusTracker.addSyncError(e)
        } catch (e: Exception) {
            Timber.d("Exception parsing payload")
            Timber.e(e)
        } finally {
            try {
                reader?.close()
            } catch (e: IOException) {
                Timber.d("IOException thrown when trying to close offline reader")
            }
        }
        // Reached only after a caught exception, so values parsed before the failure are still
        // returned.
        return temporaryData
    }

    fun handleJsonItem(name: String, reader: JsonReader, temporaryData: OfflinePayload.TemporaryPayloadData) {
        when (name) {
            "ExpirationDate" -> {
                temporaryData.expirationDate = reader.nextLong()
            }
            "RefreshTimestamp" -> {
                temporaryData.endTime = reader.nextLong()
            }
            "EntityStore" -> {
                // The entity store object is opened and closed here, and writeEntities reads the
                // members in between.
                reader.beginObject()

                offlineEntityRepository.writeEntities(reader)

                reader.endObject()
            }
            "DocumentsData" -> {
                processDocumentsData(reader)
            }
            "Timestamp" -> {
                temporaryData.lastSyncTime = reader.nextLong()
            }
            "SharedScripts" -> {
                // The TypeToken subclass keeps the generic List<String> type so Gson can build a
                // typed list.
                val listOfScriptsType = ScriptListTypeToken().type
                val scripts = gson.fromJson<List<String>>(reader, listOfScriptsType)
                temporaryData.scripts = scripts
            }
            "ItemSectionFeeds" -> {
                reader.beginObject()
                while (reader.hasNext()) {
                    val key = reader.nextName()
                    val value = gson.fromJson<JsonElement>(reader, JsonElement::class.java)
                    if (key != null) {
                        saveItemSectionFeed(value, key)
                    }
                }
                reader.endObject()
            }
            "UserClient" -> {
                val userClient = gson.fromJson<JsonElement>(reader, JsonElement::class.java)
                // asJsonObject throws if UserClient is not an object, which ends parsing through
                // parsePayload's catch; get returns null when no Metadata member is present.
                val userMetadata = userClient
                    .asJsonObject
                    .get("Metadata")
                metadataRepository.loadMetadata(userMetadata)
                saveUserClient(userClient)
            }
            "Feeds" -> {
                reader.beginObject()
                while (reader.hasNext()) {
                    val key = reader.nextName()
                    val value = gson.fromJson<JsonElement>(reader, JsonElement::class.java)
                    // The key is added to failedIds before the feed is saved, and saveFeed runs
                    // only when add reports the key as new.
                    if (key != null && temporaryData.failedIds.add(key)) {
                        saveFeed(key, value)
                    }
                }
                reader.endObject()
            }
            "Documents" -> {
                reader.beginArray()
                while (reader.hasNext()) {
                    val resource = gson.fromJson<JsonElement>(reader, JsonElement::class.java)
                    // A null result from storeDocument means no id is recorded for that document.
                    offlinePayloadDocumentProcessor.storeDocument(resource)?.let {
                        temporaryData.pendingIds.add(it)
                    }
                }
                reader.endArray()
            }
            "ActivityStreams" -> {
                processActivityStreams(reader)
            }
            "Data" -> {
                val result = gson.fromJson<JsonArray>(reader, JsonArray::class.java)
                // runBlocking holds the parsing thread until the suspending population finishes,
                // so later sections are read only after it is done.
                runBlocking {
                    localGlideDbInitializer.populateLocalGlideDb(result)
                }
            }
            "ResultId" -> {
                temporaryData.token = reader.nextString()
            }
            "Attachment" -> {
                val listOfAttachmentsType = AttachmentListTypeToken().type
                val attachments = gson.fromJson<List<AttachmentActivityModel>>(reader, listOfAttachmentsType)
                temporaryData.attachments = attachments
            }
            else -> {
                Timber.w("Unknown property in offline payload: %s", name)
                // Unknown values are skipped whole, so the next token is again a name or the end
                // of the object.
                reader.skipValue()
            }
        }
    }

    /**
     * Subclassing TypeToken keeps the list's element type, which a plain List class would lose to
     * erasure.
     */
    private class ScriptListTypeToken : TypeToken<List<String>>()

    private class AttachmentListTypeToken : TypeToken<List<AttachmentActivityModel>>()

    /**
     * fromAction defers the work until subscription, and handleResponseBody swallows its own
     * exceptions, so this Completable completes normally even if processing fails.
     */
    fun buildRefreshCacheCompletable(
        responseBody: ResponseBody,
        isUserInitiated: Boolean,
        refreshCacheJobAction: Action,
    ): Completable {
        return Completable.fromAction {
            handleResponseBody(
                isUserInitiated,
                responseBody,
                refreshCacheJobAction
            )
        }
    }

    /**
     * notifySyncStarted runs when the chain is subscribed, before processing starts, and
     * removeUnreferenced is subscribed only after processing completes. The disposable of the
     * whole chain is added to the cancel registry.
     */
    fun processDocumentResponse(
        documentNetworkModel: ResponseBody,
        isUserInitiated: Boolean,
        refreshCacheJobAction: Action,
    ): Completable {
        return buildRefreshCacheCompletable(
            documentNetworkModel,
            isUserInitiated,
            refreshCacheJobAction
        )
            .doOnSubscribe { notifySyncStarted(isUserInitiated) }
            .andThen(offlineAttachmentStorageManager.removeUnreferenced())
            .doOnSubscribe { disposable ->
                offlineDownloadCanceler.add(disposable)
            }
    }

}
