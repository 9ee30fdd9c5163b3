package com.zennetec.mobilesky.parameter

import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.core.net.toFile
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.zennetec.mobilesky.repository.DocumentRepository
import com.zennetec.mobilesky.repository.ParameterScreenRepository
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreen
import com.zennetec.mobilesky.utils.ActionManager
import com.zennetec.mobilesky.utils.DocumentKey
import com.zennetec.mobilesky.utils.FileUtils
import com.zennetec.mobilesky.utils.SessionProvider
import com.zennetec.sdk.analytics.ActionCounter
import com.zennetec.sdk.offline.OutboxItem
import com.zennetec.sdk.offline.OutboxRepository
import com.zennetec.sdk.rest.models.actions.AlertModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.custom_map.CustomMapTemplateItem
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.AttachedFile
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.InputType
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Page
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterTemplateModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.PresentationStyle
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ReferenceListSelection
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.RenderType
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.UploadAttachmentContext
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.getParameterData
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue
import com.zennetec.sdk.rest.models.general.Redirection
import com.zennetec.sdk.rest.responces.AlertResponse
import com.zennetec.sdk.scripts.UIRulesScriptExecutionException
import events.EventPublisher
import sideeffect.StateHolder
import app.livedata.CollectionLiveData
import com.zennetec.nowchat.ui.controls.SingleLiveEvent
import logging.Logger
import outbox.ParameterOutboxItem
import javax.inject.Provider
import rules.RulesEvaluator
import screen.ScreenNavigator
import slider.SliderEvent
import state.ScreenUiState
import tracking.ScreenTracker
import app.attachment.AttachmentItem
import app.report.list.DocumentViewModel

import java.io.File
import java.net.SocketTimeoutException
import java.util.Calendar
import java.util.LinkedList
import java.util.Queue
import java.util.concurrent.ConcurrentHashMap

// Parameter view model: it holds the screen state, the inputs and their values,
// and the modal and attachment actions.
class ParameterViewModel : DocumentViewModel, ActionManager.ResultListener {
    private var attachItemName: String? = null
    private var isMultiSelect = false
    private var customMapItem: Pair<Input, List<CustomMapTemplateItem>>? = null
    private var referenceSelection: Pair<Input, ReferenceListSelection>? = null
    lateinit var presentationStyle: PresentationStyle
    private var pendingState = false
    private var redirection: Redirection? = null
    private var parameterDocumentRedirection: Redirection? = null
    private var paramValues: List<ParamValue<*>>? = null
    private var lockState: AlertResult.Success? = null
    private var activeInput2: Input? = null
    private var attachmentInput: Input? = null
    private var commentInput: Input? = null
    private var inputs: List<Input>? = null
    private var screenNavigator: ScreenNavigator? = null
    private var selectedInputId: String? = null
    private var inputsLoaded = false
    private var sourceDocumentId: String? = null
    private var screenReady = false
    private val documentRepository: DocumentRepository
    private val parameterScreenRepository: ParameterScreenRepository
    private val isOnline: Provider<Boolean>
    private val outboxRepository: Provider<OutboxRepository>
    private val actionCounter: ActionCounter
    private val sessionProvider: SessionProvider
    private val rulesEvaluator: RulesEvaluator
    private val screenTracker: ScreenTracker
    private val affectedInputNames: CollectionLiveData<String, ArrayList<String>>
    private var uploadContexts: MutableMap<String, UploadAttachmentContext>
    private val stringValues: MutableMap<String, String>
    private val fragmentType: MutableLiveData<ParameterFragmentType>
    private val fragmentTypeLiveData: LiveData<ParameterFragmentType>
    private val inputIdsByName: Map<String, String>
    private val attachmentsByInput: MediatorLiveData<Map<String, List<AttachedFile>>>
    private val attachmentsByInputView: LiveData<Map<String, List<AttachedFile>>>
    private val templateModel: LiveData<ParameterTemplateModel>
    private val alerts: LiveData<List<AlertModel>>
    private val progressEvent: SingleLiveEvent<Boolean>
    private val progress: LiveData<Boolean>
    private val messageEvent: SingleLiveEvent<String>
    private val titleEvent: SingleLiveEvent<String>
    private val hasError: MediatorLiveData<Boolean>
    private val hasErrorView: LiveData<Boolean>
    private val timeoutError: LiveData<SocketTimeoutException>
    private val uiState: StateHolder<ScreenUiState>
    private val _getErrorOnInputRefresh: MutableLiveData<Void>
    private val parameterValues: MutableMap<String, Any?>
    private val referenceInputValues: MutableMap<String, Any?>
    private val errorObservers: MutableMap<String, Observer<Throwable>>
    private var pageCounter = 0
    private val calendarValues: MutableMap<String, Calendar>
    private var outboxItemId = 0
    private val layoutIdsByName: MutableMap<String, Int>
    private val alertEvents: EventPublisher<AlertResult>
    private val sliderStates: MutableMap<String, MutableMap<SliderEvent, Boolean>>

