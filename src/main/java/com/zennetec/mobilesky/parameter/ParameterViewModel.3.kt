package com.zennetec.mobilesky.parameter

import android.annotation.SuppressLint
import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.PagedList
import logging.Logger
import com.zennetec.mobilesky.attachment.attachment_failure.AttachmentFailureCenterActivity
import com.zennetec.mobilesky.repository.DocumentRepository
import com.zennetec.mobilesky.repository.ParameterScreenRepository
import com.zennetec.mobilesky.repository.ReferenceListItem
import com.zennetec.mobilesky.utils.ActionManager
import com.zennetec.mobilesky.utils.FileNameUtils
import com.zennetec.mobilesky.utils.rewriteJpeg
import com.zennetec.sdk.analytics.AnalyticsTracker
import com.zennetec.sdk.rest.models.actions.AlertModel
import com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Page
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterAction
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterTemplateModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.UploadAttachmentContext
import com.zennetec.sdk.rest.models.general.Redirection
import com.zennetec.sdk.rest.models.getRecordIdFromContext
import com.zennetec.sdk.rest.models.sgv.views.SGVModel
import com.zennetec.sdk.rest.responces.AlertResponse
import com.zennetec.sdk.utils.UploadSource
import com.zennetec.storage.SecureStorage
import app.attachment.AttachmentItem
import app.attachments.VideoThumbnailStore
import app.logging.Logs
import app.res.ResourceIds
import app.lanvito.actions.InputFormatter
import io.reactivex.rxjava3.kotlin.subscribeBy
import app.offline.capabilities.PageListFormatter
import kt.SingleLiveEvent
import app.veldavex.NavigationEvent
import app.action.ActionResult
import app.action.ErrorResult
import app.action.PendingAction
import app.action.PerformanceTraceTracker
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import app.analytics.providers.ClientScriptRegistry
import app.veldavex.ClientScriptRunner
import io.reactivex.rxjava3.core.Completable
import app.parameter.state.ConfigProvider
import app.common.ActionState
import app.report.list.DocumentViewModel
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import java.io.File
import java.util.Calendar

class ParameterViewModel(application: Application) : DocumentViewModel(application), ActionManager.ActionResultListener {

    private var attachItemName: String? = null
    private var document: FullDocumentNetworkModel? = null
    private var hasPendingChanges = false
    private var pendingReplacedAttachment: AttachmentItem? = null
    private var redirection: Redirection? = null
    var currentPageId: String? = null
    private var pendingAction: PendingAction? = null
    private var inputs: List<Input>? = null
    private var documentId: String? = null
    private val documentRepository: DocumentRepository
    private val performanceTracker: PerformanceTraceTracker
    private val fileStorage: SecureStorage
    private val analyticsTracker: AnalyticsTracker?
    private val clientScriptRunner: ClientScriptRunner
    private val clientScriptRegistry: ClientScriptRegistry
    private val inputFormatter: InputFormatter
    private val configProvider: ConfigProvider
    private val videoThumbnailStore: VideoThumbnailStore?
    private var uploadAttachmentContexts: Map<String, UploadAttachmentContext>
    private val currentFragment: LiveData<ParameterFragmentType>
    private val templateLiveData2: LiveData<ParameterTemplateModel>
    private val actionData: MutableLiveData<ActionResult>
    private val alerts: LiveData<List<AlertModel>>
    private val selectedInput: MutableLiveData<Input>
    private val messageEvent: SingleLiveEvent<String>
    private val isBusy: LiveData<Boolean>
    private val actionState: MutableLiveData<ActionState>
    private val actionVisibility: MediatorLiveData<Pair<Boolean, ParameterAction>>
    private val currentPage: MutableLiveData<Page>
    private val referenceLists: Map<String, LiveData<PagedList<ReferenceListItem>>>
    private var currentPageIndex = 0
    private val selectedDates: Map<String, Calendar>
    private var lastPageIndex = 0
    private val navigationEvents: px.c<NavigationEvent>
    private val messages: px.c<String>
    private val attachmentResponses: Map<String, AlertResponse.AttachmentResponse>
    private var pendingReplacedAttachmentItemMap: MutableMap<String, AttachmentItem>
    private val isSubmitEnabled: LiveData<Boolean>

    enum class SelectionMode {
        ALL,
        SELECTED
    }

    /**
     * The document name may not be loaded yet, in which case an empty name is reported.
     */
    private fun trackUiRuleAction(uiRuleActionId: String, isFailed: Boolean, errorMessage: String? = null) {
        documentRepository.getDocument(getDocumentKey()).let { documentLiveData ->
            analyticsTracker?.let {
                it.reportAndReset(
                    getDocumentKey().documentId,
                    documentLiveData.value?.name.orEmpty(),
                    uiRuleActionId,
                    isFailed,
                    errorMessage
                )
            }
        }
    }


