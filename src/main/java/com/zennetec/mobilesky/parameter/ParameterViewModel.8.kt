package com.zennetec.mobilesky.parameter

import android.app.Application
import android.content.ContentResolver
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.zennetec.mobilesky.R
import app.attachment.AttachmentItem
import timber.log.Timber
import com.zennetec.mobilesky.repository.DocumentRepository2
import com.zennetec.mobilesky.repository.ParameterScreenRepository
import com.zennetec.mobilesky.repository.ReferenceListRepository
import com.zennetec.mobilesky.utils.ActionManager
import com.zennetec.mobilesky.utils.DocumentKey
import com.zennetec.mobilesky.utils.PendingWbaRequests
import com.zennetec.mobilesky.utils.WbaParameters
import com.zennetec.sdk.ApiVersion
import com.zennetec.sdk.properties.ServerPropertiesStore
import com.zennetec.sdk.rest.models.actions.AlertModel
import com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.InputType
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Page
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterTemplateModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.PresentationStyle
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Section
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.UploadAttachmentContext
import com.zennetec.sdk.rest.models.general.Redirection
import com.zennetec.sdk.rest.models.sgv.ItemView
import com.zennetec.sdk.rest.models.sgv.views.SGVModel
import com.zennetec.sdk.rest.responces.AlertResponse
import com.zennetec.sdk.rules.ClientRuleEvent
import com.zennetec.sdk.scripts.UIRulesScriptExecutionException
import com.zennetec.sdk.utils.UploadSource
import app.action.DocumentErrorLiveData
import app.injection.singleton.InputEventType
import app.offline.capabilities.PageListFormatter
import forms.FormStateHolder
import forms.FormValidator
import h10.z
import app.inputaction.attachment.InputActionAttachmentCache
import app.inputaction.attachment.PendingAttachment
import app.livedata.SingleLiveEvent2
import kt.ValidationRegistry
import obrelia.CardsProvider
import app.barcode.multiscan.BarcodeMultiScanViewModel
import app.inject.repository.LocationPermissionGate
import px.c
import qw.r_2
import scripting.ScriptEnvironment
import app.barcode.singlescan.BarcodeSingleScanViewModel
import support.ParameterSupport
import app.report.list.DocumentViewModel
import javax.inject.Provider
import java.util.Calendar
import java.util.LinkedList
import java.util.Queue
import java.util.TimeZone
import java.util.UUID

class ParameterViewModel : DocumentViewModel(), ActionManager.ActionResultListener {

