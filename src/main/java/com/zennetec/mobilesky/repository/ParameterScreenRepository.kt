/*
 * Keeps a parameter document's input values, attachments, comments and per-input extra data in
 * step with user edits, and runs UI rules after changes. Each edit reads the current document from
 * ParameterDocumentRepository, mutates it in place, marks it modified and, in most paths, pushes
 * it back through updateDocument. Rule runs go through runUiRules; their results are saved,
 * optionally rebuilt into pages and published. The client script events a run produces are
 * gathered in a per-run list and emitted on clientScriptResultsStream when the run ends. Pending
 * subscriptions live in one CompositeDisposable, cleared on environment logout and in dispose,
 * which also drops the listener registered at construction.
 */
package com.zennetec.mobilesky.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.google.gson.JsonElement
import com.zennetec.mobilesky.utils.DocumentKey
import com.zennetec.sdk.EnvironmentManager
import com.zennetec.sdk.ServiceNowSession
import com.zennetec.sdk.VirtualAgentListener
import com.zennetec.sdk.auth.InstanceSwitchReason
import com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.AdditionalInputData
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.AttachedFile
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Attachments
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Comment
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.InputType
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.MenuType
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterActionsData
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterDataValueMap
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterTemplateModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.getParameterData
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.getSections
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.setModified
import com.zennetec.sdk.rules.ClientRuleEvent
import com.zennetec.sdk.rules.UIRulesDocumentProcessor
import com.zennetec.sdk.rules.UIRulesParameterScreenResult
import com.zennetec.sdk.scripts.UIRulesScriptExecutionException

import app.inputaction.attachment.InputActionAttachmentCache

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.subjects.PublishSubject

import java.util.concurrent.CopyOnWriteArrayList

import javax.inject.Inject
import javax.inject.Provider

import app.inject.repository.InputChangeHandler
import app.inject.repository.PageBuilder

import timber.log.Timber

/**
 * Repository for the parameter screen. This repository is responsible for mastering the parameter
 * document in a way that ensures that the parameter list reacts properly to changes to the form
 * content (inputs and related information).
 */
