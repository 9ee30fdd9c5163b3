package com.zennetec.mobilesky.parameter

import app.action.DocumentErrorLiveData
import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations
import androidx.paging.PagedList
import app.attachment.AttachmentItem
import app.veldavex.ClientScriptRunner
import app.veldavex.ScriptError
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.zennetec.mobilesky.parameter.clientscript.FormUiBridge
import com.zennetec.mobilesky.parameter.clientscript.FormUiBridgeFactory
import com.zennetec.mobilesky.parameter.clientscript.InputValueBridgeFactory
import com.zennetec.mobilesky.parameter.clientscript.ScopeBridgeFactory
import com.zennetec.mobilesky.parameter.clientscript.ScriptBridge
import com.zennetec.mobilesky.parameter.clientscript.ScriptLogBridgeFactory
import com.zennetec.mobilesky.repository.ClientsScriptExecutionEvent
import com.zennetec.mobilesky.repository.DocumentRepository2
import com.zennetec.mobilesky.repository.ParameterScreenRepository
import com.zennetec.mobilesky.repository.ReferenceListItem
import com.zennetec.mobilesky.ui.dynamic_menu.core.Tab
import com.zennetec.mobilesky.utils.ActionManager
import com.zennetec.mobilesky.utils.AttachmentUtils
import com.zennetec.mobilesky.utils.FileNameUtils
import com.zennetec.sdk.ApiVersion
import com.zennetec.sdk.analytics.ActionCounter
import com.zennetec.sdk.rest.models.actions.AlertModel
import com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.custom_map.CustomMapTemplateItem
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.AttachedFile
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.InputType
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Page
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterData
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterTemplateModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ReferenceListSelection
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.asReferenceListSelectionList
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.isNullOrEmpty
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue
import com.zennetec.sdk.utils.UploadSource
import events.KeyedLiveEvent
import app.livedata.SingleLiveEvent2
import impersonate.ImpersonateListRepository
import java.util.ArrayList
import navigation.DestinationNavigator
import app.parameter.state.ParameterScreenStateCache
import app.lanvito.actions.RefineReducer
import app.report.list.DocumentViewModel
import wx.j0_2