    private fun noOp() {}

    /**
     * Visibility also depends on the current action state and loading state, not only the incoming
     * flag.
     */
    private fun onActionVisibilityChanged(viewModel: ParameterViewModel, pair: Pair<Boolean, ParameterAction>) {
        // The action is only shown while it is requested, enabled and nothing is loading.
        val isVisible = pair.first &&
                viewModel.actionState.value?.isEnabled == true &&
                !viewModel.loadingState.isLoading()
        viewModel.actionVisibility.value = Pair(isVisible, pair.second)
    }

    private fun onUriNull(viewModel: ParameterViewModel) {
        Logs.log("URI is null")
        viewModel.hideProgress2()
    }

    private fun onUploadError(viewModel: ParameterViewModel, it: Throwable) {
        Logger.error(it)
        viewModel.actionData.postValue(ErrorResult(it))
    }

    @SuppressLint("PlaintextFileIssue", "CheckResult")
    private fun retryFailedUploads(data: Intent?) {
        // A cancelled or empty result still has to clear the progress shown when the failure
        // center was opened.
        if (data == null) {
            hideProgress2()
            return
        }
        val attachmentsToUpload = AttachmentFailureCenterActivity.getAttachmentsToUpload(data)

        if (!attachmentsToUpload.isNullOrEmpty()) {
            // All uploads run together and the combined task completes only when every one has
            // finished; a single failure reports through onFailureCenterUploadError.
            Completable.q(attachmentsToUpload.map { fileKey ->
                createFileUpload(
                    fileKey = fileKey,
                    fileSize = 0L,
                    contentType = FileNameUtils.getMimeType(fileKey.firstOrNull() ?: ""),
                    uploadSource = UploadSource.FAILURE_CENTER
                )
            })
                .a0(Schedulers.d())
                .Q(
                    AndroidSchedulers.mainThread()
                )
                .x {
                    // Progress is hidden on both success and error because this runs when the
                    // chain terminates either way.
                    hideProgress2()
                }
                .B { compositeDisposable.a(it) }
                .subscribeBy(onError = ::onFailureCenterUploadError)
        } else {
            hideProgress2()
        }
    }

    /**
     * The trace is stopped before being reset so the load time is recorded before the tracker
     * clears it.
     */
    private fun onDocumentLoaded(viewModel: ParameterViewModel, it: FullDocumentNetworkModel) {
        viewModel.cacheResetCopy(it)
        viewModel.performanceTracker.stopTrace()
        viewModel.performanceTracker.resetTrace()
    }

    /**
     * Keeps the list free of duplicate input names.
     */
    private fun addAffectedInput(
        attachmentInputName: String,
        affectedInputs: ArrayList<String>
    ) {
        if (!affectedInputs.contains(attachmentInputName)) {
            affectedInputs.add(attachmentInputName)
        }
    }

    /**
     * Returns the key of the last entry whose attached file path equals the URI's path, compared
     * case-sensitively, or null when none matches or the map is absent.
     */
    private fun getAttachmentKey(uri: Uri?): String? {
        if (uri == null) {
            return null
        }
        var attachmentKey: String? = null
        val attachmentMap = getAttachmentMap()
        if (attachmentMap != null) {
            for ((key, value) in attachmentMap) {
                Logger.debug("#getAttachmentKey#key = $key and attachmentItem = $value")
                if (value.attachedFileUri.path.equals(uri.path, ignoreCase = false)) {
                    attachmentKey = key
                }
            }
        }
        return attachmentKey
    }

    private fun onFailureCenterUploadError(it: Throwable) {
        Logger.error(it)
    }

    private fun onTemplateLoaded(viewModel: ParameterViewModel, it: ParameterTemplateModel) {
        viewModel.template = it
        viewModel.templateLiveData.value = it
        // A non-null page id means the user was already on a page, so unsaved edits are reapplied
        // to the freshly loaded template.
        if (viewModel.currentPageId != null) {
            viewModel.saveUnsavedChanges()
        }
    }

    private fun createUploadTask(
        fileName: String,
        fileSize: Long,
        contentType: String,
        uploadSource: UploadSource
    ): Completable = createFileUpload(listOf(fileName), fileSize, contentType, uploadSource)

    @SuppressLint("PlaintextFileIssue")
    private fun uploadCameraImage() {
        documentId?.let { path ->
            val file = File(path)
            val fileName = file.name
            val fileLength = file.length()
            // Order matters: the JPEG is rewritten before encryption, and encryption finishes
            // before the upload task reads the stored file.
            Completable.E { prepareFile(file) }
                .h(fileStorage.encryptFile(file))
                .h(createUploadTask(fileName, fileLength, "image/jpeg", UploadSource.CAMERA))
                .x {
                    onPhotoUploadFinished(this)
                }
                .a0(Schedulers.d())
                .Q(AndroidSchedulers.mainThread())
                .Y({ noOpCompletion() }, { Logger.error(it) })
        } ?: onCameraCaptureDone(this)
    }

