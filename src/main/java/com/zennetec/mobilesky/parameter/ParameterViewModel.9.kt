package com.zennetec.mobilesky.parameter

import android.content.res.Resources
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.paging.PagedList
import com.zennetec.mobilesky.attachment.AttachmentSelectionProperties
import com.zennetec.mobilesky.repository.DocumentRepository
import com.zennetec.mobilesky.repository.ParameterScreenRepository
import com.zennetec.mobilesky.repository.ReferenceListItem
import com.zennetec.mobilesky.repository.ReferenceListRepository
import com.zennetec.mobilesky.utils.ActionManager
import com.zennetec.mobilesky.utils.PendingWbaRequests
import com.zennetec.mobilesky.utils.WbaParameters
import com.zennetec.sdk.analytics.AnalyticsTracker
import com.zennetec.sdk.rest.models.actions.AlertModel
import com.zennetec.sdk.rest.models.actions.LocationTracking
import com.zennetec.sdk.rest.models.application.report.documents.templates.custom_map.CustomMapTemplateItem
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.InputType
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Page
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterAction
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterActionAttributes
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterDocumentProperties
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterTemplateModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ReferenceListSelection
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.getParameterData
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue
import com.zennetec.sdk.rest.models.general.Redirection
import com.zennetec.storage.SecureStorage
import javax.inject.Inject
import com.zennetec.nowchat.ui.controls.SingleLiveEvent
import navigation.NavigationEvent
import px.c
import res.Strings
import app.parameter.state.ParameterScreenStateCache
import uirules.UiRulesErrorHandlerLiveDataWrapper
import app.report.list.DocumentViewModel
import javax.inject.Provider
class ParameterViewModel @Inject constructor(
    private val fileStorage: SecureStorage,
    private val resources: Resources,
    private val referenceListRepository: ReferenceListRepository,
    private val analyticsTrackerProvider: Provider<AnalyticsTracker>,
    private val documentRepository: DocumentRepository,
    private val attachmentRepository: ParameterScreenRepository,
    private val pendingWbaRequests: PendingWbaRequests,
    private val parameterScreenStateCache: ParameterScreenStateCache,
) : DocumentViewModel(documentRepository), ActionManager.ActionResultListener {

    private var attachmentInputName: String? = null

    var fromMenu: Boolean = false
        private set

    private var customMapItem: Pair<Input?, List<CustomMapTemplateItem>>? = null

    var showPrevNextButton: Boolean = false
        private set

    private var redirection: Redirection? = null

    lateinit var documentId: String

    private var contextId: String? = null
    private var parentDocumentId: String? = null
    private var parentParamValues: List<ParamValue<*>>? = null
    private var parentRecordId: String? = null
    private var locationTracking: LocationTracking? = null
    private var activeStringInput: Input? = null
    private var currentAlert: AlertResult.Fail? = null
    private var pendingInput: Input? = null
    private var activeCommentInput: Input? = null

    var selectedVenueId: String? = null
        private set
    var selectedBuildingName: String? = null
        private set
    var selectedFloorName: String? = null
        private set

    private lateinit var uiRulesErrorHandlerLiveDataWrapper: UiRulesErrorHandlerLiveDataWrapper

    private var inputs: List<Input>? = null
    private var handledInput: Input? = null

    var isEscalationFlow: Boolean = false
        private set

    val validationErrors: LiveData<List<String>> = MutableLiveData()

    private val booleanInputEdits: MutableMap<String, Boolean> = hashMapOf()

    private var lastActionId: String? = null

    private val fragmentEvents = MutableLiveData<ParameterFragmentType>()

    // Signature input name -> cached signature image path
    private val inputValues: MutableMap<String, String> = hashMapOf()

    private val templateMediator = MediatorLiveData<ParameterTemplateModel>()

    private val warningMessage = SingleLiveEvent<String>()
    val warningMessageLiveData: LiveData<String> = warningMessage
    private val closeIndoorMapEvent = SingleLiveEvent<Boolean>()
    val closeIndoorMapLiveData: LiveData<Boolean> = closeIndoorMapEvent
    private val reloadEvent = SingleLiveEvent<Boolean>()
    val reloadLiveData: LiveData<Boolean> = reloadEvent
    private val customMapInput = MutableLiveData<Input>()
    val customMapInputLiveData: LiveData<Input> = customMapInput
    private val signatureInputPresent = MutableLiveData<Boolean>()
    val hasSignatureInput: LiveData<Boolean> = signatureInputPresent
    private val progress = MutableLiveData<Boolean>()
    val progressVisible: LiveData<Boolean> = progress
    private val infoMessage = SingleLiveEvent<String>()
    val infoMessageLiveData: LiveData<String> = infoMessage
    private val errorMessage = SingleLiveEvent<String>()
    val errorMessageLiveData: LiveData<String> = errorMessage
    val actionEnabledMediator = MediatorLiveData<Boolean>()
    val messageEvent: LiveData<Pair<String, Int>> = MutableLiveData()
    val parameterActionEvent: LiveData<Pair<Boolean, ParameterAction>> = MutableLiveData()
    val progressCount: LiveData<Int> = MutableLiveData()

    private val currentPageLiveData = MutableLiveData<Page>()
    private val attachmentInputs: MutableMap<String, Any> = hashMapOf()
    private val commentInputs: MutableMap<String, Any> = hashMapOf()
    val currentPage: LiveData<Page> = currentPageLiveData

    private var actionIndex: Int = 0

    val navigationEvents: c<NavigationEvent> = c.DQ()
    val labelSubject: c<String> = c.DQ()
    val hintSubject: c<String> = c.DQ()
    private val keyboardSubject: px.a_2<Boolean> = px.a_2.e(false)
    private val validationErrorsObserver = Observer<List<String>> { }
    private val confirmExitEvents: c<Any> = c.DQ()
    private val alertEvents: c<AlertResult> = c.DQ()

    fun getReferenceListItems(
        referenceListInput: Input,
        searchQueryString: String?,
        shouldUseCache: Boolean,
        currentValue: String?,
        isLoadingLiveData: MutableLiveData<Boolean> = MutableLiveData(),
    ): LiveData<PagedList<ReferenceListItem>>? {
        // The input list is read once so the dependency lookup and the parameter data both work
        // from the same snapshot.
        val currentInputs = inputs
        // Value selected in the input this reference list depends on
        val dependentValue = currentInputs?.firstOrNull {
            // When the dependent input has no value, or its value is not a reference list
            // selection, the dependent value is null.
            it.id == referenceListInput.attributes?.dependentInputId
        }?.let { (getInputValue(it) as? ReferenceListSelection)?.value }
        val parameterData = documentRepository.getDocument(getDocumentKey()).value
            ?.getParameterData()?.prepareForWritebackAction(currentInputs)?.applyScreenState()
        // Screen inputs may take their data from the parent screen
        val useParentData = referenceListInput.type == InputType.SCREEN &&
            referenceListInput.attributes?.getDataFromParent == true
        val parentValues = if (useParentData) parentParamValues else null
        val parentDocument = if (useParentData) parentDocumentId else null
        val parentRecord = if (useParentData) parentRecordId else null
        // A reference list input without an id returns null instead of querying the repository.
        return referenceListInput.id?.let { id ->
            referenceListRepository.getReferenceList(
                id, shouldUseCache, searchQueryString, referenceListInput.attributes, dependentValue,
                redirection?.requestContext, parameterData, contextId, currentValue,
                parentValues, parentDocument, parentRecord, isLoadingLiveData
            )
        }
    }

    fun selectAttachments(fragment: Fragment, inputName: String) {
        attachmentInputName = inputName
        val types = listOf(102, 103, 108)
        val bundle = Bundle()
        bundle.putInt("FINISH_SELECTION_BUTTON_TEXT_RES_ID", Strings.finishSelectionButtonText)
        val properties = AttachmentSelectionProperties(null, true, types, false, bundle)
        launchAttachmentSelection(fragment, properties)
    }

    fun showErrorMessage(message: String) {
        errorMessage.value = message
    }

    fun showInfoMessage(resId: Int) {
        infoMessage.value = resources.getString(resId)
    }

    fun getSelectedReferenceListItems(
        referenceListInput: Input,
        searchQueryString: String?,
        shouldUseCache: Boolean,
        commaSeparatedSysIds: String,
    ): LiveData<PagedList<ReferenceListItem>>? {
        return getReferenceListItems(referenceListInput, searchQueryString, shouldUseCache, commaSeparatedSysIds)
    }

    fun showWarningMessage(resId: Int) {
        warningMessage.value = resources.getString(resId)
    }

    fun removeDocument() {
        documentRepository.removeDocument(getDocumentKey())
    }

    fun applyPendingInput() {
        // A deferred input change is applied at most once, because the pending input is cleared
        // right after it is handed to the repository.
        pendingInput?.let { input ->
            handledInput = input
            attachmentRepository.applyDeferredInputChange(
                getDocumentKey(), input, inputs, currentPageLiveData.value?.id, lastActionId, getReportId()
            )
            pendingInput = null
        }
    }

    fun showProgress() {
        progress.value = true
    }

    fun addPendingWbaRequest(wbaUUID: String?, wbaParameters: WbaParameters) {
        pendingWbaRequests.add(wbaUUID, wbaParameters)
    }

    fun showProgressIfHasInput(page: Page, type: InputType) {
        // Progress is shown only when the page holds an input of the given type, and is never
        // hidden here.
        if (hasInput(page, type)) {
            showProgress()
        }
    }

    fun submitParameters(
        actionManager: ActionManager,
        previousDocumentId: String?,
        needClearScanReviewList: ((Boolean) -> Unit)?,
    ) {
        // Submission stops while any UI rule reports an error, so no data is stored or sent until
        // the errors are cleared.
        if (uiRulesErrorHandlerLiveDataWrapper.hasErrors()) {
            return
        }
        // The submit preparation runs before the document is read, so the parameter data that gets
        // stored reflects it.
        prepareForSubmit()
        val document = documentRepository.getDocument(getDocumentKey()).value
        // The parameter data is copied before the screen state is applied, leaving the document
        // held by the repository unchanged.
        val parameterData = document?.getParameterData()?.copy()?.applyScreenState()
        storeParameterData(parameterData)
        val redirection = redirection
        // Data is sent only when both the parameter data and the redirection exist; otherwise the
        // method only logs and returns.
        if (parameterData != null && redirection != null) {
            val properties = if (isDocumentPropertiesEnabled()) {
                ParameterDocumentProperties(document, null, null, true)
            } else {
                null
            }
            actionManager.submitParameterData(
                redirection, parameterData, previousDocumentId, inputs, properties, locationTracking, false, true
            )
            // The callback gets true only when scan review is enabled; a null result counts as
            // false.
            needClearScanReviewList?.invoke(isScanReviewEnabled() == true)
            return
        }
        timber.log.Timber.e("Null parameter screen data or redirection!")
    }

    fun isKeyboardVisible(): Boolean {
        // Reports false when the keyboard state has no value yet.
        return keyboardSubject.u0() ?: false
    }

    fun closeCommentInput() {
        resetCommentInput()
        // The comment entry is removed by input name before the active comment input is cleared,
        // because after clearing the name is no longer known.
        activeCommentInput?.name?.let { commentInputs.remove(it) }
        activeCommentInput = null
    }

    fun applyReferenceListSelections(referenceListSelections: List<ReferenceListSelection>) {
        customMapItem?.first?.let { input ->
            if (referenceListSelections.isEmpty()) {
                setInputValue(input, "")
                notifyInputsChanged()
            } else {
                setInputValue(input, referenceListSelections)
            }
            // The custom map item is cleared only after the selection has been applied to its
            // input, so later calls do nothing until a new item is set.
            customMapItem = null
        }
    }

    fun applyCustomMapSelection() {
        customMapItem?.let { item ->
            val selections = ArrayList<ReferenceListSelection>()
            // Each map item becomes one selection from its id and coordinate id, for example two
            // map items give two selections in the same order.
            for (mapItem in item.second) {
                selections.add(ReferenceListSelection(mapItem.id, mapItem.coordinateId))
            }
            // As with reference lists, having no map items clears the input with an empty string.
            if (selections.isEmpty()) {
                setInputValue(item.first, "")
            } else {
                setInputValue(item.first, selections)
            }
        }
    }

    /**
     * The edit flag is written on the view model passed in, which may not be this instance, and is
     * keyed by page id.
     */
    fun markPageVisited(parameterViewModel: ParameterViewModel, page: Page?) {
        page?.id?.let {
            parameterViewModel.booleanInputEdits[it] = true
        }
    }

    fun dispatchParameterData(actionManager: ActionManager) {
        // Nothing is dispatched when no parameter data can be built.
        buildParameterData()?.let {
            actionManager.handleParameterData(actionIndex, null, it)
        }
    }

    fun setActiveInput(inputToHandle: Input?) {
        handledInput = inputToHandle
        inputToHandle?.let {
            // The stored value for the input is looked up by the input's name; when there is none,
            // null is passed.
            attachmentRepository.applyInputChange(
                getDocumentKey(), it, attachmentInputs[it.name], inputs, currentPageLiveData.value?.id
            )
        }
    }

    fun updateSignatureState(page: Page?) {
        page ?: return
        // The flag is true only when the page has at least one visible signature input; no visible
        // inputs at all also gives false.
        val allParameterData = page.allVisibleInputs?.filter { it.type == InputType.SIGNATURE }
        signatureInputPresent.value = !allParameterData.isNullOrEmpty()
    }

    fun updatePageCount() {
        // Pages are reported as 0 when there is no template or the template has no page list.
        sdk.getSession()?.getAnalyticsReporter()?.let {
            it.trackPageNavigationMenu(templateMediator.value?.let { template ->
                template.pages?.size ?: 0
            } ?: 0)
        }
    }

    fun clearSignatureCache() {
        // Only signature files that still exist are deleted; the map is cleared in any case, so
        // the cached paths are forgotten even when a file was already gone.
        inputValues.values.forEach { filePath ->
            if (fileStorage.exists(filePath)) {
                fileStorage.delete(filePath)
            }
        }
        inputValues.clear()
    }

    /* Handles signature input. Saves the signature image path (cached) to the map. */
    fun handleSignatureResult(inputToHandle: Input?, bitmapPath: Any?) {
        // The path is cached only for signature inputs, yet every input, signature or not, is
        // still applied through the active input.
        if (inputToHandle?.type == InputType.SIGNATURE) {
            // The path is stored as text, so a null bitmap path is saved as the string "null".
            inputValues[inputToHandle.name] = bitmapPath.toString()
        }
        setActiveInput(inputToHandle)
    }

    fun showCustomMapInput(page: Page?) {
        page ?: return
        findInput(page, InputType.CUSTOM_MAP)?.let {
            customMapInput.value = it
        }
    }

    fun trackUserAction(parameterActionAttributes: ParameterActionAttributes?) {
        parameterActionAttributes?.let {
            analyticsTrackerProvider.get().trackUserAction(it.userActionId)
        }
    }

    fun performWriteBackAction(actionManager: ActionManager, writeBackAction: ActionManager.WriteBackAction?) {
        actionManager.performWriteBackAction(writeBackAction, true)
    }

    fun postCloseIndoorMap() {
        closeIndoorMapEvent.postValue(true)
    }

    fun hideProgress() {
        progress.value = false
    }

    override fun showAlerts(alertModels: List<AlertModel>, persistSnackbar: Boolean, showUpdatesButton: Boolean) {
        val alert = AlertResult.Fail(alertModels, persistSnackbar, showUpdatesButton)
        // The latest alert is kept as well as emitted, so it can still be reached after the event
        // has passed.
        currentAlert = alert
        alertEvents.onNext(alert)
    }

    fun closeStringInput() {
        resetStringInput()
        // The string input's entry is removed by id here, while input changes look entries up by
        // name; the two keys differ.
        activeStringInput?.id?.let { attachmentInputs.remove(it) }
        activeStringInput = null
    }

    fun dismiss() {
        documentActions.dismiss()
    }

    fun postReload() {
        reloadEvent.postValue(true)
    }

    fun setCurrentPage(page: Page?) {
        // A null page leaves the current page unchanged rather than clearing it.
        page?.let {
            currentPageLiveData.value = it
        }
    }

    fun handleBackNavigation() {
        // Nothing happens when no fragment type has been emitted yet, so back presses before the
        // first screen event are ignored.
        when (fragmentEvents.value ?: return) {
            ParameterFragmentType.PARAMETER_TEMPLATE_FRAGMENT -> {
                // Leaving the main template asks for confirmation only when there are unsaved
                // changes; otherwise the screen finishes directly.
                if (hasUnsavedChanges()) {
                    confirmExitEvents.onNext(Unit)
                } else {
                    finishScreen()
                }
            }
            // Each modal first discards its own in-progress state, then returns to the template,
            // so reopening a modal never shows stale input.
            ParameterFragmentType.PARAMETER_COMMENT_MODAL_FRAGMENT -> {
                closeCommentInput()
                fragmentEvents.value = ParameterFragmentType.PARAMETER_TEMPLATE_FRAGMENT
            }
            ParameterFragmentType.PARAMETER_STRING_MODAL_FRAGMENT,
            ParameterFragmentType.PARAMETER_BARCODE_SINGLE_SCAN_MODAL_FRAGMENT -> {
                closeStringInput()
                fragmentEvents.value = ParameterFragmentType.PARAMETER_TEMPLATE_FRAGMENT
            }
            ParameterFragmentType.PARAMETER_BARCODE_MULTI_SCAN_MODAL_FRAGMENT -> {
                resetBarcodeMultiScanInput()
                fragmentEvents.value = ParameterFragmentType.PARAMETER_TEMPLATE_FRAGMENT
            }
            // The indoor map needs both the close event and a stop of location tracking; posting
            // the close alone would leave tracking running after the map is gone.
            ParameterFragmentType.PARAMETER_INDOOR_MAP_MODAL_FRAGMENT -> {
                postCloseIndoorMap()
                stopIndoorMapTracking()
                fragmentEvents.value = ParameterFragmentType.PARAMETER_TEMPLATE_FRAGMENT
            }
            // These modals keep no per-modal draft here, so going back only switches the fragment
            // type.
            ParameterFragmentType.PARAMETER_ATTACHMENT_MODAL_FRAGMENT,
            ParameterFragmentType.PARAMETER_CHOICE_MODAL_FRAGMENT,
            ParameterFragmentType.PARAMETER_RANKING_MODAL_FRAGMENT,
            ParameterFragmentType.PARAMETER_SIGNATURE_DIALOG_FRAGMENT,
            ParameterFragmentType.PARAMETER_SIGNATURE_MODAL_FRAGMENT,
            ParameterFragmentType.INPUT_ACTION_ATTACHMENT_FRAGMENT,
            ParameterFragmentType.PARAMETER_REFERENCE_LIST_MODAL_FRAGMENT -> {
                fragmentEvents.value = ParameterFragmentType.PARAMETER_TEMPLATE_FRAGMENT
            }
        }
    }
}
