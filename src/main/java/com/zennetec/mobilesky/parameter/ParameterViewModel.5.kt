package com.zennetec.mobilesky.parameter

import app.action.DocumentErrorLiveData
import action.ParameterAction
import app.action.SubmitAction
import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.paging.PagedList
import app.attachments.VideoThumbnailStore
import bus.ParameterEventBus
import app.veldavex.ScriptError
import com.zennetec.mobilesky.repository.DocumentRepository2
import com.zennetec.mobilesky.repository.ParameterScreenRepository
import com.zennetec.mobilesky.repository.ReferenceListItem
import com.zennetec.mobilesky.utils.ActionManager
import com.zennetec.sdk.ApiVersion
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker
import com.zennetec.sdk.rest.models.actions.AlertModel
import com.zennetec.sdk.rest.models.actions.LocationTracking
import com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.AttachedFile
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.InputType
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Page
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterData
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterTemplateModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Section
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue
import com.zennetec.sdk.rest.responces.AlertResponse
import com.zennetec.sdk.utils.FileUtils
import com.zennetec.sdk.utils.UploadSource
import com.zennetec.storage.SecureStorage
import dialog.DialogHelper
import events.EventBus
import items.ItemEvent
import items.ItemStreamEvent
import com.zennetec.nowchat.ui.controls.SingleLiveEvent
import app.logging.Logs
import mapper.AttachmentMapper
import providers.ClientMemoryCache
import providers.DocumentMemoryCache
import providers.EnvironmentInfo
import providers.MediaMemoryCache
import providers.ResourceProvider
import providers.StatusTracker
import providers.ViewTracker
import app.res.ResourceIds2
import security.SecureFileChecker
import state.LockState
import app.report.list.DocumentViewModel
import java.io.File
import java.util.Objects