    enum class SelectionMode { ALL, SELECTED }

    private fun onDocumentErrorChanged(result: Pair<DocumentKey, *>?) {
        // The error flag is set only when the error belongs to this screen's document key and
        // carries a value; an error for another document clears it.
        hasError.value = result != null && result.first != null && result.first == getDocumentKey() && result.second != null
    }

    // Returns the only visible input of the page when the page has a single section and that input has the given type.
    private fun findSingleVisibleInput(page: Page, type: InputType): Input? {
        val sections = page.sections ?: return null
        val nonNullSections = sections.filterNotNull()
        if (nonNullSections.size != 1) {
            return null
        }
        val visibleInputs = nonNullSections[0].inputs
            ?.filterNotNull()
            ?.filter { !it.hidden }
            ?: return null
        if (visibleInputs.size != 1) {
            return null
        }
        if (visibleInputs[0].type != type) {
            return null
        }
        return visibleInputs[0]
    }

    private fun processFile(file: File) {
        FileUtils.process(file)
    }

    private fun onScriptErrorChanged(error: UIRulesScriptExecutionException?) {
        hasError.value = error != null
    }

    fun getAttachmentItemName(): String? = attachItemName

    fun getReferenceInput(): Input? = commentInput

    fun openAttachmentInput(input: Input) {
        attachmentInput = input
        selectedInputId = input.id
        fragmentType.value = ParameterFragmentType.INPUT_ACTION_ATTACHMENT_FRAGMENT
    }

    fun setReferenceInput(commentInput: Input?) {
        this.commentInput = commentInput
    }

    fun getAttachmentsLive(): LiveData<Map<String, List<AttachedFile>>> = attachmentsByInputView

    fun getCustomMapItems(): Pair<Input, List<CustomMapTemplateItem>>? = customMapItem

    fun openRankingInput(input: Input) {
        activeInput2 = input
        selectedInputId = input.id
        fragmentType.value = ParameterFragmentType.PARAMETER_RANKING_MODAL_FRAGMENT
    }

    fun setReferenceSelection(s1: Pair<Input, ReferenceListSelection>?) {
        referenceSelection = s1
    }

    override fun initActionManager(fragment: Fragment?, fragmentTag: String?) {
        // The base setup runs first, then the form handler, any pending redirection and this
        // listener are set on the action manager it provides.
        super.initActionManager(fragment, fragmentTag)
        actionManager.setFormHandler(getDocumentKey())
        parameterDocumentRedirection?.let { actionManager.setPendingRedirection(it) }
        actionManager.setResultListener(this)
    }

    fun getAttachmentCount(): Int = attachmentsByInput.value?.size ?: 0

    fun getReferenceSelection(): Pair<Input, ReferenceListSelection>? = referenceSelection

    fun openReferenceInput(input: Input) {
        // Screen inputs are blocked while screen inputs are disabled, and reference inputs while
        // offline; a null online state does not block.
        val isBlockedScreen = input.type == InputType.SCREEN && ScreenInputs.isDisabled()
        val isBlockedReference = input.type == InputType.REFERENCE && isOnline.get() == false
        if (!isBlockedScreen && !isBlockedReference) {
            // A missing attributes object means single selection.
            val multiSelect = input.attributes?.multiSelect == true
            activeInput2 = input
            selectedInputId = input.id
            isMultiSelect = multiSelect
            fragmentType.value = ParameterFragmentType.PARAMETER_REFERENCE_LIST_MODAL_FRAGMENT
        }
    }

    fun updateReferenceSelection(item: Pair<Input, ReferenceListSelection>) {
        referenceSelection = item
    }

    fun markInputAffected(name: String) {
        affectedInputNames.update { list -> addAffectedInput(name, list) }
    }

    fun getAttachmentItem(attachmentKey: String): AttachmentItem? {
        val items = getAttachmentItems()
        return items?.get(attachmentKey)
    }

    fun getCurrentInput(): Input? = activeInput2