class ParameterViewModel
    :
    DocumentViewModel(),
    ActionManager.ActionResultListener {

    private val busyLiveData: LiveData<Boolean>
    private var initialized = false
    private var activeInput3: Input? = null
    private var scriptRunner: DocumentErrorLiveData? = null
    private var currentPageIndex: Int = 0

    private var documentId3: String? = null

    private val errorMessage: SingleLiveEvent2<String>

    private val attachmentRepository2: ParameterScreenRepository

    private val documentRepository: DocumentRepository2

    private val apiVersionProvider: javax.inject.Provider<ApiVersion>

    private val enabledMediator: MediatorLiveData<Boolean>

    private val templateMediator: MediatorLiveData<ParameterTemplateModel?>

    private val templateLiveData2: LiveData<ParameterTemplateModel?>

    private val inputValueMap: KeyedLiveEvent<String, ArrayList<String?>>

    private val keyboardSubject: px.a_2<Boolean>

    private val attachmentsByInput: MediatorLiveData<Map<String, List<AttachedFile>>>

    private val clientScriptRunner: ClientScriptRunner?

    private lateinit var paramValues2: List<ParamValue<*>>

    private var inputs2: List<Input>? = null

    private var activeInput2: Input? = null

    private val eventBus4: ParameterScreenStateCache

    private val documentMapper: RefineReducer

    private val clientCache: ImpersonateListRepository

    private val environment: DestinationNavigator

    private var commentInput: Input? = null

    private val clientScriptRunner2: ScriptLogBridgeFactory

    private var customMapItem: wx.s<Input, List<CustomMapTemplateItem>>? = null

    private lateinit var pendingReplacedAttachments: Map<String, AttachmentItem>

    private val gson: Gson

    private val pagedListsByKey: MutableMap<String, LiveData<PagedList<ReferenceListItem>>?>

    private val pagedObservers: MutableMap<String, Observer<PagedList<ReferenceListItem>>>

    private val errorObservers: MutableMap<String, Observer<Throwable>>

    private val inputCache: Map<String, Any?>

    private val clientScriptResults: px.c<ScriptError>

    private val clientScriptHelper: InputValueBridgeFactory

    private val activeInput: MutableLiveData<Input?>

    private val alerts: LiveData<List<AlertModel>>

    private val labelSubject: px.c<String>

    private val hintSubject: px.c<String>

    private val clientScriptEngine: FormUiBridgeFactory

    private val clientScriptStore: ScopeBridgeFactory

    private var currentTab: Tab? = null

    private val booleanSubject: qw.r_2<Boolean>

    private val analyticsTracker: ActionCounter

    private var label: String? = null
    private val currentPage: MutableLiveData<Page?>
    private val actionEnabledMediator: MediatorLiveData<Boolean>
    private val templateObserver: Observer<ParameterTemplateModel?>
    private val countsByInput: Map<String, Int>
    private val actionFlow: qw.r_2<AlertResult>
    private val codeSubject: SingleLiveEvent2<String>

    private val keysObserver: Observer<List<String?>?>

    // Counts how many of the given inputs still lack a usable value; each branch decides emptiness
    // by the input's type, and an empty list gives 0.
    private fun countEmptyInputs(inputsToCreateCountFor: List<Input>): Int {
        // Names of the inputs whose value is neither null nor a blank string.
        val keys = getInputValues()?.mapNotNull { if (it.value is String && (it.value as String).isBlank() || it.value == null) null else it.key }
                ?: emptyList()
        return inputsToCreateCountFor.count {
            // A nameless input makes the whole function return 0 at once, not just skip that
            // input, so one unnamed input reports no empty inputs at all.
            val inputId = it.name ?: return 0
            when (it.type) {
                InputType.REFERENCE, InputType.SCREEN -> {
                    val value = getInputValues()?.get(inputId)
                    val isMultiSelect = it.attributes?.multiSelect == true
                    // A multi-select value counts as empty only when it yields no selection list
                    // and is not a non-blank string either, so a plain string id still counts as
                    // filled.
                    if(isMultiSelect){
                        val rls = value?.asReferenceListSelectionList()
                        val selectedValue = value as? String
                        (rls.isNullOrEmpty() && (selectedValue.isNullOrBlank()))
                    }else{
                        // A value that is not a ReferenceListSelection (for example a raw string)
                        // is treated as empty for single-select inputs.
                        val refList = value as? ReferenceListSelection
                        refList == null || refList.isNullOrEmpty()
                    }
                }
                InputType.ATTACHMENT -> {
                    // An attachment input is filled if either the server-side attachments for its
                    // name or the locally held ones are non-empty.
                    val attachmentsItems = templateLiveData2.value?.parameterData?.attachments?.get(it.name)
                    val localAttachments = it.attachments
                    (attachmentsItems.isNullOrEmpty() && localAttachments.isNullOrEmpty())
                }
                InputType.STRING -> {
                    val value = getInputValues()?.get(inputId)
                    val stringValue = value as? String
                    val isNullOrEmptyText = stringValue.isNullOrBlank()
                    val isMultiSelect = it.attributes?.multiSelect == true
                    if(isMultiSelect){
                        // For multi-select strings a non-empty list or a non-blank string is
                        // enough; both must be missing to count as empty.
                        val listValue = value as? List<*>
                        val isListEmpty = listValue.isNullOrEmpty() && isNullOrEmptyText
                        isListEmpty
                    }else{
                        isNullOrEmptyText
                    }
                }
                InputType.DATE -> {
                    // Any non-null date counts as filled; no check is made on its content.
                    getInputValues()?.get(inputId) == null
                }
                InputType.CUSTOM_MAP ->{
                    // Empty only when the custom map item exists and its list is empty; a null
                    // customMapItem counts as filled.
                    if(customMapItem?.d()?.isEmpty() == true){
                        true
                    }else{
                        false
                    }
                }
                else -> {
                    // Other types fall back to the precomputed keys, compared case-insensitively
                    // with the input name.
                    !(keys).any { it.equals(inputId, true) }
                }
            }
        }
    }

    enum class SelectionMode {
        ALL, SELECTED
    }

    // Both conditions are needed: action data must have changed and the template must not already
    // be marked resume.
    private fun canResumeTemplate(model: ParameterTemplateModel?) = hasUpdatedActionData() && model?.resume != true

    private fun uploadFromUri(uri: Uri, isFromGallery: Boolean): qw.b {
        val metadata = AttachmentUtils.getFileMetadata(getApplication<Application>().applicationContext, uri)
        // Without any name from metadata or the URI path the upload is skipped with an
        // already-complete Completable.
        val fileName = metadata?.name ?: uri.lastPathSegment ?: return qw.b.o()
        // Prefixing epoch seconds keeps keys distinct for same-named files, e.g.
        // "1700000000_photo.jpg"; two picks of the same name in one second still collide.
        val fileKey = "${System.currentTimeMillis() / 1000}_$fileName"
        val size = metadata?.size ?: 0L
        val mimeType = metadata?.mimeType ?: FileNameUtils.getMimeType(fileKey)
        ?: if (isFromGallery) "image/jpeg" else null
        val source = if (isFromGallery) UploadSource.GALLERY else UploadSource.FILE_EXPLORER
        handleReplaceUpload(uri, source, fileName, mimeType)
        // The upload task is chained after the file transfer, so it only starts once the transfer
        // completes.
        return uploadFile(uri, fileKey).h(createUploadTask(fileKey, size, mimeType, source))
    }

    private fun handleUploadResult(data: Intent?, isFromGallery: Boolean) {
        if (data == null) {
            hideProgress2()
            return
        }
        val completables = mutableListOf<qw.b>()
        val clipData = data.clipData
        if (clipData != null) {
            // Multi-select pickers return clipData; items without a URI are skipped rather than
            // failing the batch.
            for (index in 0 until clipData.itemCount) {
                val uri = clipData.getItemAt(index).uri
                if (uri != null) {
                    completables.add(uploadFromUri(uri, isFromGallery))
                }
            }
        } else {
            data.data?.let { completables.add(uploadFromUri(it,isFromGallery)) }
        }
        // Progress is hidden either here or once all uploads end, so it never stays visible when
        // nothing was started.
        if (completables.isNotEmpty()) {
            // Uploads run on a background scheduler and the finish callback is delivered on the
            // main thread, since it touches UI state.
            qw.b.q(completables).a0(io.reactivex.rxjava3.schedulers.Schedulers.io()).Q(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).x {
                handleUploadsFinished()
            }.Y({ doNothing() }, { throwable -> timber.log.Timber.e(throwable, "Error uploading attachments") })
        } else {
            hideProgress2()
        }
    }

    private fun runVeldaVex(event: ClientsScriptExecutionEvent): qw.b {
        val inputValueBridge = clientScriptHelper.create(attachmentRepository2, getDocumentKey(),
                inputs2 ?: emptyList(), gson, clientScriptResults, analyticsTracker)
        val formUiBridge = clientScriptEngine.create(gson, labelSubject, hintSubject,
                inputValueMap)
        val scopeBridge = clientScriptStore.create(event.clientsScriptEntity.scope)
        // With no runner the script step is a no-op that completes immediately.
        return clientScriptRunner?.let { runner ->
            runner.run(event.clientsScriptEntity.script, event.parameters, inputValueBridge, formUiBridge,
                    clientScriptResults, clientScriptRunner2.create(), scopeBridge).a0(io.reactivex.rxjava3.schedulers.Schedulers.io())
                    .y { reloadInputsAfterScript(event) }.z { throwable ->
                        timber.log.Timber.e(throwable,"Error running clients script")
                        // Script failure is reported with its message; the error is then swallowed
                        // by R(), so the later steps still run.
                        reportUploadResult(event.clientsScriptEntity.id, true, throwable.message)
                    }.R().h(
                            qw.b.t { saveClientScriptResults(inputValueBridge) })
                    .h(qw.b.t { awaitValidation(formUiBridge) })
                    .h(qw.b.t { runPageScript(inputValueBridge) })
                    .B { throwable -> timber.log.Timber.e(throwable, "Client scripts failed") }
        } ?: qw.b.o()
    }

    private fun hasTrackedInputUpdates() = templateLiveData2.value?.trackInputUpdateTimestamps == true

    private fun handleUploadsFinished() {
        hideProgress2()
    }

    private fun reloadInputsAfterScript(event: ClientsScriptExecutionEvent) {
        reportUploadResult(
            event.clientsScriptEntity.id,
            false
        )
    }

    private fun ParameterData.copyParameterData(): ParameterData =
        if (apiVersionProvider.get().shouldOmitAttachments()) copy(attachments = null) else this

    private fun doNothing() {
    }

    private fun saveClientScriptResults(inputValueBridge: ScriptBridge) =
        saveRequestedInputs(getDocumentKey().screenId, inputValueBridge.requestedInputs()) { element ->
            applyScriptResult(inputValueBridge, element)
        }?.a0(io.reactivex.rxjava3.schedulers.Schedulers.io())?.R()

    private fun removeDataSources(){
        // A newly mapped LiveData is passed here, not the source that was added earlier.
        val templateSource = Transformations.map(documentRepository.getDocument(getDocumentKey())) { model -> extractTemplate(model) }
        templateMediator.removeSource(templateSource)
        // Each call may return a new LiveData; removal only works if the repository hands back the
        // same instance.
        attachmentsByInput.removeSource(documentRepository.getDocument(getDocumentKey()))
        enabledMediator.removeSource(documentRepository.loadingState())
        actionEnabledMediator.removeSource(documentRepository.loadingState())
    }

    private fun handleFileResult(data: Intent?) {
        handleUploadResult(data, false)
    }

    private fun saveRequestedInputs(
        screenId: String?,
        requestedInputs: Map<String, List<String>>,
        saveResult: (JsonElement) -> j0_2
    ): qw.b? = if (requestedInputs.isNotEmpty()) {
        // A null screenId yields null rather than an empty Completable, so callers must handle
        // null.
        screenId?.let { attachmentRepository2.fetchRequestedInputs(it, requestedInputs) }
            ?.x(saveResult)
    } else {
        qw.b.o()
    }

    private fun applyScriptResult(inputValueBridge: ScriptBridge, element: JsonElement): j0_2 {
        inputValueBridge.applyRequestedInputs(element)
        return j0_2.a
    }

    private fun extractTemplate(model: FullDocumentNetworkModel?) =
        model?.content?.template as? ParameterTemplateModel

    private fun handleGalleryResult(data: Intent?) {
        handleUploadResult(data, true)
    }

    // UI changes must be applied on the main thread; errors are swallowed so page scripts still
    // run.
    private fun awaitValidation(formUiBridge: FormUiBridge) = formUiBridge.applyUiChanges().a0(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).R()

    private fun runPageScript(inputValueBridge: ScriptBridge) = inputValueBridge.runPageScripts(currentPage.value?.id).a0(io.reactivex.rxjava3.schedulers.Schedulers.io())

    private fun refreshReferenceLists(referenceListWithChangingValue: Input?) {
        if (referenceListWithChangingValue == null) return
        if (apiVersionProvider.get().supportsDependentFieldNames()) {
            // Newer APIs link fields by name: the first visible reference/screen input whose
            // dependent field name equals the changed input's source field name.
            val dependentField = inputs2?.firstOrNull { input ->
                !input.hidden && (input.type == InputType.REFERENCE || input.type == InputType.SCREEN) && input.attributes?.dependentFieldName != null && input.attributes?.dependentFieldName == referenceListWithChangingValue.attributes?.sourceFieldName } ?: return
            val value = getInputValue(dependentField) as? ReferenceListSelection
            val filterValue = value?.value
           // A blank or missing filter value leaves the dependent list untouched.
           filterValue?.takeIf { it.isNotBlank() }?.let { filterFieldValue ->
                val isLoadingLiveData = MutableLiveData<Boolean>(null)
                val pagedListLiveData = fetchReferenceList(
                    referenceListInput = dependentField, searchQueryString = null,
                    shouldUseCache = false,
                    currentValue = filterFieldValue, isLoadingLiveData = isLoadingLiveData
                )
                val pagedListObserver = Observer<PagedList<ReferenceListItem>> {
                    onPagedListLoaded(isLoadingLiveData, dependentField, it)
                }
                val errorObserver = Observer<Throwable> {
                    onInputLoadError(dependentField, it)
                }
                // Observers are stored by input id so disposeReferenceList can detach them; inputs
                // without an id are observed but can never be removed.
                dependentField.id?.let {
                    pagedListsByKey[it] = pagedListLiveData
                    pagedObservers[it] = pagedListObserver
                    errorObservers[it] = errorObserver
                }
                // observeForever keeps the observers alive beyond any lifecycle, so they must be
                // removed through disposeReferenceList.
                pagedListLiveData?.observeForever(pagedListObserver)
                getErrorEvents().observeForever(errorObserver)
            }
        } else {
            // Older APIs link fields by id: the dependent input names the changed input's id.
            val dependentField = inputs2?.firstOrNull { input ->
                !input.hidden && (input.type == InputType.REFERENCE || input.type == InputType.SCREEN) && input.attributes?.dependentInputId != null && input.attributes?.dependentInputId == referenceListWithChangingValue.id
            } ?: return
            attachmentRepository2.refreshReferenceList(
                getDocumentKey(),
                dependentField,
                null,
                inputs2,
                currentPage.value?.id
            )
        }
    }

    private fun saveCurrentInput() {
        commentInput?.let {
            activeInput3 = it
            // The value comes from inputCache by input name; an absent entry sends null.
            attachmentRepository2.updateInputValue(getDocumentKey(), it, inputCache[it.name], currentPage.value?.id)
        }
    }

    private fun savePage() {
        currentPage.value?.let { documentRepository.updatePage(getDocumentKey(), it) }
    }

    private fun disposeReferenceList(
        input: Input
    ) {
        // Both the paged list and the shared error stream must lose their observers before the map
        // entries go, or the references to remove them are lost.
        pagedObservers[input.id]?.let { pagedListsByKey[input.id]?.removeObserver(it) };
        pagedListsByKey.remove(input.id)
        errorObservers[input.id]?.let { getErrorEvents().removeObserver(it) }
        errorObservers.remove(input.id)
    }


}