class ParameterViewModel(
    private val documentRepository: DocumentRepository2,
    attachmentRepository: ParameterScreenRepository,
    apiVersionProvider: javax.inject.Provider<ApiVersion>,
    analyticsProvider: javax.inject.Provider<AppseeAnalyticsTracker>,
    fileHelper: SecureStorage,
    environment: EnvironmentInfo,
    resourceProvider: ResourceProvider,
    documentCache: DocumentMemoryCache,
    clientCache: ClientMemoryCache,
    mediaCache: MediaMemoryCache,
    statusTracker: StatusTracker,
    eventBus: EventBus,
    viewTracker: ViewTracker,
    dialogHelper: DialogHelper,
    eventBus2: ParameterEventBus,
    attachmentMapper: AttachmentMapper,
    videoThumbnailStore: VideoThumbnailStore?,
) : DocumentViewModel(), ActionManager.ActionResultListener {

    private val attachmentRepository = attachmentRepository
    private val apiVersionProvider = apiVersionProvider
    private val analyticsProvider = analyticsProvider
    private val fileStorage = fileHelper
    private val environment = environment
    private val mapper = resourceProvider
    private val documentCache = documentCache
    private val clientCache = clientCache
    private val bottomSheetStopClickUseCase = mediaCache
    private val actionHelper = statusTracker
    private val documentMapper = eventBus
    private val feedbackUseCase = viewTracker

    enum class SelectionMode {
        ALL,
        SELECTED
    }
    private val dialogHelper = dialogHelper
    private val eventBus4 = eventBus2
    private val attachmentMapper = attachmentMapper
    private val videoThumbnailStore = videoThumbnailStore
    private val itemSubject: h10.z<ItemEvent>
    private val documentStream: h10.y_2<ItemStreamEvent>
    private val booleanEventSubject: px.c<Boolean>

    private var lockState: LockState? = null
    private var initialized = false
    private var contextId = ""
    private var buttonId = ""
    private var documentId3: String? = null
    private var textValue: String? = null
    private val attachmentsByInput = MediatorLiveData<Map<String, List<AttachedFile>>>()

    private var locationTracking: LocationTracking? = null
    private var secondaryResult: AlertResult.Secondary? = null
    private var primaryResult: AlertResult.Primary? = null
    private val templateMediator = MediatorLiveData<ParameterTemplateModel?>()
    private val templateLiveData2: LiveData<ParameterTemplateModel?> = templateMediator

    private val actionData = MutableLiveData<ParameterAction?>()

    private val enabledMediator = MediatorLiveData<Boolean>()
    private val continueEnabled = MediatorLiveData<Boolean>()
    private val alerts: LiveData<List<AlertModel>>
    private var label: String? = null
    private val focusedPageId = MutableLiveData<String?>()
    private val activeInput = MutableLiveData<Input?>()

    private val errorMessage = SingleLiveEvent<String>()
    private val countData = MutableLiveData<Pair<String, Int>?>()

    private val currentPage = MutableLiveData<Page?>()
    private val loadingVisible = MutableLiveData<Boolean>()
    private var scriptRunner: DocumentErrorLiveData? = null

    private val extrasMap = mutableMapOf<String, Any?>()
    private val inputCache = mutableMapOf<String, Any?>()
    private val pageLiveData = MediatorLiveData<Page?>()
    private val currentPageLiveData: LiveData<Page?> = pageLiveData
    private val pagedListsByKey = mutableMapOf<String, LiveData<PagedList<ReferenceListItem>>>()
    private var currentPageIndex = 0

    private val messageSubject: px.c<String>
    private val pageIdEvents: px.c<String>
    private val eventSubject: px.c<Any>
    private val eventFlow: qw.r_2<Any>
    private val clientScriptResults: px.c<ScriptError>
    private val labelSubject: px.c<String>

    private var inputs: List<Input>? = null
    private var selectedInput: Input? = null
    private var activeInput2: Input? = null
    private var activeInput3: Input? = null
    private var lastInput: Input? = null
    private var currentUploadKey: String? = null
    private var clearConfirmed: Boolean? = null

    private var inputs2: List<Input>? = null
    private var paramValues2: List<ParamValue<*>>? = null

    private val attachmentResponses = mutableMapOf<String, AlertResponse.AttachmentResponse>()
    private var multiScanToolbarTitle: String? = null
    private val animatedFloats = mutableMapOf<String, h10.z<Float>>()
    private val busyData = MutableLiveData<Boolean>()

    private val countsByInput = mutableMapOf<String, Int>()
    private val keysObserver: Observer<List<String>>
    private val clickSubject: px.c<Any>
    private val clickFlow: qw.r_2<Any>
    private val actionSubject: px.c<AlertResult>
    private val actionFlow: qw.r_2<AlertResult>

    private fun hasUnsavedChanges(): Boolean {
        return isParameterTemplateFragment() && templateLiveData2.value?.unsavedChangesConfirmationDialogInfo != null
    }

    private fun replaceAttachments(attachments: Map<String, AlertResponse.AttachmentResponse>) {
        val responses = attachments.toMap()
        attachmentResponses.clear()
        attachmentResponses.putAll(responses)
    }

    private fun replaceAdditionalInputData(parameterData: ParameterData?) {
        // Once input updates have been tracked, the existing additional input data is left
        // untouched so those updates are not wiped.
        if (hasTrackedInputUpdates()) {
            return
        }
        parameterData?.additionalInputData?.replaceAll { _, data ->
            // Clears the first property of each entry and keeps the others.
            data.copy(null)
        }
    }

    private fun resetPendingInputs() {
        clearConfirmed = null
        currentUploadKey = null
        // The count posted here reflects the attachments stored under the first input's name, and
        // only when that entry is a list; it must be read before the extras are removed below.
        inputs?.let { inputsList ->
            inputsList.getOrNull(0)?.let { firstInput ->
                extrasMap[firstInput.name]?.let { attachment ->
                    if (attachment !is List<*>) {
                        return@let
                    }
                    countData.value =
                        Pair(multiScanToolbarTitle ?: "", attachment.size)
                }
            }
        }
        // Cleared after the count is posted, because the posted pair uses this title with an
        // empty-string fallback.
        multiScanToolbarTitle = null
        inputs?.forEach { input ->
            setActiveInput(input)
            // Extras are removed by input id while the count above was read by input name, so the
            // two keys are not interchangeable here.
            input.id?.let { inputId -> extrasMap.remove(inputId) }
        }
        inputs = null
    }

    private fun uploadFile(uri: Uri, fileKey: String): qw.b {
        val context = getApplication<Application>().applicationContext

        // A file flagged by the safety check, or one that cannot be inspected at all, fails the
        // upload before any copy starts and posts a user-visible message.
        try {
            if (SecureFileChecker.isUnsafe(context, uri)) {
                val errorMessage = context.getString(ResourceIds2.invalidFileError)
                postErrorMessage(errorMessage)
                return qw.b.D(Throwable(context.getString(ResourceIds2.invalidFileError)))
            }
        } catch (e: Exception) {
            timber.log.Timber.e(e)
            val errorMessage = context.getString(ResourceIds2.fileReadError)
            postErrorMessage(errorMessage)
            return qw.b.D(Throwable(context.getString(ResourceIds2.fileReadError)))
        }

        // The copy runs first and the video thumbnail step only after it succeeds; any error in
        // either step posts the file-read message.
        return qw.b.F {
            copyStreamToFile(context, uri, this, fileKey)
        }.h(
            qw.b.E {
                launchVideoIfNeeded(fileKey, this, context, uri)
            },
        ).z {
            val errorMessage = context.getString(ResourceIds2.fileReadError)
            postErrorMessage(errorMessage)
        }
    }

    private fun resolveFileUri(exists: Boolean, fileKey: String, uri: Uri): Uri {
        // The encrypted copy is used only when the given location does not exist but a stored
        // entry for the key does; in every other case the original uri is returned unchanged.
        return if (!exists && fileStorage.exists(fileKey)) {
            Uri.fromFile(fileStorage.decryptToTempFile(fileKey))
        } else {
            uri
        }
    }

    @SuppressLint("PlaintextFileIssue")
    private fun uploadPickedFile(data: Intent?) {
        val uri = data?.data
        if (uri == null) {
            // The fallback is created but never invoked.
            val onUriNull = { onMissingUri(this) }
            return
        }

        // A uri without a path gives nothing to read from, so the pick is dropped without showing
        // an error.
        val picturePath = uri.path ?: return

        val file = File(picturePath)
        val fileName = file.name
        val fileSize = file.length()
        val contentType = "image/jpeg"

        // Progress is hidden here because this path returns before the upload chain, which is what
        // otherwise refreshes the screen.
        if (!file.exists()) {
            Logs.log("file does not exist")
            hideProgress2()
            return
        }

        // Work runs on a background scheduler and the result is observed on the main thread;
        // refreshAfterAction runs whether the chain succeeds or fails, and errors are only logged.
        qw.b
            .E { deleteFile(file) }
            .h(fileStorage.importFile(file))
            .h(
                createUploadTask(
                    fileName,
                    fileSize,
                    contentType,
                    UploadSource.CAMERA,
                ),
            )
            .a0(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .Q(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .x { refreshAfterAction(this) }
            .Y({ noOp() }, { error -> timber.log.Timber.e(error) })
    }

    private fun updatePageProgress(page: Page?) {
        val activeInputs = getVisibleInputs(page?.sections)
        val total = activeInputs?.size
        val remainingInputs = countRemainingInputs(page?.sections)
        // A page with no visible inputs counts as complete (1f); a null input list (no page or
        // sections) counts as 0f. Example: 3 remaining of 4 visible gives 0.75.
        val progress = if (total == 0) {
            1f
        } else if (total != null) {
            remainingInputs.toFloat() / total
        } else {
            0f
        }

        val localId = page?.id
        // Only pages that already have a progress subject get updated; a page without one, or with
        // a null id, is silently skipped. The value is clamped so the ratio never leaves the 0..1
        // range.
        animatedFloats[localId]?.value = progress.coerceIn(0f, 1f)
    }

    private fun refreshCanPublish() {
        val canPublish = documentRepository.canPublish(getDocumentKey())
        booleanEventSubject.onNext(canPublish)
    }

    private fun hasPendingScriptError(): Boolean {
        // An error only counts when it belongs to this document's key and carries a non-null
        // detail.
        val error = documentRepository.getScriptErrors().value
        return error != null && error.first == getDocumentKey() && error.second != null
    }

    private fun resolveTableName(): String? {
        // The table name is read from the request context, so calling this without a document key
        // throws instead of returning null.
        val requestContext = getDocumentKey()?.requestContext
            ?: throw IllegalStateException("request context is null which is assumed to be necessary.")

        val jsonObject = w10.k_2.l(w10.b.d_3.e(requestContext))
        val element = jsonObject.get("TableName")
        // Returns null when the request context has no TableName entry.
        return element?.let { w10.k_2.m(it) }?.b()
    }

    /**
     * all the INPUTS that are mandatory of the page
     */
    private fun getMandatoryInputs(sections: List<Section>?): List<Input>? {
        return getVisibleInputs(sections)?.filter { it.mandatory }
    }

    private fun focusDependentPage(input: Input?) {
        val selectedInput = input ?: return

        // Only choice inputs with an id can drive a dependent choice.
        if (selectedInput.type != InputType.CHOICE || selectedInput.id == null) {
            return
        }

        // The lookup only happens when the API version supports dependent choices.
        if (apiVersionProvider.get().isDependentChoiceEnabled()) {
            val inputs = inputs2 ?: return

            // Picks the first visible choice input whose dependent field names the selected
            // input's field.
            val selectedDependentInput = inputs.firstOrNull { input ->
                if (input.hidden || input.type != InputType.CHOICE) {
                    return@firstOrNull false
                }

                val attr = input.attributes
                if (attr?.dependentFieldName == null) {
                    return@firstOrNull false
                }

                val dependentField = input.attributes?.dependentFieldName
                dependentField == selectedInput.attributes?.field
            } ?: return

            val template = templateLiveData2.value
            // The page is focused only when the dependent input is the only input on its page.
            if (template?.isInputAloneInPage(selectedDependentInput) != true) {
                return
            }

            val containingPage = templateLiveData2.value?.getPageFromInput(selectedDependentInput)
            val containingPageId = containingPage?.id ?: return

            focusedPageId.value = containingPageId
        }

    }

    private fun showLoading3() {
        busyData.value = true
    }

    companion object {

        private fun onPagedListLoaded(loadingState: MutableLiveData<Boolean>, viewModel: ParameterViewModel, input: Input, pagedList: PagedList<*>) {
            // Acts only once loading has finished; an empty result clears the input's value before
            // the reference list is disposed.
            if (loadingState.value == false) {
                if (pagedList.size == 0) {
                    val repository2 = viewModel.attachmentRepository
                    val docKey = viewModel.getDocumentKey()
                    val inputs = viewModel.inputs2
                    val currentPageId = viewModel.currentPage.value?.id
                    repository2.applyInputChange(docKey, input, null, inputs, currentPageId)
                }
                disposeReferenceList(viewModel, input)
            }
        }

        /**
         * On load failure the input value is cleared the same way as for an empty list, so the
         * form never keeps a stale reference.
         */
        private fun onInputLoadError(viewModel: ParameterViewModel, input: Input, error: Throwable) {
            val repository2 = viewModel.attachmentRepository
            val docKey = viewModel.getDocumentKey()
            val inputs = viewModel.inputs2
            val currentPageId = viewModel.currentPage.value?.id
            repository2.applyInputChange(docKey, input, null, inputs, currentPageId)
            disposeReferenceList(viewModel, input)
        }

        private fun updateContinueEnabled(viewModel: ParameterViewModel, ignored: List<*>) {
            // Skipping unfilled inputs enables continue outright; otherwise the current page must
            // be valid, fully loaded, not loading and free of a visible selection.
            val cantCurrentPageValid2 = viewModel.canProceedWithUnfilled() || (viewModel.isPageValid(viewModel.currentPage.value) && viewModel.validateNumericInputs(viewModel.currentPage.value) && viewModel.areStringInputsLoaded(viewModel.currentPage.value) && viewModel.loadingVisible.value == false && viewModel.hasVisibleSelection(viewModel.currentPage.value) == false)
            viewModel.continueEnabled.value = cantCurrentPageValid2
        }

        private fun updateSubmitEnabled(viewModel: ParameterViewModel, ignored: List<*>) {
            // Unlike continue, submit under the skip-unfilled rule also requires canSubmit.
            val isPageValid = ((viewModel.canProceedWithUnfilled() && viewModel.canSubmit()) || (viewModel.canProceedWithUnfilled() == false && viewModel.isPageValid(viewModel.currentPage.value) && viewModel.validateNumericInputs(viewModel.currentPage.value) && viewModel.areStringInputsLoaded(viewModel.currentPage.value) && viewModel.loadingVisible.value == false && viewModel.hasVisibleSelection(viewModel.currentPage.value) == false))
            viewModel.enabledMediator.value = isPageValid
        }

        private fun logInitError(error: Throwable) {
            Logs.log("Error initEnvironment in ParameterViewModel: " + error.message)
        }

        private fun noOp2() {
        }

        private fun createEmptyList(): ArrayList<Any?> {
            return ArrayList()
        }

        private fun copyStreamToFile(context: Context, uri: Uri, viewModel: ParameterViewModel, fileKey: String) {
            val inputStream = context.contentResolver.openInputStream(uri)
            val outputStream = viewModel.fileStorage.openOutputStream(fileKey)
            // Fails with a null-pointer error when the content resolver cannot open the uri; the
            // output stream is then left unclosed.
            Objects.requireNonNull(inputStream)
            z20.f.h(inputStream, outputStream)
            outputStream.close()
        }

        private fun launchVideoIfNeeded(fileKey: String, viewModel: ParameterViewModel, context: Context, uri: Uri) {
            if (FileUtils.getMimeType(fileKey, false) == "video/*") {
                viewModel.videoThumbnailStore?.cacheFromUri(context, uri)
            }
        }

        private fun toParameterTemplate(model: FullDocumentNetworkModel?): ParameterTemplateModel? {
            val templateModel = model?.content?.template as? ParameterTemplateModel
            return templateModel
        }

        private fun applyTemplate(viewModel: ParameterViewModel, documentId: String, model: ParameterTemplateModel?) {
            // Page ids are ensured before the template is published so observers never see pages
            // lacking ids.
            val pages = model?.pages?.filterNotNull()
            if (pages != null) {
                viewModel.ensurePageIds(pages)
            }

            // A null template is not published, but the submit action and analytics still fire.
            if (model != null) {
                viewModel.templateMediator.value = model
            }

            viewModel.actionData.postValue(SubmitAction)

            viewModel.analyticsProvider.get().trackScreen(documentId)

            viewModel.analyticsProvider.get().trackDocumentView(
                model?.title,
                documentId,
                viewModel.networkStatus2.currentStatus(),
                viewModel.getPresentationStyle().appseePresentationStyle,
            )
        }

        private fun loadDocument(viewModel: ParameterViewModel, model: FullDocumentNetworkModel?) {
            viewModel.attachmentsByInput.value = viewModel.attachmentRepository.getAttachmentsByInput(viewModel.getDocumentKey())
        }

        private fun onScriptResult(viewModel: ParameterViewModel, result: Pair<*, *>?) {
            // A script error for this document disables submit regardless of other checks.
            if (result != null && result.first == viewModel.getDocumentKey() && result.second != null) {
                viewModel.enabledMediator.value = false
            }
        }

        private fun updateSubmitEnabledForPage(viewModel: ParameterViewModel, page: Page?) {
            // This variant checks canSubmit rather than page validity in the strict branch.
            val isPageValid = (viewModel.canProceedWithUnfilled() && viewModel.canSubmit()) || (viewModel.canProceedWithUnfilled() == false && viewModel.validateNumericInputs(page) && viewModel.canSubmit() && viewModel.areStringInputsLoaded(page) && viewModel.loadingVisible.value == false && viewModel.hasVisibleSelection(page) == false)
            viewModel.enabledMediator.value = isPageValid
        }

        private fun updateSaveEnabled(viewModel: ParameterViewModel, ignored: Void?) {
            var value = (viewModel.canProceedWithUnfilled() && viewModel.canSubmit())
            if (value == false) {
                // In the strict branch, save needs at least one visible input, no pending script
                // error for this document and all inputs valid.
                value = if (((viewModel.canProceedWithUnfilled() == false) && viewModel.canSubmit()) && viewModel.inputs2?.filter { input -> input.hidden == false }?.isEmpty() == false) {
                    if (viewModel.hasPendingScriptError() == false && viewModel.attachmentRepository.areAllInputsValid() && viewModel.areStringInputsLoaded(viewModel.currentPage.value) && viewModel.loadingVisible.value == false && viewModel.hasVisibleSelection(viewModel.currentPage.value) == false && viewModel.validateNumericInputs(viewModel.currentPage.value)) {
                        true
                    } else {
                        false
                    }
                } else {
                    false
                }
            }

            viewModel.enabledMediator.value = value
        }

        private fun updateContinueEnabledForPage(viewModel: ParameterViewModel, page: Page?) {
            // Continue for a given page also requires every page to be valid, not only this one.
            val enabled = viewModel.canProceedWithUnfilled() || ((viewModel.isPageValid(page) && viewModel.areAllPagesValid()) && viewModel.validateNumericInputs(page) && viewModel.areStringInputsLoaded(page) && viewModel.loadingVisible.value == false && viewModel.hasVisibleSelection(page) == false)
            viewModel.continueEnabled.value = enabled
        }

        private fun updateContinueEnabledNow(viewModel: ParameterViewModel, ignored: Void?) {
            val canProceed = viewModel.canProceedWithUnfilled() ||
                    ((viewModel.isPageValid(viewModel.currentPage.value) && viewModel.areAllPagesValid()) &&
                            viewModel.validateNumericInputs(viewModel.currentPage.value) &&
                            viewModel.areStringInputsLoaded(viewModel.currentPage.value) &&
                            viewModel.loadingVisible.value == false && viewModel.hasVisibleSelection(viewModel.currentPage.value) == false)
            viewModel.continueEnabled.value = canProceed
        }

        private fun updateContinueEnabledWithDialog(viewModel: ParameterViewModel, isLoading: Boolean) {
            // Uses the passed loading flag instead of reading loadingVisible, so it reacts to the
            // new value before the LiveData reflects it.
            viewModel.continueEnabled.value = viewModel.canProceedWithUnfilled() || ((viewModel.isPageValid(viewModel.currentPage.value) && viewModel.areAllPagesValid()) && viewModel.validateNumericInputs(viewModel.currentPage.value) && viewModel.areStringInputsLoaded(viewModel.currentPage.value) && isLoading == false && viewModel.hasVisibleSelection(viewModel.currentPage.value) == false)
        }
    }
}
