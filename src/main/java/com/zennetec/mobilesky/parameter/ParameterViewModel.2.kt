package com.zennetec.mobilesky.parameter

import android.app.Application
import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.inputaction.attachment.InputActionAttachmentCache
import app.offline.capabilities.ServerCapabilities
import app.veldavex.ClientScriptRunner
import com.google.gson.Gson
import com.zennetec.mobilesky.parameter.clientscript.FormUiBridgeFactory
import com.zennetec.mobilesky.parameter.clientscript.InputValueBridgeFactory
import com.zennetec.mobilesky.parameter.clientscript.ScopeBridgeFactory
import com.zennetec.mobilesky.parameter.clientscript.ScriptLogBridgeFactory
import com.zennetec.mobilesky.repository.DocumentRepository
import com.zennetec.mobilesky.repository.ParameterDocumentRepository
import com.zennetec.mobilesky.repository.ParameterScreenRepository
import com.zennetec.mobilesky.repository.ReferenceListRepository
import com.zennetec.mobilesky.utils.ActionManager
import com.zennetec.mobilesky.utils.DocumentKeyBuilder
import com.zennetec.mobilesky.utils.PendingWbaRequests
import com.zennetec.mobilesky.utils.UrlLinkHandler
import com.zennetec.sdk.ApiVersion
import com.zennetec.sdk.EnvironmentManager
import com.zennetec.sdk.analytics.ActionCounter
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker
import com.zennetec.sdk.offline.OutboxViewModel
import com.zennetec.sdk.properties.ServerPropertiesStore
import com.zennetec.sdk.rest.models.actions.AlertModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.AttachedFile
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Page
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterAction
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterTemplateModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.UploadAttachmentContext
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue
import com.zennetec.storage.SecureStorage
import app.event.EventActionHandler
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import inputform.InputFormScreenPropertyProvider
import java.net.SocketTimeoutException
import java.util.Calendar
import io.reactivex.rxjava3.kotlin.subscribeBy
import app.common.KeyboardState
import kt.LazyValueLiveData
import app.livedata.SingleLiveEvent2
import app.inject.repository.LocationPermissionGate
import app.core.MultiLogger
import app.barcode.multiscan.BarcodeMultiScanViewModel
import lanvito.LanviToData
import lanvito.LanviToEvent
import lanvito.UiState
import lanvito.initialLanviToData
import app.lanvito.actions.RefineReducer
import app.injection.singleton.ParameterNumberItemHelper
import app.res.OfflineModeManager
import app.action.ParameterAction2
import parameterstate.ParameterActionNone
import app.action.PerformanceTraceTracker
import io.reactivex.rxjava3.core.Completable
import app.analytics.ReferenceListAdapterProviders
import app.refresh.ClientRefreshManager
import app.refresh2.CacheManager
import app.parameter.state.ParameterScreenStateCache
import app.barcode.singlescan.BarcodeSingleScanViewModel
import app.attachments.VideoThumbnailStore
import app.analytics.providers.ClearSelectionUseCase
import app.analytics.providers.FeedbackUseCase
import app.analytics.providers.MenuItemClickedUseCase
import app.analytics.providers.ProcessActionUseCase
import app.analytics.providers.RefineMenuItemsUseCase
import app.analytics.providers.RepositoryResetUseCase
import app.analytics.providers.ResetStateUseCase
import app.analytics.providers.StringInputEventUseCase
import app.report.list.DocumentViewModel
import javax.inject.Inject
import javax.inject.Provider

/**
 * View model for the parameter screen. Eleven of the injected dependencies go straight to
 * DocumentViewModel, and the rest are kept in private fields below. Two ServerPropertiesStore
 * providers are injected: serverPropertiesRepoProvide goes to the base class, while
 * serverPropertiesRepoProvider is the one stored here. As an ActionManager.ActionResultListener it
 * also receives action results.
 */
