package com.zennetec.mobilesky.repository

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.action.PerformanceTraceTracker
import app.attachment.AttachmentItem
import app.inject.repository.LocationPermissionGate
import app.inject.repository.PageBuilder
import app.inputaction.attachment.InputActionAttachmentCache
import app.res.OfflineModeManager
import app.ui.components.AppNotifier
import com.google.gson.JsonElement
import com.zennetec.mobilesky.utils.ActionManager
import com.zennetec.mobilesky.utils.DocumentKey
import com.zennetec.sdk.EnvironmentManager
import com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModel
import com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModelJsonDeserializer
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Page
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterActionAttributes
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterData
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterTemplateModel
import com.zennetec.sdk.rest.models.general.Redirection
import com.zennetec.sdk.rules.ClientRuleEvent
import com.zennetec.sdk.rules.UIRulesDocumentProcessor
import com.zennetec.sdk.scripts.UIRulesScriptExecutionException
import com.zennetec.sdk.utils.TimeSource
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.lang.ref.WeakReference
import java.net.SocketTimeoutException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Provider
import timber.log.Timber

/**
 * Holds the parameter (form) documents that are open, one per DocumentKey: the live document the
 * screen edits, the last state saved after the UI rules ran (what a failed rule run goes back
 * to), the attachment items picked for it, and the loading, script-error and timeout signals the
 * parameter screen observes.
 */