    private fun createFileUpload(
        fileKey: List<String>,
        fileSize: Long,
        contentType: String,
        uploadSource: UploadSource
    ): Completable = Completable.fromCallable {
        addToAttachedFiles(fileKey, fileSize, uploadSource, contentType)
    }

    private fun prepareFile(file: File) {
        file.rewriteJpeg()
    }

    private val isDocumentEditable: Boolean
        get() = documentRepository.isEditable(getDocumentKey())

    private fun addToAttachedFiles(
        fileKey: List<String>,
        fileSize: Long,
        source: UploadSource,
        contentType: String
    ) {
        // The stored file is encrypted, so it is decrypted to a temporary file before its size,
        // name and URI are read.
        val file = getFile(Uri.fromFile(fileStorage.decryptToTempFile(*fileKey.toTypedArray())))
        // A size of zero means the caller did not know the size (the failure center passes 0L), so
        // the decrypted file's length is used instead.
        val fileSize = if (fileSize == 0.toLong()) file.length() else fileSize

        if (source == UploadSource.CAMERA && contentType == "image/jpeg") {
            handleReplaceUpload(Uri.fromFile(file), source, file.name, contentType)
        } else if (source == UploadSource.CAMERA && contentType == "video/mp4") {
            Logger.debug("#addToAttachedFiles#VIDEO_MP4_CONTENT_TYPE")
            if (attachmentReplaceState.getReplacedAttachment() != null) {
                val pageNumber = getPageNumber()?.let {
                    getApplication<Application>().applicationContext.getString(ResourceIds.pageLabel, it)
                }
                val numPages = templateLiveData2.value?.pages?.size
                val isOnePage = numPages == 1

                val formattedFileName = PageListFormatter.format(
                    pageNumber,
                    isOnePage,
                    currentPage.value,
                    attachItemName
                )

                val replacedAttachmentItem = AttachmentItem(
                    Uri.fromFile(file),
                    source,
                    formattedFileName,
                    getCurrentInputName()
                )

                // An explicit iterator lets matching entries be removed while looping.
                val iterator = pendingReplacedAttachmentItemMap.entries.iterator()
                while (iterator.hasNext()) {
                    val (fileName, _) = iterator.next()
                    Logger.debug("#addToAttachedFiles#pendingReplacedAttachmentItemMap#${fileName} == ${file.name}")

                    if (fileName == file.name) {
                        pendingReplacedAttachment = replacedAttachmentItem
                        Logger.debug("#addToAttachedFiles#VIDEO_MP4_CONTENT_TYPE#replacedAttachmentItem = ${pendingReplacedAttachment}")

                        // Emits false then true so observers see a fresh change even when the
                        // replace flow was already true.
                        emitReplaceFlow(false)
                        emitReplaceFlow(true)
                        // Removing through the iterator avoids a concurrent modification error;
                        // every entry whose key equals the decrypted file's name is consumed, not
                        // just the first.
                        iterator.remove()
                    }
                }
                Logger.debug("#addToAttachedFiles#VIDEO_MP4_CONTENT_TYPE#pendingReplacedAttachmentItemMap = ${pendingReplacedAttachmentItemMap}")
            }
        }


        // The first storage key names the map entry; the decrypted file's name is used only when
        // the key list is empty.
        val fileName: String = fileKey.firstOrNull() ?: file.name

        val pageNumber = getPageNumber()?.let {
            getApplication<Application>().applicationContext.getString(ResourceIds.pageLabel, it)
        }
        val numPages = templateLiveData2.value?.pages?.size
        val isOnePage = numPages == 1

        val formattedFileName = PageListFormatter.format(
            pageNumber,
            isOnePage,
            currentPage.value,
            attachItemName
        )
        // Stored before attachFile so the entry exists when the upload starts; if there is no
        // attachment map the item is silently not recorded.
        getAttachmentMap()?.put(
            fileName, AttachmentItem(
                Uri.fromFile(file),
                source,
                formattedFileName,
                getCurrentInputName()
            )
        )
        Logger.debug("#addToAttachedFiles#attachmentsMap[$fileName] = ${getAttachmentMap()?.get(fileName)}")
        attachFile(file.name, contentType, fileSize, fileKey)
    }

    private fun onPhotoUploadFinished(viewModel: ParameterViewModel) {
        viewModel.hideProgress2()
    }

    private val isParameterTemplateFragment: Boolean
        get() {
            return currentFragment.value ==
                    ParameterFragmentType.PARAMETER_TEMPLATE_FRAGMENT
        }