class ParameterViewModel @Inject constructor(
    application: Application,
    parameterReferenceListRepository: ReferenceListRepository,
    parameterDocumentRepository: ParameterDocumentRepository,
    parameterDocumentInputValueRepository: ParameterScreenRepository,
    referenceListInputAvailable: Provider<Boolean>,
    documentKeyBuilder: DocumentKeyBuilder,
    calendarProvider: Provider<Calendar>,
    parameterDocumentLocationPermissionHelper: LocationPermissionGate,
    resources: Resources,
    parameterPerformanceTracker: PerformanceTraceTracker,
    apiVersionProvider: Provider<ApiVersion>,
    appseeAnalyticsTrackerProvider: Provider<AppseeAnalyticsTracker>,
    outboxItemRepository: Provider<OutboxViewModel>,
    offlineModeTracker: OfflineModeManager,
    inputFormScreenPropertyProvider: InputFormScreenPropertyProvider,
    fileVault: SecureStorage,
    clientsScriptsRepository: ClientScriptRunner?,
    gson: Gson,
    parameterInputValueBridgeFactory: InputValueBridgeFactory,
    parameterUiBridgeFactory: FormUiBridgeFactory,
    scriptLogBridgeFactory: ScriptLogBridgeFactory,
    scopeBridgeFactory: ScopeBridgeFactory,
    analyticsScriptEventsTracker: ActionCounter?,
    referenceListAdapterProvider: ReferenceListAdapterProviders,
    parameterNumberItemHelperProvider: Provider<ParameterNumberItemHelper>,
    wbaCoordinator: PendingWbaRequests,
    stringInputEventUseCase: StringInputEventUseCase,
    invalidateParameterLanviToStateUseCase: RepositoryResetUseCase,
    refineButtonClickedUseCase: RefineMenuItemsUseCase,
    keyboardEventUseCase: ProcessActionUseCase,
    menuItemClickedUseCase: MenuItemClickedUseCase,
    bottomSheetStopClickUseCase: ClearSelectionUseCase,
    bottomSheetCloseClickUseCase: ResetStateUseCase,
    uiStateTransformer: RefineReducer,
    feedbackUseCase: FeedbackUseCase,
    multiLoggerWrapper: MultiLogger,
    documentRepository: DocumentRepository,
    serviceNow: EnvironmentManager,
    linkManager: UrlLinkHandler,
    clientRefreshManager: ClientRefreshManager,
    serverPropertiesRepoProvide: Provider<ServerPropertiesStore>,
    refreshCurrentScreenOmissionAdmission: CacheManager,
    offlineFeatureConditionHelper: ServerCapabilities,
    eventsRepository: EventActionHandler,
    parameterScreenTracker: ParameterScreenStateCache,
    inputActionAttachmentCache: InputActionAttachmentCache,
    videoThumbnailCache: VideoThumbnailStore?,
    serverPropertiesRepoProvider: Provider<ServerPropertiesStore>
) : DocumentViewModel(
    application,
    documentRepository,
    serviceNow,
    offlineModeTracker,
    linkManager,
    clientRefreshManager,
    serverPropertiesRepoProvide,
    refreshCurrentScreenOmissionAdmission,
    offlineFeatureConditionHelper,
    eventsRepository,
    wbaCoordinator
), ActionManager.ActionResultListener {
    // Must be assigned before its first read; Kotlin throws UninitializedPropertyAccessException
    // for a lateinit property read while unset.
    lateinit var parameterId: String
    private var lastInputId: String? = null
    private var lastInputValue: String? = null
    private var paramValues: List<ParamValue<*>>? = null
    private val parameterReferenceListRepository: ReferenceListRepository = parameterReferenceListRepository
    private val parameterDocumentRepository: ParameterDocumentRepository = parameterDocumentRepository
    private val parameterDocumentInputValueRepository: ParameterScreenRepository = parameterDocumentInputValueRepository
    private val referenceListInputAvailable: Provider<Boolean> = referenceListInputAvailable
    private val documentKeyBuilder: DocumentKeyBuilder = documentKeyBuilder
    private val calendarProvider: Provider<Calendar> = calendarProvider
    private val parameterDocumentLocationPermissionHelper: LocationPermissionGate = parameterDocumentLocationPermissionHelper
    private val resources: Resources = resources
    private val parameterPerformanceTracker: PerformanceTraceTracker = parameterPerformanceTracker
    private val apiVersionProvider: Provider<ApiVersion> = apiVersionProvider
    private val appseeAnalyticsTrackerProvider: Provider<AppseeAnalyticsTracker> = appseeAnalyticsTrackerProvider
    private val outboxItemRepository: Provider<OutboxViewModel> = outboxItemRepository
    private val inputFormScreenPropertyProvider: InputFormScreenPropertyProvider = inputFormScreenPropertyProvider
    private val fileVault: SecureStorage = fileVault
    private val clientsScriptsRepository: ClientScriptRunner? = clientsScriptsRepository
    private val gson: Gson = gson
    private val parameterInputValueBridgeFactory: InputValueBridgeFactory = parameterInputValueBridgeFactory
    private val parameterUiBridgeFactory: FormUiBridgeFactory = parameterUiBridgeFactory
    private val scriptLogBridgeFactory: ScriptLogBridgeFactory = scriptLogBridgeFactory
    private val scopeBridgeFactory: ScopeBridgeFactory = scopeBridgeFactory
    private val analyticsScriptEventsTracker: ActionCounter? = analyticsScriptEventsTracker
    private val referenceListAdapterProvider: ReferenceListAdapterProviders = referenceListAdapterProvider
    private val parameterNumberItemHelperProvider: Provider<ParameterNumberItemHelper> = parameterNumberItemHelperProvider
    private val wbaCoordinator: PendingWbaRequests = wbaCoordinator
    private val stringInputEventUseCase: StringInputEventUseCase = stringInputEventUseCase
    private val invalidateParameterLanviToStateUseCase: RepositoryResetUseCase = invalidateParameterLanviToStateUseCase
    private val refineButtonClickedUseCase: RefineMenuItemsUseCase = refineButtonClickedUseCase
    private val keyboardEventUseCase: ProcessActionUseCase = keyboardEventUseCase
    private val menuItemClickedUseCase: MenuItemClickedUseCase = menuItemClickedUseCase
    private val bottomSheetStopClickUseCase: ClearSelectionUseCase = bottomSheetStopClickUseCase
    private val bottomSheetCloseClickUseCase: ResetStateUseCase = bottomSheetCloseClickUseCase
    private val uiStateTransformer: RefineReducer = uiStateTransformer
    private val feedbackUseCase: FeedbackUseCase = feedbackUseCase
    private val multiLoggerWrapper: MultiLogger = multiLoggerWrapper
    private val parameterScreenTracker: ParameterScreenStateCache = parameterScreenTracker
    private val inputActionAttachmentCache: InputActionAttachmentCache = inputActionAttachmentCache
    private val videoThumbnailCache: VideoThumbnailStore? = videoThumbnailCache
    private val serverPropertiesRepoProvider: Provider<ServerPropertiesStore> = serverPropertiesRepoProvider
    // Built lazily from createInputLabels() in init, so labels are computed on first use and not
    // at construction.
    private val inputLabelFunction: LazyValueLiveData<String, ArrayList<String>>
    // Same object as inputLabelFunction, exposed under a list type through the unchecked cast in
    // init.
    private val inputLabelsLiveData: LiveData<MutableList<String>>
    private var currentFilter: String = ""
    private var uploadContexts: MutableMap<String, UploadAttachmentContext> = mutableMapOf()
    private val booleanFlags: Map<String, Boolean>
    private val inputLabels: Map<String, String>
    private val inputInitialValueMap: MutableMap<String, Boolean> = mutableMapOf()
    private var documentKey: String = ""
    private val fragmentEvents: MutableLiveData<ParameterFragmentType>
    private val currentFragment: LiveData<ParameterFragmentType>
    private val defaultValues: MutableMap<String, String> = mutableMapOf()
    private val inputValues: MutableMap<String, String> = mutableMapOf()

    // Created in init together with the other event subjects.
    private val booleanEventSubject: px.c<Boolean>

    private val attachmentsByInput: MediatorLiveData<MutableMap<String, MutableList<AttachedFile>>>
    private val attachmentsByInputView: LiveData<MutableMap<String, MutableList<AttachedFile>>>
    private val templateMediator: MediatorLiveData<ParameterTemplateModel>
    private val templateLiveData2: LiveData<ParameterTemplateModel>
    private val actionData: MutableLiveData<ParameterAction2>
    private val actionLiveData: LiveData<ParameterAction2>
    private val mediatedTitle: MediatorLiveData<String>
    private val title: LiveData<String>
    private val enabledMediator: MediatorLiveData<Boolean>
    private val enabledLiveData: LiveData<Boolean>
    private val continueEnabled: MediatorLiveData<Boolean>
    private val isEnabled: LiveData<Boolean>
    private val alertsMediator: MediatorLiveData<List<AlertModel>>
    private val alerts: LiveData<List<AlertModel>>
    private val focusedPageId: MutableLiveData<String>
    private val headerText: LiveData<String>
    private val loadingSubject: SingleLiveEvent2<Boolean>
    private val loading: LiveData<Boolean>
    private val progressSubject: SingleLiveEvent2<Boolean>
    private val progressLiveData2: LiveData<Boolean>
    private val activeInput: MutableLiveData<Input>
    private val inputLiveData: LiveData<Input>
    private val dirtyData: MutableLiveData<Boolean>
    private val dirty: LiveData<Boolean>
    private val mutableReadOnly: MutableLiveData<Boolean>
    private val readOnly: LiveData<Boolean>
    private val errorMessage: SingleLiveEvent2<String>
    private val errorMessage2: LiveData<String>
    private val nameSubject: SingleLiveEvent2<String>
    private val nameLiveData: LiveData<String>
    private val codeSubject: SingleLiveEvent2<String>
    private val codeLiveData: LiveData<String>
    // Comes from the location permission gate, not from a field created here, so its emissions are
    // driven by that helper.
    private val permissionRequests: LiveData<Unit>
    private val actionEnabledMediator: MediatorLiveData<Boolean>
    private val completeData: MutableLiveData<Boolean>
    private val actionVisible: LiveData<Boolean>
    private val cancelData: MutableLiveData<Boolean>
    private val canSubmit: LiveData<Boolean>
    private val singleScanLiveData: MutableLiveData<BarcodeSingleScanViewModel>
    private val singleScanLiveDataView: LiveData<BarcodeSingleScanViewModel>
    private val multiScanLiveData: MutableLiveData<BarcodeMultiScanViewModel>
    private val multiScanView: LiveData<BarcodeMultiScanViewModel>
    private val pairData: MutableLiveData<Pair<String, Int>>
    private val pairDataView: LiveData<Pair<String, Int>>
    private val flagLiveData: MutableLiveData<Boolean>
    private val flagView: LiveData<Boolean>
    private val keyboardStateLiveData: MutableLiveData<KeyboardState>
    private val keyboardStateView: LiveData<KeyboardState>
    // Supplied by the parameter document repository; this class only passes its socket timeout
    // errors on.
    private val timeoutError: LiveData<SocketTimeoutException>
    private val actionResultData: MutableLiveData<Pair<Boolean, ParameterAction?>>
    private val actionResultMediator: MediatorLiveData<Pair<Boolean, ParameterAction?>>
    private val actionResultLiveData: LiveData<Pair<Boolean, ParameterAction?>>
    private val itemSubject: MutableStateFlow<LanviToData>
    private val contentFlow: MutableStateFlow<UiState>
    private val contentState: StateFlow<UiState>
    private val documentStream: MutableSharedFlow<LanviToEvent>
    private val pageEvents: SharedFlow<LanviToEvent>
    private val mutableStepIndex: MutableLiveData<Int?>
    private val pageCountLiveData: LiveData<Int?>
    private val currentPage: MutableLiveData<Page>
    private val mutableRetry: MutableLiveData<Void>
    // Reset to 1 again in init, so every new instance starts counting from the first page.
    private var nextPageNumber: Int = 1

    init {
        inputLabelFunction = LazyValueLiveData { createInputLabels() }
        // The cast only holds because the values produced by createInputLabels() are lists that
        // can be viewed as MutableList<String>. If the lambda ever returns another kind of list,
        // the failure will show up at the observer, not here.
        @Suppress("UNCHECKED_CAST")
        inputLabelsLiveData = inputLabelFunction as LiveData<MutableList<String>>
        booleanFlags = parameterDocumentInputValueRepository.booleanFlags()
        inputLabels = parameterDocumentInputValueRepository.inputLabels()
        // Starts on the template fragment, so the first observer sees PARAMETER_TEMPLATE_FRAGMENT
        // before any navigation happens.
        fragmentEvents = MutableLiveData(ParameterFragmentType.PARAMETER_TEMPLATE_FRAGMENT)
        currentFragment = fragmentEvents
        booleanEventSubject = px.c.create()
        attachmentsByInput = MediatorLiveData()
        attachmentsByInputView = attachmentsByInput
        templateMediator = MediatorLiveData()
        templateLiveData2 = templateMediator
        // Seeded with ParameterActionNone so observers of actionLiveData never start from a null
        // action.
        actionData = MutableLiveData(ParameterActionNone)
        actionLiveData = actionData
        mediatedTitle = MediatorLiveData()
        title = mediatedTitle
        enabledMediator = MediatorLiveData()
        enabledLiveData = enabledMediator
        continueEnabled = MediatorLiveData()
        isEnabled = continueEnabled
        alertsMediator = MediatorLiveData()
        alerts = alertsMediator
        focusedPageId = MutableLiveData()
        headerText = focusedPageId
        loadingSubject = SingleLiveEvent2()
        loading = loadingSubject
        progressSubject = SingleLiveEvent2()
        progressLiveData2 = progressSubject
        activeInput = MutableLiveData()
        inputLiveData = activeInput
        // The screen starts clean; only later edits should set this to true.
        dirtyData = MutableLiveData(false)
        dirty = dirtyData
        // Inputs start editable until something marks the screen read-only.
        mutableReadOnly = MutableLiveData(false)
        readOnly = mutableReadOnly
        errorMessage = SingleLiveEvent2()
        errorMessage2 = errorMessage
        nameSubject = SingleLiveEvent2()
        nameLiveData = nameSubject
        codeSubject = SingleLiveEvent2()
        codeLiveData = codeSubject
        permissionRequests = parameterDocumentLocationPermissionHelper.permissionRequests()
        actionEnabledMediator = MediatorLiveData()
        completeData = MutableLiveData()
        actionVisible = completeData
        cancelData = MutableLiveData()
        canSubmit = cancelData
        singleScanLiveData = MutableLiveData()
        singleScanLiveDataView = singleScanLiveData
        multiScanLiveData = MutableLiveData()
        multiScanView = multiScanLiveData
        pairData = MutableLiveData()
        pairDataView = pairData
        flagLiveData = MutableLiveData()
        flagView = flagLiveData
        keyboardStateLiveData = MutableLiveData()
        keyboardStateView = keyboardStateLiveData
        timeoutError = parameterDocumentRepository.timeoutErrors()
        actionResultData = MutableLiveData()
        actionResultMediator = MediatorLiveData()
        actionResultLiveData = actionResultMediator
        // Starts from initialLanviToData() so the state flow always holds a value.
        itemSubject = MutableStateFlow(initialLanviToData())
        // The assist UI starts as UiState.Hidden and must be switched on explicitly.
        contentFlow = MutableStateFlow<UiState>(UiState.Hidden)
        contentState = contentFlow
        // Created with no initial value, so collectors receive only events emitted after they
        // subscribe.
        documentStream = MutableSharedFlow()
        pageEvents = documentStream
        // Null means no step index has been set yet. Observers of pageCountLiveData must handle
        // null.
        mutableStepIndex = MutableLiveData<Int?>(null)
        pageCountLiveData = mutableStepIndex
        currentPage = MutableLiveData()
        mutableRetry = MutableLiveData()
        // Starts as not busy.
        busyState = MutableLiveData(false)
        inputStateCache = LinkedHashMap()
        inputValueCache = LinkedHashMap()
        pageMediator = MediatorLiveData()
        page = pageMediator
        referenceListStates = LinkedHashMap()
        referenceListPages = LinkedHashMap()
        referenceListObservers = LinkedHashMap()
        referenceListErrorObservers = LinkedHashMap()
        nextPageNumber = 1
        inputCalendars = LinkedHashMap()
        // -1 marks that no index is active yet. Any valid position is 0 or more.
        activeIndex = -1
        clientScriptEventSubject = px.c.create()
        inputIdSubject = px.c.create()
        textSubject = px.c.create()
        refreshSubject = px.c.create()
        refreshEvents = refreshSubject.hide()
        clientScriptEvents = clientScriptEventSubject
        inputIdEvents = inputIdSubject
        textEvents = textSubject
        attachmentResponses = LinkedHashMap()
        inputHelpers = LinkedHashMap()
        uploadProgressFlows = LinkedHashMap()
        visibilityData = MutableLiveData()
        visibility = visibilityData
        toggleSubject = px.a_2.createDefault(false)
        toggleEvents = toggleSubject.hide()
        // Must be assigned before the observeForever call further down, which registers this exact
        // instance. Reassigning it afterwards would leave the registered observer unchanged.
        templateObserver = Observer { model -> onTemplateChanged(this, model) }
        inputPositions = LinkedHashMap()
        // Updates that pass InputValueUpdateFilter are handled one at a time in arrival order by
        // concatMapCompletable. Completable.defer postpones applyInputValueUpdate until the
        // previous update's work has completed, so two updates never apply at once. Each inner
        // completable passes through InputValueErrorFilter, so one failed update is filtered there
        // without going straight to the outer stream.
        val inputValueUpdates = parameterDocumentInputValueRepository.inputValueUpdates()
            .A(InputValueUpdateFilter(offlineModeTracker))
            .concatMapCompletable { update ->
                Completable.defer { applyInputValueUpdate(update) }.z(InputValueErrorFilter).R()
            }
        // Errors that still reach the outer stream are only logged through ErrorLogger; there is
        // no retry here.
        val inputValueDisposable = inputValueUpdates.subscribeBy(onError = ErrorLogger(c60.a_2.a))
        // Adding the subscription to compositeDisposable ties its lifetime to that container, so
        // disposing the container stops input value updates.
        compositeDisposable.a(inputValueDisposable)
        // The client script runner is optional. When it is null, nothing is loaded, neither
        // callback runs and no disposable is added. onVeldaVexLoaded() runs only on
        // successful completion, and any load error goes to onVeldaVexLoadError instead.
        clientsScriptsRepository?.load(application)
            ?.a0(io.reactivex.rxjava3.schedulers.Schedulers.io())
            ?.subscribeBy(
                onError = { onVeldaVexLoadError(it) },
                onComplete = { onVeldaVexLoaded() }
            )
            ?.let { compositeDisposable.a(it) }
        // observeForever ignores lifecycle state, so templateObserver receives every change to
        // templateLiveData2 for as long as it stays registered, including changes made while no
        // screen is visible.
        templateLiveData2.observeForever(templateObserver)
        inputListObserver = Observer { list -> onInputListChanged(this, list) }
        selectionListObserver = Observer { list -> onSelectionListChanged(this, list) }
        updateSubject = px.c.create()
        updateEvents = updateSubject.hide()
        navigationSubject = px.c.create()
        navigationEvents = navigationSubject.hide()
        pendingUploads = LinkedHashMap()
    }

    companion object {
        /**
         * Static entry point for reload(), so callers holding only the view model can trigger it.
         */
        private fun requestReload(viewModel: ParameterViewModel) {
            viewModel.reload()
        }

        // The action stays visible only while the keyboard is open, the last result allows it
        // and no submission is running.
        private fun updateActionVisibility(viewModel: ParameterViewModel, keyboardState: KeyboardState?) {
            // Results are published through actionResultMediator; actionResultData is only read
            // here as the source of the last result.
            val data = viewModel.actionResultMediator
            val showAction: Boolean
            if (keyboardState != null) {
                if (keyboardState.isOpen) {
                    val value = viewModel.actionResultData.value
                    // Visible only if a result exists, its first flag is true and submitState is
                    // not in progress. For example, a result of (true, action) with no submission
                    // running gives true; (true, action) during a submission gives false; (false,
                    // action) or no result always gives false.
                    showAction = !(value == null || !value.first || viewModel.submitState.isInProgress())
                } else {
                    showAction = false
                }
            } else {
                showAction = false
            }
            // actionResultData is read again for the action part, which is published even when
            // showAction is false. Observers therefore still get the last action while the button
            // is hidden, and null when no result exists yet.
            val value = viewModel.actionResultData.value
            val action = value?.second
            // Each call writes a new Pair, so observers are notified even if the visibility and
            // action are unchanged.
            data.value = Pair(showAction, action)
        }
    }
}
