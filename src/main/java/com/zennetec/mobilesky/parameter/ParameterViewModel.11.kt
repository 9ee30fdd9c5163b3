package com.zennetec.mobilesky.parameter

import com.zennetec.mobilesky.utils.ActionHandler
import action.ParameterAction
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.inputaction.attachment.InputActionAttachmentCache
import app.inputaction.attachment.PendingAttachment
import com.zennetec.mobilesky.repository.DocumentRepository
import com.zennetec.mobilesky.repository.ParameterScreenRepository
import com.zennetec.mobilesky.ui.dynamic_menu.core.Tab
import com.zennetec.mobilesky.utils.ActionManager
import com.zennetec.mobilesky.utils.DocumentKey
import com.zennetec.sdk.rest.models.actions.AlertModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.custom_map.CustomMapTemplateItem
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Page
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterActionAttributes
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterDataValueMap
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterTemplateModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.PresentationStyle
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Section
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.UploadAttachmentContext
import com.zennetec.sdk.rest.responces.AlertResponse
import com.zennetec.sdk.rules.ClientRuleEvent
import com.zennetec.sdk.scripts.UIRulesScriptExecutionException
import h10.d0
import input.InputState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import com.zennetec.nowchat.ui.controls.SingleLiveEvent
import metadata.PlacementType
import px.a_2
import qw.r_2
import app.parameter.state.ParameterScreenState
import app.parameter.state.ParameterScreenStateCache
import app.parameter.state.PresentationState
import uistate.PageEvent
import uistate.UiState
import app.report.list.DocumentViewModel
import java.util.concurrent.ConcurrentHashMap