    fun openSignatureInput(input: Input) {
        activeInput2 = input
        selectedInputId = input.id
        // Overlay signatures open as a dialog, all others as a full modal.
        if (input.attributes?.isOverlay == true) {
            fragmentType.value = ParameterFragmentType.PARAMETER_SIGNATURE_DIALOG_FRAGMENT
        } else {
            fragmentType.value = ParameterFragmentType.PARAMETER_SIGNATURE_MODAL_FRAGMENT
        }
    }

    fun setCurrentInput(l3: Input?) {
        activeInput2 = l3
    }

    fun getInputs(): List<Input>? = inputs

    fun submitDocument(
        parameterDocumentId: String,
        actionManager: ActionManager
    ) {
        actionManager.setSessionProvider(sessionProvider)
        // The request context is null when no redirection is set.
        actionManager.setDocumentContext(
            parameterDocumentId,
            paramValues,
            redirection?.requestContext
        )
        actionManager.setDocumentId(documentId)
    }

    fun openStringInput(input: Input) {
        activeInput2 = input
        selectedInputId = input.id
        fragmentType.value = ParameterFragmentType.PARAMETER_STRING_MODAL_FRAGMENT
    }

    fun setInputs(inputs: List<Input>?) {
        this.inputs = inputs
    }

    fun attachFile(fileName: String, contentType: String?, fileSize: Long, fileKey: List<String>) {
        val file = AttachedFile(fileKey, contentType, fileSize, fileName)
        val name = attachItemName
        // Without a current attachment item name the file is dropped and only logged.
        if (name == null) {
            Logger.d("attachItemName null")
            return
        }
        parameterScreenRepository.addAttachedFile(getDocumentKey(), name, file)
    }

    fun getSourceDocumentId(): String? = sourceDocumentId

    fun getInputIdsByName(): Map<String, String> = inputIdsByName

    fun resumeFromOutbox(outboxItemId: Int, presentationStyle: PresentationStyle?) {
        this.outboxItemId = outboxItemId
        // The call returns without changes when the item is missing or is not a parameter item;
        // the document and redirection are then required to be present.
        val item: OutboxItem = outboxRepository.get().getItem(outboxItemId) ?: return
        val outboxItem = item as? ParameterOutboxItem ?: return
        val values = outboxItem.values
        val model = outboxItem.document!!
        val parameterData = getParameterData(model)
        val itemRedirection = outboxItem.redirection!!
        // A document without an id is not restored, though the outbox item id has already been
        // stored above.
        val id = model.id ?: return
        initialize(
            itemRedirection, id, false, parameterData, model, null, values,
            null, null, null, null, null, presentationStyle, null
        )
    }

    fun hasVisibleSelection(page: Page?): Boolean {
        // Names come only from visible, non-null inputs of non-null sections; a null page gives no
        // names, so the result is false.
        val visibleInputNames = page?.sections
            ?.filterNotNull()
            ?.flatMap { section ->
                section.inputs
                    ?.filterNotNull()
                    ?.filter { input -> !input.hidden }
                    ?: emptyList()
            }
            ?.mapNotNull { it.name }
        // True when at least one affected input name is visible on the page.
        return affectedInputNames.value.any { selectedName ->
            visibleInputNames?.contains(selectedName) == true
        }
    }

    fun setCurrentInputValue(value: Any?) {
        // A value is stored only when a current input with a name exists; otherwise it is dropped.
        activeInput2?.name?.let { name ->
            parameterValues[name] = value
        }
    }

    fun getUploadContexts(): Map<String, UploadAttachmentContext> = uploadContexts

    /**
     * Returns the last action result once and clears it, so a second call gives null until the
     * next result arrives.
     */
    fun consumePendingAlert(): AlertResult.Success? {
        val result = lockState
        lockState = null
        return result
    }

    fun initSliderStates(inputList: List<Input>) {
        val sliderInputs = inputList.filter { it.attributes?.renderType == RenderType.SLIDER }
        for (input in sliderInputs) {
            val id = input.id
            if (id != null) {
                // Existing slider states are kept; new slider inputs start with both value and
                // label set to true, and inputs without an id are skipped.
                sliderStates.putIfAbsent(
                    id,
                    mutableMapOf(SliderEvent.Value to true, SliderEvent.Label to true)
                )
            }
        }
    }

    fun setReferenceInputValue(value: Any?) {
        // Stored under the reference input's name; with no reference input or no name the value is
        // dropped.
        commentInput?.name?.let { name ->
            referenceInputValues[name] = value
        }
    }