    private var attachItemName: String? = null
    private var document: FullDocumentNetworkModel? = null
    private var hasPendingChanges = false
    lateinit var presentationStyle: PresentationStyle
    private var pendingReplacedAttachment: AttachmentItem? = null
    lateinit var documentKey: DocumentKey
    private var redirection: Redirection? = null
    lateinit var fragmentTag: String
    private var activeInput2: Input? = null
    private var inputs: List<Input>? = null
    private var documentErrorLiveData: DocumentErrorLiveData? = null
    private var templateId: String? = null
    lateinit var ruleResults: r_2<Pair<UIRulesScriptExecutionException, ClientRuleEvent>>
    private var inputs2: List<Input>? = null
    private var busy: Boolean = false
    private var documentId: String? = null
    private lateinit var referenceListRepository: ReferenceListRepository
    private lateinit var documentRepository: DocumentRepository2
    private lateinit var attachmentRepository2: ParameterScreenRepository
    private lateinit var isOnlineSubject: Provider<Boolean>
    private lateinit var calendarProvider: Provider<Calendar>
    private lateinit var fileStore: LocationPermissionGate
    private lateinit var apiVersionProvider: Provider<ApiVersion>
    private lateinit var attachmentHelper: CardsProvider
    private lateinit var parameterSupport: ParameterSupport
    private lateinit var pendingWbaRequests: PendingWbaRequests
    private lateinit var formValidator: FormValidator
    private lateinit var formStateHolder: FormStateHolder
    private lateinit var scriptEnvironment: ScriptEnvironment
    private lateinit var attachmentMapper: InputActionAttachmentCache
    private lateinit var propertiesProvider: Provider<ServerPropertiesStore>
    private lateinit var inputValueMap: ValidationRegistry<String, ArrayList<String>>
    private var currentFilter: String? = ""
    private lateinit var uploadContexts: MutableMap<String, UploadAttachmentContext>
    private lateinit var booleanInputEdits: MutableMap<String, Boolean>
    private lateinit var fragmentEvents: MutableLiveData<ParameterFragmentType>
    private lateinit var currentFragment: LiveData<ParameterFragmentType>
    private lateinit var templateLiveData2: LiveData<ParameterTemplateModel>
    private lateinit var alerts: LiveData<List<AlertModel>>
    private lateinit var errorMessage: SingleLiveEvent2<String>
    private lateinit var codeSubject: SingleLiveEvent2<String>
    private lateinit var permissionRequests: LiveData<Unit>
    private lateinit var actionVisible: LiveData<Boolean>
    private lateinit var cancelData: MutableLiveData<Boolean>
    private lateinit var canSubmit: LiveData<Boolean>
    private lateinit var dialogData: MutableLiveData<BarcodeMultiScanViewModel>
    private lateinit var mutableDialog: MutableLiveData<BarcodeSingleScanViewModel>
    private lateinit var refreshing: LiveData<Boolean>
    private lateinit var currentPage: MutableLiveData<Page>
    private lateinit var dateValues: MutableMap<String, Calendar>
    private lateinit var hintSubject: c<String>
    private lateinit var pendingReplacedAttachments: MutableMap<String, AttachmentItem>
    private lateinit var uploadProgress: MutableMap<String, z<Float>>
    private lateinit var busyData: MutableLiveData<Boolean>
    private lateinit var busyLiveData: LiveData<Boolean>
    private lateinit var booleanSubject: r_2<Boolean>
    private lateinit var countsByInput: MutableMap<String?, Int>
    private lateinit var fieldObserver: Observer<List<String>>
    private lateinit var eventEnabled: Map<String, Map<InputEventType, Boolean>>

    fun findItemView(viewId: String): ItemView? {
        return (template3 as? ParameterTemplateModel)?.itemViews?.firstOrNull { it.id == viewId }
    }

    fun getParameterSupport(): ParameterSupport {
        return parameterSupport
    }

    fun clearInputCache() {
        attachmentMapper.clearCache()
    }

    fun setViewModel(viewModel: BarcodeSingleScanViewModel) {
        mutableDialog.value = (viewModel)
    }

    fun getErrorEvents(): LiveData<Throwable> {
        return referenceListRepository.errorEvent
    }

    fun isBusy(): Boolean = busy

    fun removeAffectedInput(name: String) {
        inputValueMap.update { affectedInputs -> affectedInputs.remove(name) }
    }

    fun registerWbaParameters(wbaUUID: String?, wbaParameters: WbaParameters): Boolean {
        return pendingWbaRequests.register(wbaUUID, wbaParameters)
    }

    fun setViewModelState(viewModel: BarcodeMultiScanViewModel) {
        dialogData.value = viewModel
    }

    /** Finds the SGV model of the item view whose generated layout id matches. */
    fun findSgvModel(
        layoutId: Int,
    ): SGVModel? {

        // Inverts the item-view-id to key map so a generated layout id can be traced back to its
        // item view id. If two ids share a key, the later entry wins in the inverted map.
        return countsByInput.entries.associate {
            it.value to it.key
        }
            .takeIf { it.containsKey(layoutId) }
            ?.get(layoutId)
            ?.let {
                getViewRootModel(it)
            }
    }

    fun getProgressFlag(): Provider<Boolean> {
        return this.isOnlineSubject
    }

    fun getSubmitEnabled(): LiveData<Boolean> {
        return this.actionVisible
    }

    fun canProceed(): Boolean {
        // Editable with no pending changes is one of three ways to proceed. Outside the parameter
        // template fragment the answer is always true.
        val editableWithoutPendingChanges = isDocumentEditable() && !hasPendingChanges
        return !isParameterTemplateFragment() || editableWithoutPendingChanges || hasUnsavedChanges()
    }