    /**
     * Missing inputs are treated as an empty list, so the check runs against no inputs rather than
     * failing.
     */
    private val canSubmit: Boolean
        get() = ParameterScreenRepository.areMandatoryInputsFilled(
            documentRepository.getDocument(getDocumentKey()).value,
            inputs ?: emptyList()
        )

    private fun noOpCompletion() {}

    private fun onCameraCaptureDone(viewModel: ParameterViewModel) {
        viewModel.hideProgress2()
    }

    /**
     * An empty string means no redirection, no raw request context, or no record id in it.
     */
    private val recordIdFromRedirection: String
        get() {
            val recordId = redirection?.let { redirection ->
                redirection.rawRequestContext?.let { rawRequestContext ->
                    rawRequestContext.getRecordIdFromContext()?.let { recordId ->
                        return recordId
                    }
                }
            } ?: ""

            return recordId
        }

    @SuppressLint("PlaintextFileIssue")
    private fun uploadCameraVideo() {
        documentId?.let { path ->
            val file = File(path)
            val fileName = file.name
            val fileLength = file.length()
            val uri = Uri.fromFile(file)
            // The video is attached, its thumbnail file cached, then encrypted and uploaded, each
            // step starting only after the previous one completes.
            Completable.E { attachVideoUri(this, uri, fileName) }
                .h(Completable.E { recordVideoFile(this, file) })
                .h(fileStorage.encryptFile(file))
                .h(createUploadTask(fileName, fileLength, "video/mp4", UploadSource.CAMERA))
                .a0(Schedulers.d())
                .Q(AndroidSchedulers.mainThread())
                .x { onVideoUploadFinished(this) }
                .Y({ noOpVideoCompletion() }, { Logger.error(it) })
        } ?: onVideoCancelled(this)
    }

    /**
     * Throws when the document key has no request context; returns null when the JSON object has
     * no "RecordId" field.
     */
    private val recordIdFromRequest: String?
        get() {
            val requestContext = getDocumentKey().requestContext
                ?: throw IllegalStateException("request context is null which is assumed to be necessary.")
            return Json.parseToJsonElement(requestContext).jsonObject["RecordId"]?.jsonPrimitive?.content
        }

    private fun attachVideoUri(viewModel: ParameterViewModel, uri: Uri, fileName: String) {
        viewModel.handleReplaceUpload(uri, UploadSource.CAMERA, fileName, "video/mp4")
    }

    private fun recordVideoFile(viewModel: ParameterViewModel, file: File) {
        viewModel.videoThumbnailStore?.cacheFile(file)
    }

    private fun onVideoUploadFinished(viewModel: ParameterViewModel) {
        viewModel.hideProgress2()
    }

    /**
     * True when any additional input has a last-updated timestamp or any action entry carries a
     * comment or attachments; false for templates that are not parameter templates.
     */
    private val hasUpdatedActionData: Boolean
        get() {
            val templateModel = getTemplate3()
            if (templateModel is ParameterTemplateModel) {
                val additionalInputValues = templateModel.parameterData?.additionalInputData?.values

                if (additionalInputValues.isNullOrEmpty()) {
                    return false
                }

                for (additionalInputDataValue in additionalInputValues) {
                    if (additionalInputDataValue.lastUpdatedTimestamp != null) {
                        return true
                    }
                    additionalInputDataValue.parameterActionsData?.let { model ->
                        model.values.let { list ->
                            for (item in list) {
                                if (item.comment != null) {
                                    return true
                                }
                                if (item.attachments != null) {
                                    return true
                                }
                            }
                        }

                    }
                }
            } else {
                return false
            }

            return false

        }

    private fun getViewRootModel(viewId: String): SGVModel? {
        val itemView = findItemView(viewId)
        return itemView?.rootView
    }

    private fun noOpVideoCompletion() {}

    private fun onVideoCancelled(viewModel: ParameterViewModel) {
        viewModel.hideProgress2()
    }

    private fun removeAffectedInput(
        attachmentInputName: String,
        affectedInputs: ArrayList<String>
    ) {
        if (affectedInputs.contains(attachmentInputName)) {
            affectedInputs.remove(attachmentInputName)
        }
    }

    /**
     * Keeps a deep copy of the first loaded document when its template resets after submit.
     */
    private fun cacheResetCopy(fullDocumentNetworkModel: FullDocumentNetworkModel) {
        if (document != null) {
            return
        }

        val template = fullDocumentNetworkModel.content?.template
        // Returns without caching when the content has no template or the template is not a
        // parameter template; a copy is kept only when the flag is true.
        val isReset = (template as? ParameterTemplateModel)?.resetAfterSubmit ?: return

        if (isReset) {
            document = fullDocumentNetworkModel.deepCopy()
        }
    }

}