    override fun onActionResult(
        alerts: List<AlertModel>,
        dismissScreen: Boolean,
        destinationScreen: DestinationScreen?,
        redirection: Redirection?,
        attachments: Map<String, AlertResponse.AttachmentResponse>?,
        persistSnackbar: Boolean
    ) {
        // The result is kept for consumePendingAlert and is also published, so a listener that
        // missed the event can still read it.
        val result = AlertResult.Success(alerts, false, destinationScreen, redirection, attachments, persistSnackbar)
        lockState = result
        alertEvents.onNext(result)
    }

    fun getAttachmentItems(): ConcurrentHashMap<String, AttachmentItem>? =
        documentRepository.getAttachmentItems(getDocumentKey())

    fun getCurrentInputValue(): Any? {
        val name = activeInput2?.name ?: return null
        return parameterValues[name]
    }

    fun canProceedWithUnfilledMandatoryInputs(): Boolean {
        val value = templateModel.value
        // A missing template model means unfilled mandatory inputs block proceeding.
        return value != null && value.proceedWithUnfilledMandatoryInputs
    }

    // Queues the not yet uploaded files of every attachment input, with their local uris resolved.
    suspend fun prepareUploadQueue(attachments: Map<String, AlertResponse.AttachmentResponse>): Queue<AttachmentItem> {
        // The attachment responses are stored first, so the loop below reads the replaced state;
        // each attached-file key with no entry in the response map is skipped.
        replaceAttachments(attachments)
        val queue: Queue<AttachmentItem> = LinkedList()
        for ((key, files) in parameterScreenRepository.getAttachedFiles(getDocumentKey())) {
            val response = attachments[key] ?: continue
            // Files already marked uploaded are left out, so calling this again after a partial
            // upload queues only the rest.
            for (file in files.filter { !it.isUploaded }) {
                // A file with an empty key list maps to the empty key, which then only matches an
                // attachment item stored under that same key.
                val fileKey = file.fileKey.firstOrNull() ?: ""
                val uploadUrl = response.attachmentUploadUrl
                val contentType = file.contentType
                // An upload context is recorded only when both the content type and the upload URL
                // are known; the file may still be queued without one.
                if (contentType != null && uploadUrl != null) {
                    uploadContexts[fileKey] = UploadAttachmentContext(fileKey, contentType, uploadUrl)
                }
                val items = getAttachmentItems()
                if (items != null && items.containsKey(fileKey)) {
                    // The map is fetched again here, so an entry removed after the containsKey
                    // check ends in a skip rather than a crash.
                    val item = getAttachmentItems()!![fileKey] ?: continue
                    // An item without a uri cannot be uploaded and is not queued.
                    val uri: Uri = item.uri ?: continue
                    when (uri.scheme) {
                        "content" -> {
                            // For content uris the first column of the first row is read as a
                            // local path; an empty or null cursor adds nothing to the queue.
                            val cursor = getApplication<Application>().contentResolver
                                ?.query(uri, null, null, null, null)
                            cursor.use {
                                if (cursor != null && cursor.moveToFirst()) {
                                    val path = cursor.getString(0)
                                    // A null path counts as a missing file, and resolveFileUri
                                    // then decides which uri to upload from.
                                    val fileExists = path != null && File(path).exists()
                                    queue.add(item.copy(uri = resolveFileUri(fileExists, fileKey, uri), name = item.name))
                                }
                            }
                        }
                        "file" -> queue.add(
                            item.copy(uri = resolveFileUri(uri.toFile().exists(), fileKey, uri), name = item.name)
                        )
                        else -> queue.add(item)
                    }
                }
            }
        }
        // The queue keeps the order of the attached-file groups and of the files within each
        // group.
        return queue
    }

    fun getParameterValues(): Map<String, Any?> = parameterValues

    fun handleActivityResult(actionManager: ActionManager, requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        // Activity results are handled only while the parameter template fragment is shown;
        // otherwise false tells the caller the result was not consumed.
        if (isParameterTemplateFragment()) {
            if (data != null) {
                ParameterActivity.processResultData(data)
            }
            return actionManager.onActivityResult(requestCode, resultCode, data)
        }
        return false
    }

    fun setInputsLoaded(value: Boolean) {
        inputsLoaded = value
    }

    fun getTimeoutError(): LiveData<SocketTimeoutException> = timeoutError

    fun containsLayoutId(layoutId: Int): Boolean {
        // The map is inverted on each call, so this costs linear time in the number of layout ids.
        return layoutIdsByName.entries.associate { it.value to it.key }.containsKey(layoutId)
    }

    fun clearRefreshTrigger() {
        _getErrorOnInputRefresh.value = null
    }

    fun setPendingState(value: Boolean) {
        pendingState = value
    }
}