class ParameterDocumentRepository @Inject constructor(
    private val uiRulesProvider: Provider<UIRulesDocumentProcessor>,
    private val serviceNow: EnvironmentManager,
    private val timeSource: TimeSource,
    private val appNotifier: AppNotifier,
    private val locationPermissionGate: LocationPermissionGate,
    private val deserializer: FullDocumentNetworkModelJsonDeserializer,
    private val performanceTracker: PerformanceTraceTracker,
    private val pageBuilder: PageBuilder,
    private val offlineModeManager: OfflineModeManager,
    private val inputActionAttachmentCache: InputActionAttachmentCache,
) {
    private val documents = ConcurrentHashMap<DocumentKey, MutableLiveData<FullDocumentNetworkModel?>>()
    private val savedDocuments = ConcurrentHashMap<String, FullDocumentNetworkModel>()
    private val attachmentItems = ConcurrentHashMap<DocumentKey, ConcurrentHashMap<String, AttachmentItem>>()
    private val currentPages = ConcurrentHashMap<DocumentKey, Page>()
    private val prefetched = ConcurrentHashMap<String, FullDocumentNetworkModel>()
    private val inputStates = ConcurrentHashMap<DocumentKey, Map<String, Any>>()
    private val loading = MutableLiveData(false)
    private val scriptErrors = MutableLiveData<Pair<DocumentKey, UIRulesScriptExecutionException?>>()
    private val asyncScriptErrors = MutableLiveData<Pair<DocumentKey, UIRulesScriptExecutionException?>>()
    private val timeoutErrorData = MutableLiveData<SocketTimeoutException>()
    private val asyncTimeoutErrorData = MutableLiveData<UIRulesScriptExecutionException?>()
    private val disposables = CompositeDisposable()

    /** The live document for the key; it holds null until the document is fetched or cached. */
    fun getDocument(key: DocumentKey): LiveData<FullDocumentNetworkModel?> =
        documents.getOrPut(key) { MutableLiveData() }

    fun observeDocument(key: DocumentKey): LiveData<FullDocumentNetworkModel?> = getDocument(key)

    fun getDocumentLiveData(key: DocumentKey): LiveData<FullDocumentNetworkModel?> = getDocument(key)

    /** Publishes the document for the key: at once on the main thread, posted from any other. */
    fun updateDocument(key: DocumentKey, document: FullDocumentNetworkModel?) {
        val data = documents.getOrPut(key) { MutableLiveData() }
        if (Looper.myLooper() == Looper.getMainLooper()) data.value = document else data.postValue(document)
    }

    /** Keeps a copy of the document as its last good state, the one resetDocument goes back to. */
    fun saveDocument(document: FullDocumentNetworkModel): Completable = Completable.fromAction {
        val id = document.id ?: return@fromAction
        savedDocuments[id] = document.deepCopy()
    }

    /** Puts the last saved state back in place of the live document, when one was saved. */
    fun resetDocument(key: DocumentKey) {
        savedDocuments[key.documentId]?.let { updateDocument(key, it.deepCopy()) }
    }

    fun loadingState(): LiveData<Boolean> = loading

    /** The last UI-rules script error, with the key of the document it happened on. */
    fun getScriptErrors(): LiveData<Pair<DocumentKey, UIRulesScriptExecutionException?>> = scriptErrors

    fun getLoadStateLiveData(): LiveData<Pair<DocumentKey, UIRulesScriptExecutionException?>> = scriptErrors

    fun timeoutErrors(): LiveData<SocketTimeoutException> = timeoutErrorData

    /** An asynchronous batch of the UI rules timed out (DocumentErrorLiveData's on-async-timeout source). */
    fun asyncTimeoutErrors(): LiveData<UIRulesScriptExecutionException?> = asyncTimeoutErrorData

    /** Script errors of the rules run on a user action (DocumentErrorLiveData's async source). */
    fun asyncResultErrors(): LiveData<Pair<DocumentKey, UIRulesScriptExecutionException?>> = asyncScriptErrors

    /** Script errors of the rules run when a document loads. */
    fun loadResultErrors(): LiveData<Pair<DocumentKey, UIRulesScriptExecutionException?>> = scriptErrors

    /** A form can be edited once its document is held here. */
    fun isEditable(key: DocumentKey): Boolean = documents[key]?.value != null

    /** A form can be published once the user changed it and no script error stands against it. */
    fun canPublish(key: DocumentKey): Boolean {
        val template = documents[key]?.value?.content?.template as? ParameterTemplateModel ?: return false
        val error = scriptErrors.value
        val asyncError = asyncScriptErrors.value
        return template.isModified && !(error != null && error.first == key && error.second != null) &&
            !(asyncError != null && asyncError.first == key && asyncError.second != null)
    }

    fun getAttachmentItems(key: DocumentKey): ConcurrentHashMap<String, AttachmentItem>? =
        attachmentItems.getOrPut(key) { ConcurrentHashMap() }

    fun updatePage(key: DocumentKey, page: Page) {
        currentPages[key] = page
    }

    /**
     * Fetches the form: a document handed in (from the outbox or a parent screen) is used as it
     * is, otherwise it is requested from the instance with the given parameter data. The on-load
     * rules run on it before it is published and saved.
     */
    fun fetchDocument(
        key: DocumentKey,
        parameterData: ParameterData?,
        document: FullDocumentNetworkModel?,
        pageId: String?,
    ): Single<FullDocumentNetworkModel> {
        val prefetchedDocument = prefetched[key.documentId]
        val source: Single<FullDocumentNetworkModel> = if (document != null) {
            Single.just(document)
        } else if (prefetchedDocument != null) {
            Single.fromCallable { prefetchedDocument.deepCopy() }
        } else {
            val client = serviceNow.getCurrentSync()
                ?: return Single.error(IllegalStateException("no session to fetch ${key.documentId}"))
            client.getDocument(key.documentId, key.paramValues, parameterData ?: key.parameterData, null, key.requestContext)
        }
        return source
            .doOnSubscribe { loading.postValue(true) }
            // A form with a GPS variable waits here until the location permission is answered.
            .flatMap { locationPermissionGate.loadDocument(it) }
            .flatMap { loaded ->
                uiRulesProvider.get().runRules(loaded, ClientRuleEvent.OnLoad, pageId = pageId)
                    .map { it.fullDocumentNetworkModel }
                    .defaultIfEmpty(loaded)
                    .onErrorReturn { error ->
                        if (error is UIRulesScriptExecutionException) scriptErrors.postValue(Pair(key, error))
                        loaded
                    }
            }
            .doOnSuccess { loaded ->
                if ((loaded.content?.template as? ParameterTemplateModel)?.hasQuebecModels == true) {
                    pageBuilder.buildPages(loaded)
                }
                loaded.id?.let { savedDocuments[it] = loaded.deepCopy() }
                updateDocument(key, loaded)
            }
            .doOnError { if (it is SocketTimeoutException) timeoutErrorData.postValue(it) }
            .doFinally { loading.postValue(false) }
    }

    /** Publishes a document fetched again for the key and takes it as the new saved state. */
    fun refreshDocument(key: DocumentKey, document: FullDocumentNetworkModel?, redirection: Redirection?) {
        document ?: return
        document.id?.let { savedDocuments[it] = document.deepCopy() }
        updateDocument(key, document)
    }

    /** Runs the user-action rules for the action's attributes and publishes their result. */
    fun saveActionAttributes(key: DocumentKey, attributes: ParameterActionAttributes, pageId: String?) {
        val document = documents[key]?.value ?: return
        uiRulesProvider.get()
            .runRules(document, ClientRuleEvent.OnUserAction, parameterActionAttributes = attributes, pageId = pageId)
            .subscribeBy(
                onError = { error ->
                    Timber.e(error, "User action rules failed")
                    if (error is UIRulesScriptExecutionException) asyncScriptErrors.postValue(Pair(key, error))
                },
                onSuccess = { updateDocument(key, it.fullDocumentNetworkModel) }
            ).addTo(disposables)
    }

    /** Keeps the screen's per-input states for the document, by input name. */
    fun saveInputStates(key: DocumentKey, states: Map<String, Any>) {
        inputStates[key] = HashMap(states)
    }

    /**
     * The UI rules asked for an asynchronous batch: after the requested delay the batch goes to
     * the instance, and the on-async-result rules run with its answer; their document replaces the
     * live one.
     */
    fun processAsyncBatch(
        key: DocumentKey,
        asyncBatchRequest: JsonElement?,
        batchDelay: Long?,
        activePageIdForUIRule: String? = null,
    ) {
        asyncBatchRequest ?: return
        val client = serviceNow.getCurrentSync() ?: return
        Single.timer(batchDelay ?: 0L, TimeUnit.MILLISECONDS)
            .flatMap { client.postBatchJson(asyncBatchRequest) }
            .flatMapMaybe { batchResult ->
                val document = documents[key]?.value ?: return@flatMapMaybe Maybe.empty()
                uiRulesProvider.get().runRules(document, ClientRuleEvent.OnAsyncResult, asyncBatchResult = batchResult, pageId = activePageIdForUIRule)
            }
            .subscribeBy(
                onError = { error ->
                    Timber.e(error, "Async batch failed")
                    if (error is SocketTimeoutException) {
                        timeoutErrorData.postValue(error)
                        asyncTimeoutErrorData.postValue(UIRulesScriptExecutionException(null))
                    }
                },
                onSuccess = { updateDocument(key, it.fullDocumentNetworkModel) }
            ).addTo(disposables)
    }

    /** Parameter documents the instance sent ahead (prefetch), kept by id for fetchDocument. */
    fun storePrefetchedDocuments(redirections: List<Redirection>?, documents: List<FullDocumentNetworkModel>?) {
        documents?.forEach { document -> document.id?.let { prefetched[it] = document } }
    }

    /** Parameter documents embedded in another document or an ALP, by parameter document id. */
    fun cacheParameterDocuments(documents: Map<String, JsonElement>?) {
        documents?.forEach { (id, json) -> deserializer.deserialize(json)?.let { prefetched[id] = it } }
    }

    fun putParameterDocuments(documents: Map<String, JsonElement>?) = cacheParameterDocuments(documents)

    /**
     * The screen waiting for a resumed parameter screen's result; ActionManager hands it over and
     * takes it back once the result is delivered.
     */
    var resultListener: WeakReference<ActionManager.ActionResultListener>? = null

    /** A parameter document the instance sent ahead or embedded, for the redirection's document. */
    fun getCachedParameterDocument(redirection: Redirection?): FullDocumentNetworkModel? {
        val id = redirection?.redirectedDocumentId ?: redirection?.destinationDocumentId ?: redirection?.id ?: return null
        return prefetched[id]
    }

    fun fetchParameterDocument(redirection: Redirection): Single<FullDocumentNetworkModel> {
        val id = redirection.redirectedDocumentId ?: redirection.destinationDocumentId ?: redirection.id
            ?: return Single.error(IllegalArgumentException("redirection names no parameter document"))
        return fetchParameterDocument(id, redirection)
    }

    /** The kept copy when there is one, otherwise the document as the instance sends it (then kept). */
    fun fetchParameterDocument(documentId: String, redirection: Redirection): Single<FullDocumentNetworkModel> {
        prefetched[documentId]?.let { return Single.fromCallable { it.deepCopy() } }
        val client = serviceNow.getCurrentSync()
            ?: return Single.error(IllegalStateException("no session to fetch $documentId"))
        return client.getDocument(documentId, null, null, null, redirection.requestContext)
            .doOnSuccess { prefetched[documentId] = it.deepCopy() }
    }

    /** Fills a form's input values by running its on-load UI rules; the form as it is when they give nothing. */
    fun loadInputValues(document: FullDocumentNetworkModel, pageId: String?): Single<FullDocumentNetworkModel> =
        uiRulesProvider.get().runRules(document, ClientRuleEvent.OnLoad, pageId = pageId)
            .map { it.fullDocumentNetworkModel }
            .defaultIfEmpty(document)

    fun removeDocument(key: DocumentKey) {
        documents.remove(key)
    }

    /** Forgets the document's live and saved state. */
    fun releaseDocument(key: DocumentKey) {
        documents.remove(key)?.postValue(null)
        savedDocuments.remove(key.documentId)
        currentPages.remove(key)
        inputStates.remove(key)
    }

    /** Forgets what the screen kept beside the document: its attachment items and script error. */
    fun releaseDocumentState(key: DocumentKey) {
        attachmentItems.remove(key)
        if (scriptErrors.value?.first == key) scriptErrors.postValue(null)
        if (asyncScriptErrors.value?.first == key) asyncScriptErrors.postValue(null)
    }

    fun clearDocumentCache() {
        savedDocuments.clear()
        prefetched.clear()
        disposables.clear()
    }
}
