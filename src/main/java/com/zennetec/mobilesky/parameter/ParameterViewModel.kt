package com.zennetec.mobilesky.parameter

import app.action.DocumentErrorLiveData
import app.action.ParameterAction2
import app.action.PerformanceTraceTracker
import app.analytics.ReferenceListAdapterProviders
import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.paging.PagedList
import app.attachment.AttachmentItem
import app.attachments.VideoThumbnailStore
import app.veldavex.ClientScriptRunner
import app.veldavex.ScriptError
import com.google.gson.Gson
import com.zennetec.mobilesky.parameter.clientscript.FormUiBridgeFactory
import com.zennetec.mobilesky.parameter.clientscript.InputValueBridgeFactory
import com.zennetec.mobilesky.parameter.clientscript.ScopeBridgeFactory
import com.zennetec.mobilesky.parameter.clientscript.ScriptLogBridgeFactory
import com.zennetec.mobilesky.repository.ParameterDocumentRepository
import com.zennetec.mobilesky.repository.ParameterScreenRepository
import com.zennetec.mobilesky.repository.ReferenceListItem
import com.zennetec.mobilesky.repository.ReferenceListRepository
import com.zennetec.mobilesky.ui.dynamic_menu.core.Tab
import com.zennetec.mobilesky.utils.ActionManager
import com.zennetec.mobilesky.utils.DocumentKey
import com.zennetec.mobilesky.utils.ParameterRequestFactory
import com.zennetec.mobilesky.utils.PendingWbaRequests
import com.zennetec.sdk.ApiVersion
import com.zennetec.sdk.analytics.ActionCounter
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker
import com.zennetec.sdk.offline.OutboxViewModel
import com.zennetec.sdk.properties.ServerPropertiesStore
import com.zennetec.sdk.rest.models.actions.AlertModel
import com.zennetec.sdk.rest.models.actions.LocationTracking
import com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.custom_map.CustomMapTemplateItem
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.AttachedFile
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Page
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterAction
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterData
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterTemplateModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.PresentationStyle
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ReferenceListSelection
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.UploadAttachmentContext
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue
import com.zennetec.sdk.rest.models.general.Redirection
import com.zennetec.sdk.rest.responces.AlertResponse
import com.zennetec.sdk.rules.ClientRuleEvent
import com.zennetec.sdk.scripts.UIRulesScriptExecutionException
import com.zennetec.storage.SecureStorage
import app.common.KeyboardState
import dialog.DialogRequest
import app.attachment.k0_2
import app.injection.singleton.InputEventType
import app.injection.singleton.ParameterNumberItemHelper
import app.inputaction.attachment.InputActionAttachmentCache
import java.net.SocketTimeoutException
import java.util.Calendar
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import livedata.KeyedLiveData
import com.zennetec.nowchat.ui.controls.SingleLiveEvent
import app.inject.repository.LocationPermissionGate
import app.core.MultiLogger
import app.barcode.multiscan.BarcodeMultiScanViewModel
import app.lanvito.actions.RefineReducer
import px.a_2
import px.c
import qw.r_2
import app.barcode.singlescan.BarcodeSingleScanViewModel
import app.settings.ScreenState
import uistate.UiEvent
import uistate.UiState
import app.analytics.providers.ClearSelectionUseCase
import app.analytics.providers.FeedbackUseCase
import app.analytics.providers.MenuItemClickedUseCase
import app.analytics.providers.ProcessActionUseCase
import app.analytics.providers.RefineMenuItemsUseCase
import app.analytics.providers.RepositoryResetUseCase
import app.analytics.providers.ResetStateUseCase
import app.analytics.providers.StringInputEventUseCase
import app.report.list.DocumentViewModel
import javax.inject.Provider
/**
 * Screen state is held here as plain fields and LiveData or Flow holders. None of it is
 * synchronized, so reads and writes are expected to stay on one thread.
 */
class ParameterViewModel : DocumentViewModel(), ActionManager.ActionResultListener {

    /**
     * Only two modes exist, so any check that is not ALL can be treated as SELECTED.
     */
    enum class SelectionMode {
        ALL,
        SELECTED
    }