    fun getItemViewKey(itemViewId: String?): Int {
        // A key is created once per item view id and reused after, so the same id always maps to
        // the same layout id. For a non-empty id the key is its hash code. A null or empty id gets
        // a random UUID's hash code, which is also stored and reused for that map key.
        if (!countsByInput.containsKey(itemViewId) && countsByInput[itemViewId] == null) {
            countsByInput[itemViewId] =
                if (!itemViewId.isNullOrEmpty()) itemViewId.hashCode() else UUID.randomUUID()
                    .hashCode()
        }

        // The fallback is only reached if the stored value is null, and then returns a fresh
        // random key that is not remembered.
        return countsByInput[itemViewId] ?: UUID.randomUUID().hashCode()
    }

    fun getUiRulesErrors(): LiveData<UIRulesScriptExecutionException> {
        return referenceListRepository.scriptErrors
    }

    /**
     * Narrows a choice input's choices to the list keyed by the current value of the
     * input it depends on.
     */
    fun resolveDependentChoices(choiceInput: Input): Input {
        val dependentFieldName = choiceInput.attributes?.dependentFieldName
        if (dependentFieldName.isNullOrEmpty()) return choiceInput

        // The choice input depends on another input whose field attribute matches. If no such
        // input exists, the choice input is returned unchanged.
        val sourceInput = inputs2?.firstOrNull { (it.attributes?.field) == dependentFieldName }
            ?: return choiceInput
        val sourceValue = inputValues?.get(sourceInput.name)

        // The source value is turned into text to pick the choice list. A missing value becomes
        // the text "null", so choices come from a list under that key, or are null if there is
        // none.
        val choices = choiceInput.choiceLists?.get(sourceValue.toString())
        return choiceInput.copy(choices = choices)
    }

    fun getResumeSignal(): r_2<Boolean> {
        return booleanSubject
    }

    /**
     * Finds and removes the replaced file from attachmentsMap
     * @return the removed file name or null if no replaced file
     */
    fun removeReplacedFile(): String? {
        Timber.d("#removeReplacedFileFromAttachmentsMap")

        // Only handle if replaced flow was triggered
        val fileName = if (UploadStateStore.replacedFileName() == null) null else {
            val failedFile = UploadStateStore.failedFile()

            Timber.d("#removeReplacedFileFromAttachmentsMap#failedFile = $failedFile")
            // Find and remove from attachmentsMap
            failedFile?.uri?.let { uri ->
                findAttachmentKey(uri)
            }?.let { attachmentId ->
                getAttachmentByKey(attachmentId)
            }?.uri?.path?.substringAfterLast("/")?.also { fileName ->
                attachmentMap?.remove(fileName)
                val attachedFileMap =
                    attachmentRepository2.getAttachmentsByInput(documentKey)
                // Only attachments not yet uploaded whose file name matches the removed one are
                // passed back to attachFile.
                for (entry in attachedFileMap) {
                    val attachedFiles = entry.value
                    val removeAttachedFiles = attachedFiles.filter { !it.isUploaded }
                    for (attachedFile in removeAttachedFiles) {
                        if (attachedFile.fileName == fileName) {
                            attachFile(attachedFile)
                        }
                    }
                }
            }
        }

        Timber.d("#removeReplacedFileFromAttachmentsMap#attachmentsMap = $attachmentMap")
        return fileName
    }

    fun isEventEnabled(inputId: String, eventType: InputEventType): Boolean {
        // An unknown input or an unknown event type counts as disabled.
        return eventEnabled[inputId]?.get(eventType) ?: false
    }

    fun countRemainingInputs(sections: List<Section>?): Int {
        val visible = getVisibleInputs(sections)
        // Counts visible inputs that are not empty. For no sections or no visible inputs the
        // result is 0.
        return if (!visible.isNullOrEmpty()) visible.size - countEmptyInputs(visible) else 0
    }

    /** Builds the upload queue for the pending replaced attachment and clears it. */
    suspend fun getReplacedAttachmentQueue(): Queue<AttachmentItem> {
        val queue: Queue<AttachmentItem> = LinkedList()
        // A file URI is queued directly. A content URI is queued only if the resolver returns a
        // row for it. Any other scheme queues the original item. An item without a URI queues
        // nothing.
        pendingReplacedAttachment?.let { item ->
            item.uri?.let { uri ->
                when (uri.scheme) {
                    ContentResolver.SCHEME_FILE -> {
                        queue.add(item.copy(uri = uri))
                    }

                    ContentResolver.SCHEME_CONTENT -> {
                        val resolver =
                            getApplication<Application>().contentResolver
                        resolver?.query(
                            uri, null, null,
                            null, null
                        )?.use { cursor ->
                            if (cursor.moveToFirst()) {
                                queue.add(item.copy(uri = uri))
                            }
                        }
                    }

                    else -> queue.add(item)
                }
            }
        }
        Timber.e("#getReplacedAttachmentQueue#uploadQueue = $queue")
        // The pending item is cleared whether or not anything was queued, so a second call returns
        // an empty queue.
        pendingReplacedAttachment = null
        return queue
    }