class ParameterViewModel(
    private val documentRepository: DocumentRepository,
    private val attachmentRepository: ParameterScreenRepository,
    private val interactionBus: ParameterScreenStateCache,
    private val attachmentMapper: InputActionAttachmentCache,
) : DocumentViewModel(), ActionManager.ActionResultListener {

    private var customMapItem: Pair<Input, List<CustomMapTemplateItem>>? = null
    private var currentTab: Tab? = null
    var isFormUpdated: Boolean = false
        private set
    private var isInitialized = false
    private var isMultiselect = false
    private var documentId: String? = null
    private var activeInput: Input? = null
    private var inputs: List<Input>? = null
    private var isGroupScan: Boolean? = null
    private var multiScanMaxEntries: String? = null
    private var attachmentInput: Input? = null
    private var comment: Input? = null
    private var pendingInputs: List<Input>? = null
    private var selectedInputId: String? = null
    private var focusedInput: Input? = null
    private var shouldFetch = false
    private var actionHandler: ActionHandler? = null

    lateinit var documentKey: DocumentKey
    lateinit var fragmentTag: String
    lateinit var parameterDocumentId: String

    // region Live data
    val templateLiveData: LiveData<ParameterTemplateModel>

    private val _fragmentLiveData = MutableLiveData<ParameterFragmentType>()
    val actionLiveData: LiveData<ParameterAction>
    private val alertsLiveData: LiveData<List<AlertModel>>

    private val _headerText: LiveData<String>
    private val _errorMessage = SingleLiveEvent<String?>()
    private val _scanRequest = SingleLiveEvent<String?>()
    private val loadingAll: MutableLiveData<Boolean>
    val uiState: StateFlow<UiState>
    private val pageEvents: d0<PageEvent>
    val currentPageLiveData: MutableLiveData<Page?> = MutableLiveData()
    private val _selectedPage = MediatorLiveData<Page?>()
    private var currentPageIndex = 0
    // endregion
    // region Action modal flow
    val actionFlow: r_2<AlertResult>
    lateinit var uiRulesErrorEventObservable: r_2<Pair<UIRulesScriptExecutionException, ClientRuleEvent>>
    override fun getTemplate(): TemplateModel? {
        return templateLiveData.value
    }
    // endregion

    private var multiScanToolbarTitle: String? = null

    fun getCurrentPageIndex(): Int = currentPageIndex

    fun getPageEvents(): d0<PageEvent> {
        return pageEvents
    }

    fun getHeaderText(): LiveData<String> {
        return _headerText
    }

    fun getDocumentId(): String? {
        return documentId
    }

    override fun getTemplateButtons(): List<ActionButtonModel> {
        var actionButtons: List<ActionButtonModel> = mutableListOf()
       // Outside SCREEN style the list stays empty, so MODAL presentation shows no template
       // buttons. Only buttons whose uiLocation matches TOP or TOP_ICON, ignoring case, are kept,
       // and a null uiLocation never matches.
       if(presentationStyle == PresentationStyle.SCREEN) {
            actionButtons = super.getTemplateButtons().filter {
                it.uiLocation?.lowercase() == PlacementType.TOP.asString.lowercase() ||
                        it.uiLocation?.lowercase() == PlacementType.TOP_ICON.asString.lowercase()
            }.toMutableList()
        }
        // The offline flag is set on the shared button models rather than on copies, so it affects
        // every holder of the same ActionButtonModel.
        if (NetworkState.isOffline()) {
            actionButtons.forEach { it.actionModel?.setUnsupportedOffline() }
        }
        return actionButtons
    }

    fun getTopIconButton(): ActionButtonModel? {
        // The top icon is offered only for SCREEN style, and when offline it is marked unsupported
        // before being returned.
        val model = if(presentationStyle == PresentationStyle.SCREEN){
            templateLiveData.value
        } else {
            null
        }
        val topIconButton = model?.topIcon
        if (topIconButton != null) {
            if (NetworkState.isOffline()) {
                topIconButton.actionModel?.setUnsupportedOffline()
            }
            return topIconButton
        }
        return null
    }

    fun getAlerts(): LiveData<List<AlertModel>> {
        return alertsLiveData
    }


    fun applyActionAttributes(actionAttributes: ParameterActionAttributes?) {
        // The action attributes are stored for the current page before the action runs. A null
        // page id is passed through as is, and null attributes do nothing.
        if(actionAttributes != null){
                documentRepository.saveActionAttributes(documentKey,
                    actionAttributes,
                    currentPageLiveData.value?.id)
            executeUserAction(actionAttributes)
        }
    }


    fun submitPassword(actionManager: ActionManager, password: String?) {
        actionManager.validateCredentials(password)
    }

    /**
     * Input values of the current parameter data
     */
    val parameterInputValues: ParameterDataValueMap?
        get() {
            return templateLiveData.value?.parameterData?.inputValues
        }

    fun getInputValue(input: Input): Any? {
        return attachmentRepository.getInputValue(documentKey, input)
    }

    lateinit var uploadAttachments: Map<String, UploadAttachmentContext>

    fun getVisibleInputs(sections: List<Section?>?): List<Input>? {
        // Null sections and null inputs are dropped, along with hidden or read-only inputs. The
        // result is null only when sections itself is null, and empty sections give an empty list.
        return sections
            ?.filterNotNull()
            ?.mapNotNull { section ->
                section.inputs
                    ?.filterNotNull()
                    ?.filter { input -> !input.hidden && !input.readOnly }
            }
            ?.flatten()
    }

    // region Page navigation
    fun getCurrentPageValue(): Page? {
        return currentPageLiveData.value
    }

    fun selectPage(page: Page, fromMenu: Boolean) {
        // The menu flag is recorded before the page is posted, so anything that observes the
        // selected page sees the matching shouldFetch value.
        shouldFetch = fromMenu
        _selectedPage.value = page
    }

    fun getPageNumber(): Int? {
        val currentPage = currentPageLiveData.value
        val pages = templateLiveData.value?.pages
        // A page number is returned only when the current page has no title and the template has
        // more than one page. Example: an untitled second page of three gives indexOf 1, so 2. If
        // the current page is missing from the list, indexOf gives -1 and the result is 0.
        if (currentPage?.title == null && pages != null && pages.size > 1)
            return pages.indexOf(currentPage) + 1
        return null
    }
    // endregion

    fun getPendingInputs(): List<Input>? {
        return pendingInputs
    }

    fun setFocusedInput(input: Input?) {
        focusedInput = input
    }

    // Throws when no input states are given
    fun setInputStates(value: ConcurrentHashMap<String, InputState>?) {
        // The trailing !! makes a null map throw NullPointerException instead of being ignored; a
        // non-null map is saved under documentKey, so documentKey must be initialized first or
        // lateinit access throws.
        value?.let { documentRepository.saveInputStates(documentKey, it) }!!
    }

    fun refresh() {
        reload()
    }


    // Operations
    fun setSearching(isSearching: Boolean) {
        // Drives the shared loading flag. Passing false clears the loading state for the whole
        // screen.
        loadingAll.value = isSearching
    }

    fun showCommentModal(input: Input) {
        comment = input
        // The selected input id is set before the fragment type is posted, so the modal can read
        // it when it appears. The same ordering holds for the indoor map, choice and barcode
        // modals.
        selectedInputId = input.id
        _fragmentLiveData.value = ParameterFragmentType.PARAMETER_COMMENT_MODAL_FRAGMENT
    }

    fun getAttachmentInput(): Input? {
        return attachmentInput
    }

    fun showAttachmentModal() {
        _fragmentLiveData.value = ParameterFragmentType.PARAMETER_ATTACHMENT_MODAL_FRAGMENT
    }

    fun setCustomMapItem(item: Pair<Input, List<CustomMapTemplateItem>>) {
        customMapItem = item
    }

    fun showIndoorMap(input: Input) {
        activeInput = input
        selectedInputId = input.id
        _fragmentLiveData.value = ParameterFragmentType.PARAMETER_INDOOR_MAP_MODAL_FRAGMENT
    }

    fun showChoiceModal(input: Input, isMultiselect: Boolean) {
        activeInput = input
        selectedInputId = input.id
        // The multiselect flag is stored before the choice modal is requested, so the modal reads
        // the mode for this input rather than for an earlier one.
        this.isMultiselect = isMultiselect
        _fragmentLiveData.value = ParameterFragmentType.PARAMETER_CHOICE_MODAL_FRAGMENT
    }

    fun showBarcodeScan(input: Input) {
        selectedInputId = input.id
        // A missing or non-numeric maxEntries counts as 0. Example: "5" opens the multi scan modal
        // with this single input, while "1", "abc" or null open the single scan modal.
        val maxEntries = (input.attributes?.maxEntries?.toIntOrNull()) ?: 0
        if (maxEntries > 1) {
            inputs = listOf(input)
            _fragmentLiveData.value = ParameterFragmentType.PARAMETER_BARCODE_MULTI_SCAN_MODAL_FRAGMENT
        } else {
            activeInput = input
            _fragmentLiveData.value = ParameterFragmentType.PARAMETER_BARCODE_SINGLE_SCAN_MODAL_FRAGMENT
        }
    }

    fun showMultiScan(inputs: List<Input>, maxEntries: String?, groupScanToolbarTitle: String?) {
        this.inputs = inputs
        // Group scans record the caller's maxEntries string and toolbar title unparsed.
        // Single-input multi scans from showBarcodeScan leave these fields untouched.
        isGroupScan = true
        multiScanMaxEntries = maxEntries
        multiScanToolbarTitle = groupScanToolbarTitle
        _fragmentLiveData.value = ParameterFragmentType.PARAMETER_BARCODE_MULTI_SCAN_MODAL_FRAGMENT
    }

    fun mapAttachments(attachments: Map<String, AlertResponse.AttachmentResponse>): List<PendingAttachment> {
        return attachmentMapper.getUploadedAttachments(attachments)
    }

    val attachmentResponses: Map<String, AlertResponse.AttachmentResponse>


    fun setSelectedInputId(selectedInputId: String?) {
        this.selectedInputId = selectedInputId
    }

    private val _uploadProgressFlows: MutableMap<String, MutableStateFlow<Float>> = ConcurrentHashMap()
    fun getUploadProgressFlow(id: String): StateFlow<Float> {
        // One flow per attachment id, created on first request and starting at 0. getOrPut on a
        // ConcurrentHashMap lets concurrent callers for the same id end up sharing one stored
        // flow.
        return _uploadProgressFlows.getOrPut(id) {
            MutableStateFlow(0f)
        }
    }

    private val _replaceFlowSubject: a_2<Boolean>

    /**
     * Emits whether the replace flow is active
     */
    fun emitReplaceFlow(isReplaceFlow: Boolean) {
        _replaceFlowSubject.onNext(isReplaceFlow)
    }

    fun publishShownState() {
        // Modal presentations never publish their state to the interaction bus. Only full screens
        // report Shown, keyed by fragmentTag, which must be set before this runs.
        if (presentationStyle == PresentationStyle.MODAL) return
        val model = getTemplate() as? ParameterTemplateModel
        val state = if (model != null) {
            ParameterScreenState(
                presentationState = PresentationState.Shown,
                inputUpdateTimeStamps = model.getTrackInputUpdateTimestamps(),
                hasUpdatedData = hasUpdatedActionData,
                currentDialogInfo = model.getUnsavedChangesConfirmationDialogInfo(),
                currentTab = currentTab,
                isActionResume = model.getResume() ?: false)
        } else {
            // Without a parameter template, the Shown state is still published with timestamp
            // tracking, dialog info and action resume turned off, so listeners learn the screen is
            // visible.
            ParameterScreenState(
                presentationState = PresentationState.Shown,
                inputUpdateTimeStamps = false,
                hasUpdatedData = hasUpdatedActionData,
                currentDialogInfo = null,
                currentTab = currentTab,
                isActionResume = false)
        }
        interactionBus.putState(fragmentTag, state)
    }

    fun publishInBackStackState() {
        // Unlike publishShownState, nothing is published when the template is missing, and nothing
        // is published for modals.
        val model = getTemplate() as? ParameterTemplateModel ?: return
        if (presentationStyle === PresentationStyle.MODAL) return
        interactionBus.putState(
            fragmentTag, ParameterScreenState(
                presentationState = PresentationState.InBackStack,
                inputUpdateTimeStamps = model.getTrackInputUpdateTimestamps(),
                hasUpdatedData = hasUpdatedActionData,
                currentDialogInfo = model.getUnsavedChangesConfirmationDialogInfo(),
                currentTab = currentTab,
                isActionResume = model.getResume() ?: false))
    }

    enum class SelectionMode {
        ALL,
        SELECTED,
    }

}