class ParameterScreenRepository @Inject constructor(
    private val parameterDocumentRepository: ParameterDocumentRepository,
    private val uiRulesRepositoryProvider: Provider<UIRulesDocumentProcessor>,
    private val serviceNow: EnvironmentManager,
    private val quebecParameterTemplateModelTransformer: PageBuilder,
    private val parameterScreenOnChangeUIRulesThrottler: InputChangeHandler,
    private val inputActionAttachmentCache: InputActionAttachmentCache
) {
    /**
     * Receives a script exception from a failed rules run in runUiRulesForInput; clearScriptError
     * resets it to null.
     */
    private val scriptExecutionErrorData = MutableLiveData<UIRulesScriptExecutionException>()
    val scriptExecutionError: LiveData<UIRulesScriptExecutionException> = scriptExecutionErrorData

    /**
     * Emits queued client script events after a rules run; hide() exposes it only as an
     * Observable, so callers cannot push events into it.
     */
    private val clientScriptResults = PublishSubject.create<ClientsScriptExecutionEvent>()
    val clientScriptResultsStream : Observable<ClientsScriptExecutionEvent> = clientScriptResults.hide()

    /**
     * On logout every pending rules subscription is disposed, so its success or error handlers no
     * longer touch the document.
     */
    private val instanceSwitchListener = object : VirtualAgentListener {
        override fun onEnvironmentLogout(environment: ServiceNowSession, instanceSwitchReason: InstanceSwitchReason) {
            disposables.clear()
        }
    }

    /**
     * Per-input validity flags and messages, handed out as live mutable maps by the getters below;
     * within this class only inputStatuses is read, in areAllInputsValid.
     */
    private val inputStatuses = mutableMapOf<String, Boolean>()
    private val inputMessages = mutableMapOf<String, String>()

    private val disposables = CompositeDisposable()

    /**
     * Registered here and removed only in dispose, so dispose must be called to stop receiving
     * logout callbacks.
     */
    init {
        serviceNow.addListener(instanceSwitchListener)
    }

    /**
     * Stateless check usable without an instance: true when every visible mandatory input has a
     * filled value or, for attachment inputs, at least one attachment.
     */
    companion object MandatoryInputValidator {
        fun areMandatoryInputsFilled(
            document: FullDocumentNetworkModel?,
            allInputs: List<Input>
        ): Boolean {
            // Collects the names of inputs whose value counts as filled: a non-blank string, a
            // non-empty list, or any other non-null value. Example: {a: "  ", b: [], c: 5, d:
            // null} yields [c]; a missing document or value map yields an empty list.
            val inputValues = document?.getParameterData()?.inputValues?.mapNotNull {
                when (val value = it.value) {
                    is String -> if (value.isBlank()) null else it.key
                    is List<*> -> if (value.isEmpty()) null else it.key
                    null -> null
                    else -> it.key
                }
            } ?: emptyList()
            // Hidden mandatory inputs are skipped, so they never block the check.
            val mandatoryInputs = allInputs.filter { it.mandatory && !it.hidden }
            // A mandatory input without a name counts as unfilled, which makes the whole check
            // return false.
            return !mandatoryInputs.any { mandatoryInput ->
                val mandatoryInputName = mandatoryInput.name ?: return@any true
                when {
                    // Attachment inputs are judged by the attachments map under their name, not by
                    // input values.
                    mandatoryInput.type == InputType.ATTACHMENT -> {
                        val attachments = document?.getParameterData()?.attachments?.get(mandatoryInput.name)
                        attachments.isNullOrEmpty()
                    }

                    // Names match ignoring case, so a value stored under "Title" fills a mandatory
                    // input named "title".
                    inputValues.any { it.equals(mandatoryInputName, true) } -> false

                    else -> true
                }
            }
        }
    }

    /**
     * Applies a change for a specific parameter value from an input
     *
     * @param documentKey key to the document that is being changed
     * @param input input that is the source of the change
     * @param value new value for the input; depending on input type this is either a [String] or a
     * [List] of [String]s
     * @param allInputs parameter screen inputs
     * @param activePageIdForUIRule the active page ID during execution of UI rules
     */
    fun applyInputChange(
        documentKey: DocumentKey,
        input: Input,
        value: Any?,
        allInputs: List<Input>?,
        activePageIdForUIRule: String?,
    ) {
        // Rules only run when the stored value actually changed. The callback handed to
        // InputChangeHandler runs the rules for the changed key and input name; when and how often
        // it fires is up to that handler.
        if (shouldApplyInputChange(documentKey, input, value, allInputs, activePageIdForUIRule)) {
            parameterScreenOnChangeUIRulesThrottler.handleChange(
                documentKey,
                input,
                value
            ) { changedDocumentKey, inputName ->
                runUiRulesForInput(changedDocumentKey, inputName, activePageIdForUIRule)
            }
        }
    }

    /**
     * Like applyInputChange, but runs the UI rules at once instead of going through the throttler.
     */
    fun setInputText(
        documentKey: DocumentKey,
        input: Input,
        newInputText: String,
        allInputs: List<Input>?,
        activePageIdForUIRule: String?,
    ) {
        if (shouldApplyInputChange(
                documentKey,
                input,
                newInputText,
                allInputs,
                activePageIdForUIRule
            )
        ) {
            runUiRulesForInput(documentKey, input.name, activePageIdForUIRule)
        }
    }

    /**
     * Resets dependent inputs, then writes the value into the document; returns true only when the
     * stored value changed. This method mutates the document in place and does not call
     * updateDocument itself.
     */
    private fun shouldApplyInputChange(
        documentKey: DocumentKey,
        input: Input,
        value: Any?,
        allInputs: List<Input>?,
        activePageIdForUIRule: String?,
    ): Boolean {
        // A missing document means nothing is written and no rules run.
        val document = parameterDocumentRepository.getDocument(documentKey).value
        if (document == null) {
            Timber.d("Updating document that doesn't currently exist. This should only happen if leaving a non-resumable screen")
            return false
        }

        // Inputs that depend on this input get reset
        allInputs?.filter {
            // An input depends on this one when its dependentInputId equals this input's id, or
            // its dependentFieldName equals this input's field attribute.
            val dependentInputId = it.attributes?.dependentInputId
            val dependentFieldName = it.attributes?.dependentFieldName
            (dependentInputId != null && dependentInputId == input.id) ||
                (dependentFieldName != null && dependentFieldName == input.attributes?.field)
        }?.forEach { dependentInput ->
            if (input.type == InputType.CHOICE) {
                // For a choice source, a dependent keeps its value only if that value is among the
                // choices listed for the new selection. Example: selecting "A" keeps a dependent
                // value "x" only when choiceLists["A"] contains "x"; otherwise it is reset to
                // null. Resetting goes through applyInputChange, so dependents of dependents are
                // reset as well.
                val choices = dependentInput.choiceLists?.get(value as? String)?.mapNotNull { it?.value }
                if (choices == null || !choices.contains(getInputValue(documentKey, dependentInput))) {
                    applyInputChange(documentKey, dependentInput, null, allInputs, activePageIdForUIRule)
                }
            } else {
                // For any non-choice source, every dependent is reset to null.
                applyInputChange(documentKey, dependentInput, null, allInputs, activePageIdForUIRule)
            }
        }

        // Read before the write so the log line shows the previous value.
        val oldValue = getInputValue(documentKey, input)
        return setInputValueIfChanged(document, input, value).also {
            if (it) {
                Timber.d("Applying ${input.name} from '$oldValue' to '$value' on ${document.id}")
            } else {
                Timber.d("Input ${input.name}, value '$value' unchanged; not updating document")
            }
        }
    }

    /**
     * Runs OnChange rules for one input against the current document and publishes the outcome.
     * Each run gets its own event list and subscription, tracked in disposables until it ends.
     */
    private fun runUiRulesForInput(
        documentKey: DocumentKey,
        inputName: String?,
        activePageIdForUIRule: String?,
    ) {
        val document = parameterDocumentRepository.getDocument(documentKey).value
        if (document == null) {
            Timber.d("Updating document that doesn't currently exist. This should only happen if leaving a non-resumable screen")
            return
        }
        // Filled by ClientScriptResultHandler during the run and drained in doFinally, which fires
        // after success, error or disposal.
        val veldaVexToExecute = CopyOnWriteArrayList<ClientsScriptExecutionEvent>()
        // Lets the finished subscription remove itself from disposables; it stays null until
        // subscribeBy returns, and then the remove is skipped.
        var d: Disposable? = null
        runUiRules(documentKey, document, inputName, veldaVexToExecute, activePageIdForUIRule = activePageIdForUIRule)
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally {
                // Events are emitted on the main thread because of the observeOn above.
                veldaVexToExecute.forEach {
                    clientScriptResults.onNext(it)
                }
                d?.let {
                    disposables.remove(it)
                }
            }
            .let { rxSingle ->
                d = rxSingle.subscribeBy(
                    onError = { scriptExecutionError ->
                        Timber.e(scriptExecutionError, "Error with document sent to UI rules")
                        parameterDocumentRepository.updateDocument(documentKey, document)

                        if (scriptExecutionError is UIRulesScriptExecutionException) {
                            // postValue lets observers receive the error even when this handler
                            // does not run on the main thread.
                            scriptExecutionErrorData.postValue(scriptExecutionError)
                        }
                    },
                    onSuccess = { updatedDocument ->
                        Timber.d("Parameter rules run on %s", documentKey.documentId)
                        val template = updatedDocument.content?.template
                        val parameterTemplate = template as? ParameterTemplateModel
                        parameterDocumentRepository.saveDocument(updatedDocument).onErrorComplete().subscribe()
                        if (parameterTemplate?.hasQuebecModels == true) {
                            // Pages are rebuilt only for templates flagged hasQuebecModels, before
                            // the updated document is published.
                            quebecParameterTemplateModelTransformer.buildPages(updatedDocument)
                        }

                        parameterDocumentRepository.updateDocument(documentKey, updatedDocument)
                    }
                ).addTo(disposables)
            }
    }

    /**
     * Adds an attachment to a given input
     *
     * @param documentKey key to the document that is being changed
     * @param inputName the name of the attachment input
     * @param attachedFile the attachment to add
     */
    fun addAttachment(
        documentKey: DocumentKey,
        inputName: String,
        attachedFile: AttachedFile,
    ) = updateAttachments(documentKey, inputName, attachedFile, true)

    /**
     * Removal uses AttachedFile equality; a file that is not present leaves the list as it is, but
     * the document is still marked modified and republished.
     */
    fun removeAttachment(
        documentKey: DocumentKey,
        inputName: String,
        attachedFile: AttachedFile,
    ) = updateAttachments(documentKey, inputName, attachedFile, false)

    /**
     * Adds / removes an attachment for a given input.
     *
     * @param documentKey key to the document that is being changed
     * @param inputName the name of the attachment input
     * @param attachedFile the [AttachedFile]
     * @param addFile determines if the [AttachedFile] gets added / removed
     */
    private fun updateAttachments(
        documentKey: DocumentKey,
        inputName: String,
        attachedFile: AttachedFile,
        addFile: Boolean,
    ) {
        val document = parameterDocumentRepository.getDocument(documentKey).value
        if (document == null) {
            Timber.e("Null document")
            return
        }

        val parameterScreenData = document.getParameterData()
        if (parameterScreenData == null) {
            Timber.e("ParameterScreenData missing or null")
            return
        }

        // Both the map and the list are copies, so new collections replace the old ones on the
        // parameter data instead of being edited in place.
        val attachmentMap = parameterScreenData.attachments?.toMutableMap() ?: mutableMapOf()
        val attachments = attachmentMap[inputName]?.toMutableList() ?: mutableListOf()
        if (addFile) attachments.add(attachedFile) else attachments.remove(attachedFile)

        // Passing null refreshes the input's lastUpdatedTimestamp in its additional data.
        updateAdditionalInputData(document, inputName, null)

        attachmentMap[inputName] = attachments
        parameterScreenData.attachments = attachmentMap
        document.setModified(true)

        parameterDocumentRepository.updateDocument(documentKey, document)
    }

    /**
     * Writes a batch of values into the document at once and, when applyUiRules is set, chains one
     * rules run per changed input in order, each receiving the document produced by the previous
     * one. Example: changed a and b give Single.just(doc), then rules for a, then rules for b.
     * Nothing is published until the returned Completable is subscribed.
     */
    fun applyPendingValues(
        documentKey: DocumentKey,
        pendingValues: Map<Input, Any?>,
        runVeldaVex: Boolean,
        applyUiRules: Boolean,
        activePageIdForUIRule: String?,
    ): Completable {
        val document = parameterDocumentRepository.getDocument(documentKey).value
        if (document == null) {
            Timber.d("Updating document that doesn't currently exist. This should only happen if leaving a non-resumable screen")
            return Completable.complete()
        }

        // The chain starts from the already mutated document.
        var single = Single.just(document)
        var applied = false
        val veldaVexToExecute = CopyOnWriteArrayList<ClientsScriptExecutionEvent>()
        pendingValues.forEach { (input, value) ->
            if (input != null && setInputValueIfChanged(document, input, value)) {
                Timber.d("Input ${input.name}, value '$value' unchanged; not updating document")
                if (applyUiRules) {
                    single = single.flatMap {
                        runUiRules(
                            documentKey,
                            it,
                            input.name,
                            veldaVexToExecute,
                            runVeldaVex,
                            activePageIdForUIRule
                        )
                    }
                }
                // Set for any changed value, whether or not rules run, so a batch with no changes
                // completes without publishing.
                applied = true
            }
        }

        if (!applied) {
            return Completable.complete()
        }

        // Publishes the last document in the chain, then emits the collected script events.
        return single.flatMapCompletable { updatedDocument ->
            Completable.fromAction {
                parameterDocumentRepository.updateDocument(documentKey, updatedDocument)
                veldaVexToExecute.forEach {
                    clientScriptResults.onNext(it)
                }
            }
        }
    }

    /**
     * Applies a configuration update for a specific input.
     *
     * @param documentKey key to the document that is being changed
     * @param input input that is the source of the change
     * @param value new value for the input
     */
    fun setInputValue(
        documentKey: DocumentKey,
        input: Input,
        value: Any?,
    ) {
        val document = parameterDocumentRepository.getDocument(documentKey).value
        if (document == null) {
            Timber.d("Updating document that doesn't currently exist. This should only happen if leaving a non-resumable screen")
            return
        }

        val oldValue = getInputValueByName(documentKey, input.name)
        if (oldValue != value) {
            parameterDocumentRepository.updateDocument(documentKey, document)
        }
    }

    /**
     * Passes the value on as its string form, with null staying null. setCommentValue returns true
     * whenever the input is found in a section, so the document is republished even when the text
     * is the same.
     */
    fun updateComment(
        documentKey: DocumentKey,
        input: Input,
        value: Any?,
        activePageIdForUIRule: String?,
    ) {
        val document = parameterDocumentRepository.getDocument(documentKey).value
        if (document == null) {
            Timber.d("Updating document that doesn't currently exist. This should only happen if leaving a non-resumable screen")
            return
        }

        val changed = setCommentValue(document, input, value?.toString())
        if (!changed) {
            Timber.d("Input ${input.name}, comment value '$value' unchanged; not updating document")
            return
        }

        parameterDocumentRepository.updateDocument(documentKey, document)
    }

    /**
     * Cancels pending rule runs and unregisters the logout listener.
     */
    fun dispose() {
        disposables.clear()
        serviceNow.removeListener(instanceSwitchListener)
    }

    /**
     * Returns the live map, not a copy, so writes by callers affect areAllInputsValid.
     */
    fun getInputStatuses(): MutableMap<String, Boolean> = inputStatuses

    fun getInputMessages(): MutableMap<String, String> = inputMessages

    /**
     * Returns null when there is no current session.
     */
    fun requestRemoteJson(
        documentId: String,
        values: Map<String, List<String>>,
    ): Single<JsonElement>? {
        val currentSession = serviceNow.getCurrentSync()
        return currentSession?.getRemoteJson(documentId, values)
    }

    /**
     * Acts only while an error is held: it resets the document, then clears the error. It uses
     * setValue, so it must be called on the main thread.
     */
    fun clearScriptError(documentKey: DocumentKey) {
        if (scriptExecutionErrorData.value != null) {
            parameterDocumentRepository.resetDocument(documentKey)
            scriptExecutionErrorData.value = null
        }
    }

    /**
     * Both getters read through getInputValues, so a missing document, a missing value map or an
     * unknown name yields null.
     */
    fun getInputValue(documentKey: DocumentKey, input: Input): Any? {
        return getInputValues(documentKey)[input.name]
    }

    fun getInputValueByName(
        documentKey: DocumentKey,
        inputName: String?,
    ): Any? = getInputValues(documentKey)[inputName]

    fun getInputValues(documentKey: DocumentKey): Map<String, Any?> {
        val document = parameterDocumentRepository.getDocument(documentKey).value
        return document?.getParameterData()?.inputValues ?: emptyMap()
    }

    /**
     * True when no statuses are recorded or every recorded status is true; e.g. {a: true, b:
     * false} gives false.
     */
    fun areAllInputsValid(): Boolean {
        val statuses = inputStatuses
        return statuses.isEmpty() || statuses.values.all { it }
    }

    /**
     * Returns the attachments by input name: those stored on the document plus the input's server
     * attachments that are not among them yet, newest first.
     */
    fun getAttachmentsByInput(documentKey: DocumentKey): Map<String, List<AttachedFile>> {
        val document = parameterDocumentRepository.getDocument(documentKey).value
        // The outer map is a copy, so adding or replacing lists does not touch the document.
        val attachmentMap = document?.getParameterData()?.attachments?.toMutableMap() ?: HashMap()
        val attachmentInputs = (document?.content?.template as? ParameterTemplateModel)?.allInputs?.filter { it.type == InputType.ATTACHMENT } ?: emptyList()

        attachmentInputs
            .forEach {
                // Unnamed attachment inputs are skipped.
                val name = it.name ?: return@forEach
                val files = attachmentMap[name]?.toMutableList() ?: mutableListOf()
                val attachedFileList = mutableListOf<AttachedFile>()

                // Server attachments become AttachedFile entries marked as uploaded; a missing
                // createdOn takes the current time, so such files sort as newest.
                it.attachments?.map { attachment ->
                    AttachedFile(
                        fileKey = listOf(attachment.attachmentUrl ?: ""),
                        contentType = attachment.contentType,
                        fileSize = attachment.fileSize,
                        fileName = attachment.fileName,
                        isUploaded = true, // Attachment that appear on Server already synced.
                        createdOn = attachment.createdOn ?: System.currentTimeMillis(),
                        thumbnailUrl = attachment.thumbnailUrl,
                    )
                }?.forEach { attachedFileList.add(it) }

                // Adds a server file only when no equal stored file exists, judged by AttachedFile
                // equality.
                attachedFileList.forEach { attachedFile ->
                    if (!files.contains(attachedFile)) {
                        files.add(attachedFile)
                    }
                }

                // Each attachment input's list is replaced by a new list, sorted newest first.
                attachmentMap[name] = files.sortedWith(
                    AttachedFileCreatedOnComparator()
                )
            }

        // Names not tied to an attachment input in the template keep their stored lists as they
        // were, unsorted.
        return attachmentMap
    }

    /**
     * Records in the input's action data whether the action attachment cache holds files for this
     * record, document and action, stamped with the current time. Returns false without any change
     * when the input lacks a name or id, or when the document has no parameter data.
     */
    private fun updateAttachmentActionData(
        document: FullDocumentNetworkModel,
        input: Input,
        recordId: String,
        parameterDocumentId: String,
    ): Boolean {
        val inputName = input.name
        val actionId = input.id

        if (inputName == null) {
            Timber.e("Input name is null")
            return false
        }

        if (actionId.isNullOrEmpty()) {
            Timber.e("Input id is null")
            return false
        }

        val parameterScreenData = document.getParameterData() ?: return false

        // All existing local action data
        val localParameterActionsDataMap = parameterScreenData.additionalInputData?.get(inputName)?.parameterActionsData?.toMutableMap() ?: mutableMapOf()

        // Only the corresponding action
        val parameterActionsData = localParameterActionsDataMap[actionId] ?: ParameterActionsData()

        // The cache builds the key from record id, parameter document id and action id.
        val key = inputActionAttachmentCache.buildCacheKey(recordId, parameterDocumentId, actionId)

        // Update the corresponding attachmentAction
        parameterActionsData.attachments = Attachments(
            inputActionAttachmentCache.getAttachments(key).isNotEmpty(),
            System.currentTimeMillis()
        )

        // Add ParameterActionData
        localParameterActionsDataMap[actionId] = parameterActionsData

        // Add to the document local version
        updateAdditionalInputData(document, input.name, localParameterActionsDataMap)

        // Should save the local inputActionAttachment state
        document.setModified(true)

        // True tells runActionUpdate that the document changed and rules should run.
        return true
    }

    /**
     * Updates the attachment action data, then queues UI rules through the throttler with a null
     * value. This method does not call updateDocument; publishing is left to the rules run.
     */
    fun runActionUpdate(
        documentKey: DocumentKey,
        input: Input,
        allInputs: List<Input>?,
        activePageIdForUIRule: String?,
        recordId: String,
        parameterDocumentId: String,
    ) {
        val document = parameterDocumentRepository.getDocument(documentKey).value
        if (document == null) {
            Timber.d("Updating document that doesn't currently exist. This should only happen if leaving a non-resumable screen")
            return
        }

        // If no inputs exist, exit
        if (allInputs.isNullOrEmpty()) return

        // Updates the document state and saves if needed
        val isDocumentUpdated = updateAttachmentActionData(document, input, recordId, parameterDocumentId)
        // Rules are skipped when the action data could not be written.
        if (!isDocumentUpdated) return

        // Runs UI rules if the document was updated
        parameterScreenOnChangeUIRulesThrottler.handleChange(
            documentKey,
            input,
            null
        ) { changedDocumentKey, inputName ->
            runUiRulesForInput(changedDocumentKey, inputName, activePageIdForUIRule)
        }
    }

    /**
     * Runs OnChange rules for one field and emits the resulting document. A failure from runRules
     * is replaced by a result holding the unchanged input document, so the chain goes on with it.
     * Script events are queued by ClientScriptResultHandler, and an empty rules result falls back
     * to the input document.
     */
    fun runUiRules(
        documentKey: DocumentKey,
        fullDocumentNetworkModel: FullDocumentNetworkModel,
        inputName: String?,
        veldaVexToExecute: CopyOnWriteArrayList<ClientsScriptExecutionEvent>,
        runVeldaVex: Boolean = true,
        activePageIdForUIRule: String?,
    ): Single<FullDocumentNetworkModel> {
        // A processor is obtained from the Provider on each call.
        val uiRulesHandler = uiRulesRepositoryProvider.get()

        return uiRulesHandler.runRules(
            fullDocumentNetworkModel = fullDocumentNetworkModel,
            trigger = ClientRuleEvent.OnChange,
            changedFieldName = inputName,
            pageId = activePageIdForUIRule
        )
            .onErrorReturnItem(UIRulesParameterScreenResult(fullDocumentNetworkModel))
            .doOnSuccess(
                ClientScriptResultHandler(
                    runVeldaVex,
                    inputName,
                    this@ParameterScreenRepository,
                    documentKey,
                    veldaVexToExecute,
                ),
            )
            .map { result ->
                parameterDocumentRepository.processAsyncBatch(
                    documentKey,
                    result.asyncBatchRequest,
                    result.batchDelay,
                    activePageIdForUIRule = activePageIdForUIRule
                )
                // processAsyncBatch is started as a side effect; only the result's document moves
                // on down the chain.
                result.fullDocumentNetworkModel
            }
            .defaultIfEmpty(fullDocumentNetworkModel)
    }

    /**
     * Writes the value under the input's name when it differs, by equals, from the stored one;
     * returns true only on that path. Example: stored "a", new "a" gives false; new null over "a"
     * gives true. A missing name or missing parameter data gives false.
     */
    private fun setInputValueIfChanged(
        document: FullDocumentNetworkModel,
        input: Input,
        value: Any?,
    ): Boolean {
        val inputName = input.name
        if (inputName == null) {
            Timber.e("Input name is null")
            return false
        }

        val parameterScreenData = document.getParameterData()
        if (parameterScreenData == null) {
            Timber.e("ParameterScreenData missing or null")
            return false
        }

        val inputValues = parameterScreenData.inputValues
        if (inputValues?.get(inputName) == value) {
            return false
        }

        // The value map is replaced by a copy that holds the new entry, rather than edited in
        // place.
        parameterScreenData.inputValues = parameterScreenData.inputValues?.let { ParameterDataValueMap(it) }?.apply {
            put(inputName, value)
        }
        document.setModified(true)

        // Refreshes the input's lastUpdatedTimestamp to record the edit.
        updateAdditionalInputData(document, input.name, null)

        return true
    }

    /**
     * Finds the first section input with this name, sets the local value of its comment action,
     * and rebuilds that action's entry in additional data. Example with remote comment "ok": value
     * "ok" drops the entry, "" stores a deletion marker, "new" stores Comment("new"). Returns true
     * once the input is found, even without a comment action.
     */
    fun setCommentValue(
        document: FullDocumentNetworkModel,
        input: Input,
        value: String?,
    ): Boolean {
        val inputName = input.name
        if (inputName == null) {
            Timber.e("Input name is null")
            return false
        }

        val parameterSections = document.getSections()
        val parameterScreenData = document.getParameterData()
        if (parameterScreenData == null) {
            Timber.e("ParameterScreenData missing or null")
            return false
        }
        if (parameterSections.isNullOrEmpty()) {
            Timber.e("parameterSections missing or null")
            return false
        }

        for (section in parameterSections) {
            for (sectionInput in section.inputs ?: listOf()) {
                if (sectionInput?.name == inputName) {
                    // get the remote comment action (may not exist)
                    val action = sectionInput.parameterActions
                        ?.firstOrNull { it?.type == "InputAction" &&
                                it.attributes?.type.equals(MenuType.COMMENT.value, ignoreCase = true) }

                    // update the local comment action
                    action?.localValue = value

                    // save locally added actions to the document format
                    if (action != null) {
                        val actionId = action.id
                        if (actionId != null) {
                            val localActionMap = parameterScreenData.additionalInputData?.get(
                                inputName
                            )?.parameterActionsData?.toMutableMap() ?: mutableMapOf()
                            val currentDate = System.currentTimeMillis()
                            // If there is text in the comment box
                            if (!value.isNullOrEmpty()) {
                                // If the current text is the same value that came from the server
                                if (action.remoteCommentValue != null && action.remoteCommentValue == value) {
                                    // Remove the local cache of our remote value
                                    localActionMap.remove(actionId)
                                } else {
                                    // Otherwise add to or update the map
                                    val parameterActionData = localActionMap[actionId]
                                    // Updating an existing entry keeps its other action data, such
                                    // as attachments.
                                    if (parameterActionData != null) {
                                        parameterActionData.comment = Comment(
                                            value,
                                            hasDeleted = null,
                                            lastUpdatedTimestamp = currentDate
                                        )
                                    } else {
                                        localActionMap[actionId] =
                                            ParameterActionsData(
                                                comment = Comment(
                                                    value,
                                                    hasDeleted = null,
                                                    lastUpdatedTimestamp = currentDate
                                                )
                                            )
                                    }
                                }
                            } else if (action.remoteCommentValue != null) {
                                // Mark the remote comment as deleted
                                val actionData = localActionMap[actionId]
                                // Clearing text that came from the server is stored as a deletion
                                // marker instead of simply dropping the entry.
                                if (actionData != null) {
                                    actionData.comment = Comment(
                                        value = null,
                                        hasDeleted = true,
                                        lastUpdatedTimestamp = currentDate
                                    )
                                } else {
                                    localActionMap[actionId] =
                                        ParameterActionsData(
                                            comment = Comment(
                                                value = null,
                                                hasDeleted = true,
                                                lastUpdatedTimestamp = currentDate
                                            )
                                        )
                                }
                            } else {
                                // No text and no remote comment leaves nothing to keep, so any
                                // local entry is dropped.
                                localActionMap.remove(actionId)
                            }
                            // The whole rebuilt map replaces the input's action data.
                            updateAdditionalInputData(document, input.name, localActionMap)
                        }
                    }

                    // Marked modified whenever the input is found, including when it has no
                    // comment action.
                    document.setModified(true)
                    return true
                }
            }
        }
        return false
    }

    /**
     * Updates the action map of an input, or, if no action map is provided, sets the input's
     * createdOn field to the current time.
     */
    fun updateAdditionalInputData(
        document: FullDocumentNetworkModel,
        inputName: String?,
        localActionMap: Map<String, ParameterActionsData>?
    ) {
        val existingData: AdditionalInputData? = document.getParameterData()?.additionalInputData?.get(inputName)
        val currentTimestamp = System.currentTimeMillis()

        // With a map, only parameterActionsData is replaced and the existing timestamp is kept;
        // without one, only the timestamp changes and any existing action data is kept.
        val additionalInputData = if (localActionMap != null) {
            existingData?.copy(parameterActionsData = localActionMap) ?: AdditionalInputData(
                null,
                localActionMap
            )
        } else {
            existingData?.copy(lastUpdatedTimestamp = currentTimestamp) ?: AdditionalInputData(
                lastUpdatedTimestamp = currentTimestamp
            )
        }

        // Stored only when the name is non-null and the document already has an
        // additionalInputData map; otherwise the computed data is discarded.
        if (inputName != null) {
            document.getParameterData()?.additionalInputData?.put(inputName, additionalInputData)
        }
    }
}