    /**
     * Applies the picked date, and the time when given, to the pending date input.
     */
    fun applyDateToPendingInput(year: Int, month: Int, dayOfMonth: Int, hour: Int?, minute: Int?) {
        val input = activeInput2
        // The pending input is taken and cleared before use, so each picked date applies at most
        // once.
        activeInput2 = null
        if (input == null) {
            Timber.e("No pendingDateInput to apply date to")
            return
        }
        // With UTC dates enabled the calendar is moved to UTC before the fields are set, so the
        // chosen wall time is read as UTC. Month uses the zero-based Calendar month.
        val dateTimeInput = calendarProvider.get().apply {
            if (attachmentHelper.isUtcDateEnabled()) {
                timeZone = TimeZone.getTimeZone("UTC")
            }
            // When either the hour or the minute is missing, the time is set to midnight. Seconds
            // are always zero.
            if (hour != null && minute != null) {
                set(year, month, dayOfMonth, hour, minute, 0)
            } else {
                set(year, month, dayOfMonth, 0, 0, 0)
            }
        }
        // An input without a name is stored under the empty-string key.
        dateValues[input.name ?: ""] = dateTimeInput
        updateInputValue(input, dateTimeInput.time)
    }

    fun isReplacedFileFromInputForm(uri: Uri): Boolean {
        Timber.d("#isReplacedFileFromInputFormAction#uri = $uri")
        UploadStateStore.failedFile()?.let { failedFile ->
            val deletedInputActionAttachmentItem = findAttachmentByUri(failedFile.uri)
            if (deletedInputActionAttachmentItem != null) {
                Timber.d("#isReplacedFileFromInputFormAction#deletedInputActionAttachmentItem = $deletedInputActionAttachmentItem")
                val attachedFiles =
                    attachmentMapper.getInputAttachments()[deletedInputActionAttachmentItem.first]?.second?.toMutableList()
                        ?: ArrayList()
                attachedFiles.add(0, deletedInputActionAttachmentItem.second.second.copy(imageUri = uri))
                attachmentMapper.replacedInputActionAttachment[deletedInputActionAttachmentItem.first] =
                    Pair(deletedInputActionAttachmentItem.second.first, attachedFiles)
                Timber.d("#addToAttachedFiles#inputActionAttachmentCache.replacedInputActionAttachment = $attachmentMapper.replacedInputActionAttachment")
                attachmentMapper.getInputAttachments()[deletedInputActionAttachmentItem.first] =
                    Pair(deletedInputActionAttachmentItem.second.first, attachedFiles)
                return true
            }
        }
        return false
    }

    fun showProgress() {
        cancelData.setValue(true)
    }

    fun canShowInlineUpload(): Boolean {
        // Modal presentation never shows the inline upload.
        if (presentationStyle == PresentationStyle.MODAL) {
            return false
        }
        val template = templateLiveData2.value
        return hasUnsavedChanges() && canResumeTemplate(
            this,
            template
        )
    }

    fun getVisibilityMap(): Map<String, Boolean> {
        return booleanInputEdits
    }

    fun consumeAttachments(attachments: Map<String, AlertResponse.AttachmentResponse>): List<PendingAttachment> {
        val inputs =
            attachmentMapper.getAlternateAttachments(attachments)
        // Replaced input-action attachments are cleared after the alternate attachments are built
        // from them.
        attachmentMapper.replacedInputActionAttachment.clear()
        return inputs
    }

    fun isResuming(): Boolean {
        val viewModel = templateLiveData2.value
        // With no template loaded, the screen is not resuming.
        return viewModel?.resume ?: false
    }

    fun clearNavigation() {
        fileStore.completePendingRequest()
    }