    private var currentPageId: String? = null
    private var fullDocument: FullDocumentNetworkModel? = null
    private var hasPendingChanges = false
    private var initialized = false
    private var pendingCustomMapSelection: Pair<Input, List<CustomMapTemplateItem>>? = null
    private var pendingReferenceSelection: Pair<Input, ReferenceListSelection>? = null
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException. It must be
     * set before any code path that uses it.
     */
    lateinit var presentationStyle: PresentationStyle
    private var pendingJob: k0_2? = null
    private var clearConfirmed = false
    /**
     * Like the other lateinit fields, this has no default. Assign it before the first read, or the
     * read throws.
     */
    lateinit var documentKey: DocumentKey
    private var tab: Tab? = null
    private var parameterDocumentRedirection: Redirection? = null
    /**
     * This is a lateinit String, so it can never hold null. It is either unset, and reading it
     * throws, or it holds a real value.
     */
    lateinit var screenTitle: String
    private var redirection: Redirection? = null
    /**
     * This must be assigned before the first read, or the read throws.
     */
    lateinit var documentId: String
    private var initialParameterData: ParameterData? = null
    private var inputsLoaded = false
    private var parentDocument: FullDocumentNetworkModel? = null
    private var paramValues: List<ParamValue<*>>? = null
    private var contextId: String? = null
    private var multiScanToolbarTitle: String? = null
    private var initialParamValues: List<ParamValue<*>>? = null
    private var focusedInputId: String? = null
    private var locationTracking: LocationTracking? = null
    private var deferredEvent: ParameterEvent.Deferred? = null
    private var commentInput: Input? = null
    private var queuedEvent: ParameterEvent.Queued? = null
    private var attachmentInput: Input? = null
    private var focusedInput: Input? = null
    private var visibleInputs: List<Input>? = null
    private var canSubmit: Boolean? = null
    private var submitLabel: String? = null
    private var cancelLabel: String? = null
    private var documentErrors: DocumentErrorLiveData? = null
    private var parentRecordId: String? = null
    /**
     * This is a lateinit holder of rule failures paired with their triggering event. It must be
     * set up before anything subscribes to or emits on it.
     */
    lateinit var ruleResults: r_2<Pair<UIRulesScriptExecutionException, ClientRuleEvent>>
    private var requiredInputs: List<Input>? = null
    private var scannerInput: Input? = null
    private var enabledTokenHeld = false
    private var initialPageId: String? = null
    private var isLoading = false
    /**
     * These vals have no initializer, so Kotlin requires each one to be assigned exactly once
     * during construction. A new dependency added here must be given a value on every construction
     * path.
     */
    private val parameterScreenRepository: ParameterScreenRepository
    private val documentRepository: ParameterDocumentRepository
    private val referenceListRepository: ReferenceListRepository
    private val isOnlineProvider: Provider<Boolean>
    private val requestFactory: ParameterRequestFactory
    private val calendarProvider: Provider<Calendar>
    private val refineReducer: RefineReducer
    private val resources: Resources
    private val performanceTracker: PerformanceTraceTracker
    private val apiVersionProvider: Provider<ApiVersion>
    private val analyticsTrackerProvider: Provider<AppseeAnalyticsTracker>
    private val outboxProvider: Provider<OutboxViewModel>
    private val videoThumbnailStore: VideoThumbnailStore
    private val secureStorage: SecureStorage
    private val clientScriptRunner: ClientScriptRunner
    private val gson: Gson
    private val formUiBridgeFactory: FormUiBridgeFactory
    private val inputValueBridgeFactory: InputValueBridgeFactory
    private val scriptLogBridgeFactory: ScriptLogBridgeFactory
    private val scopeBridgeFactory: ScopeBridgeFactory
    private val actionCounter: ActionCounter
    private val attachmentCache: InputActionAttachmentCache
    private val parameterNumberItemHelperProvider: Provider<ParameterNumberItemHelper>
    private val pendingWbaRequests: PendingWbaRequests
    private val stringInputEventUseCase: StringInputEventUseCase
    private val processActionUseCase: ProcessActionUseCase
    private val resetStateUseCase: ResetStateUseCase
    private val refineMenuItemsUseCase: RefineMenuItemsUseCase
    private val repositoryResetUseCase: RepositoryResetUseCase
    private val feedbackUseCase: FeedbackUseCase
    private val clearSelectionUseCase: ClearSelectionUseCase
    private val locationPermissionGate: LocationPermissionGate
    private val menuItemClickedUseCase: MenuItemClickedUseCase
    private val referenceListAdapterProviders: ReferenceListAdapterProviders
    private val singleScanViewModel: BarcodeSingleScanViewModel
    private val multiScanViewModel: BarcodeMultiScanViewModel
    private val logger: MultiLogger
    private val propertiesProvider: Provider<ServerPropertiesStore>
    private val attachmentKeysData: KeyedLiveData<String, ArrayList<String>>
    private val attachmentKeys: LiveData<List<String>>
    /**
     * This is a non-null var with no initializer, so it must get a value during construction.
     * Later reassignment is allowed, but it can never become null.
     */
    private var draftKey: String
    private var uploadContexts: MutableMap<String, UploadAttachmentContext>
    private val booleanInputEdits: MutableMap<String, Boolean>
    private val inputLabels: MutableMap<String, String>
    private val inputVisibility: MutableMap<String, Boolean>
    /**
     * This is also non-null and assigned during construction. Comparing against it never needs a
     * null check.
     */
    private var lastSavedState: String
    /**
     * Holders come in pairs: a mutable one written inside this class and a read-only LiveData view
     * of it. Keep writes on the mutable member, so the read-only view stays the only thing handed
     * out.
     */
    private val screenStateData: MutableLiveData<ParameterScreenState>
    private val screenState: LiveData<ParameterScreenState>
    private val defaultValues: MutableMap<String, String>
    private val inputValues: MutableMap<String, String>
    private val booleanEventSubject: c<Boolean>
    private val attachedFilesData: MediatorLiveData<Map<String, List<AttachedFile>>>
    private val attachedFiles: LiveData<Map<String, List<AttachedFile>>>
    private val templateData: MediatorLiveData<ParameterTemplateModel>
    private val template: LiveData<ParameterTemplateModel>
    private val parameterActionData: MutableLiveData<ParameterAction2>
    private val parameterAction: LiveData<ParameterAction2>
    private val titleData: MediatorLiveData<String>
    private val title: LiveData<String>
    private val submitEnabledData: MediatorLiveData<Boolean>
    private val submitEnabled: LiveData<Boolean>
    private val loadingData: MediatorLiveData<Boolean>
    private val loading: LiveData<Boolean>
    private val alertsData: MediatorLiveData<List<AlertModel>>
    private val alerts: LiveData<List<AlertModel>>
    private val errorMessageData: MutableLiveData<String>
    private val errorMessage: LiveData<String>
    private val dismissEvent: SingleLiveEvent<Boolean>
    private val dismiss: LiveData<Boolean>
    private val hideKeyboardEvent: SingleLiveEvent<Boolean>
    private val hideKeyboard: LiveData<Boolean>
    private val scrollToInputData: MutableLiveData<Input>
    private val scrollToInput: LiveData<Input>
    private val progressVisibleData: MutableLiveData<Boolean>
    private val progressVisible: LiveData<Boolean>
    private val offlineBannerData: MutableLiveData<Boolean>
    private val offlineBanner: LiveData<Boolean>
    private val toastEvent: SingleLiveEvent<String>
    private val toast: LiveData<String>
    private val navigateToUrlEvent: SingleLiveEvent<String>
    private val navigateToUrl: LiveData<String>
    private val openPageEvent: SingleLiveEvent<String>
    private val openPage: LiveData<String>
    private val refreshEvents: LiveData<Unit>
    private val saveEnabledData: MediatorLiveData<Boolean>
    private val busyData: MutableLiveData<Boolean>
    private val busy: LiveData<Boolean>
    private val scanningData: MutableLiveData<Boolean>
    private val scanning: LiveData<Boolean>
    private val replacedAttachmentData: MutableLiveData<AttachmentItem>
    private val replacedAttachment: LiveData<AttachmentItem>
    private val keyboardStateData: MutableLiveData<KeyboardState>
    private val keyboardState: LiveData<KeyboardState>
    private val inputCountData: MutableLiveData<Pair<String, Int>>
    private val inputCount: LiveData<Pair<String, Int>>
    private val locationRequestData: MutableLiveData<Boolean>
    private val locationRequest: LiveData<Boolean>
    private val dialogRequestData: MutableLiveData<DialogRequest>
    private val dialogRequest: LiveData<DialogRequest>
    private val timeoutErrors: LiveData<SocketTimeoutException>
    private val actionResultData: MutableLiveData<Pair<Boolean, ParameterAction>>
    private val mediatedActionResult: MediatorLiveData<Pair<Boolean, ParameterAction>>
    private val actionResult: LiveData<Pair<Boolean, ParameterAction>>
    /**
     * A MutableStateFlow always holds a current value. A new collector receives the latest value
     * at once instead of waiting for the next change.
     */
    private val screenStateFlow: MutableStateFlow<ScreenState>
    /**
     * This is the writable side of the content state. The StateFlow below is its read-only view
     * and should not be cast back to be written.
     */
    private val contentFlow: MutableStateFlow<UiState>
    private val contentState: StateFlow<UiState>
    private val uiEventFlow: MutableSharedFlow<UiEvent>
    private val uiEvents: SharedFlow<UiEvent>
    private val pageIndexData: MutableLiveData<Int>
    private val pageIndex: LiveData<Int>
    private val pageData: MutableLiveData<Page>
    /**
     * A LiveData of Void can only ever carry null. Posting to it is only a signal that something
     * happened, with no payload.
     */
    private val pageLoadedData: MutableLiveData<Void>
    private val pageLoadingData: MutableLiveData<Boolean>
    /**
     * Values are stored as Any, so every reader has to cast. A wrong cast fails at run time, not
     * at compile time.
     */
    private val scriptValues: MutableMap<String, Any>
    /**
     * This is kept apart from the map above, so the starting values survive later edits. Writing
     * into the wrong map would lose that baseline.
     */
    private val initialScriptValues: MutableMap<String, Any>
    private val currentPageData: MediatorLiveData<Page>
    private val currentPage: LiveData<Page>
    private val selectionModes: MutableMap<String, SelectionMode>
    private val referenceLists: MutableMap<String, LiveData<PagedList<ReferenceListItem>>>
    private val referenceListObservers: MutableMap<String, Observer<PagedList<ReferenceListItem>>>
    private val referenceListErrorObservers: MutableMap<String, Observer<Throwable>>
    /**
     * This is a plain mutable Int with no atomic guard. Increments and decrements must come from
     * one thread, or counts can be lost.
     */
    private var pendingUploads: Int
    private val dateValues: MutableMap<String, Calendar>
    /**
     * This has the same single-thread rule as pendingUploads. A decrement without a matching
     * increment can drive the count below zero.
     */
    private var activeRequests: Int
    private val errorSubject: c<ScriptError>
    private val messageSubject: c<String>
    private val pageIdEvents: c<String>
    private val eventSubject: c<Any>
    private val eventFlow: r_2<Any>
    private val clientScriptResults: c<ScriptError>
    private val labelSubject: c<String>
    private val hintSubject: c<String>
    private val attachmentResponses: MutableMap<String, AlertResponse.AttachmentResponse>
    /**
     * This is a var, so the whole map can be swapped out. A reference to the old map taken earlier
     * will not see entries added after the swap.
     */
    private var inputJobs: MutableMap<String, k0_2>
    /**
     * This keeps one MutableStateFlow per key. Reusing the same key returns the same flow, so its
     * collectors keep receiving updates.
     */
    private val animatedFloats: MutableMap<String, MutableStateFlow<Float>>
    private val refreshingData: MutableLiveData<Boolean>
    private val refreshing: LiveData<Boolean>
    private val keyboardSubject: a_2<Boolean>
    private val keyboardVisibility: r_2<Boolean>
    private val templateObserver: Observer<ParameterTemplateModel>
    private val countsByInput: MutableMap<String, Int>
    private val keysObserver: Observer<List<String>>
    private val fieldObserver: Observer<List<String>>
    private val commandSubject: c<Any>
    private val commands: r_2<Any>
    private val parameterEventSubject: c<ParameterEvent>
    private val parameterEvents: r_2<ParameterEvent>
    /**
     * These per-key flag maps are read-only Maps. Changing a flag means putting a new map under
     * the key, not editing the old one.
     */
    private val inputEventFlags: MutableMap<String, Map<InputEventType, Boolean>>
}