    fun showPage(page: Page?) {
        applyPage(page)
    }

    fun getFragmentStates(): LiveData<ParameterFragmentType> {
        return currentFragment
    }

    fun getProgressVisible(): LiveData<Boolean> {
        return this.canSubmit
    }

    fun hasInputOfType(page: Page, type: InputType): Boolean {
        return findSingleVisibleInput(page, type) != null
    }

    fun resetForm() {
        // Only clear the form if the model says we should.
        if (getResetAfterSubmit() == true) {
            postAlerts(emptyList())
            clearSignatureCache()
            documentRepository.refreshDocument(
                documentKey,
                document,
                redirection
            )
            // The filter is cleared before the fragment switches back to the parameter template.
            currentFilter = ""
            fragmentEvents.setValue(ParameterFragmentType.PARAMETER_TEMPLATE_FRAGMENT)
        }
    }

    fun isScreenActionVisible(): Boolean {
        // All three must hold: the API version is supported, the style is SCREEN, and the template
        // does not hide the action messages button. A missing template does not hide it.
        return apiVersionProvider.get().isSupported && presentationStyle == PresentationStyle.SCREEN && templateLiveData2.value?.hideActionExecutionMessagesButton != true
    }

    fun countInputsToCreate(sections: List<Section>?): Int {
        val mandatory = getMandatoryInputs(sections)
        // Counts mandatory inputs that are still empty. For no mandatory inputs the result is 0.
        return if (!mandatory.isNullOrEmpty()) countEmptyInputs(mandatory) else 0
    }

    fun getUploadEvents(): LiveData<Unit> {
        return permissionRequests
    }

    fun isFeatureEnabled(): Boolean {
        return propertiesProvider.get().isBarcodeScanCameraToggle()
    }

    fun handleReplaceUpload(
        fileUri: Uri,
        uploadSource: UploadSource,
        fileName: String,
        contentType: String?
    ) {
        // Only handle a pending replace flow
        if (UploadStateStore.replacedFileName() == null) return

        Timber.d("#checkForReplaceFlow#fileUri = $fileUri")

        // Input-form replacements are handled in isReplacedFileFromInputForm. Only other
        // replacements go through the attachment-map path here.
        if (!isReplacedFileFromInputForm(fileUri)) {
            removeReplacedFile()?.let { removedFileName ->
                // Copy URL model for upload
                uploadContexts[removedFileName]?.let { urlModel ->
                    uploadContexts.put(
                        fileName,
                        urlModel.copy(
                            fileName,
                            contentType ?: "",
                            urlModel.urlModel
                        )
                    )
                }

                val pageTitle = pageNumber?.let { pageNo ->
                    getApplication<Application>().applicationContext.getString(
                        R.string.page_number_format,
                        pageNo
                    )
                }
                // The title takes into account whether the template has exactly one page.
                val isSinglePage = templateLiveData2.value?.pages?.size == 1
                val title =
                    PageListFormatter.format(
                        pageTitle,
                        isSinglePage, currentPage.value, attachItemName
                    )
                // Only an "video/mp4" capture from the camera counts as a camera video.
                val isCameraVideo =
                    uploadSource == UploadSource.CAMERA && contentType == "video/mp4"
                // Create the replaced attachment item
                val replacedAttachmentItem =
                    AttachmentItem(
                        fileUri, uploadSource, title, getHiddenAttachmentSources(),
                        isCameraVideo
                    )
                pendingReplacedAttachment =
                    replacedAttachmentItem
                if (isCameraVideo) {
                    // Camera videos are also kept by file name
                    pendingReplacedAttachments[fileName] = replacedAttachmentItem
                }

                Timber.d("#checkForReplaceFlow#replacedAttachmentItem = $pendingReplacedAttachment")
                Timber.d("#checkForReplaceFlow#pendingReplacedAttachmentItemMap = $pendingReplacedAttachments")
            } ?: run {
                Timber.d("#checkForReplaceFlow#replacedAttachmentItem = null")
            }

        }

        // Always emit for input form replacement too
        emitReplaceFlow(true)
    }

    fun getResetAfterSubmit(): Boolean? {
        return templateLiveData2.value?.resetAfterSubmit
    }

    fun getSaveEnabled(): LiveData<Boolean> {
        return refreshing
    }

}
