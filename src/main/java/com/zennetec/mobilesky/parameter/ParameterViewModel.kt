/*
 * Backs a multi-page input form for one parameter document. initialize() builds the document key,
 * wires MediatorLiveData sources to the repository and fetches the document, so each template
 * emission flows through templateMediator into templateLiveData2 and then into the base template.
 * Screen code opens child modals by setting fragmentType and edits values through the
 * ParameterScreenRepository, while continue and submit enablement is recomputed from the current
 * page, the affected inputs and the loading flags. Camera, gallery and file results become
 * attachments through secure storage, input changes run client scripts one at a time, and submit
 * hands prepared parameter data to an ActionManager.
 */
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
import java.net.SocketTimeoutException
import java.util.Calendar
import io.reactivex.rxjava3.kotlin.subscribeBy
import app.common.KeyBoardState
import app.livedata.SingleLiveEvent2
import app.inject.repository.LocationPermissionGate
import app.core.MultiLogger
import app.barcode.multiscan.BarcodeMultiScanViewModel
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
import javax.inject.Inject
import javax.inject.Provider
import app.action.DocumentErrorLiveData
import androidx.paging.PagedList
import app.attachment.AttachmentItem
import app.veldavex.ScriptError
import com.zennetec.mobilesky.repository.ReferenceListItem
import com.zennetec.mobilesky.ui.dynamic_menu.core.Tab
import com.zennetec.mobilesky.utils.DocumentKey
import com.zennetec.mobilesky.utils.ParameterRequestFactory
import com.zennetec.sdk.rest.models.actions.LocationTracking
import com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.custom_map.CustomMapTemplateItem
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterData
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.PresentationStyle
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ReferenceListSelection
import com.zennetec.sdk.rest.models.general.Redirection
import com.zennetec.sdk.rest.responces.AlertResponse
import com.zennetec.sdk.rules.ClientRuleEvent
import com.zennetec.sdk.scripts.UIRulesScriptExecutionException
import kotlinx.coroutines.Job
import app.injection.singleton.InputEventType
import com.zennetec.nowchat.ui.controls.SingleLiveEvent
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.core.Observable
import app.settings.ScreenState
import app.ui.state.UiState
import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import logging.Logger
import com.zennetec.mobilesky.attachment.attachment_failure.AttachmentFailureCenterActivity
import com.zennetec.mobilesky.utils.FileNameUtils
import com.zennetec.mobilesky.utils.BitmapUtils
import com.zennetec.sdk.analytics.AnalyticsTracker
import com.zennetec.sdk.rest.models.getRecordIdFromContext
import com.zennetec.sdk.rest.models.sgv.views.SGVModel
import com.zennetec.sdk.utils.UploadSource
import app.logging.Logs
import app.res.ResourceIds
import app.offline.capabilities.collectInputLabels
import app.action.ErrorResult
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import java.io.File
import androidx.lifecycle.map
import com.google.gson.JsonElement
import com.zennetec.mobilesky.parameter.clientscript.FormUiBridge
import com.zennetec.mobilesky.parameter.clientscript.InputValueBridge
import com.zennetec.mobilesky.repository.ClientsScriptExecutionEvent
import com.zennetec.mobilesky.utils.AttachmentUtils
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.InputType
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.asReferenceListSelectionList
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.isNullOrEmpty
import java.util.ArrayList
import app.action.SubmitAction
import android.content.Context
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Section
import com.zennetec.sdk.utils.FileUtils
import app.res.ResourceIds2
import app.ui4.isUriOwnedByPackage
import java.util.Objects
import androidx.core.net.toFile
import androidx.fragment.app.Fragment
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreen
import com.zennetec.sdk.offline.OutboxItem
import entities.WriteBackAction2
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.RenderType
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.getParameterData
import app.livedata.CollectionLiveData
import java.util.LinkedList
import java.util.Queue
import java.util.concurrent.ConcurrentHashMap
import callbacks.ActionCallback
import com.zennetec.mobilesky.utils.ActionHandler
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.MenuType
import java.util.UUID
import android.content.ContentResolver
import com.zennetec.mobilesky.R
import timber.log.Timber
import com.zennetec.mobilesky.utils.ActivityResultData
import com.zennetec.sdk.rest.models.sgv.ItemView
import app.inputaction.attachment.PendingAttachment
import obrelia.CardsProvider
import java.util.TimeZone
import android.os.Bundle
import com.zennetec.mobilesky.attachment.AttachmentSelectionProperties
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterActionAttributes
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterDocumentProperties
import res.Strings
import android.graphics.Rect
import androidx.lifecycle.viewModelScope
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.InputElement
import java.text.DateFormat
import java.util.Date
import kotlinx.coroutines.launch
import ll.ViewAction
import app.ui.state.TextSelection
import state.UserAction
import lanvito.ActionSheet
import app.ui.viewstate.InternalState
import app.lanvito.actions.RefineEvent
import app.analytics.providers.MenuItemResult
import app.injection.domain.SliderModel
import app.inputaction.attachment.InputActionAttachmentItem
import app.parameter.state.ParameterScreenState
import app.parameter.state.PresentationState
import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterDataValueMap
import metadata.PlacementType
import viewmodel.BaseDocumentViewModel

/**
 * Takes its collaborators by injection and passes the shared ones on to BaseDocumentViewModel; as
 * an ActionResultListener it receives alert results once setupActionManager registers it. Several
 * constructor arguments are kept under more than one field name, and each such group holds one and
 * the same instance. initialize() must run before anything that calls getDocumentKey(), reads
 * presentationStyle or uses uiRulesErrorHandlerLiveDataWrapper: those are lateinit and throw
 * UninitializedPropertyAccessException until they are set.
 */
class ParameterViewModel @Inject constructor(
    application: Application,
    parameterReferenceListRepository: ReferenceListRepository,
    parameterDocumentRepository: ParameterDocumentRepository,
    parameterDocumentInputValueRepository: ParameterScreenRepository,
    referenceListInputAvailable: Provider<Boolean>,
    documentKeyBuilder: ParameterRequestFactory,
    calendarProvider: Provider<Calendar>,
    parameterDocumentLocationPermissionHelper: LocationPermissionGate,
    resources: Resources,
    parameterPerformanceTracker: PerformanceTraceTracker,
    apiVersionProvider: Provider<ApiVersion>,
    appseeAnalyticsTrackerProvider: Provider<AppseeAnalyticsTracker>,
    outboxItemRepository: Provider<OutboxViewModel>,
    offlineModeTracker: OfflineModeManager,
    inputFormScreenPropertyProvider: CardsProvider,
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
) : BaseDocumentViewModel(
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

    // Fields (merged from the pieces ParameterViewModel.2.kt ... .11.kt)
    private val documentRepository: ParameterDocumentRepository = parameterDocumentRepository
    // The same ParameterScreenRepository instance as attachmentRepository,
    // parameterScreenRepository and parameterDocumentInputValueRepository. Input values,
    // attachments by input and script requests all go through this one object, whichever of the
    // names a method uses.
    private val attachmentRepository2: ParameterScreenRepository = parameterDocumentInputValueRepository
    private val parameterNumberItemHelperProvider: Provider<ParameterNumberItemHelper> = parameterNumberItemHelperProvider
    // Secure storage for attachment files. Captured files are imported into it, picked uris are
    // copied into it under a generated key, stored keys are decrypted from it to temporary files
    // for upload, and cached signature files are deleted from it.
    private val fileStorage = fileVault
    private val resources: Resources = resources
    private val referenceListRepository: ReferenceListRepository = parameterReferenceListRepository
    private val analyticsTrackerProvider: Provider<AppseeAnalyticsTracker> = appseeAnalyticsTrackerProvider
    private val attachmentRepository = parameterDocumentInputValueRepository
    private val pendingWbaRequests: PendingWbaRequests = wbaCoordinator
    private val parameterScreenStateCache: ParameterScreenStateCache = parameterScreenTracker
    // The same cache as parameterScreenStateCache and screenStateCache; the publish and save
    // methods store this screen's state in it under fragmentTag.
    private val interactionBus: ParameterScreenStateCache = parameterScreenTracker
    // Per-input attachment items of input actions. The replace flow looks up and swaps items here
    // by uri, and onCleared clears them unless the form is resuming.
    private val attachmentMapper = inputActionAttachmentCache
    // The id of the page shown; empty until the first template picks one (updateTemplate then
    // opens the first visible page).
    var parameterId: String = ""
    private var lastInputId: String? = null
    private var lastInputValue: String? = null
    // The document parameter values given to initialize(); submitDocument passes them on to the
    // ActionManager's document context.
    private var paramValues: List<ParamValue<*>>? = null
    private val parameterReferenceListRepository: ReferenceListRepository = parameterReferenceListRepository
    private val parameterDocumentRepository: ParameterDocumentRepository = parameterDocumentRepository
    private val parameterDocumentInputValueRepository: ParameterScreenRepository = parameterDocumentInputValueRepository
    private val referenceListInputAvailable: Provider<Boolean> = referenceListInputAvailable
    private val documentKeyBuilder: ParameterRequestFactory = documentKeyBuilder
    private val calendarProvider: Provider<Calendar> = calendarProvider
    private val parameterDocumentLocationPermissionHelper: LocationPermissionGate = parameterDocumentLocationPermissionHelper
    private val parameterPerformanceTracker: PerformanceTraceTracker = parameterPerformanceTracker
    private val apiVersionProvider: Provider<ApiVersion> = apiVersionProvider
    private val appseeAnalyticsTrackerProvider: Provider<AppseeAnalyticsTracker> = appseeAnalyticsTrackerProvider
    private val outboxItemRepository: Provider<OutboxViewModel> = outboxItemRepository
    private val inputFormScreenPropertyProvider: CardsProvider = inputFormScreenPropertyProvider
    private val fileVault: SecureStorage = fileVault
    private val clientsScriptsRepository: ClientScriptRunner? = clientsScriptsRepository
    private val gson: Gson = gson
    private val parameterInputValueBridgeFactory: InputValueBridgeFactory = parameterInputValueBridgeFactory
    private val parameterUiBridgeFactory: FormUiBridgeFactory = parameterUiBridgeFactory
    private val scriptLogBridgeFactory: ScriptLogBridgeFactory = scriptLogBridgeFactory
    private val scopeBridgeFactory: ScopeBridgeFactory = scopeBridgeFactory
    private val analyticsScriptEventsTracker: ActionCounter? = analyticsScriptEventsTracker
    private val referenceListAdapterProvider: ReferenceListAdapterProviders = referenceListAdapterProvider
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
    private var currentFilter: String = ""
    // Upload target per file key. prepareUploadQueue fills it from the server's attachment
    // responses, and handleReplaceUpload copies an entry from the replaced file's name to the new
    // file's name.
    private var uploadContexts: MutableMap<String, UploadAttachmentContext> = mutableMapOf()
    // Both this map and inputLabels are taken from the repository once, in init.
    private val booleanFlags: Map<String, Boolean>
    private val inputLabels: Map<String, String>
    private val inputInitialValueMap: MutableMap<String, Boolean> = mutableMapOf()
    // Identifies the document in every repository call; initialize() builds it from the parameter
    // document id and the redirection's request context.
    lateinit var documentKey: DocumentKey
    // Renames the explicit getter on the JVM so that it does not clash with the getDocumentKey()
    // getter Kotlin generates for the documentKey property.
    @JvmName("documentKeyOf")
    fun getDocumentKey(): DocumentKey = documentKey
    private var lastAlpId: String? = null
    // fragmentEvents and currentFragment are set in init to fragmentType itself, so a write
    // through any of the three names reaches the same LiveData.
    private val fragmentEvents: MutableLiveData<ParameterFragmentType>
    private val currentFragment: LiveData<ParameterFragmentType>
    private val defaultValues: MutableMap<String, String> = mutableMapOf()
    // Values by input name, always stored as strings. Signature image paths land here too, which
    // is why clearSignatureCache deletes any value that names a stored file. The page checks read
    // this map through getInputValues().
    private val inputValues: MutableMap<String?, String> = mutableMapOf()

    // refreshCanPublish pushes the repository's can-publish answer here, and getResumeSignal hands
    // out a hidden view of the subject.
    private val booleanEventSubject: PublishSubject<Boolean>
    // Attachments per input name. loadDocument replaces the whole map with fresh mutable copies of
    // the repository's lists whenever the document LiveData emits.
    private val attachmentsByInput: MediatorLiveData<MutableMap<String, MutableList<AttachedFile>>>
    private val attachmentsByInputView: LiveData<MutableMap<String, MutableList<AttachedFile>>>
    // Holds the document's template. initialize() adds the mapped document LiveData as its source,
    // applyTemplate writes each non-null template, and templateObserver then copies it into the
    // base.
    private val templateMediator: MediatorLiveData<ParameterTemplateModel>
    val templateLiveData2: LiveData<ParameterTemplateModel>
    // Starts as ParameterActionNone. applyTemplate posts SubmitAction on every template emission,
    // and onUploadError posts an ErrorResult when a fetch fails.
    private val actionData: MutableLiveData<ParameterAction2>
    private val actionLiveData: LiveData<ParameterAction2>
    private val mediatedTitle: MediatorLiveData<String>
    private val title: LiveData<String>
    // Submit enablement. Several sources write it (load state, the current page, mutableRetry,
    // script errors and the submit checks), so its value is whichever check ran last;
    // isSubmitEnabled and showLoading read it too.
    private val enabledMediator: MediatorLiveData<Boolean>
    private val enabledLiveData: LiveData<Boolean>
    // Continue enablement. It is recomputed on page changes, on mutableRetry, on the
    // loadingVisible flag and on any change to the affected input names.
    private val continueEnabled: MediatorLiveData<Boolean>
    private val isEnabled: LiveData<Boolean>
    private val alertsMediator: MediatorLiveData<List<AlertModel>>
    private val alerts: LiveData<List<AlertModel>>
    // Id of the page the list should focus or redraw. The focus helpers write it when a page holds
    // a single matching input, and headerText, _headerText and refreshItemId all expose it.
    private val focusedPageId: MutableLiveData<String>
    private val headerText: LiveData<String>
    private val loadingSubject: SingleLiveEvent2<Boolean>
    private val loading: LiveData<Boolean>
    private val progressSubject: SingleLiveEvent2<Boolean>
    private val progressLiveData2: LiveData<Boolean>
    private val activeInputData: MutableLiveData<Input>
    private var activeInput: Input? = null
    private val inputLiveData: LiveData<Input>
    private val dirtyData: MutableLiveData<Boolean>
    private val dirty: LiveData<Boolean>
    private val mutableReadOnly: MutableLiveData<Boolean>
    private val readOnly: LiveData<Boolean>
    // One-off error text. showErrorMessage and showErrorRes set it on the main thread, and
    // postErrorMessage posts it from background upload work.
    private val errorMessage: SingleLiveEvent2<String>
    private val errorMessage2: LiveData<String>
    private val nameSubject: SingleLiveEvent2<String>
    private val nameLiveData: LiveData<String>
    private val codeSubject: SingleLiveEvent2<String>
    private val codeLiveData: LiveData<String>
    // Requests from the location permission gate; getUploadEvents exposes the same LiveData.
    val permissionRequests: LiveData<Unit>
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
    private val keyboardStateLiveData: MutableLiveData<KeyBoardState>
    private val keyboardStateView: LiveData<KeyBoardState>
    // The repository's socket-timeout stream for this screen, exposed by getTimeoutError and
    // timeoutErrors.
    private val timeoutError: LiveData<SocketTimeoutException>
    // The latest request to show an action, paired with that action; actionResultMediator combines
    // it with the keyboard state.
    private val actionResultData: MutableLiveData<Pair<Boolean, ParameterAction?>>
    private val actionResultMediator: MediatorLiveData<Pair<Boolean, ParameterAction?>>
    private val actionResultLiveData: LiveData<Pair<Boolean, ParameterAction?>>
    // State of the refine sheet, starting at UiState.Idle. The use cases in handleAction replace
    // it, and uiState exposes it read-only.
    private val contentFlow: MutableStateFlow<UiState>
    // Refine session state: the input's text, its current selection and the action being refined.
    // onUserAction and handleAction read it.
    private val internalStateFlow: MutableStateFlow<InternalState> = MutableStateFlow(InternalState())
    // Created without replay or buffer, so an emit made while nothing collects sideEffects is
    // dropped rather than held for a later collector.
    private val sideEffectFlow: MutableSharedFlow<ActionSheet> = MutableSharedFlow()
    val sideEffects: SharedFlow<ActionSheet> = sideEffectFlow
    private val contentState: StateFlow<UiState>
    // The selected step position from setSelectedPosition, exposed as pageCountLiveData.
    private val mutableStepIndex: MutableLiveData<Int?>
    private val pageCountLiveData: LiveData<Int?>
    // The page the form shows. It feeds enabledMediator and continueEnabled, and input saves tag
    // their changes with its id. It is distinct from pageLiveData, which showPage writes.
    val currentPage: MutableLiveData<Page>
    // Carries no data: notifyInputChanged sets it to null only so that both enablement mediators
    // recompute.
    private val mutableRetry: MutableLiveData<Void>
    // initialize() sets it to 2 when the API version is supported and to 1 otherwise;
    // getTotalSteps returns it.
    private var nextPageNumber: Int
    private var currentPageId: String? = null
    private var fullDocument: FullDocumentNetworkModel? = null
    // Starts as the isParameterizedDataItem flag given to initialize(); isReady and canProceed
    // read it.
    var hasPendingChanges = false
        private set
    private var initialized = false
    private var pendingCustomMapSelection: Pair<Input, List<CustomMapTemplateItem>>? = null
    private var pendingReferenceSelection: Pair<Input, ReferenceListSelection>? = null
    // Set by initialize(), and MODAL when none is given. Modal forms skip the screen-state cache
    // and get no template buttons.
    lateinit var presentationStyle: PresentationStyle
    private var pendingJob: Job? = null
    // Set by confirmPendingAction and cleared again by resetPendingInputs.
    private var clearConfirmed = false
    private var tab: Tab? = null
    private var parameterDocumentRedirection: Redirection? = null
    lateinit var screenTitle: String
    private var redirection: Redirection? = null
    private var documentId: String? = null
    // Parameter data from the redirection; initialize() and reload() both pass it to
    // fetchDocument.
    private var initialParameterData: ParameterData? = null
    private var inputsLoaded = false
    private var parentDocument: FullDocumentNetworkModel? = null
    // The documentId argument of initialize(), passed to the reference list repository as context.
    private var contextId: String? = null
    private var multiScanToolbarTitle: String? = null
    private var initialParamValues: List<ParamValue<*>>? = null
    private var focusedInputId: String? = null
    // Location tracking settings from initialize(), forwarded when the write-back resumes in
    // submitParameters.
    private var locationTracking: LocationTracking? = null
    // The input the reference/comment screen works on. saveCurrentInput saves its cached value
    // before submit, and setReferenceInputValue stores values under its name.
    private var commentInput: Input? = null
    private var attachmentInput: Input? = null
    private var focusedInput: Input? = null
    private var visibleInputs: List<Input>? = null
    private var submitLabel: String? = null
    private var cancelLabel: String? = null
    private var documentErrors: DocumentErrorLiveData? = null
    // Parent record id, sent with the reference lists of screen inputs that take their data from
    // the parent.
    private var parentRecordId: String? = null
    lateinit var ruleResults: Observable<Pair<UIRulesScriptExecutionException, ClientRuleEvent>>
    private var requiredInputs: List<Input>? = null
    private var scannerInput: Input? = null
    private var enabledTokenHeld = false
    private var initialPageId: String? = null
    private var isLoading = false
    private val parameterScreenRepository: ParameterScreenRepository = parameterDocumentInputValueRepository
    // A false answer from this provider blocks opening reference inputs; it is the same provider
    // as isOnline and referenceListInputAvailable.
    private val isOnlineProvider: Provider<Boolean> = referenceListInputAvailable
    private val requestFactory: ParameterRequestFactory = documentKeyBuilder
    private val refineReducer: RefineReducer = uiStateTransformer
    private val performanceTracker: PerformanceTraceTracker = parameterPerformanceTracker
    private val outboxProvider: Provider<OutboxViewModel> = outboxItemRepository
    private val videoThumbnailStore = videoThumbnailCache
    private val secureStorage: SecureStorage = fileVault
    private val clientScriptRunner: ClientScriptRunner? = clientsScriptsRepository
    private val formUiBridgeFactory: FormUiBridgeFactory = parameterUiBridgeFactory
    private val inputValueBridgeFactory: InputValueBridgeFactory = parameterInputValueBridgeFactory
    private val actionCounter: ActionCounter? = analyticsScriptEventsTracker
    private val attachmentCache: InputActionAttachmentCache = inputActionAttachmentCache
    private val processActionUseCase: ProcessActionUseCase = keyboardEventUseCase
    private val resetStateUseCase: ResetStateUseCase = bottomSheetCloseClickUseCase
    private val refineMenuItemsUseCase: RefineMenuItemsUseCase = refineButtonClickedUseCase
    private val repositoryResetUseCase: RepositoryResetUseCase = invalidateParameterLanviToStateUseCase
    private val clearSelectionUseCase: ClearSelectionUseCase = bottomSheetStopClickUseCase
    private val locationPermissionGate: LocationPermissionGate = parameterDocumentLocationPermissionHelper
    val referenceListAdapterProviders: ReferenceListAdapterProviders = referenceListAdapterProvider
    private val logger: MultiLogger = multiLoggerWrapper
    private val propertiesProvider: Provider<ServerPropertiesStore> = serverPropertiesRepoProvider
    private var draftKey: String = ""
    // A boolean per key. markPageVisited sets true under a page id, and the same map is handed out
    // through getVisibilityMap() and visibilityMap.
    private val booleanInputEdits: MutableMap<String, Boolean> = hashMapOf()
    // The same map getVisibilityMap() hands out, writable for the input holders.
    val visibilityMap: MutableMap<String, Boolean>
        @JvmName("getVisibilityMutableMap") get() = booleanInputEdits
    private var lastSavedState: String = ""
    private val screenStateData: MutableLiveData<ParameterScreenState> = MutableLiveData()
    private val screenState: LiveData<ParameterScreenState> = screenStateData
    private val attachedFilesData: MediatorLiveData<Map<String, List<AttachedFile>>> = MediatorLiveData()
    private val attachedFiles: LiveData<Map<String, List<AttachedFile>>> = attachedFilesData
    private val templateData: MediatorLiveData<ParameterTemplateModel> = MediatorLiveData()
    private val parameterActionData: MutableLiveData<ParameterAction2> = MutableLiveData()
    val parameterAction: LiveData<ParameterAction2> = parameterActionData
    private val titleData: MediatorLiveData<String> = MediatorLiveData()
    private val submitEnabledData: MediatorLiveData<Boolean> = MediatorLiveData()
    private val submitEnabled: LiveData<Boolean> = submitEnabledData
    private val loadingData: MediatorLiveData<Boolean> = MediatorLiveData()
    private val alertsData: MediatorLiveData<List<AlertModel>> = MediatorLiveData()
    private val errorMessageData: MutableLiveData<String> = MutableLiveData()
    // Set by dismiss(); back navigation from the template screen ends here when no unsaved-changes
    // dialog applies.
    private val dismissEvent: SingleLiveEvent<Boolean> = SingleLiveEvent()
    private val dismiss: LiveData<Boolean> = dismissEvent
    private val hideKeyboardEvent: SingleLiveEvent<Boolean> = SingleLiveEvent()
    private val hideKeyboard: LiveData<Boolean> = hideKeyboardEvent
    private val scrollToInputData: MutableLiveData<Input> = MutableLiveData()
    private val scrollToInput: LiveData<Input> = scrollToInputData
    private val progressVisibleData: MutableLiveData<Boolean> = MutableLiveData()
    private val offlineBannerData: MutableLiveData<Boolean> = MutableLiveData()
    private val offlineBanner: LiveData<Boolean> = offlineBannerData
    private val toastEvent: SingleLiveEvent<String> = SingleLiveEvent()
    private val toast: LiveData<String> = toastEvent
    private val navigateToUrlEvent: SingleLiveEvent<String> = SingleLiveEvent()
    private val navigateToUrl: LiveData<String> = navigateToUrlEvent
    private val openPageEvent: SingleLiveEvent<String> = SingleLiveEvent()
    private val openPage: LiveData<String> = openPageEvent
    private val saveEnabledData: MediatorLiveData<Boolean> = MediatorLiveData()
    private val busyData = MutableLiveData<Boolean>()
    private var busy: Boolean = false
    private val scanningData: MutableLiveData<Boolean> = MutableLiveData()
    private val scanning: LiveData<Boolean> = scanningData
    private val replacedAttachmentData: MutableLiveData<AttachmentItem> = MutableLiveData()
    private val replacedAttachment: LiveData<AttachmentItem> = replacedAttachmentData
    private val keyboardStateData: MutableLiveData<KeyBoardState> = MutableLiveData()
    private val keyboardState: LiveData<KeyBoardState> = keyboardStateData
    private val inputCountData: MutableLiveData<Pair<String, Int>> = MutableLiveData()
    private val inputCount: LiveData<Pair<String, Int>> = inputCountData
    private val locationRequestData: MutableLiveData<Boolean> = MutableLiveData()
    private val locationRequest: LiveData<Boolean> = locationRequestData
    private val timeoutErrors: LiveData<SocketTimeoutException>
        get() = timeoutError
    private val mediatedActionResult: MediatorLiveData<Pair<Boolean, ParameterAction>> = MediatorLiveData()
    private val actionResult: LiveData<Pair<Boolean, ParameterAction>> = mediatedActionResult
    private val pageIndexData: MutableLiveData<Int> = MutableLiveData()
    private val pageIndex: LiveData<Int> = pageIndexData
    private val pageData: MutableLiveData<Page> = MutableLiveData()
    private val pageLoadedData: MutableLiveData<Void> = MutableLiveData()
    private val pageLoadingData: MutableLiveData<Boolean>
    private val scriptValues: MutableMap<String, Any>
    private val initialScriptValues: MutableMap<String, Any>
    private val currentPageData: MediatorLiveData<Page> = MediatorLiveData()
    private val selectionModes: MutableMap<String, SelectionMode>
    private val referenceLists: MutableMap<String, LiveData<PagedList<ReferenceListItem>>>
    private val referenceListObservers: MutableMap<String, Observer<PagedList<ReferenceListItem>>>
    private val referenceListErrorObservers: MutableMap<String, Observer<Throwable>>
    private var pendingUploads: Int = 0
    private val dateValues: MutableMap<String, Calendar>
    private var activeRequests: Int
    // Client script errors. runVeldaVex hands this subject to the input bridge and to the script
    // runner as their result channel, and navigationEvents exposes it; clientScriptResults refers
    // to the same subject.
    private val errorSubject: PublishSubject<ScriptError>
    private val messageSubject: PublishSubject<String>
    private val pageIdEvents: PublishSubject<String>
    private val eventSubject: PublishSubject<Any>
    private val eventFlow: Observable<Any>
    private val clientScriptResults: PublishSubject<ScriptError>
    // The same subject as messageSubject, given to the form UI bridge as its label channel;
    // hintSubject is likewise pageIdEvents.
    val labelSubject: PublishSubject<String>
    val hintSubject: PublishSubject<String>
    // Server attachment responses by input name, replaced wholesale by prepareUploadQueue.
    private val attachmentResponses: MutableMap<String, AlertResponse.AttachmentResponse>
    private var inputJobs: MutableMap<String, Job>
    // Completion flow per page id, created by pageProgress on first request.
    private val animatedFloats: MutableMap<String, MutableStateFlow<Float>>
    private val refreshingData: MutableLiveData<Boolean>
    private val refreshing: LiveData<Boolean>
    // Last known keyboard visibility, false until told otherwise; isKeyboardVisible reads its
    // current value.
    private val keyboardSubject: BehaviorSubject<Boolean>
    private val keyboardVisibility: Observable<Boolean>
    private val templateObserver: Observer<ParameterTemplateModel>
    // Generated integer key per item view id. getItemViewKey fills it, and findSgvModel looks it
    // up in reverse.
    private val countsByInput: MutableMap<String?, Int>
    // keysObserver and fieldObserver ignore the list they receive; any change to the affected
    // input names makes them recompute continue and submit enablement.
    private val keysObserver: Observer<List<String>>
    private val fieldObserver: Observer<List<String>>
    private val commandSubject: PublishSubject<Any>
    private val commands: Observable<Any>
    private val parameterEventSubject: PublishSubject<ParameterEvent>
    val parameterEvents: Observable<ParameterEvent>
    /** Texts for the screen (its title), published on [messages]. */
    val stringEvents: Observable<String>
        get() = messages.hide()
    private val inputEventFlags: MutableMap<String, Map<InputEventType, Boolean>>
    private var attachItemName: String? = null
    private var document: FullDocumentNetworkModel? = null
    private var pendingReplacedAttachment: AttachmentItem? = null
    private var inputs: List<Input>? = null
    private val analyticsTracker: AnalyticsTracker? = null
    private var uploadAttachmentContexts: Map<String, UploadAttachmentContext> = mutableMapOf()
    private var selectedInput: Input? = null
    val messageEvent: LiveData<Pair<String, Int>> = MutableLiveData()
    private val isBusy: LiveData<Boolean> = busyData
    // Visibility of an action together with the action itself, written by
    // onActionVisibilityChanged after gating on enablement and loading.
    val actionVisibility: MediatorLiveData<Pair<Boolean, ParameterAction>> = MediatorLiveData()
    private var currentPageIndex = 0
    private val selectedDates: Map<String, Calendar> = mutableMapOf()
    private var lastPageIndex = 0
    val navigationEvents: Observable<ScriptError>
        get() = errorSubject
    private val messages: PublishSubject<String> = PublishSubject.create()
    // Replacement items for camera videos, keyed by file name. addToAttachedFiles takes an entry
    // out once the video with that name is registered.
    private var pendingReplacedAttachmentItemMap: MutableMap<String, AttachmentItem> = mutableMapOf()
    private val isSubmitEnabled: LiveData<Boolean>
        get() = enabledMediator
    // Asked of the repository on every read and never cached.
    private val isDocumentEditable: Boolean
        get() = documentRepository.isEditable(getDocumentKey())
    val isReadOnly: Boolean
        get() = !isDocumentEditable
    // True only while the main template screen, not a modal, is shown. Activity-result handling
    // and the unsaved-changes check depend on it.
    private val isParameterTemplateFragment: Boolean
        get() {
            return currentFragment.value ==
                    ParameterFragmentType.PARAMETER_TEMPLATE_FRAGMENT
        }

    // Record id from the redirection's raw request context. The inner return leaves the getter as
    // soon as an id is found. If the redirection, its context or the id is missing, the elvis
    // yields an empty string.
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
    // Parses the document key's request context as a JSON object and reads RecordId: a context of
    // {"RecordId":"r1"} gives r1, and one without the key gives null. A null context throws
    // IllegalStateException, and kotlinx.serialization throws on text that is not a JSON object.
    private val recordIdFromRequest: String?
        get() {
            val requestContext = getDocumentKey().requestContext
                ?: throw IllegalStateException("request context is null which is assumed to be necessary.")
            return Json.parseToJsonElement(requestContext).jsonObject["RecordId"]?.jsonPrimitive?.content
        }
    // True when the template's additional input data shows user work: any entry with an update
    // timestamp, or any parameter action value whose comment or attachments are non-null (an empty
    // list counts). No additional data, or a template that is not a ParameterTemplateModel, gives
    // false.
    private val hasUpdatedActionData: Boolean
        get() {
            val templateModel = getTemplate()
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
    // The same LiveData as busyData; showLoading3 sets it and getCode exposes it.
    private val busyLiveData: LiveData<Boolean> = busyData
    private var activeInput3: Input? = null
    private var scriptRunner: DocumentErrorLiveData? = null
    private var documentId3: String? = null
    private var paramValues2: List<ParamValue<*>>? = null
    private var inputs2: List<Input>? = null
    private var activeInput2: Input? = null
    // Factory for the script log bridge handed to each client script run.
    private val clientScriptRunner2: ScriptLogBridgeFactory = scriptLogBridgeFactory
    // The custom map input and the map items picked for it. The page checks treat an empty item
    // list as unfilled, and applyReferenceListSelections drops the pair once it has been used.
    private var customMapItem: Pair<Input, List<CustomMapTemplateItem>>? = null
    // Per input id, the dependent reference list being reloaded and its observers. They are kept
    // so that disposeReferenceList can detach them once loading ends or fails.
    private val pagedListsByKey = mutableMapOf<String, LiveData<PagedList<ReferenceListItem>>?>()
    private val pagedObservers: MutableMap<String, Observer<PagedList<ReferenceListItem>>> = mutableMapOf()
    private val errorObservers: MutableMap<String, Observer<Throwable>> = mutableMapOf()
    // Values by input name, read by saveCurrentInput for the reference/comment input.
    private val inputCache = mutableMapOf<String, Any?>()
    private val clientScriptHelper: InputValueBridgeFactory = parameterInputValueBridgeFactory
    private val clientScriptEngine: FormUiBridgeFactory = parameterUiBridgeFactory
    private val clientScriptStore: ScopeBridgeFactory = scopeBridgeFactory
    private var currentTab: Tab? = null
    private val booleanSubject: Observable<Boolean>
        get() = booleanEventSubject.hide()
    private var label: String? = null
    private val analyticsProvider = appseeAnalyticsTrackerProvider
    // The last successful alert result; consumePendingAlert hands it out once and then clears it.
    private var lockState: AlertResult.Success? = null
    private var textValue: String? = null
    private val countData = MutableLiveData<Pair<String, Int>?>()
    /** Group title and entry count posted after a multi-scan; read by the group rows. */
    @Suppress("UNCHECKED_CAST")
    val snackbarMessage: LiveData<Pair<String, Int>> = countData as LiveData<Pair<String, Int>>
    // Loading flag set by showLoading and hideLoading. It has no value until one of them runs, and
    // the enablement branches that check it require it to be exactly false, so those branches stay
    // false until hideLoading has run.
    private val loadingVisible = MutableLiveData<Boolean>()
    // Multi-scan values. resetPendingInputs reads the first input's entry by name to post the
    // scanned count, and removes entries by input id.
    private val extrasMap = mutableMapOf<String, Any?>()
    // The page most recently given to showPage or setCurrentPage. getPageNumber, setActiveInput
    // and applyActionAttributes read it, while the enablement checks read currentPage instead.
    private val pageLiveData: MediatorLiveData<Page?>
    private val currentPageLiveData: LiveData<Page?>
    private var lastInput: Input? = null
    private var currentUploadKey: String? = null
    private val clickSubject: PublishSubject<Any> = PublishSubject.create()
    private val clickFlow: Observable<Any> = clickSubject.hide()
    private val actionSubject: PublishSubject<AlertResult> = PublishSubject.create()
    private var isMultiSelect = false
    private var referenceSelection: Pair<Input, ReferenceListSelection>? = null
    private var pendingState = false
    // Id of the input whose modal is open. Every open and show method sets it, and the reset
    // methods clear it.
    var selectedInputId: String? = null
    private var sourceDocumentId: String? = null
    // Becomes true after onTemplateUpdated and is never set back to false here.
    private var screenReady = false
    private val isOnline: Provider<Boolean> = referenceListInputAvailable
    // Names of the inputs a client script is changing, held without duplicates. The form UI bridge
    // updates it, and while any of them is a visible input on the current page,
    // hasVisibleSelection keeps continue and submit off.
    private val affectedInputNames: CollectionLiveData<String, ArrayList<String>> = CollectionLiveData { ArrayList() }
    val searchQueries: MutableMap<String, String> = mutableMapOf()
    // The one shown child screen: the open-input calls set it, the screen shows it, back reads it.
    private val fragmentType: MutableLiveData<ParameterFragmentType> = MutableLiveData(ParameterFragmentType.PARAMETER_TEMPLATE_FRAGMENT)
    private val fragmentTypeLiveData: LiveData<ParameterFragmentType> = fragmentType
    private val inputIdsByName: MutableMap<String, String> = mutableMapOf()
    private val templateModel: LiveData<ParameterTemplateModel>
        get() = templateLiveData2
    private val progressEvent: SingleLiveEvent<Boolean> = SingleLiveEvent()
    private val progress = MutableLiveData<Boolean>()
    private val titleEvent: SingleLiveEvent<String> = SingleLiveEvent()
    /** The one-off message the reference list screen shows as a snackbar. */
    val titleLiveData: LiveData<String>
        get() = titleEvent
    private val hasError: MediatorLiveData<Boolean> = MediatorLiveData()
    private val hasErrorView: LiveData<Boolean> = hasError
    val uiState: StateFlow<UiState>
        get() = contentState
    private val _getErrorOnInputRefresh: MutableLiveData<Void> = MutableLiveData()
    // Values by input name for the active modal input. saveValues replaces the contents while
    // keeping the map instance that getParameterValues hands out.
    private val parameterValues: MutableMap<String, Any?> = mutableMapOf()
    private val referenceInputValues: MutableMap<String, Any?> = mutableMapOf()
    private var pageCounter = 0
    private val calendarValues: MutableMap<String, Calendar> = mutableMapOf()
    // The outbox item the form was resumed from; -1 (the "no outbox item" sentinel, as
    // ParameterFragment's) for a new one.
    private var outboxItemId = -1
    private val layoutIdsByName: MutableMap<String, Int> = mutableMapOf()
    // Alert results for the screen: successes from showAlertsResult and failures from
    // showAlertsSimple, both exposed through eventObservable.
    private val alertEvents: PublishSubject<AlertResult> = PublishSubject.create()
    // Per slider input id, whether each slider analytics event may still be sent. initSliderStates
    // starts both events at true without overwriting an existing entry, and clearSliderEvent turns
    // one off.
    private val sliderStates: MutableMap<String, MutableMap<InputEventType, Boolean>> = mutableMapOf()
    private val sectionModes: MutableMap<String, SelectionMode> = mutableMapOf()
    // The button id given to initialize(), returned by getCurrentItemId.
    private var buttonId: String? = null
    val resultStream: Observable<Any>
        get() = eventFlow
    // Key of this screen in the state cache. It must be set before onCleared, the save methods or
    // the publish methods run, or the lateinit read throws.
    lateinit var fragmentTag: String
    private var documentErrorLiveData: DocumentErrorLiveData? = null
    @JvmField var templateId: String? = null
    // Cards provider. When cards are enabled, picked dates are built in UTC.
    private val attachmentHelper: CardsProvider = inputFormScreenPropertyProvider
    private lateinit var uploadProgress: MutableMap<String, MutableStateFlow<Float>>
    private var attachmentInputName: String? = null
    var fromMenu: Boolean = false
        private set
    var showPrevNextButton: Boolean = false
        private set
    private var parentDocumentId: String? = null
    private var parentParamValues: List<ParamValue<*>>? = null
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
    // Set by initialize() together with uiRulesErrorEventObservable; submitParameters and
    // onCleared both use it.
    private lateinit var uiRulesErrorHandlerLiveDataWrapper: DocumentErrorLiveData
    private var handledInput: Input? = null
    var isEscalationFlow: Boolean = false
        private set
    // The inputs a client script is changing (affectedInputNames), read as a list by the input views.
    @Suppress("UNCHECKED_CAST")
    val validationErrors: LiveData<List<String>> = affectedInputNames as LiveData<List<String>>
    private var lastActionId: String? = null
    private val warningMessage = SingleLiveEvent<String>()
    val warningMessageLiveData: LiveData<String> = warningMessage
    private val closeIndoorMapEvent = SingleLiveEvent<Boolean>()
    val closeIndoorMapLiveData: LiveData<Boolean> = closeIndoorMapEvent
    private val stopIndoorMapTrackingEvent = SingleLiveEvent<Boolean>()
    val stopIndoorMapTrackingLiveData: LiveData<Boolean> = stopIndoorMapTrackingEvent
    private val reloadEvent = SingleLiveEvent<Boolean>()
    val reloadLiveData: LiveData<Boolean> = reloadEvent
    private val customMapInput = MutableLiveData<Input>()
    val customMapInputLiveData: LiveData<Input> = customMapInput
    private val signatureInputPresent = MutableLiveData<Boolean>()
    val hasSignatureInput: LiveData<Boolean> = signatureInputPresent
    private val infoMessage = SingleLiveEvent<String>()
    val infoMessageLiveData: LiveData<String> = infoMessage
    val errorMessageLiveData: LiveData<String> get() = errorMessage
    val parameterActionEvent: LiveData<Pair<Boolean, ParameterAction>> = MutableLiveData()
    val progressCount: LiveData<Int> = MutableLiveData()
    // Value per input that setActiveInput saves; closeStringInput removes an entry.
    private val attachmentInputs: MutableMap<String, Any> = hashMapOf()
    private val commentInputs: MutableMap<String, Any> = hashMapOf()
    private var actionIndex: Int = 0
    private val validationErrorsObserver = Observer<List<String>> { }
    private val confirmExitEvents: PublishSubject<Any> = PublishSubject.create()
    private var selectedDocumentId: String? = null
    private var originalDocument: FullDocumentNetworkModel? = null
    private var filterValues: List<ParamValue<*>>? = null
    private var inputsApi: List<Input>? = null
    private val documentIdResolver: ParameterRequestFactory = documentKeyBuilder
    private val actionManagerProvider: javax.inject.Provider<AppseeAnalyticsTracker> = appseeAnalyticsTrackerProvider
    private val cachedRules: RepositoryResetUseCase = invalidateParameterLanviToStateUseCase
    private val screenStateCache: ParameterScreenStateCache = parameterScreenTracker
    private val errorsLiveData: LiveData<List<String>> = validationErrors
    var documentSessionKey: String = ""
    private val inputValidity: MutableMap<String, Boolean> = mutableMapOf()
    // Record id taken from the redirection in initialize(). It keys the attachment cache and is
    // passed to the string input use case.
    private var recordId: String = ""
    private var offlineDataSourceDocumentCacheKey: String? = null
    val signatureBitmapPaths: MutableMap<String?, String> = mutableMapOf()
    private val submitSignal: PublishSubject<Boolean> = PublishSubject.create()
    private val showLoading: LiveData<Boolean>
        @JvmName("showLoadingMediator") get() = enabledMediator
    private val alertModel: MediatorLiveData<List<AlertModel>> = MediatorLiveData()
    // Keyboard state posted by onKeyboardVisibilityChanged; it is a source of
    // actionResultMediator.
    private val choiceData: MutableLiveData<KeyBoardState> = MutableLiveData()
    private val sliderValueStates: Map<String, MutableStateFlow<Float>> = mutableMapOf()
    var isFormUpdated: Boolean = false
        private set
    private var isInitialized = false
    private var isMultiselect = false
    // Null until showMultiScan sets it to true. submitParameters tells its callback whether this
    // is a group scan.
    private var isGroupScan: Boolean? = null
    private var multiScanMaxEntries: String? = null
    private var comment: Input? = null
    private var pendingInputs: List<Input>? = null
    private var shouldFetch = false
    private var actionHandler: ActionHandler? = null
    lateinit var parameterDocumentId: String

    // region Live data
    private val _fragmentLiveData = fragmentType
    private val alertsLiveData: LiveData<List<AlertModel>>
        get() = alertsMediator
    private val _headerText: LiveData<String>
        get() = focusedPageId
    private val _errorMessage = SingleLiveEvent<String?>()
    private val _scanRequest = SingleLiveEvent<String?>()
    val isSearchingLiveData: MutableLiveData<Boolean> = MutableLiveData()
    private val _selectedPage = MediatorLiveData<Page?>()
    lateinit var uiRulesErrorEventObservable: Observable<Pair<UIRulesScriptExecutionException, ClientRuleEvent>>
    val parameterInputValues: ParameterDataValueMap?
        get() {
            return (templateLiveData.value as? ParameterTemplateModel)?.parameterData?.inputValues
        }
    lateinit var uploadAttachments: Map<String, UploadAttachmentContext>
    // Upload progress per file id, created by getUploadProgressFlow on first request.
    private val _uploadProgressFlows: MutableMap<String, MutableStateFlow<Float>> = ConcurrentHashMap()
    // A replay-latest subject, so a new subscriber at once gets the current replace-flow state set
    // by emitReplaceFlow.
    private val _replaceFlowSubject: BehaviorSubject<Boolean> = BehaviorSubject.create()
    val replaceFlowSubject: BehaviorSubject<Boolean>
        get() = _replaceFlowSubject

    // region Screen state read by ParameterTemplateFragment
    private val scrollPositionData = MutableLiveData<Int>()
    val scrollPosition: LiveData<Int> = scrollPositionData
    // The base's attachment processing state (files being prepared for upload).
    val isProcessing: LiveData<Boolean>
        get() = processingLiveData
    // The page whose card must be redrawn (the page of the input last focused).
    val refreshItemId: LiveData<String>
        get() = focusedPageId
    private val customMapSelectionsData = MutableLiveData<Boolean>()
    val customMapSelectionsChanged: LiveData<Boolean> = customMapSelectionsData
    private val referenceSelectionData = MutableLiveData<Boolean>()
    val referenceSelectionChanged: LiveData<Boolean> = referenceSelectionData
    // The page list plays no change animations unless told to: a page whose values change keeps its
    // holder (and its inputs' rows, such as a barcode row's scanner) instead of getting a new one.
    private val itemAnimatorData = MutableLiveData(false)
    val itemAnimatorEnabled: LiveData<Boolean> = itemAnimatorData
    private val orientationData = MutableLiveData<Boolean>()
    val orientationChanged: LiveData<Boolean> = orientationData
    val viewMessage: LiveData<String>
        get() = errorMessage
    private val refreshStateData = MutableLiveData<Boolean>()
    val refreshState: LiveData<Boolean> = refreshStateData
    val barcodeScanViewModel: LiveData<BarcodeSingleScanViewModel>
        get() = singleScanLiveDataView
    val attachmentViewModel: LiveData<BarcodeMultiScanViewModel>
        get() = multiScanView
    val bannerVisible: LiveData<Boolean>
        get() = offlineBanner
    val eventObservable: Observable<AlertResult>
        get() = alertEvents.hide()
    var isScreenDismissed: Boolean = false
    val isPendingSubmission: Boolean
        get() = pendingState
    private var pickerVisible = false
    fun isScreenVisible(): Boolean = screenReady
    // A form opened for a document's redirection (is_parameterized_input_form) hands its values
    // back on confirm; a write-back action's form is submitted (ParameterTemplateFragment.confirmSelection).
    val isReady: Boolean
        get() = hasPendingChanges
    // The parameter values held for the screen are replaced by the given ones.
    fun saveValues(values: MutableMap<String, Any?>) {
        // Clearing and then calling putAll keeps the same map instance, so anyone holding the map
        // from getParameterValues() sees the new values.
        parameterValues.clear()
        parameterValues.putAll(values)
    }
    fun onTemplateUpdated() {
        screenReady = true
    }
    fun setPickerVisible(visible: Boolean) {
        pickerVisible = visible
    }
    fun onInputSelected(input: Input) {
        focusedInput = input
        selectedInputId = input.id
    }
    fun setAttachmentInputName(name: String?) {
        attachmentInputName = name
    }
    // The attachment sources sheet for the input, without the sources the input hides.
    fun showAttachmentSourcePicker(fragment: Fragment, name: String?) {
        setAttachmentInputName(name)
        // Opens the attachment options without the sources the input hides, as set by
        // setHiddenAttachmentSources.
        sessionStore.showAttachmentOptions(
            fragment, AttachmentSelectionProperties(getHiddenAttachmentSources(), false, null, false, null)
        )
    }
    // Unlike openStringInput, this records the input in activeStringInput, which closeStringInput
    // later clears.
    fun showInputModal(input: Input) {
        activeStringInput = input
        selectedInputId = input.id
        _fragmentLiveData.value = ParameterFragmentType.PARAMETER_STRING_MODAL_FRAGMENT
    }
    fun confirmPendingAction() {
        clearConfirmed = true
    }
    fun onActivityResultCanceled() {
        currentUploadKey = null
        attachmentInputName = null
    }
    // endregion

    /**
     * Emits whether the replace flow is active
     */

    init {
        // Both maps come from the repository's current statuses and messages; nothing here
        // refreshes them later.
        booleanFlags = parameterDocumentInputValueRepository.getInputStatuses()
        inputLabels = parameterDocumentInputValueRepository.getInputMessages()
        fragmentEvents = fragmentType
        currentFragment = fragmentEvents
        booleanEventSubject = PublishSubject.create()
        attachmentsByInput = MediatorLiveData()
        attachmentsByInputView = attachmentsByInput
        templateMediator = MediatorLiveData()
        templateLiveData2 = templateMediator
        // Starts at ParameterActionNone so that observers get a value before any template arrives.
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
        activeInputData = MutableLiveData()
        inputLiveData = activeInputData
        dirtyData = MutableLiveData(false)
        dirty = dirtyData
        mutableReadOnly = MutableLiveData(false)
        readOnly = mutableReadOnly
        errorMessage = SingleLiveEvent2()
        errorMessage2 = errorMessage
        nameSubject = SingleLiveEvent2()
        nameLiveData = nameSubject
        codeSubject = SingleLiveEvent2()
        codeLiveData = codeSubject
        permissionRequests = parameterDocumentLocationPermissionHelper.permissionRequests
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
        contentFlow = MutableStateFlow<UiState>(UiState.Idle)
        contentState = contentFlow
        // Created with no initial value, so collectors receive only events emitted after they
        // subscribe.
        // Null means no step index has been set yet. Observers of pageCountLiveData must handle
        // null.
        mutableStepIndex = MutableLiveData<Int?>(null)
        pageCountLiveData = mutableStepIndex
        currentPage = MutableLiveData()
        mutableRetry = MutableLiveData()
        pageLoadingData = MutableLiveData(false)
        scriptValues = LinkedHashMap()
        initialScriptValues = LinkedHashMap()
        pageLiveData = MediatorLiveData()
        currentPageLiveData = pageLiveData
        selectionModes = LinkedHashMap()
        referenceLists = LinkedHashMap()
        referenceListObservers = LinkedHashMap()
        referenceListErrorObservers = LinkedHashMap()
        nextPageNumber = 1
        dateValues = LinkedHashMap()
        activeRequests = -1
        errorSubject = PublishSubject.create()
        messageSubject = PublishSubject.create()
        pageIdEvents = PublishSubject.create()
        eventSubject = PublishSubject.create()
        eventFlow = eventSubject.hide()
        clientScriptResults = errorSubject
        labelSubject = messageSubject
        hintSubject = pageIdEvents
        attachmentResponses = LinkedHashMap()
        inputJobs = LinkedHashMap()
        animatedFloats = LinkedHashMap()
        refreshingData = MutableLiveData()
        refreshing = refreshingData
        keyboardSubject = BehaviorSubject.createDefault(false)
        keyboardVisibility = keyboardSubject.hide()
        // Copies each template emitted by templateLiveData2 into the base view model; it is
        // registered with observeForever further down.
        templateObserver = Observer { model -> onTemplateLoaded(this, model) }
        countsByInput = LinkedHashMap()
        // The script results stream. Updates the offline filter rejects are dropped,
        // concatMapCompletable runs one script at a time in arrival order, defer builds each run
        // only when it is subscribed, and onErrorComplete after InputValueErrorFilter ends a
        // failed run without ending the stream.
        val inputValueUpdates = parameterDocumentInputValueRepository.clientScriptResultsStream
            .filter(InputValueUpdateFilter(offlineModeTracker))
            .concatMapCompletable { update ->
                Completable.defer { runVeldaVex(update) }.doOnError(InputValueErrorFilter).onErrorComplete()
            }
        // Only an error from the source stream itself reaches onError, since each run's errors
        // were already completed above. The disposable is tied to the composite, so onCleared
        // stops the stream.
        val inputValueDisposable = inputValueUpdates.subscribeBy(onError = { timber.log.Timber.e(it) })
        getCompositeDisposable().add(inputValueDisposable)
        // The client script runner is optional. When it is null, nothing is loaded, neither
        // callback runs and no disposable is added. onVeldaVexLoaded() runs only on
        // successful completion, and any load error goes to onVeldaVexLoadError instead.
        clientsScriptsRepository?.prepareScripts(application)
            ?.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            ?.subscribeBy(
                onError = { logInitError(it) },
                onComplete = { noOp2() }
            )
            ?.let { getCompositeDisposable().add(it) }
        // observeForever has no lifecycle owner, so this observer stays attached until onCleared
        // removes it.
        templateLiveData2.observeForever(templateObserver)
        keysObserver = Observer { list -> updateContinueEnabled(this, list) }
        fieldObserver = Observer { list -> updateSubmitEnabled(this, list) }
        commandSubject = PublishSubject.create()
        commands = commandSubject.hide()
        parameterEventSubject = PublishSubject.create()
        parameterEvents = parameterEventSubject.hide()
        inputEventFlags = LinkedHashMap()
    }

    // The two modes kept per section in the map getSectionModes returns.
    enum class SelectionMode {
        ALL, SELECTED
    }


    // Reports a client script's outcome to the action counter with the document's id and name. The
    // name is empty if the document LiveData has no value yet, and nothing is sent when no counter
    // was injected.
    private fun trackUiRuleAction(uiRuleActionId: String, isFailed: Boolean, errorMessage: String? = null) {
        documentRepository.getDocument(getDocumentKey()).let { documentLiveData ->
            actionCounter?.let {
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

    // actionResultMediator calls this for each actionResultData change whose two parts are both
    // present. The result is written to actionVisibility, not back into the mediator.
    private fun onActionVisibilityChanged(viewModel: ParameterViewModel, pair: Pair<Boolean, ParameterAction>) {
        // The action is only shown while it is requested, enabled and nothing is loading.
        val isVisible = pair.first &&
                viewModel.actionEnabledMediator.value == true &&
                !viewModel.loadingState.get()
        viewModel.actionVisibility.value = Pair(isVisible, pair.second)
    }
    private fun onUriNull(viewModel: ParameterViewModel) {
        Logs.log("URI is null")
        viewModel.hideProgress()
    }
    // Also serves as the onError of fetchDocument in initialize() and reload(); postValue lets it
    // run on any thread.
    private fun onUploadError(viewModel: ParameterViewModel, it: Throwable) {
        Logger.error(it)
        viewModel.actionData.postValue(ErrorResult(it))
    }
    // Request code 108: re-registers the files chosen in the failure center. A file size of 0
    // makes addToAttachedFiles read the size from the decrypted file, and the content type comes
    // from the first part of each key.
    @SuppressLint("PlaintextFileIssue", "CheckResult")
    private fun retryFailedUploads(data: Intent?) {
        if (data == null) {
            hideProgress()
            return
        }
        val attachmentsToUpload = AttachmentFailureCenterActivity.getSelectedFileKeys(data)

        if (!attachmentsToUpload.isNullOrEmpty()) {
            // merge runs the uploads together, and the first error ends the whole batch. doFinally
            // hides the progress on success, error or disposal, and doOnSubscribe ties the work to
            // the composite so that onCleared stops it.
            Completable.merge(attachmentsToUpload.map { fileKey ->
                createFileUpload(
                    fileKey = fileKey,
                    fileSize = 0L,
                    contentType = FileUtils.getMimeType(fileKey.firstOrNull() ?: "", false) ?: "",
                    uploadSource = UploadSource.FAILURE_CENTER
                )
            })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()
                )
                .doFinally {
                    hideProgress()
                }
                .doOnSubscribe { getCompositeDisposable().add(it) }
                .subscribeBy(onError = ::onFailureCenterUploadError)
        } else {
            hideProgress()
        }
    }

    // Keeps a reset copy when the template asks for one, then ends the performance trace for the
    // load.
    private fun onDocumentLoaded(viewModel: ParameterViewModel, it: FullDocumentNetworkModel) {
        viewModel.cacheResetCopy(it)
        viewModel.performanceTracker.traceStop()
        viewModel.performanceTracker.traceCancel()
    }

    private fun addAffectedInput(
        attachmentInputName: String,
        affectedInputs: ArrayList<String>
    ) {
        if (!affectedInputs.contains(attachmentInputName)) {
            affectedInputs.add(attachmentInputName)
        }
    }

    // Finds the attachment item whose uri path equals the given uri's path; when several match,
    // the last one iterated wins. No uri, no map or no match gives null.
    private fun getAttachmentKey(uri: Uri?): String? {
        if (uri == null) {
            return null
        }
        var attachmentKey: String? = null
        val attachmentMap = getAttachmentItems()
        if (attachmentMap != null) {
            for ((key, value) in attachmentMap) {
                Logger.debug("#getAttachmentKey#key = $key and attachmentItem = $value")
                // Only the path parts are compared, case-sensitively; scheme and authority are
                // ignored.
                if (value.uri.path.equals(uri.path, ignoreCase = false)) {
                    attachmentKey = key
                }
            }
        }
        return attachmentKey
    }
    private fun onFailureCenterUploadError(it: Throwable) {
        Logger.error(it)
    }
    // Sets both the base template and templateLiveData, so getTemplate() returns the new template,
    // and saves the screen state when a page id is recorded.
    private fun onTemplateLoaded(viewModel: ParameterViewModel, it: ParameterTemplateModel) {
        viewModel.template = it
        viewModel.templateLiveData.value = it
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
            Completable.fromAction { prepareFile(file) }
                .andThen(fileStorage.importFile(file))
                .andThen(createUploadTask(fileName, fileLength, "image/jpeg", UploadSource.CAMERA))
                .doFinally {
                    onPhotoUploadFinished(this)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ noOpCompletion() }, { Logger.error(it) })
        } ?: onCameraCaptureDone(this)
    }
    // fromCallable defers the work, so nothing is registered until the returned Completable is
    // subscribed.
    private fun createFileUpload(
        fileKey: List<String>,
        fileSize: Long,
        contentType: String,
        uploadSource: UploadSource
    ): Completable = Completable.fromCallable {
        addToAttachedFiles(fileKey, fileSize, uploadSource, contentType)
    }
    private fun prepareFile(file: File) {
        BitmapUtils.rewriteJpeg(file)
    }
    // Registers a stored file as an attachment. The key parts are decrypted to a temporary file,
    // camera JPEGs go through the replace-flow check, and camera MP4s with a failed file pending
    // build a replacement item matched by file name. Every call then stores an AttachmentItem
    // under the first key part and adds an AttachedFile under attachItemName.
    private fun addToAttachedFiles(
        fileKey: List<String>,
        fileSize: Long,
        source: UploadSource,
        contentType: String
    ) {
        val file = Uri.fromFile(fileStorage.decryptToTempFile(*fileKey.toTypedArray())).toFile()
        // A size of 0 means unknown, so the decrypted file's length is used instead: a 0 from the
        // failure center becomes 52000 for a 52000-byte file.
        val fileSize = if (fileSize == 0.toLong()) file.length() else fileSize

        if (source == UploadSource.CAMERA && contentType == "image/jpeg") {
            handleReplaceUpload(Uri.fromFile(file), source, file.name, contentType)
        } else if (source == UploadSource.CAMERA && contentType == "video/mp4") {
            Logger.debug("#addToAttachedFiles#VIDEO_MP4_CONTENT_TYPE")
            // Applies only while the replace flow has a failed file; otherwise camera videos are
            // registered like any other file.
            if (UploadStateStore.failedFile() != null) {
                val pageNumber = getPageNumber()?.let {
                    getApplication<Application>().applicationContext.getString(ResourceIds.pageLabel, it)
                }
                val numPages = templateLiveData2.value?.pages?.size
                val isOnePage = numPages == 1

                val formattedFileName = collectInputLabels(
                    pageNumber,
                    isOnePage,
                    currentPage.value,
                    attachItemName
                )

                val replacedAttachmentItem = AttachmentItem(
                    Uri.fromFile(file),
                    source,
                    formattedFileName.filterNotNull(),
                    getHiddenAttachmentSources()
                )

                // An explicit iterator lets matching entries be removed while looping.
                val iterator = pendingReplacedAttachmentItemMap.entries.iterator()
                while (iterator.hasNext()) {
                    // Matched by the temporary file's name, and each matching entry is consumed by
                    // the iterator's remove.
                    val (fileName, _) = iterator.next()
                    Logger.debug("#addToAttachedFiles#pendingReplacedAttachmentItemMap#${fileName} == ${file.name}")

                    if (fileName == file.name) {
                        pendingReplacedAttachment = replacedAttachmentItem
                        Logger.debug("#addToAttachedFiles#VIDEO_MP4_CONTENT_TYPE#replacedAttachmentItem = ${pendingReplacedAttachment}")

                        // Emitting false and then true gives subscribers a change even when the
                        // last value was already true.
                        emitReplaceFlow(false)
                        emitReplaceFlow(true)
                        iterator.remove()
                    }
                }
                Logger.debug("#addToAttachedFiles#VIDEO_MP4_CONTENT_TYPE#pendingReplacedAttachmentItemMap = ${pendingReplacedAttachmentItemMap}")
            }
        }


        // The item is keyed by the first key part, or by the temporary file's name when the key
        // list is empty.
        val fileName: String = fileKey.firstOrNull() ?: file.name

        val pageNumber = getPageNumber()?.let {
            getApplication<Application>().applicationContext.getString(ResourceIds.pageLabel, it)
        }
        val numPages = templateLiveData2.value?.pages?.size
        val isOnePage = numPages == 1

        val formattedFileName = collectInputLabels(
            pageNumber,
            isOnePage,
            currentPage.value,
            attachItemName
        )
        // When the repository has no item map for this document, no item is stored.
        getAttachmentItems()?.put(
            fileName, AttachmentItem(
                Uri.fromFile(file),
                source,
                formattedFileName.filterNotNull(),
                getHiddenAttachmentSources()
            )
        )
        Logger.debug("#addToAttachedFiles#attachmentsMap[$fileName] = ${getAttachmentItems()?.get(fileName)}")
        attachFile(file.name, contentType, fileSize, fileKey)
    }
    private fun onPhotoUploadFinished(viewModel: ParameterViewModel) {
        viewModel.hideProgress()
    }
    // Whether the repository finds every mandatory input filled in the current document; with no
    // inputs recorded, an empty list is checked.
    private fun canSubmit(): Boolean = ParameterScreenRepository.areMandatoryInputsFilled(
        documentRepository.getDocument(getDocumentKey()).value,
        inputs ?: emptyList()
    )
    private fun noOpCompletion() {}
    private fun onCameraCaptureDone(viewModel: ParameterViewModel) {
        viewModel.hideProgress()
    }

    // Request code 103. It works like the image path, but the replace check and the thumbnail
    // cache run first, and the content type is video/mp4.
    @SuppressLint("PlaintextFileIssue")
    private fun uploadCameraVideo() {
        documentId?.let { path ->
            val file = File(path)
            val fileName = file.name
            val fileLength = file.length()
            val uri = Uri.fromFile(file)
            Completable.fromAction { attachVideoUri(this, uri, fileName) }
                .andThen(Completable.fromAction { recordVideoFile(this, file) })
                .andThen(fileStorage.importFile(file))
                .andThen(createUploadTask(fileName, fileLength, "video/mp4", UploadSource.CAMERA))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { onVideoUploadFinished(this) }
                .subscribe({ noOpVideoCompletion() }, { Logger.error(it) })
        } ?: onVideoCancelled(this)
    }

    private fun attachVideoUri(viewModel: ParameterViewModel, uri: Uri, fileName: String) {
        viewModel.handleReplaceUpload(uri, UploadSource.CAMERA, fileName, "video/mp4")
    }
    private fun recordVideoFile(viewModel: ParameterViewModel, file: File) {
        viewModel.videoThumbnailStore?.cacheFile(file)
    }
    private fun onVideoUploadFinished(viewModel: ParameterViewModel) {
        viewModel.hideProgress()
    }

    private fun getViewRootModel(viewId: String): SGVModel? {
        val itemView = findItemView(viewId)
        return itemView?.rootView
    }
    private fun noOpVideoCompletion() {}
    private fun onVideoCancelled(viewModel: ParameterViewModel) {
        viewModel.hideProgress()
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
        // A template that is not a ParameterTemplateModel, or that has no resetAfterSubmit value,
        // leaves document unset; resetForm later passes this copy to refreshDocument.
        val isReset = (template as? ParameterTemplateModel)?.resetAfterSubmit ?: return

        if (isReset) {
            document = fullDocumentNetworkModel.deepCopy()
        }
    }

    // Counts inputs whose value is missing, by type. Reference and screen inputs need a selection,
    // attachments need files in the parameter data or on the input, strings need non-blank text
    // (or a non-empty list when multi-select), and dates need any value. A custom map is empty
    // only when its picked item list is empty, and other types need a non-blank entry whose key
    // matches the name ignoring case.
    private fun countEmptyInputs(inputsToCreateCountFor: List<Input>): Int {
        // Names of the inputs whose value is neither null nor a blank string.
        val keys = getInputValues()?.mapNotNull { if (it.value is String && (it.value as String).isBlank() || it.value == null) null else it.key }
                ?: emptyList()
        return inputsToCreateCountFor.count {
            val inputId = it.name ?: return 0
            when (it.type) {
                InputType.REFERENCE, InputType.SCREEN -> {
                    val value = getInputValues()?.get(inputId)
                    val isMultiSelect = it.attributes?.multiSelect == true
                    if(isMultiSelect){
                        // A multi-select value counts as empty only when it yields no selections
                        // and is not non-blank text either.
                        val rls = value?.asReferenceListSelectionList()
                        val selectedValue = value as? String
                        (rls.isNullOrEmpty() && (selectedValue.isNullOrBlank()))
                    }else{
                        val refList = value as? ReferenceListSelection
                        refList == null || refList.isNullOrEmpty()
                    }
                }
                InputType.ATTACHMENT -> {
                    // Attachments count from either the template's parameter data for this input
                    // name or the input's own list.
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
                        val listValue = value as? List<*>
                        val isListEmpty = listValue.isNullOrEmpty() && isNullOrEmptyText
                        isListEmpty
                    }else{
                        isNullOrEmptyText
                    }
                }
                InputType.DATE_TIME -> {
                    getInputValues()?.get(inputId) == null
                }
                InputType.CUSTOM_MAP ->{
                    // A missing pair does not count as empty here; only a picked list with no
                    // items does.
                    if(customMapItem?.second?.isEmpty() == true){
                        true
                    }else{
                        false
                    }
                }
                else -> {
                    !(keys).any { it.equals(inputId, true) }
                }
            }
        }
    }
    private fun canResumeTemplate(model: ParameterTemplateModel?) = hasUpdatedActionData && model?.resume != true
    // Copies a picked uri into storage under a key prefixed with the current time in seconds
    // (1234567 ms and a.pdf give 1234_a.pdf), then registers it. The name comes from the file
    // metadata or the uri's last segment; with neither, the Completable completes without work.
    // The replace check runs at once, when the Completable is built, not when it is subscribed.
    private fun uploadFromUri(uri: Uri, isFromGallery: Boolean): Completable {
        val metadata = AttachmentUtils.getFileInfo(getApplication<Application>().applicationContext, uri)
        val fileName = metadata?.displayName ?: uri.lastPathSegment ?: return Completable.complete()
        val fileKey = "${System.currentTimeMillis() / 1000}_$fileName"
        val size = metadata?.size ?: 0L
        // The type comes from the metadata, then from the key's extension, then image/jpeg for
        // gallery picks. A file pick may end with no type, which is sent as an empty string.
        val mimeType = metadata?.mimeType ?: FileUtils.getMimeType(fileKey, false)
        ?: if (isFromGallery) "image/jpeg" else null
        val source = if (isFromGallery) UploadSource.GALLERY else UploadSource.FILE_EXPLORER
        handleReplaceUpload(uri, source, fileName, mimeType)
        return uploadFile(uri, fileKey).andThen(createUploadTask(fileKey, size, mimeType ?: "", source))
    }
    // Uploads every uri of a multi-pick (clipData), or else the single data uri, all together. The
    // progress is hidden when they have all ended, or at once when there is nothing to upload.
    private fun handleUploadResult(data: Intent?, isFromGallery: Boolean) {
        if (data == null) {
            hideProgress()
            return
        }
        val completables = mutableListOf<Completable>()
        val clipData = data.clipData
        if (clipData != null) {
            for (index in 0 until clipData.itemCount) {
                val uri = clipData.getItemAt(index).uri
                if (uri != null) {
                    completables.add(uploadFromUri(uri, isFromGallery))
                }
            }
        } else {
            data.data?.let { completables.add(uploadFromUri(it,isFromGallery)) }
        }
        if (completables.isNotEmpty()) {
            Completable.merge(completables).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).doFinally {
                handleUploadsFinished()
            }.subscribe({ doNothing() }, { throwable -> timber.log.Timber.e(throwable, "Error uploading attachments") })
        } else {
            hideProgress()
        }
    }
    // Runs one client script. Fresh bridges are built for the event, and the script executes on an
    // io thread; a failure is logged, reported and swallowed. Then, in order, remote values for
    // the requested reference inputs are fetched and applied, the affected inputs are pruned on
    // the main thread, and the input values are saved for the current page. Without a script
    // runner it completes at once.
    private fun runVeldaVex(event: ClientsScriptExecutionEvent): Completable {
        val inputValueBridge = clientScriptHelper.create(attachmentRepository2, getDocumentKey(),
                inputs2 ?: emptyList(), gson, clientScriptResults, analyticsScriptEventsTracker)
        val formUiBridge = clientScriptEngine.create(gson, labelSubject, hintSubject,
                affectedInputNames)
        // The scope bridge is built from the script's own scope.
        val scopeBridge = clientScriptStore.createBridge(event.clientsScriptEntity.scope)
        return clientScriptRunner?.let { runner ->
            runner.executeScript(event.clientsScriptEntity.script, event.scriptVariables, inputValueBridge, formUiBridge,
                    clientScriptResults, clientScriptRunner2.createBridge(), scopeBridge).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                    .doOnComplete { reloadInputsAfterScript(event) }.doOnError { throwable ->
                        timber.log.Timber.e(throwable,"Error running clients script")
                        // Script failures are counted as failed rule actions with the error
                        // message; successes are reported by reloadInputsAfterScript.
                        trackUiRuleAction(event.clientsScriptEntity.id, true, throwable.message)
                    }.onErrorComplete().andThen(
                            Completable.defer { saveClientScriptResults(inputValueBridge) })
                    .andThen(Completable.defer { awaitValidation(formUiBridge) })
                    .andThen(Completable.defer { runPageScript(inputValueBridge) })
                    .doOnError { throwable -> timber.log.Timber.e(throwable, "Client scripts failed") }
        } ?: Completable.complete()
    }
    private fun hasTrackedInputUpdates() = templateLiveData2.value?.trackInputUpdateTimestamps == true
    private fun handleUploadsFinished() {
        hideProgress()
    }
    private fun reloadInputsAfterScript(event: ClientsScriptExecutionEvent) {
        trackUiRuleAction(
            event.clientsScriptEntity.id,
            false
        )
    }
    // Drops attachments when the API version says to omit them; otherwise returns the same
    // instance.
    private fun ParameterData.copyParameterData(): ParameterData =
        if (apiVersionProvider.get().shouldOmitAttachments()) copy(attachments = null) else this
    private fun doNothing() {
    }
    // Asks the server for the reference inputs the script selected and applies their display
    // values; errors in this step are ignored.
    private fun saveClientScriptResults(inputValueBridge: InputValueBridge) =
        saveRequestedInputs(getDocumentKey().documentId, inputValueBridge.getSelectedReferenceValues()) { element ->
            applyScriptResult(inputValueBridge, element)
        }?.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())?.onErrorComplete()
    private fun removeDataSources(){
        // A newly mapped LiveData is passed here, not the source that was added earlier.
        val templateSource = documentRepository.getDocument(getDocumentKey()).map { model -> extractTemplate(model) }
        templateMediator.removeSource(templateSource)
        attachmentsByInput.removeSource(documentRepository.getDocument(getDocumentKey()))
        enabledMediator.removeSource(documentRepository.loadingState())
        actionEnabledMediator.removeSource(documentRepository.loadingState())
    }
    private fun handleFileResult(data: Intent?) {
        handleUploadResult(data, false)
    }
    // An empty request completes at once, and a null screen id yields null rather than a
    // Completable.
    private fun saveRequestedInputs(
        screenId: String?,
        requestedInputs: Map<String, List<String>>,
        saveResult: (JsonElement) -> Unit
    ): Completable? = if (requestedInputs.isNotEmpty()) {
        // The response is applied by saveResult and then dropped, leaving a Completable.
        screenId?.let { attachmentRepository2.requestRemoteJson(it, requestedInputs) }
            ?.doOnSuccess(saveResult)?.ignoreElement()
    } else {
        Completable.complete()
    }
    private fun applyScriptResult(inputValueBridge: InputValueBridge, element: JsonElement): Unit {
        inputValueBridge.applyDisplayValues(element)
        return Unit
    }
    private fun extractTemplate(model: FullDocumentNetworkModel?) =
        model?.content?.template as? ParameterTemplateModel
    private fun handleGalleryResult(data: Intent?) {
        handleUploadResult(data, true)
    }

    // Subscribed on the main thread because the bridge updates LiveData; an error here does not
    // stop the later save.
    private fun awaitValidation(formUiBridge: FormUiBridge) = formUiBridge.pruneAffectedInputsCompletable().subscribeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).onErrorComplete()
    // Unlike the earlier steps, an error while saving values fails the script run.
    private fun runPageScript(inputValueBridge: InputValueBridge) = inputValueBridge.saveInputValues(currentPage.value?.id).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
    // Updates the reference input that depends on the changed one. With dependent field names
    // supported, the first visible reference or screen input whose dependentFieldName equals the
    // changed input's sourceFieldName reloads its list, uncached and filtered by its current
    // selection. Otherwise, the first one whose dependentInputId is the changed input's id has its
    // value cleared.
    private fun refreshReferenceLists(referenceListWithChangingValue: Input?) {
        if (referenceListWithChangingValue == null) return
        if (apiVersionProvider.get().supportsDependentFieldNames()) {
            val dependentField = inputs2?.firstOrNull { input ->
                !input.hidden && (input.type == InputType.REFERENCE || input.type == InputType.SCREEN) && input.attributes?.dependentFieldName != null && input.attributes?.dependentFieldName == referenceListWithChangingValue.attributes?.sourceFieldName } ?: return
            val value = getInputValue(dependentField) as? ReferenceListSelection
            val filterValue = value?.value
           filterValue?.takeIf { it.isNotBlank() }?.let { filterFieldValue ->
                val isLoadingLiveData = MutableLiveData<Boolean>(null)
                val pagedListLiveData = getReferenceListItems(
                    referenceListInput = dependentField, searchQueryString = null,
                    shouldUseCache = false,
                    currentValue = filterFieldValue, isLoadingLiveData = isLoadingLiveData
                )
                // Both observers are kept by input id so that disposeReferenceList can detach them
                // after the first load or error.
                val pagedListObserver = Observer<PagedList<ReferenceListItem>> {
                    onPagedListLoaded(isLoadingLiveData, this, dependentField, it)
                }
                val errorObserver = Observer<Throwable> {
                    onInputLoadError(this, dependentField, it)
                }
                dependentField.id?.let {
                    pagedListsByKey[it] = pagedListLiveData
                    pagedObservers[it] = pagedListObserver
                    errorObservers[it] = errorObserver
                }
                pagedListLiveData?.observeForever(pagedListObserver)
                getErrorEvents().observeForever(errorObserver)
            }
        } else {
            val dependentField = inputs2?.firstOrNull { input ->
                !input.hidden && (input.type == InputType.REFERENCE || input.type == InputType.SCREEN) && input.attributes?.dependentInputId != null && input.attributes?.dependentInputId == referenceListWithChangingValue.id
            } ?: return
            attachmentRepository2.applyInputChange(
                getDocumentKey(),
                dependentField,
                null,
                inputs2,
                currentPage.value?.id
            )
        }
    }
    // Saves the reference/comment input's cached value, tagged with the current page, before
    // submitParameters reads the document.
    private fun saveCurrentInput() {
        commentInput?.let {
            activeInput3 = it
            attachmentRepository2.applyInputChange(getDocumentKey(), it, inputCache[it.name], inputs2, currentPage.value?.id)
        }
    }
    private fun savePage() {
        currentPage.value?.let { documentRepository.updatePage(getDocumentKey(), it) }
    }
    private fun disposeReferenceList(
        input: Input
    ) {
        pagedObservers[input.id]?.let { pagedListsByKey[input.id]?.removeObserver(it) };
        pagedListsByKey.remove(input.id)
        errorObservers[input.id]?.let { getErrorEvents().removeObserver(it) }
        errorObservers.remove(input.id)
    }


    // True only on the main template screen, and only when the template defines an unsaved-changes
    // confirmation dialog.
    private fun hasUnsavedChanges(): Boolean {
        return isParameterTemplateFragment && templateLiveData2.value?.unsavedChangesConfirmationDialogInfo != null
    }
    private fun replaceAttachments(attachments: Map<String, AlertResponse.AttachmentResponse>) {
        // Copies first, so passing attachmentResponses itself does not lose its entries to the
        // clear.
        val responses = attachments.toMap()
        attachmentResponses.clear()
        attachmentResponses.putAll(responses)
    }
    // Mutates the given data's map in place; it is skipped when the template tracks input update
    // timestamps.
    private fun replaceAdditionalInputData(parameterData: ParameterData?) {
        if (hasTrackedInputUpdates()) {
            return
        }
        parameterData?.additionalInputData?.replaceAll { _, data ->
            // Clears the first property of each entry and keeps the others.
            data.copy(null)
        }
    }
    // Leaves the multi-scan modal. If the first input holds a list of scanned values, the group
    // title and count are posted to countData. Each input is then saved through setActiveInput and
    // its scanned entry removed, and finally the title and the inputs are cleared.
    private fun resetPendingInputs() {
        clearConfirmed = false
        currentUploadKey = null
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
        multiScanToolbarTitle = null
        inputs?.forEach { input ->
            setActiveInput(input)
            input.id?.let { inputId -> extrasMap.remove(inputId) }
        }
        inputs = null
    }
    private fun uploadFile(uri: Uri, fileKey: String): Completable {
        val context = getApplication<Application>().applicationContext

        try {
            if (isUriOwnedByPackage(context, uri)) {
                val errorMessage = context.getString(ResourceIds2.invalidFileError)
                postErrorMessage(errorMessage)
                return Completable.error(Throwable(context.getString(ResourceIds2.invalidFileError)))
            }
        } catch (e: Exception) {
            timber.log.Timber.e(e)
            val errorMessage = context.getString(ResourceIds2.fileReadError)
            postErrorMessage(errorMessage)
            return Completable.error(Throwable(context.getString(ResourceIds2.fileReadError)))
        }

        return Completable.fromAction {
            copyStreamToFile(context, uri, this, fileKey)
        }.andThen(
            Completable.fromAction {
                launchVideoIfNeeded(fileKey, this, context, uri)
            },
        ).doOnError {
            val errorMessage = context.getString(ResourceIds2.fileReadError)
            postErrorMessage(errorMessage)
        }
    }
    // Falls back to a decrypted copy from storage when the original file no longer exists but the
    // key is stored; otherwise the original uri is kept.
    private fun resolveFileUri(exists: Boolean, fileKey: String, uri: Uri): Uri {
        return if (!exists && fileStorage.exists(fileKey)) {
            Uri.fromFile(fileStorage.decryptToTempFile(fileKey))
        } else {
            uri
        }
    }
    // Request code 107: treats the result uri's path as a local file and uploads it as a camera
    // JPEG. A file that does not exist only hides the progress.
    @SuppressLint("PlaintextFileIssue")
    private fun uploadPickedFile(data: Intent?) {
        val uri = data?.data
        if (uri == null) {
            // The fallback is created but never invoked.
            val onUriNull = { onUriNull(this) }
            return
        }

        val picturePath = uri.path ?: return

        val file = File(picturePath)
        val fileName = file.name
        val fileSize = file.length()
        val contentType = "image/jpeg"

        if (!file.exists()) {
            Logs.log("file does not exist")
            hideProgress()
            return
        }

        Completable
            .fromAction { prepareFile(file) }
            .andThen(fileStorage.importFile(file))
            .andThen(
                createUploadTask(
                    fileName,
                    fileSize,
                    contentType,
                    UploadSource.CAMERA,
                ),
            )
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .doFinally { onPhotoUploadFinished(this) }
            .subscribe({ noOp() }, { error -> timber.log.Timber.e(error) })
    }
    // The page's completion (0..1) for its progress bar; the flow is created on first request,
    // so updatePageProgress only moves pages whose bar is shown.
    fun pageProgress(pageId: String): StateFlow<Float> =
        animatedFloats.getOrPut(pageId) { MutableStateFlow(0f) }
    fun trackPageProgress(page: Page?) = updatePageProgress(page)
    // Completion is the remaining count over the total of visible editable inputs: 4 inputs with 1
    // empty give 3/4 = 0.75. A page with no such inputs counts as complete (1), and a null page
    // gives 0. Only a flow already created by pageProgress is updated.
    private fun updatePageProgress(page: Page?) {
        val activeInputs = getVisibleInputs(page?.sections)
        val total = activeInputs?.size
        val remainingInputs = countRemainingInputs(page?.sections)
        val progress = if (total == 0) {
            1f
        } else if (total != null) {
            remainingInputs.toFloat() / total
        } else {
            0f
        }

        val localId = page?.id
        animatedFloats[localId]?.value = progress.coerceIn(0f, 1f)
    }
    // Pushes the repository's can-publish answer to subscribers of getResumeSignal.
    private fun refreshCanPublish() {
        val canPublish = documentRepository.canPublish(getDocumentKey())
        booleanEventSubject.onNext(canPublish)
    }
    // True when the repository's latest script error belongs to this document and actually carries
    // an error.
    private fun hasPendingScriptError(): Boolean {
        val error = documentRepository.getScriptErrors().value
        return error != null && error.first == getDocumentKey() && error.second != null
    }
    // Reads TableName from the request context JSON. A null context throws, so handleAction calls
    // this only when a context is present.
    private fun resolveTableName(): String? {
        val requestContext = getDocumentKey()?.requestContext
            ?: throw IllegalStateException("request context is null which is assumed to be necessary.")

        val jsonObject = Json.parseToJsonElement(requestContext).jsonObject
        val element = jsonObject.get("TableName")
        return element?.jsonPrimitive?.content
    }

    /**
     * all the INPUTS that are mandatory of the page
     */
    private fun getMandatoryInputs(sections: List<Section?>?): List<Input>? {
        // Hidden and read-only inputs are left out, so they never count as mandatory here.
        return getVisibleInputs(sections)?.filter { it.mandatory }
    }
    // After a choice input changes, and with dependent choices enabled, finds the first visible
    // choice input whose dependentFieldName is this input's field and focuses its page, but only
    // when that input is alone on its page.
    private fun focusDependentPage(input: Input?) {
        val selectedInput = input ?: return

        if (selectedInput.type != InputType.CHOICE || selectedInput.id == null) {
            return
        }

        // Without dependent choices enabled, nothing is focused.
        if (apiVersionProvider.get().isDependentChoiceEnabled()) {
            val inputs = inputs2 ?: return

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
    // True only for a non-null error paired with this document's key.
    private fun onDocumentErrorChanged(result: Pair<DocumentKey, *>?) {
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
    fun getAttachmentsLive(): LiveData<Map<String, List<AttachedFile>>> = attachmentsByInputView as LiveData<Map<String, List<AttachedFile>>>
    fun getCustomMapItems(): Pair<Input, List<CustomMapTemplateItem>>? = customMapItem
    fun openRankingInput(input: Input) {
        activeInput2 = input
        selectedInputId = input.id
        fragmentType.value = ParameterFragmentType.PARAMETER_RANKING_MODAL_FRAGMENT
    }
    fun setReferenceSelection(s1: Pair<Input, ReferenceListSelection>?) {
        referenceSelection = s1
    }
    // Binds the base action manager to this document: the form handler, the parameter document's
    // redirection when one was given, and this view model as result listener. initialize() must
    // already have run.
    override fun setupActionManager(fragment: Fragment?, fragmentTag: String?) {
        super.setupActionManager(fragment, fragmentTag)
        actionManager.setFormHandler(getDocumentKey())
        parameterDocumentRedirection?.let { actionManager.setRefreshRedirection(it) }
        actionManager.setResultListener(this)
    }
    fun getAttachmentCount(): Int = attachmentsByInput.value?.size ?: 0
    fun getReferenceSelection(): Pair<Input, ReferenceListSelection>? = referenceSelection
    // Screen inputs do not open while screen inputs are disabled, and reference inputs do not open
    // when the online provider answers false. A blocked input leaves the current modal as it is.
    fun openReferenceInput(input: Input) {
        val isBlockedScreen = input.type == InputType.SCREEN && ScreenInputs.isDisabled()
        val isBlockedReference = input.type == InputType.REFERENCE && isOnline.get() == false
        if (!isBlockedScreen && !isBlockedReference) {
            val multiSelect = input.attributes?.multiSelect == true
            activeInput2 = input
            selectedInputId = input.id
            isMultiSelect = multiSelect
            fragmentType.value = ParameterFragmentType.PARAMETER_REFERENCE_LIST_MODAL_FRAGMENT
        }
    }
    fun updateReferenceSelection(item: Pair<Input, ReferenceListSelection>) {
        referenceSelection = item
        referenceSelectionData.value = true
    }
    // Adds the name at most once.
    fun markInputAffected(name: String) {
        affectedInputNames.updateAndSet { list -> addAffectedInput(name, list) }
    }
    fun getAttachmentItem(attachmentKey: String): AttachmentItem? {
        val items = getAttachmentItems()
        return items?.get(attachmentKey)
    }
    fun getCurrentInput(): Input? = activeInput2
    // Overlay signature inputs open as a dialog; others open as a modal.
    fun openSignatureInput(input: Input) {
        activeInput2 = input
        selectedInputId = input.id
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
    // Only configures the ActionManager with the session provider, the document context (id,
    // values and request context) and documentId; it sends nothing itself.
    fun submitDocument(
        parameterDocumentId: String,
        actionManager: ActionManager
    ) {
        actionManager.setSessionProvider(pendingWbaRequests)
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
    // Registers the file under the input named attachItemName. With no name set, it logs and
    // stores nothing.
    fun attachFile(fileName: String, contentType: String?, fileSize: Long, fileKey: List<String>) {
        val file = AttachedFile(fileKey, contentType, fileSize, fileName)
        val name = attachItemName
        if (name == null) {
            Logger.d("attachItemName null")
            return
        }
        parameterScreenRepository.addAttachment(getDocumentKey(), name, file)
    }
    fun getSourceDocumentId(): String? = sourceDocumentId
    fun getInputIdsByName(): MutableMap<String, String> = inputIdsByName
    // Rebuilds the form from an outbox write-back. Only WriteBackAction2 items qualify, a missing
    // document or redirection throws, and a document without an id returns. initialize() ignores
    // the call if the form was already set up.
    fun resumeFromOutbox(outboxItemId: Int, presentationStyle: PresentationStyle?) {
        this.outboxItemId = outboxItemId
        val item: OutboxItem = outboxItemRepository.get().findById(outboxItemId) ?: return
        val outboxItem = item as? WriteBackAction2 ?: return
        val values = outboxItem.paramValueList
        val model = outboxItem.document!!
        val parameterData = getParameterData(model)
        val itemRedirection = outboxItem.redirection!!
        val id = model.id ?: return
        initialize(
            itemRedirection, id, false, parameterData, model, null, values,
            null, null, null, null, null, presentationStyle, null
        )
    }
    // True when any affected input name belongs to a visible input on the page; the enablement
    // checks require false.
    fun hasVisibleSelection(page: Page?): Boolean {
        val visibleInputNames = page?.sections
            ?.filterNotNull()
            ?.flatMap { section ->
                section.inputs
                    ?.filterNotNull()
                    ?.filter { input -> !input.hidden }
                    ?: emptyList()
            }
            ?.mapNotNull { it.name }
        return affectedInputNames.value.any { selectedName ->
            visibleInputNames?.contains(selectedName) == true
        }
    }
    fun setCurrentInputValue(value: Any?) {
        activeInput2?.name?.let { name ->
            parameterValues[name] = value
        }
    }
    fun getUploadContexts(): Map<String, UploadAttachmentContext> = uploadContexts
    fun getAttachmentResponses(): Map<String, AlertResponse.AttachmentResponse> = attachmentResponses
    // The last failed action's alerts (kept by showAlertsSimple), or null.
    fun getActionResult(): AlertResult.Fail? = currentAlert

    fun consumePendingAlert(): AlertResult.Success? {
        val result = lockState
        lockState = null
        return result
    }
    // Gives each slider input both analytics events enabled. putIfAbsent keeps an entry that
    // already exists, so a second call does not re-enable an event that was cleared.
    fun initSliderStates(inputList: List<Input>) {
        val sliderInputs = inputList.filter { it.attributes?.renderType == RenderType.SLIDER }
        for (input in sliderInputs) {
            val id = input.id
            if (id != null) {
                sliderStates.putIfAbsent(
                    id,
                    mutableMapOf(InputEventType.SliderEvent to true, InputEventType.SliderTextEvent to true)
                )
            }
        }
    }
    fun setReferenceInputValue(value: Any?) {
        commentInput?.name?.let { name ->
            referenceInputValues[name] = value
        }
    }
    // Stores the success so that consumePendingAlert can return it, and emits it on
    // eventObservable.
    override fun showAlertsResult(
        alerts: List<AlertModel>,
        dismissScreen: Boolean,
        destinationScreen: DestinationScreen?,
        redirection: Redirection?,
        attachments: Map<String, AlertResponse.AttachmentResponse>?,
        persistSnackbar: Boolean
    ) {
        val result = AlertResult.Success(alerts, false, destinationScreen, redirection, attachments, persistSnackbar)
        lockState = result
        alertEvents.onNext(result)
    }
    // The repository's own map, so callers add and remove items in place.
    fun getAttachmentItems(): ConcurrentHashMap<String, AttachmentItem>? =
        documentRepository.getAttachmentItems(getDocumentKey())
    fun getCurrentInputValue(): Any? {
        val name = activeInput2?.name ?: return null
        return parameterValues[name]
    }
    fun canProceedWithUnfilledMandatoryInputs(): Boolean {
        val value = templateModel.value
        return value != null && value.proceedWithUnfilledMandatoryInputs
    }

    // Queues the not yet uploaded files of every attachment input, with their local uris resolved.
    suspend fun prepareUploadQueue(attachments: Map<String, AlertResponse.AttachmentResponse>): Queue<AttachmentItem> {
        replaceAttachments(attachments)
        val queue: Queue<AttachmentItem> = LinkedList()
        // Inputs with no server response are skipped, and within an input only files not yet
        // uploaded are queued.
        for ((key, files) in parameterScreenRepository.getAttachmentsByInput(getDocumentKey())) {
            val response = attachments[key] ?: continue
            for (file in files.filter { !it.isUploaded }) {
                val fileKey = file.fileKey.firstOrNull() ?: ""
                val uploadUrl = response.attachmentUploadUrl
                val contentType = file.contentType
                // An upload context is recorded only when both the content type and the upload url
                // are present.
                if (contentType != null && uploadUrl != null) {
                    uploadContexts[fileKey] = UploadAttachmentContext(fileKey, contentType, uploadUrl)
                }
                val items = getAttachmentItems()
                if (items != null && items.containsKey(fileKey)) {
                    val item = getAttachmentItems()!![fileKey] ?: continue
                    val uri: Uri = item.uri ?: continue
                    // Content uris are queued only when the resolver returns a row; the first
                    // column is read as a file path to test whether the file still exists. File
                    // uris are tested directly, and other schemes are queued unchanged.
                    when (uri.scheme) {
                        "content" -> {
                            val cursor = getApplication<Application>().contentResolver
                                ?.query(uri, null, null, null, null)
                            cursor.use {
                                if (cursor != null && cursor.moveToFirst()) {
                                    val path = cursor.getString(0)
                                    val fileExists = path != null && File(path).exists()
                                    queue.add(item.copy(uri = resolveFileUri(fileExists, fileKey, uri)))
                                }
                            }
                        }
                        "file" -> queue.add(
                            item.copy(uri = resolveFileUri(uri.toFile().exists(), fileKey, uri))
                        )
                        else -> queue.add(item)
                    }
                }
            }
        }
        return queue
    }
    fun getParameterValues(): MutableMap<String, Any?> = parameterValues
    // Applies only while the template screen is shown: the result extras are restored first, then
    // the ActionManager decides whether it handled the result.
    fun handleActivityResult(actionManager: ActionManager, requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        if (isParameterTemplateFragment) {
            if (data != null) {
                ParameterActivity.restoreResultExtras(data)
            }
            return actionManager.onActivityResult(requestCode, resultCode, data)
        }
        return false
    }
    fun setInputsLoaded(value: Boolean) {
        inputsLoaded = value
    }
    fun getTimeoutError(): LiveData<SocketTimeoutException> = timeoutError
    // Inverts the map on each call, so the search runs over the layout ids.
    fun containsLayoutId(layoutId: Int): Boolean {
        return layoutIdsByName.entries.associate { it.value to it.key }.containsKey(layoutId)
    }
    fun clearRefreshTrigger() {
        _getErrorOnInputRefresh.value = null
    }
    fun setPendingState(value: Boolean) {
        pendingState = value
    }
    // Emits on resultStream first. It then tracks the action and clears additional input data by
    // the template's rule, and runs the action with a copy of the document's current parameter
    // data, or with the passed data when the document has none.
    override fun executeAction(
        actionModel: ActionModel?,
        title: String?,
        previousDocumentId: String?,
        previousAlpId: String?,
        action: ActionCallback?,
        masterItemId: String?,
        prefilledParams: List<ParamValue<*>>?,
        parameterData: ParameterData?,
        isFavoriteFormScreen: Boolean,
        parentRedirectedDocumentId: String?,
        offlineDataSourceDocumentCacheKey: String?
    ) {
        eventSubject.onNext(Any())
        val data = documentRepository.observeDocument(getDocumentKey()).value?.getParameterData()?.copy()
            ?: parameterData
        environmentManager.analyticsTracker()?.trackParameterScreenAction(
            actionModel,
            data?.attachments
        )
        // The clearing applies only when the template does not track input update timestamps.
        replaceAdditionalInputData(data)
        handleAction(
            actionModel,
            title,
            previousDocumentId,
            previousAlpId,
            action,
            masterItemId,
            prefilledParams,
            data?.prepareForWritebackAction(this.inputs),
            isFavoriteFormScreen,
            parentRedirectedDocumentId,
            offlineDataSourceDocumentCacheKey,
            true
        )
    }
    // Gives every page without an id a random UUID, in place. applyTemplate does this before
    // publishing, since page ids key the progress flows, the visited flags and the focus.
    fun ensurePageIds(pages: List<Page>) {
        pages.filter { it.id == null }.forEach { page ->
            page.id = UUID.randomUUID().toString()
        }
    }
    fun getCurrentItemId(): String? {
        return buttonId
    }
    fun getLastAlpId() : String? {
        return lastAlpId
    }
    fun hideLoading() {
        loadingVisible.value = false
    }
    fun focusSingleReferencePage(page: Page) {
        // perform a bunch of checks, make sure that page has only one section with only one non hidden input and we can focus the page
        page.sections?.let { sections ->
            if (sections.filterNotNull().size == 1) {
                sections.filterNotNull()[0].inputs?.filterNotNull()
                    ?.filter { it.hidden.not() }
                    ?.let {
                        if (it.size == 1 && (it[0].type == InputType.REFERENCE || it[0].type == InputType.SCREEN)) {
                            focusedPageId.value = page.id
                        }
                    }
            }
        }
    }
    fun setSelectedPosition(position: Int?) {
        mutableStepIndex.value = position
    }
    // A page is valid when each visible, editable mandatory input is filled. Filled keys are those
    // whose value is not blank text, an empty list or null, and an unnamed mandatory input fails
    // the page. Attachments count from the parameter data or the input, custom maps from the
    // picked items on their own page, and other types by a case-insensitive key match.
    fun isPageValid(
        currentPage: Page?
    ): Boolean {
        val inputs = getMandatoryInputs(currentPage?.sections)
        if (inputs.isNullOrEmpty()) {
            return true
        }

        val filledInputs = getInputValues()?.entries?.map {
            // Three alternatives: blank text, an empty list, or no value at all.
            if (it.value is String && (it.value as String).isBlank()
                || it.value is List<*> && (it.value as? List<*>)?.isEmpty() ?: true
                || it.value == null
            ) {
                return@map null
            }
            return@map it.key
        }?.filterNotNull() ?: listOf()


        inputs.forEach {
            if (it.name == null) {
                return false
            }

            when (it.type) {

                InputType.ATTACHMENT -> { //an attachment input counts as filled when the parameter data or the input itself holds attachments
                    if ((templateLiveData2.value?.parameterData?.attachments?.get(it.name)?.isNotEmpty() == true)
                        || !it.attachments.isNullOrEmpty()
                    ) {
                        // return@forEach moves on to the next input, while return false fails the
                        // whole page.
                        return@forEach
                    }
                    return false
                }

                InputType.REFERENCE,
                InputType.SCREEN -> {
                    // For reference and screen inputs the key must be filled and the stored value
                    // must hold a selection, or a non-empty selection list when multi-select.
                    if (filledInputs.any { key ->
                            val value = getInputValues()?.get(it.name!!)
                            key.equals(it.name!!, true)
                                    && (if (it.attributes?.multiSelect == true) value?.asReferenceListSelectionList()?.isNotEmpty() == true
                            else (value as? ReferenceListSelection)?.isNullOrEmpty() == false)
                        }
                    ) {
                        return@forEach
                    }
                    return false
                }

                InputType.STRING -> {
                    if (filledInputs.any { key ->
                            val value = getInputValues()?.get(it.name!!)
                            key.equals(it.name!!, true)
                                    && (if (it.attributes?.multiSelect == true) (value as? List<*>)?.isNotEmpty() == true
                            else (value as? String)?.isBlank() == false)
                        }
                    ) {
                        return@forEach
                    }
                    return false
                }

                InputType.CUSTOM_MAP -> {
                    // On the page whose lone visible input is a custom map, the picked map items
                    // decide; elsewhere, the stored value must hold a selection.
                    if (currentPage?.let { hasInputOfType(it, InputType.CUSTOM_MAP) } == true) {
                        // on the page holding the custom map, the selected map items are what counts
                        if (customMapItem?.second?.isEmpty() != false) {
                            return false
                        }
                        return@forEach
                    }

                    if (getInputValues()?.get(it.name!!)?.asReferenceListSelectionList()?.isNotEmpty() != true) {
                        return false
                    }
                }

                else -> {
                    if (filledInputs.any { key -> key.equals(it.name!!, ignoreCase = true) }) {
                        return@forEach
                    }
                    return false
                }
            }
        }




        return true
    }
    fun getDateValues(): MutableMap<String, Calendar> {
        return dateValues
    }
    fun getPendingFlag(): Boolean? {
        return isGroupScan
    }
    fun focusPageOfInput(input: Input) {
        templateLiveData2.value?.getPageFromInput(input)?.also {
            focusedPageId.value = it.id
        }
    }
    fun postActionVisibility(
        show: Boolean,
        parameterAction: ParameterAction?
    ) {
        actionResultData.value = Pair(show, parameterAction)
    }
    // Checks the current page and every page after it: with 4 pages and the current one at index
    // 1, pages 1 to 3 are checked. No current page, or one not in the template, gives false.
    fun areAllPagesValid(): Boolean {
        val page = currentPage.value ?: return false
        val position = templateMediator.value?.pages?.indexOf(page)
        if (position == -1) return false
        templateMediator.value?.pages?.drop(position ?: 0)
            ?.forEach { page ->
                if (!isPageValid(page)) {
                    return false
                }
            }

        return true
    }
    fun getSectionModes(): MutableMap<String, SelectionMode> {
        return sectionModes
    }
    fun showLoading() {
        loadingVisible.value = true
    }
    fun focusPageIfOnlyType(
        page: Page,
        type: InputType
    ) {
        if (hasInputOfType(page, type)) {
            focusedPageId.value = page.id
            showLoading()
        }
    }
    // Stored as value.toString(), so a null value is stored as the text null.
    fun putInputValue(input: Input?, value: Any?) {
        inputValues[input?.name] = value.toString()
    }
    // Checks number inputs with the number helper after removing a trailing % from the stored
    // text. Hidden inputs are checked too unless they are marked to skip validation when hidden.
    // No number inputs gives true.
    fun validateNumericInputs(currentPage: Page?): Boolean {
        val numericInputs = currentPage?.sections?.flatMap { section ->
            section?.inputs?.filterNotNull()?.filterNot { input ->
                input.hidden && input.attributes?.skipValidationWhenHidden == true
            } ?: emptyList()
        }?.filter {
            it.type == InputType.NUMBER
        }

        if (numericInputs.isNullOrEmpty()) {
            return true
        }

        // A new helper from the provider is bound to the app context for each check.
        val helper = parameterNumberItemHelperProvider.get().apply {
            bind(null, null,getApplication<Application>().applicationContext,)
        }

        numericInputs.forEach {
            if (it.name != null) {
                // A missing value becomes the text null before validation.
                val unformatted = getInputValues()?.get(it.name!!).toString().removeSuffix("%")
                val validation = helper.validateInput(
                    it,
                    unformatted
                )
                if (!validation.first) {
                    return false
                }
            } else {
                return true
            }
        }
        return true
    }
    fun getRedirection2(): Redirection? = this.redirection
    // && binds tighter than ||, so only comment actions also need an empty local value, while
    // button and attachment actions count as they are. Input actions count only on SCREEN forms.
    fun hasInputActions(parameterActions: List<ParameterAction?>?): Boolean {
        val inputActions = parameterActions?.filterNotNull()?.filter {
            it.type == "InputAction" &&
                    (it.attributes?.type.equals(MenuType.BUTTON.value, true)
                            || it.attributes?.type.equals(MenuType.ATTACHMENT.value, true)
                            || it.attributes?.type.equals(MenuType.COMMENT.value, true)
                            && it.localValue.isNullOrEmpty())
        }


        return (inputActions?.isNotEmpty() == true) && presentationStyle == PresentationStyle.SCREEN
    }
    // Removes the given file from attachItemName's attachments in the repository;
    // removeReplacedFile relies on it.
    fun attachFile(attachedFile: AttachedFile) {
        if (attachItemName != null) {
            attachmentRepository2.removeAttachment(
                getDocumentKey(),
                attachItemName!!,
                attachedFile
            )

        } else {
            Logger.d("attachItemName null")
        }
    }
    fun setCurrentTab(tab: Tab?) {
        currentTab = tab
    }
    // False while any visible string input on the page is still loading, unless LoadingChecks says
    // to skip the check.
    fun areStringInputsLoaded(currentPage: Page?): Boolean {
        if(LoadingChecks.isSkipped()) {
            return true
        }

        val inputs = currentPage?.sections?.flatMap { section ->
            section?.inputs?.filterNotNull()?.filter {
                !it.hidden
            } ?: emptyList()
        }?.filter { it.type == InputType.STRING }

        if (inputs.isNullOrEmpty()) {
            return true
        }

        inputs.forEach {
            if (it.isLoading) {
                return false
            }
        }
        return true
    }
    fun findItemView(viewId: String): ItemView? {
        return (template as? ParameterTemplateModel)?.itemViews?.firstOrNull { it.id == viewId }
    }
    fun clearInputCache() {
        attachmentMapper.clearCache()
    }
    fun setViewModel(viewModel: BarcodeSingleScanViewModel) {
        singleScanLiveData.value = (viewModel)
    }
    fun getErrorEvents(): LiveData<Throwable> {
        return referenceListRepository.errors
    }
    fun isBusy(): Boolean = busy
    fun removeAffectedInput(name: String) {
        affectedInputNames.updateAndSet { affectedInputs -> affectedInputs.remove(name) }
    }
    fun registerWbaParameters(wbaUUID: String?, wbaParameters: ActivityResultData): Boolean {
        return pendingWbaRequests.completeRequest(wbaUUID, wbaParameters)
    }
    fun setViewModelState(viewModel: BarcodeMultiScanViewModel) {
        multiScanLiveData.value = viewModel
    }

    /** Finds the SGV model of the item view whose generated layout id matches. */
    fun findSgvModel(
        layoutId: Int,
    ): SGVModel? {

        // Builds the inverse of countsByInput; if two view ids share a key, the later entry wins.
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
        return this.isOnline
    }
    fun getSubmitEnabled(): LiveData<Boolean> {
        return this.actionVisible
    }
    // The screen can be left when it is not the template screen, when it is editable with no
    // pending changes, or when an unsaved-changes dialog will handle it.
    fun canProceed(): Boolean {
        val editableWithoutPendingChanges = isDocumentEditable && !hasPendingChanges
        return !isParameterTemplateFragment || editableWithoutPendingChanges || hasUnsavedChanges()
    }
    // A named view gets its id's hashCode, so row1 maps to "row1".hashCode() every time. A null or
    // empty id gets one random hash, stored under that key and reused.
    fun getItemViewKey(itemViewId: String?): Int {
        if (!countsByInput.containsKey(itemViewId) && countsByInput[itemViewId] == null) {
            countsByInput[itemViewId] =
                if (!itemViewId.isNullOrEmpty()) itemViewId.hashCode() else UUID.randomUUID()
                    .hashCode()
        }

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
        // A choice input depending on field country, whose source input holds FR, gets
        // choiceLists["FR"] as its choices; a missing source value looks up "null".
        val dependentFieldName = choiceInput.attributes?.dependentFieldName
        if (dependentFieldName.isNullOrEmpty()) return choiceInput

        // The source is the first input whose field equals dependentFieldName; without one, the
        // input is returned unchanged.
        val sourceInput = inputs2?.firstOrNull { (it.attributes?.field) == dependentFieldName }
            ?: return choiceInput
        val sourceValue = inputValues?.get(sourceInput.name)

        val choices = choiceInput.choiceLists?.get(sourceValue.toString())
        return choiceInput.copy(choices = choices)
    }
    fun getResumeSignal(): Observable<Boolean> {
        return booleanSubject
    }

    /**
     * Finds and removes the replaced file from attachmentsMap
     * @return the removed file name or null if no replaced file
     */
    fun removeReplacedFile(): String? {
        // Applies only during a replace flow. It finds the failed file's item, removes it from the
        // item map by its file name, and removes that name's not-yet-uploaded files from the
        // repository. Returns that name, or null when not replacing or when nothing matched.
        Timber.d("#removeReplacedFileFromAttachmentsMap")

        // Only handle if replaced flow was triggered
        val fileName = if (UploadStateStore.replacedFileName() == null) null else {
            val failedFile = UploadStateStore.failedFile()

            Timber.d("#removeReplacedFileFromAttachmentsMap#failedFile = $failedFile")
            // Find and remove from attachmentsMap
            failedFile?.uri?.let { uri ->
                getAttachmentKey(uri)
            }?.let { attachmentId ->
                getAttachmentItem(attachmentId)
            }?.uri?.path?.substringAfterLast("/")?.also { fileName ->
                getAttachmentItems()?.remove(fileName)
                val attachedFileMap =
                    attachmentRepository2.getAttachmentsByInput(documentKey)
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

        Timber.d("#removeReplacedFileFromAttachmentsMap#attachmentsMap = ${getAttachmentItems()}")
        return fileName
    }
    fun isEventEnabled(inputId: String, eventType: InputEventType): Boolean {
        return sliderStates[inputId]?.get(eventType) ?: false
    }
    // Visible editable inputs minus the empty ones: 5 visible with 2 empty gives 3, and no visible
    // inputs gives 0.
    fun countRemainingInputs(sections: List<Section?>?): Int {
        val visible = getVisibleInputs(sections)
        return if (!visible.isNullOrEmpty()) visible.size - countEmptyInputs(visible) else 0
    }

    /** Builds the upload queue for the pending replaced attachment and clears it. */
    suspend fun getReplacedAttachmentQueue(): Queue<AttachmentItem> {
        // Returns at most one item. File uris are queued as they are, content uris only when the
        // resolver returns a row, and other schemes unchanged; the pending item is cleared in
        // every case.
        val queue: Queue<AttachmentItem> = LinkedList()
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
        pendingReplacedAttachment = null
        return queue
    }

    /**
     * Applies the picked date, and the time when given, to the pending date input.
     */
    fun applyDateToPendingInput(year: Int, month: Int, dayOfMonth: Int, hour: Int?, minute: Int?) {
        // The pending input is taken and cleared first, so a second pick without a new input only
        // logs.
        val input = activeInput2
        activeInput2 = null
        if (input == null) {
            Timber.e("No pendingDateInput to apply date to")
            return
        }
        // A fresh calendar from the provider, in UTC when cards are enabled. The month follows
        // Calendar's zero-based numbering, and seconds are always 0; without a time the value is
        // midnight.
        val dateTimeInput = calendarProvider.get().apply {
            if (attachmentHelper.getIsCardsEnabled()) {
                timeZone = TimeZone.getTimeZone("UTC")
            }
            if (hour != null && minute != null) {
                set(year, month, dayOfMonth, hour, minute, 0)
            } else {
                set(year, month, dayOfMonth, 0, 0, 0)
            }
        }
        // An unnamed input is stored under the empty key.
        dateValues[input.name ?: ""] = dateTimeInput
        updateInputValue(input, dateTimeInput.time)
    }
    // Handles a replace started from an input action's attachments. The failed file's item is
    // found and removed by findAttachmentByUri, a copy with the new uri is put first in that
    // input's list, and the list is written to both the alternate and the main maps. Returns false
    // when no failed file is set or it is not an input action attachment.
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
                attachmentMapper.getAlternateInputAttachments()[deletedInputActionAttachmentItem.first] =
                    Pair(deletedInputActionAttachmentItem.second.first, attachedFiles)
                Timber.d("#addToAttachedFiles#inputActionAttachmentCache.replacedInputActionAttachment = $attachmentMapper.getAlternateInputAttachments()")
                attachmentMapper.getInputAttachments()[deletedInputActionAttachmentItem.first] =
                    Pair(deletedInputActionAttachmentItem.second.first, attachedFiles)
                return true
            }
        }
        return false
    }
    fun showProgress() {
        progress.value = true
    }
    // Never for MODAL forms. Otherwise it needs an unsaved-changes dialog, updated action data and
    // a template that is not resumable.
    fun canShowInlineUpload(): Boolean {
        if (presentationStyle == PresentationStyle.MODAL) {
            return false
        }
        val template = templateLiveData2.value
        return hasUnsavedChanges() && canResumeTemplate(
            template
        )
    }
    fun getVisibilityMap(): Map<String, Boolean> {
        return booleanInputEdits
    }
    // Returns the pending attachments built from the alternate map, then empties that map.
    fun consumeAttachments(attachments: Map<String, AlertResponse.AttachmentResponse>): List<PendingAttachment> {
        val inputs =
            attachmentMapper.getAlternateAttachments(attachments)
        attachmentMapper.getAlternateInputAttachments().clear()
        return inputs
    }
    fun isResuming(): Boolean {
        val viewModel = templateLiveData2.value
        return viewModel?.resume ?: false
    }
    fun clearNavigation() {
        locationPermissionGate.completePendingRequest()
    }
    fun showPage(page: Page?) {
        setCurrentPage(page)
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
            // Clears the alerts and cached signatures, refreshes the document from the reset copy
            // kept by cacheResetCopy, and returns to the template screen.
            postAlerts(emptyList())
            clearSignatureCache()
            documentRepository.refreshDocument(
                documentKey,
                document,
                redirection
            )
            currentFilter = ""
            fragmentEvents.setValue(ParameterFragmentType.PARAMETER_TEMPLATE_FRAGMENT)
        }
    }
    fun isScreenActionVisible(): Boolean {
        return apiVersionProvider.get().isSupported && presentationStyle == PresentationStyle.SCREEN && templateLiveData2.value?.hideActionExecutionMessagesButton != true
    }
    // The number of mandatory visible editable inputs that are still empty, or 0 when there are
    // none.
    fun countInputsToCreate(sections: List<Section>?): Int {
        val mandatory = getMandatoryInputs(sections)
        return if (!mandatory.isNullOrEmpty()) countEmptyInputs(mandatory) else 0
    }
    fun getUploadEvents(): LiveData<Unit> {
        return permissionRequests
    }
    fun isFeatureEnabled(): Boolean {
        return propertiesProvider.get().isBarcodeScanCameraToggle()
    }
    // Called with each newly picked or captured file. A replace from an input action is handled by
    // isReplacedFileFromInputForm. Otherwise the failed file is removed, its upload context is
    // copied under the new name, and the new file becomes pendingReplacedAttachment; camera videos
    // are also kept by name for addToAttachedFiles. Subscribers then get true.
    fun handleReplaceUpload(
        fileUri: Uri,
        uploadSource: UploadSource,
        fileName: String,
        contentType: String?
    ) {
        // Only handle a pending replace flow
        if (UploadStateStore.replacedFileName() == null) return

        Timber.d("#checkForReplaceFlow#fileUri = $fileUri")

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

                val pageTitle = getPageNumber()?.let { pageNo ->
                    getApplication<Application>().applicationContext.getString(
                        R.string.pageNumberFormat,
                        pageNo
                    )
                }
                val isSinglePage = templateLiveData2.value?.pages?.size == 1
                val title =
                    collectInputLabels(
                        pageTitle,
                        isSinglePage, currentPage.value, attachItemName
                    )
                val isCameraVideo =
                    uploadSource == UploadSource.CAMERA && contentType == "video/mp4"
                // Create the replaced attachment item
                val replacedAttachmentItem =
                    AttachmentItem(
                        fileUri, uploadSource, title.filterNotNull(), getHiddenAttachmentSources(),
                        isCameraVideo
                    )
                pendingReplacedAttachment =
                    replacedAttachmentItem
                if (isCameraVideo) {
                    // Camera videos are also kept by file name
                    pendingReplacedAttachmentItemMap[fileName] = replacedAttachmentItem
                }

                Timber.d("#checkForReplaceFlow#replacedAttachmentItem = $pendingReplacedAttachment")
                Timber.d("#checkForReplaceFlow#pendingReplacedAttachmentItemMap = $pendingReplacedAttachmentItemMap")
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

    // Loads a reference input's list. The value selected in the input named by dependentInputId
    // filters it, the document's parameter data is prepared for write-back, and screen inputs
    // marked getDataFromParent also send the parent's values, document and record. Returns null
    // for an input without an id.
    fun getReferenceListItems(
        referenceListInput: Input,
        searchQueryString: String?,
        shouldUseCache: Boolean,
        currentValue: String?,
        isLoadingLiveData: MutableLiveData<Boolean> = MutableLiveData(),
    ): LiveData<PagedList<ReferenceListItem>>? {
        // Reads inputs, the list set by setInputs or by the scan methods.
        val currentInputs = inputs
        // Value selected in the input this reference list depends on
        val dependentValue = currentInputs?.firstOrNull {
            it.id == referenceListInput.attributes?.dependentInputId
        }?.let { (getInputValue(it) as? ReferenceListSelection)?.value }
        val parameterData = documentRepository.getDocument(getDocumentKey()).value
            ?.getParameterData()?.prepareForWritebackAction(currentInputs)?.copyParameterData()
        // Screen inputs may take their data from the parent screen
        val useParentData = referenceListInput.type == InputType.SCREEN &&
            referenceListInput.attributes?.getDataFromParent == true
        val parentValues = if (useParentData) parentParamValues else null
        val parentDocument = if (useParentData) parentDocumentId else null
        val parentRecord = if (useParentData) parentRecordId else null
        return referenceListInput.id?.let { id ->
            referenceListRepository.loadReferenceList(
                id, shouldUseCache, searchQueryString, referenceListInput.attributes, dependentValue,
                redirection?.requestContext, parameterData, contextId, currentValue,
                parentValues, parentDocument, parentRecord, isLoadingLiveData
            )
        }
    }
    // Offers the sources whose results handleActivityResult routes under request codes 102, 103
    // and 108, with a finish-selection button label.
    fun selectAttachments(fragment: Fragment, inputName: String) {
        attachmentInputName = inputName
        val types = listOf(102, 103, 108)
        val bundle = Bundle()
        bundle.putInt("FINISH_SELECTION_BUTTON_TEXT_RES_ID", Strings.finishSelectionButtonText)
        val properties = AttachmentSelectionProperties(null, true, types, false, bundle)
        sessionStore.showAttachmentOptions(fragment, properties)
    }
    fun showErrorMessage(message: String) {
        errorMessage.setValue(message)
    }
    fun showErrorRes(resId: Int) {
        errorMessage.setValue(resources.getString(resId))
    }
    // From upload work off the main thread.
    fun postErrorMessage(message: String) {
        errorMessage.postValue(message)
    }
    private var hiddenAttachmentSources: String? = null
    fun setHiddenAttachmentSources(sources: String?) {
        hiddenAttachmentSources = sources
    }
    override fun getHiddenAttachmentSources(): String? = hiddenAttachmentSources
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
    // Saves the picked custom map items as the custom map input's value.
    fun applyPendingInput() {
        val pair = this.customMapItem
        if (pair != null) {
            activeInput = pair.first
            parameterScreenRepository.setInputValue(
                getDocumentKey(),
                pair.first,
                pair.second
            )
        }
    }

    /**
     * Processes the result from an activity and initiates the corresponding upload.
     *
     * @param requestCode The code identifying the request.
     * @param data The [Intent] containing the result data, or `null`.
     */
    fun addPendingWbaRequest(wbaUUID: String?, wbaParameters: ActivityResultData) {
        pendingWbaRequests.completeRequest(wbaUUID, wbaParameters)
    }
    fun showProgressIfHasInput(page: Page, type: InputType) {
        if (hasInputOfType(page, type)) {
            showProgress()
        }
    }
    // Stops if a cached UI-rule error was emitted. Otherwise it saves the reference input, copies
    // the document's parameter data (without attachments if the API omits them), clears additional
    // input data by rule and resumes the write-back. Both the data and the redirection are
    // required, and the callback learns whether this was a group scan.
    fun submitParameters(
        actionManager: ActionManager,
        previousDocumentId: String?,
        needClearScanReviewList: ((Boolean) -> Unit)?,
    ) {
        if (uiRulesErrorHandlerLiveDataWrapper.emitCachedError()) {
            return
        }
        saveCurrentInput()
        val document = documentRepository.getDocument(getDocumentKey()).value
        val parameterData = document?.getParameterData()?.copy()?.copyParameterData()
        replaceAdditionalInputData(parameterData)
        val redirection = redirection
        if (parameterData != null && redirection != null) {
            // Document properties go along only when the API supports parameter documents.
            val properties = if (apiVersionProvider.get().isParameterDocumentsSupported()) {
                ParameterDocumentProperties(document, null, null, true)
            } else {
                null
            }
            actionManager.resumeParameterWriteback(
                redirection, parameterData, previousDocumentId, inputs, properties, locationTracking, false, true
            )
            needClearScanReviewList?.invoke(isGroupScan == true)
            return
        }
        timber.log.Timber.e("Null parameter screen data or redirection!")
    }
    fun isKeyboardVisible(): Boolean {
        return keyboardSubject.value ?: false
    }
    /** Clears the input the comment modal was opened for (showCommentModal). */
    fun resetCommentInput() {
        comment = null
        selectedInputId = null
    }
    /** Clears the input the string modal was opened for (openStringInput). */
    private fun resetStringInput() {
        activeInput2 = null
        selectedInputId = null
    }
    /** Marks the custom map's input as changed, so its views redraw the cleared value. */
    private fun notifyInputsChanged() {
        customMapItem?.first?.name?.let { markInputAffected(it) }
    }
    /** Whether a camera capture opens in the image annotator first (server property). */
    fun isImageAnnotationEnabled(): Boolean = propertiesProvider.get().isImageAnnotationEnabled
    /**
     * A refine-menu item picked for the string input's text: the selected part of the text (all of
     * it when nothing is selected) is refined with the item.
     */
    fun onUserAction(action: UserAction) {
        when (action) {
            is UserAction.MenuItemSelected -> {
                val state = internalStateFlow.value
                val selection = action.textSelection
                // With the text hello world and a range of 6 to 11, the part refined is world;
                // range ends are clamped to the text length.
                val text = if (selection is TextSelection.Range) {
                    state.text.substring(
                        selection.start.coerceIn(0, state.text.length),
                        selection.end.coerceIn(0, state.text.length)
                    )
                } else {
                    state.text
                }
                // The text is sent with the item and the refined action's id, which is empty when
                // no action is set.
                dispatchAction(ViewAction.MenuItemSelected(action.itemId, state.action?.id.orEmpty(), text))
            }
        }
    }
    fun closeCommentInput() {
        resetCommentInput()
        activeCommentInput?.name?.let { commentInputs.remove(it) }
        activeCommentInput = null
    }
    // An empty list clears the value to an empty string and marks the input affected so its views
    // redraw. The custom map pair is dropped afterwards in either case.
    fun applyReferenceListSelections(referenceListSelections: List<ReferenceListSelection>) {
        customMapItem?.first?.let { input ->
            if (referenceListSelections.isEmpty()) {
                updateInputValue(input, "")
                notifyInputsChanged()
            } else {
                updateInputValue(input, referenceListSelections)
            }
            customMapItem = null
        }
    }
    // Turns each picked map item into a selection of its id and coordinate id; no items clears the
    // value. The pair is kept.
    fun applyCustomMapSelection() {
        customMapItem?.let { item ->
            val selections = ArrayList<ReferenceListSelection>()
            for (mapItem in item.second) {
                selections.add(ReferenceListSelection(mapItem.id, mapItem.coordinateId))
            }
            if (selections.isEmpty()) {
                updateInputValue(item.first, "")
            } else {
                updateInputValue(item.first, selections)
            }
        }
    }

    fun markPageVisited(parameterViewModel: ParameterViewModel, page: Page?) {
        page?.id?.let {
            parameterViewModel.booleanInputEdits[it] = true
        }
    }
    // Submits the write-back data with outboxItemId, which is -1 for a form not resumed from the
    // outbox.
    fun dispatchParameterData(actionManager: ActionManager) {
        getWritebackParameterData()?.let {
            actionManager.submitForm(outboxItemId, null, it)
        }
    }
    // Saves the stored value for the input, tagged with the page in pageLiveData; a null input
    // only clears handledInput.
    fun setActiveInput(inputToHandle: Input?) {
        handledInput = inputToHandle
        inputToHandle?.let {
            attachmentRepository.applyInputChange(
                getDocumentKey(), it, attachmentInputs[it.name], inputs, currentPageLiveData.value?.id
            )
        }
    }
    // True when the page has any visible signature input; a null page changes nothing.
    fun updateSignatureState(page: Page?) {
        page ?: return
        val allParameterData = page.allVisibleInputs?.filter { it.type == InputType.SIGNATURE }
        signatureInputPresent.value = !allParameterData.isNullOrEmpty()
    }
    fun updatePageCount() {
        environmentManager.analyticsTracker()?.let {
            it.trackPageNavigationMenu(templateMediator.value?.let { template ->
                template.pages?.size ?: 0
            } ?: 0)
        }
    }
    // Every stored input value is treated as a possible storage key: existing files are deleted,
    // then the map is emptied.
    fun clearSignatureCache() {
        inputValues.values.forEach { filePath ->
            if (fileStorage.exists(filePath)) {
                fileStorage.delete(filePath)
            }
        }
        inputValues.clear()
    }

    /* Handles signature input. Saves the signature image path (cached) to the map. */
    fun handleSignatureResult(inputToHandle: Input?, bitmapPath: Any?) {
        if (inputToHandle?.type == InputType.SIGNATURE) {
            inputValues[inputToHandle.name] = bitmapPath.toString()
        }
        setActiveInput(inputToHandle)
    }
    fun showCustomMapInput(page: Page?) {
        page ?: return
        findSingleVisibleInput(page, InputType.CUSTOM_MAP)?.let {
            customMapInput.value = it
        }
    }
    fun trackUserAction(parameterActionAttributes: ParameterActionAttributes?) {
        parameterActionAttributes?.let {
            analyticsTrackerProvider.get().trackUserAction(it.userActionId)
        }
    }
    fun performWriteBackAction(actionManager: ActionManager, writeBackAction: ActionManager.WriteBackAction?) {
        actionManager.saveAndExecute(writeBackAction, true)
    }
    fun postCloseIndoorMap() {
        closeIndoorMapEvent.postValue(true)
    }
    /** Tells the indoor map, which runs the location tracking, to stop it (the map modal was left). */
    fun stopIndoorMapTracking() {
        stopIndoorMapTrackingEvent.postValue(true)
    }
    fun hideProgress() {
        progress.value = false
    }
    // Keeps the failure for getActionResult and emits it on eventObservable.
    override fun showAlertsSimple(alertModels: List<AlertModel>, persistSnackbar: Boolean, showUpdatesButton: Boolean) {
        val alert = AlertResult.Fail(alertModels, persistSnackbar, showUpdatesButton)
        currentAlert = alert
        alertEvents.onNext(alert)
    }
    fun closeStringInput() {
        resetStringInput()
        activeStringInput?.id?.let { attachmentInputs.remove(it) }
        activeStringInput = null
    }
    fun dismiss() {
        dismissEvent.value = true
    }
    // The location permission asked for a document's GPS variable was answered: the document
    // waiting on it loads.
    fun onPermissionRequestCompleted() {
        parameterDocumentLocationPermissionHelper.completePendingRequest()
    }
    fun postReload() {
        reloadEvent.postValue(true)
    }
    /** Whether a reload posted by [postReload] is still to be done; the reference lists clear it. */
    var isReloadPending: Boolean
        get() = reloadEvent.value == true
        set(value) {
            reloadEvent.value = value
        }
    // A null page is ignored, so the last page stays.
    fun setCurrentPage(page: Page?) {
        page?.let {
            pageLiveData.value = it
        }
    }
    // Returns every modal to the template screen after its own cleanup: comment and string modals
    // clear their input, multi-scan posts its count and saves, and the indoor map is closed with
    // its tracking stopped. On the template screen itself an unsaved-changes dialog is requested
    // or the screen is dismissed. With no value, nothing happens.
    fun handleBackNavigation() {
        when (fragmentEvents.value ?: return) {
            ParameterFragmentType.PARAMETER_TEMPLATE_FRAGMENT -> {
                if (hasUnsavedChanges()) {
                    confirmExitEvents.onNext(Unit)
                } else {
                    dismiss()
                }
            }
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
                resetPendingInputs()
                fragmentEvents.value = ParameterFragmentType.PARAMETER_TEMPLATE_FRAGMENT
            }
            ParameterFragmentType.PARAMETER_INDOOR_MAP_MODAL_FRAGMENT -> {
                postCloseIndoorMap()
                stopIndoorMapTracking()
                fragmentEvents.value = ParameterFragmentType.PARAMETER_TEMPLATE_FRAGMENT
            }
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
    // Progress sliders report as Basic, with visual steps when they have steps; any other slider
    // reports as Decorated, without them.
    fun sendNumberSliderInteractionAnalytics(
        sliderModel: SliderModel.SliderWithRange?,
        input: Input?,
        eventType: InputEventType
    ) {
        val formId = templateLiveData.value?.id
        val formName = templateLiveData.value?.name
        val inputName = input?.name
        val inputLabel = input?.label
        val enforceStepSizeEnabled = input?.attributes?.enforceStepSize
        val hasDefaultValue = sliderModel?.defaultValue != null
        val visualStepsEnabled: Boolean
        val sliderType: String
        if (sliderModel is SliderModel.SliderWithRange.Progress) {
            visualStepsEnabled = sliderModel.numberOfSteps > 0
            sliderType = "Basic"
        } else {
            sliderType = "Decorated"
            visualStepsEnabled = false
        }
        val parametersTypeMap = mapOf(
            AppseeAnalyticsTracker.ScopeKey.INPUT_FORM_ID.key() to (formId ?: ""),
            AppseeAnalyticsTracker.ScopeKey.INPUT_FORM_NAME.key() to (formName ?: ""),
            AppseeAnalyticsTracker.ScopeKey.INPUT_NAME.key() to (inputName ?: ""),
            AppseeAnalyticsTracker.ScopeKey.INPUT_LABEL.key() to (inputLabel ?: ""),
            AppseeAnalyticsTracker.ScopeKey.ENFORCE_STEP_SIZE_ENABLED.key() to (enforceStepSizeEnabled ?: false),
            AppseeAnalyticsTracker.ScopeKey.HAS_DEFAULT_VALUE.key() to hasDefaultValue,
            AppseeAnalyticsTracker.ScopeKey.VISUAL_STEPS_ENABLED.key() to visualStepsEnabled,
            AppseeAnalyticsTracker.ScopeKey.SLIDER_TYPE.key() to sliderType
        )
        val eventName = when (eventType) {
            InputEventType.SliderEvent -> AppseeAnalyticsTracker.EventType.NUMBER_SLIDER_INTERACTION.value
            InputEventType.SliderTextEvent -> AppseeAnalyticsTracker.EventType.NUMBER_SLIDER_TEXT_INTERACTION.value
        }
        actionManagerProvider.get().trackEvent(eventName, parametersTypeMap)
    }
    fun postAlerts(alertModels: List<AlertModel>) {
        this.alertModel.setValue(alertModels)
    }
    fun getCode(): LiveData<Boolean> {
        return this.busyLiveData
    }
    // Shows the progress, then routes by request code: 102 camera image, 103 camera video, 104
    // gallery, 105 file, 107 picked file, 108 failure-center retry. Each handler hides the
    // progress when done, and the current page is then re-sent to pageLiveData.
    fun handleActivityResult(requestCode: Int, data: Intent?) {
        showProgress()
        when (requestCode) {
            102 -> uploadCameraImage()
            103 -> uploadCameraVideo()
            104 -> handleGalleryResult(data)
            105 -> handleFileResult(data)
            107 -> uploadPickedFile(data)
            108 -> retryFailedUploads(data)
            else -> {}
        }
        showPage(currentPage.getValue())
    }
    // A Date is returned as it is. A year-month-day string with one- or two-digit month and day is
    // read as midnight with a US-locale pattern in the default time zone. Anything else goes
    // through the given format, and a parse failure or a value that is not a string gives null.
    fun parseDate(value: Any?, serverToLocalDateFormat: DateFormat): Date? {
        if (value is Date) return value
        val input = value as? String ?: return null


        val dateWithoutTimeRegex = "^\\d{4}-(0?[1-9]|1[012])-(0?[1-9]|[12][0-9]|3[01])\$".toRegex()
        if (input.matches(dateWithoutTimeRegex)) {
            // Parse input if the value only contains a date without a time
            return java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US).parse("$input 00:00:00")
        }

        try {
            return serverToLocalDateFormat.parse(input)
        } catch (parseException: java.text.ParseException) {
            // Not a date-time string in the expected format
            return null
        }
    }
    // Runs the follow-ups of the last saved input, the page focus for dependent choices and the
    // reload of dependent reference lists, and then forgets the input.
    fun commitPendingInput() {
        val input = this.activeInput ?: return
        this.focusDependentPage(input)
        this.refreshReferenceLists(this.activeInput)
        this.activeInput = null
    }
    /**
     * A view changed an input's value or validity directly in [getInputValues]/[getInputValidity]:
     * the save and continue states are checked again (mutableRetry drives both).
     */
    fun notifyInputChanged() {
        mutableRetry.value = null
    }
    fun getInputValidity(): MutableMap<String, Boolean> {
        return this.inputValidity
    }
    fun getEventFlow(): Observable<Any> {
        return this.clickFlow
    }
    // Records the input for commitPendingInput, saves the value tagged with the current page, then
    // re-sends that page to pageLiveData.
    fun updateInputValue(input: Input, value: Any?) {
        this.activeInput = input
        parameterScreenRepository.applyInputChange(
            getDocumentKey(),
            input,
            value,
            this.inputsApi,
            currentPage.getValue()?.id
        )
        val page = currentPage.getValue() ?: return
        showPage(page)
    }
    // Only updates a state already stored for fragmentTag, refreshing dirty and the template's
    // tracking and dialog settings. Modal forms and missing templates are skipped.
    fun saveUnsavedChanges() {
        if (presentationStyle == PresentationStyle.MODAL) {
            // Ignore update if modal presentation style is selected
            return
        }

        val template =
            getTemplate() as? ParameterTemplateModel ?: return
        val savedState = screenStateCache.getState(fragmentTag) ?: return

        val hasUpdatedActionData = hasUpdatedActionData

        screenStateCache.putState(
            fragmentTag,
            savedState.copy(
                dirty = hasUpdatedActionData,
                trackInputUpdateTimestamps = template.trackInputUpdateTimestamps,
                unsavedChangesConfirmationDialogInfo = template.unsavedChangesConfirmationDialogInfo
            )
        )
    }
    fun getInputValues(): MutableMap<String?, String> {
        return this.inputValues
    }
    fun getErrorMessage(): LiveData<String> {
        return this.errorMessage
    }
    // Besides saving the value, it keeps the signature image path by input name.
    fun updateSignatureInput(input: Input, value: Any?, bitmapPath: Any?) {
        updateInputValue(input, value)
        if (input.type == InputType.SIGNATURE) {
            // Remember the signature image path per input
            signatureBitmapPaths[input.name] = bitmapPath.toString()
        }
    }
    fun clearSliderEvent(inputId: String, eventType: InputEventType) {
        sliderStates[inputId]?.put(eventType, false)
    }
    // Removes every input-action item whose uri path matches and returns the last match together
    // with its input name and input. A null uri or no match gives null.
    @Suppress("NestedBlockDepth")
    fun findAttachmentByUri(uri: Uri?): Pair<String, Pair<Input, InputActionAttachmentItem>>? {
        if (uri == null) return null
        var pair: Pair<String, Pair<Input, InputActionAttachmentItem>>? = null

        attachmentMapper.getInputAttachments().forEach { (inputName, value) ->
            value.second?.let { inputActionAttachmentItems ->
                inputActionAttachmentItems.forEach { item ->
                    if (item.imageUri?.path == uri.path) {
                        attachmentMapper.removeAttachment(inputName, item)
                        pair = Pair(inputName, Pair(value.first, item))
                        Logger.debug("#deleteTheItemFromTheInputToAttachmentsMap#pair = $pair")
                    }
                }
            }
        }
        return pair
    }
    fun getTotalSteps(): Int {
        return nextPageNumber
    }
    fun hasPendingAttachments(): Boolean {
        return this.attachmentMapper.hasAnyAttachments()
    }
    // The keyboard counts as shown when it covers over 15% of the screen: with a height of 2000
    // and a frame bottom of 1400, the difference of 600 exceeds 300. The state is posted and also
    // sent to the refine sheet.
    fun onKeyboardVisibilityChanged(visibleDisplayFrame: Rect, screenHeight: Int) {
        val heightDiff = screenHeight - visibleDisplayFrame.bottom
        // The keyboard counts as shown when it covers more than 15% of the screen
        val isVisible = heightDiff > screenHeight * 0.15

        choiceData.postValue(KeyBoardState(isVisible, heightDiff))
        dispatchAction(ViewAction.KeyboardVisibilityAction(isVisible))
    }
    fun getSubmitSignal(): PublishSubject<Boolean> {
        return this.submitSignal
    }
    fun getShowLoading(): LiveData<Boolean> {
        return this.showLoading
    }
    // Whether the attachment cache holds items under the key of record, document and input id; an
    // input without an id uses an empty id.
    fun isInputSaved(input: InputElement): Boolean {
        return attachmentMapper.hasAttachments(
            attachmentMapper.buildCacheKey(
                recordId,
                parameterDocumentId,
                input.id ?: ""
            )
        )
    }
    // Runs in viewModelScope, so work still pending is cancelled when the view model is cleared.
    fun dispatchAction(action: ViewAction) {
        viewModelScope.launch {
            handleAction(action)
        }
    }

    // Runs the refine sheet's view actions on the use cases; the sheet's state is contentFlow, its
    // one-off effects go out through sideEffects.
    private suspend fun handleAction(action: ViewAction) {
        when (action) {
            is ViewAction.KeyboardVisibilityAction ->
                processActionUseCase.process(contentFlow, internalStateFlow, action)
            is ViewAction.StringInput ->
                stringInputEventUseCase.handleStringInput(
                    action, recordId, getDocumentKey().requestContext?.let { resolveTableName() }, contentFlow, internalStateFlow, sideEffectFlow
                )
            is ViewAction.TextSelected ->
                internalStateFlow.value = internalStateFlow.value.copy(textSelection = action.textSelection)
            // The first footer button starts refining the input's text (or its selected part).
            ViewAction.Start -> {
                // Without an action being refined, Start does nothing.
                val input = internalStateFlow.value.action ?: return
                refineReducer.reduce(
                    RefineEvent.BeginLoadingEvent(input, internalStateFlow.value.textSelection), contentFlow.value
                ).onSuccess { contentFlow.value = it }.onFailure {
                    // A refused state transition is logged and the sheet is closed.
                    logger.logException(it, "invalid state transform: $it")
                    sideEffectFlow.emit(ActionSheet.Close)
                }
            }
            // Refine opens the menu of refine items built by the use case.
            ViewAction.Refine -> sideEffectFlow.emit(ActionSheet.ShowMenu(refineMenuItemsUseCase.buildRefineMenuItems()))
            is ViewAction.MenuItemSelected -> {
                // A sub-menu result opens the action menu for the refined text.
                val result = menuItemClickedUseCase.onMenuItemClicked(
                    contentFlow, action.itemId, action.text, internalStateFlow.value.text, sideEffectFlow
                )
                if (result is MenuItemResult.SubMenu) {
                    sideEffectFlow.emit(ActionSheet.ShowActionMenu(result.popUpMenuItems, action.refinedTextId))
                }
            }
            // The sheet's body text, shown while a refinement loads, stops it.
            ViewAction.SecondOption -> clearSelectionUseCase.execute(contentFlow)
            // FirstOption and Close both reset the sheet state.
            ViewAction.FirstOption, ViewAction.Close -> resetStateUseCase.execute(contentFlow)
            is ViewAction.FeedbackAction -> feedbackUseCase.handleFeedback(action, contentFlow)
            // The chosen refined text goes into the input, then the sheet closes.
            is ViewAction.ItemTextClicked -> {
                val text = internalStateFlow.value.text
                val selection = action.textSelection
                // Replaces only the selected range: in abc def, range 4 to 7 with xyz gives abc
                // xyz. These ends are not clamped.
                val newText = if (selection is TextSelection.Range) {
                    text.replaceRange(selection.start, selection.end, action.currentItem)
                } else {
                    action.currentItem
                }
                // The new text is saved through updateInputValue like any other edit, then the
                // sheet closes.
                updateInputValue(action.input, newText)
                sideEffectFlow.emit(ActionSheet.Close)
            }
            is ViewAction.ItemDetailsClicked ->
                sideEffectFlow.emit(ActionSheet.ShowActionMenu(refineMenuItemsUseCase.buildRefineMenuItems(), action.id))
        }
    }
    fun setSelectedDocumentId(selectedDocumentId: String?) {
        this.selectedDocumentId = selectedDocumentId
    }
    fun getViewModelState(): LiveData<BarcodeMultiScanViewModel> {
        return this.multiScanLiveData
    }
    // The document's parameter data prepared for write-back, or null while the document has not
    // loaded.
    fun getWritebackParameterData(): ParameterData? {
        val document = documentRepository
            .getDocumentLiveData(getDocumentKey()).getValue()
        val parameterData =
            if (document != null) getParameterData(document) else null

        return parameterData?.prepareForWritebackAction(this.inputsApi)
    }

    /**
     * Sets up the form; calls after the first one are ignored.
     *
     * @param redirection The originating [Redirection].
     * @param parameterDocumentId The parameter document id defined in the `redirection` object.
     * @param isParameterizedDataItem `true` when a data list item is parameterized.
     * @param initialParameterData Parameter data coming from the `redirection` object.
     * @param parameterDocument The full parameter document, if already available.
     * @param offlineDataSourceDocumentCacheKey The cache key for an offline sourced document.
     * @param documentParamsValue [ParamValue]s of the document parameters.
     * @param buttonId Id of the button that is currently being processed.
     * @param filterValues Filter values as [ParamValue]
     * @param documentId Id of the document
     * @param selectedGroupId Id of the selected group
     * @param locationTracking Location tracking settings
     * @param presentationStyle The presentation style for the current form, [PresentationStyle.MODAL] when `null`.
     * @param parameterDocumentRedirection Redirection object of the parameter document.
     */
    fun initialize(
        redirection: Redirection,
        parameterDocumentId: String,
        isParameterizedDataItem: Boolean,
        initialParameterData: ParameterData?,
        parameterDocument: FullDocumentNetworkModel?,
        offlineDataSourceDocumentCacheKey: String?,
        documentParamsValue: List<ParamValue<*>>?,
        buttonId: String?,
        filterValues: List<ParamValue<*>>?,
        documentId: String?,
        selectedGroupId: String?,
        locationTracking: LocationTracking?,
        presentationStyle: PresentationStyle?,
        parameterDocumentRedirection: Redirection?
    ) {
        // Later calls, such as resumeFromOutbox after setup, change nothing.
        if (initialized) return

        // Set the originating Redirection object
        this.redirection = redirection

        // Sets the parameter document id
        this.parameterDocumentId = parameterDocumentId
        this.initialParameterData = initialParameterData
        this.originalDocument = parameterDocument
        this.paramValues = documentParamsValue
        this.hasPendingChanges = isParameterizedDataItem
        this.offlineDataSourceDocumentCacheKey = offlineDataSourceDocumentCacheKey
        this.presentationStyle = presentationStyle ?: PresentationStyle.MODAL
        this.parameterDocumentRedirection = parameterDocumentRedirection

        recordId = recordIdFromRedirection

        nextPageNumber = if (apiVersionProvider.get().isSupported()) 2 else 1
        this.buttonId = buttonId
        // Built before everything below, since each following call reads getDocumentKey().
        this.documentKey = (
            documentIdResolver.createRequestForDocument(parameterDocumentId, redirection.requestContext)
        )
        this.uiRulesErrorEventObservable = (
            DocumentErrorLiveData(
                getDocumentKey(),
                parameterScreenRepository,
                documentRepository,
                referenceListRepository
            ).also { uiRulesErrorHandlerLiveDataWrapper = it }
                .results)
        this.filterValues = filterValues
        contextId = documentId
        label = selectedGroupId
        this.locationTracking = locationTracking
        // Each document emission is mapped to its template, null when it is not a
        // ParameterTemplateModel, and handled by applyTemplate.
        val templates = (
            documentRepository.getDocumentLiveData(getDocumentKey())
        ).map { document ->
            toParameterTemplate(document)
        }
        templateMediator.addSource(templates) { template ->
            applyTemplate(
                this@ParameterViewModel,
                parameterDocumentId,
                template
            )
        }
        // Attachment lists are refreshed on every document emission.
        attachmentsByInput.addSource(
            documentRepository.getDocumentLiveData(getDocumentKey())
        ) { document ->
            loadDocument(
                this@ParameterViewModel,
                document
            )
        }
        // enabledMediator gets four writers below; each change recomputes or forces its value, so
        // the most recent event decides.
        enabledMediator.addSource(
            documentRepository.getLoadStateLiveData()
        )
        { pair ->
            onScriptResult(
                this@ParameterViewModel,
                pair
            )
        }
        enabledMediator.addSource(
            currentPage
        ) { page: Page? ->
            updateSubmitEnabledForPage(
                this@ParameterViewModel,
                page
            )
        }
        enabledMediator.addSource(
            mutableRetry
        ) { `object`: Void? ->
            updateSaveEnabled(this@ParameterViewModel, `object`)
        }
        errorsLiveData.observeForever(fieldObserver)
        // continueEnabled is recomputed on page changes, on notifyInputChanged and whenever the
        // loading flag changes.
        continueEnabled.addSource(
            currentPage
        ) { page: Page? ->
            updateContinueEnabledForPage(
                this@ParameterViewModel,
                page
            )
        }
        continueEnabled.addSource(
            mutableRetry
        ) { `object`: Void? ->
            updateContinueEnabledNow(this@ParameterViewModel, `object`)
        }
        continueEnabled.addSource(
            loadingVisible
        ) { aBoolean: Boolean? ->
            updateContinueEnabledWithDialog(
                this@ParameterViewModel,
                aBoolean == true
            )
        }
        errorsLiveData.observeForever(keysObserver)

        actionEnabledMediator.addSource(
            documentRepository.getLoadStateLiveData()
        )
        { result ->
            onScriptResult(
                this@ParameterViewModel,
                result
            )
        }
        // A script error recomputes submit enablement for the action button.
        actionEnabledMediator.addSource(referenceListRepository.scriptErrors) { error ->
            updateSubmitEnabled(
                this@ParameterViewModel,
                error
            )
        }

        // Observe the action result
        actionResultMediator.addSource(choiceData) { state: KeyBoardState? ->
            updateActionVisibility(
                this@ParameterViewModel,
                state
            )
        }
        // Pairs with a null part are dropped.
        actionResultMediator.addSource(
            actionResultData
        ) { result: Pair<Boolean, ParameterAction?>? ->
            onActionVisibilityChanged(
                this@ParameterViewModel,
                Pair(result?.first ?: return@addSource, result.second ?: return@addSource)
            )
        }
        // The fetch tags the request with the current page id; its result reaches the screen
        // through the document LiveData the mediators observe.
        val disposable = documentRepository.fetchDocument(
                getDocumentKey(),
                initialParameterData,
                parameterDocument,
                currentPage.getValue()?.id
            ).subscribeBy(
            onError = { throwable: Throwable ->
                onUploadError(
                    this@ParameterViewModel,
                    throwable
                )
            },
            onSuccess = { document: FullDocumentNetworkModel ->
                onDocumentLoaded(
                    this@ParameterViewModel,
                    document
                )
            })
        getCompositeDisposable().add(disposable)

        // Set last, so a throw above leaves the form not initialized.
        this.initialized = true
    }
    // Resumable templates store a ClosedResumable state with the current tab and dirty flag, and
    // the other templates have their state removed. Modal forms are skipped.
    fun saveUnsavedChangesOnClose() {
        if (presentationStyle == PresentationStyle.MODAL) {
            // Ignore update if modal presentation style is selected
            return
        }

        val template =
            getTemplate() as? ParameterTemplateModel ?: return

        when (template.resume) {
            true -> {
                screenStateCache.putState(
                    fragmentTag,
                    ParameterScreenState(
                        PresentationState.ClosedResumable,
                        template.trackInputUpdateTimestamps,
                        hasUpdatedActionData,
                        template.unsavedChangesConfirmationDialogInfo,
                        currentTab,
                        true // resume
                    )
                )
            }
            else -> {
                // Remove form state
                screenStateCache.removeState(fragmentTag)
            }
        }
    }
    fun setTemplateId(templateId: String?) {
        this.templateId = templateId
    }
    // Unless the form is resuming, drops cached input-action attachments, attachment items and
    // document state. It then saves the close state, removes observers, releases the document and
    // repository caches, resets the script use case and disposes every subscription in the
    // composite.
    public override fun onCleared() {
        super.onCleared()

        if (!isResuming()) {
            // Clear cached attachments
            attachmentMapper.clearInputAttachments(
                recordId,
                parameterDocumentId,
                templateLiveData2.value?.allInputs
            )
            getAttachmentItems()?.clear()

            documentRepository.releaseDocumentState(getDocumentKey())
        }

        saveUnsavedChangesOnClose()

        // Remove live data source observers
        templateLiveData2.removeObserver(templateObserver)

        clientScriptRunner?.startListening()

        // Clear the cached document
        documentRepository.clearDocumentCache()

        // Release the document
        documentRepository.releaseDocument(getDocumentKey())

        // Remove the full document state
        documentRepository.removeDocument(getDocumentKey())

        // Clear the document state caches
        documentRepository.releaseDocumentState(getDocumentKey())

        referenceListRepository.clearCaches()

        // Clear the error live data sources
        uiRulesErrorHandlerLiveDataWrapper.removeSources()

        cachedRules.reset()
        parameterScreenRepository.dispose()

        // Once disposed, the composite disposes anything added to it later at once.
        getCompositeDisposable().dispose()

        removeDataSources()
        errorsLiveData.removeObserver(fieldObserver)
        errorsLiveData.removeObserver(keysObserver)

        // Deletes the cached signature files.
        clearSignatureCache()

        countsByInput.clear()
    }
    fun getBarcodeSingleScan(): LiveData<BarcodeSingleScanViewModel> {
        return this.singleScanLiveData
    }
    override fun getTemplate(): TemplateModel? {
        return templateLiveData.value
    }
    // endregion
    fun getCurrentPageIndex(): Int = outboxItemId
    fun getHeaderText(): LiveData<String> {
        return _headerText
    }
    fun getDocumentId(): String? {
        return documentId
    }
    // Only SCREEN forms show template buttons, and only those placed at the top or as a top icon,
    // compared ignoring case. When offline, each one is marked unsupported.
    override fun getTemplateButtons(): List<ActionButtonModel> {
        var actionButtons: List<ActionButtonModel> = mutableListOf()
       if(presentationStyle == PresentationStyle.SCREEN) {
            actionButtons = super.getTemplateButtons().filter {
                it.uiLocation?.lowercase() == PlacementType.TOP.getAsString().lowercase() ||
                        it.uiLocation?.lowercase() == PlacementType.TOP_ICON.getAsString().lowercase()
            }.toMutableList()
        }
        if (networkStatus2.isOffline()) {
            actionButtons.forEach { it.actionModel?.setUnsupportedOffline() }
        }
        return actionButtons
    }
    // Applies the same offline marking to the template's top icon; non-SCREEN forms have none.
    fun getTopIconButton(): ActionButtonModel? {
        val model = if(presentationStyle == PresentationStyle.SCREEN){
            templateLiveData.value as? ParameterTemplateModel
        } else {
            null
        }
        val topIconButton = model?.topIcon
        if (topIconButton != null) {
            if (networkStatus2.isOffline()) {
                topIconButton.actionModel?.setUnsupportedOffline()
            }
            return topIconButton
        }
        return null
    }
    fun getAlerts(): LiveData<List<AlertModel>> {
        return alertsLiveData
    }
    // Saves the attributes for the page in pageLiveData and tracks the user action; null does
    // nothing.
    fun applyActionAttributes(actionAttributes: ParameterActionAttributes?) {
        if(actionAttributes != null){
                documentRepository.saveActionAttributes(documentKey,
                    actionAttributes,
                    currentPageLiveData.value?.id)
            trackUserAction(actionAttributes)
        }
    }
    fun submitPassword(actionManager: ActionManager, password: String?) {
        actionManager.validateCredentials(password)
    }

    /**
     * Input values of the current parameter data
     */
    fun getInputValue(input: Input): Any? {
        return attachmentRepository.getInputValue(documentKey, input)
    }
    // Flattens non-null sections to the inputs that are neither hidden nor read-only; null
    // sections give null.
    fun getVisibleInputs(sections: List<Section?>?): List<Input>? {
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
        shouldFetch = fromMenu
        _selectedPage.value = page
    }
    // A 1-based number only for an untitled page in a template of more than one page, so the third
    // of five pages gives 3. A page missing from the list gives 0, and every other case gives
    // null.
    fun getPageNumber(): Int? {
        val currentPage = currentPageLiveData.value
        val pages = (templateLiveData.value as? ParameterTemplateModel)?.pages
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
    fun setInputStates(value: ConcurrentHashMap<String, Any>?) {
        value?.let { documentRepository.saveInputStates(documentKey, it) }!!
    }
    fun refresh() {
        reload()
    }
    override fun onRefresh() {
        reload()
    }
    // Fetches the document for the current key again; the result reaches the screen through the
    // document live data the template mediator observes.
    private fun reload() {
        documentRepository.fetchDocument(getDocumentKey(), initialParameterData, null, currentPage.value?.id)
            .subscribeBy(onError = { onUploadError(this, it) }, onSuccess = { onDocumentLoaded(this, it) })
            .let { getCompositeDisposable().add(it) }
    }


    // Operations
    fun setSearching(isSearching: Boolean) {
        isSearchingLiveData.value = isSearching
    }
    fun showCommentModal(input: Input) {
        comment = input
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
        customMapSelectionsData.value = true
    }
    fun showIndoorMap(input: Input) {
        activeInput2 = input
        selectedInputId = input.id
        _fragmentLiveData.value = ParameterFragmentType.PARAMETER_INDOOR_MAP_MODAL_FRAGMENT
    }
    fun showChoiceModal(input: Input, isMultiselect: Boolean) {
        activeInput2 = input
        selectedInputId = input.id
        this.isMultiselect = isMultiselect
        _fragmentLiveData.value = ParameterFragmentType.PARAMETER_CHOICE_MODAL_FRAGMENT
    }
    // The choice modal's mode: multi-select for the input showChoiceModal opened it for.
    fun isReviewRequired(): Boolean = isMultiselect
    // A maxEntries above 1 opens the multi-scan modal for this input alone; missing or non-numeric
    // values count as 0 and open single scan.
    fun showBarcodeScan(input: Input) {
        selectedInputId = input.id
        val maxEntries = (input.attributes?.maxEntries?.toIntOrNull()) ?: 0
        if (maxEntries > 1) {
            inputs = listOf(input)
            _fragmentLiveData.value = ParameterFragmentType.PARAMETER_BARCODE_MULTI_SCAN_MODAL_FRAGMENT
        } else {
            activeInput2 = input
            _fragmentLiveData.value = ParameterFragmentType.PARAMETER_BARCODE_SINGLE_SCAN_MODAL_FRAGMENT
        }
    }
    fun getMultiScanMaxEntries(): String? = multiScanMaxEntries
    fun getMultiScanToolbarTitle(): String? = multiScanToolbarTitle
    // Group scan of several inputs; the modal reads the title and max entries back.
    fun showMultiScan(inputs: List<Input>, maxEntries: String?, groupScanToolbarTitle: String?) {
        this.inputs = inputs
        isGroupScan = true
        multiScanMaxEntries = maxEntries
        multiScanToolbarTitle = groupScanToolbarTitle
        _fragmentLiveData.value = ParameterFragmentType.PARAMETER_BARCODE_MULTI_SCAN_MODAL_FRAGMENT
    }
    fun mapAttachments(attachments: Map<String, AlertResponse.AttachmentResponse>): List<PendingAttachment> {
        return attachmentMapper.getUploadedAttachments(attachments)
    }
    fun getUploadProgressFlow(id: String): StateFlow<Float> {
        return _uploadProgressFlows.getOrPut(id) {
            MutableStateFlow(0f)
        }
    }
    fun emitReplaceFlow(isReplaceFlow: Boolean) {
        _replaceFlowSubject.onNext(isReplaceFlow)
    }
    // Publishes a Shown state for this screen; without a ParameterTemplateModel the state is not
    // resumable and tracks nothing. Modal forms publish nothing.
    fun publishShownState() {
        if (presentationStyle == PresentationStyle.MODAL) return
        val model = getTemplate() as? ParameterTemplateModel
        val state = if (model != null) {
            ParameterScreenState(
                parameterScreenPresentationState = PresentationState.Shown,
                trackInputUpdateTimestamps = model.trackInputUpdateTimestamps,
                dirty = hasUpdatedActionData,
                unsavedChangesConfirmationDialogInfo = model.unsavedChangesConfirmationDialogInfo,
                tab = currentTab,
                resumable = model.resume ?: false)
        } else {
            ParameterScreenState(
                parameterScreenPresentationState = PresentationState.Shown,
                trackInputUpdateTimestamps = false,
                dirty = hasUpdatedActionData,
                unsavedChangesConfirmationDialogInfo = null,
                tab = currentTab,
                resumable = false)
        }
        interactionBus.putState(fragmentTag, state)
    }
    // Works like publishShownState with InBackStack, but publishes nothing without a
    // ParameterTemplateModel.
    fun publishInBackStackState() {
        val model = getTemplate() as? ParameterTemplateModel ?: return
        if (presentationStyle === PresentationStyle.MODAL) return
        interactionBus.putState(
            fragmentTag, ParameterScreenState(
                parameterScreenPresentationState = PresentationState.InBackStack,
                trackInputUpdateTimestamps = model.trackInputUpdateTimestamps,
                dirty = hasUpdatedActionData,
                unsavedChangesConfirmationDialogInfo = model.unsavedChangesConfirmationDialogInfo,
                tab = currentTab,
                resumable = model.resume ?: false))
    }

    companion object {

        private fun requestReload(viewModel: ParameterViewModel) {
            viewModel.reload()
        }

        // The action stays visible only while the keyboard is open, the last result allows it
        // and no submission is running.
        private fun updateActionVisibility(viewModel: ParameterViewModel, keyboardState: KeyBoardState?) {
            val data = viewModel.actionResultMediator
            val showAction: Boolean
            if (keyboardState != null) {
                if (keyboardState.isKeyboardShowing) {
                    val value = viewModel.actionResultData.value
                    // The action is shown only when a last request exists, asked to show it, and
                    // nothing is loading; the action itself is passed through either way.
                    showAction = !(value == null || !value.first || viewModel.loadingState.get())
                } else {
                    showAction = false
                }
            } else {
                showAction = false
            }
            val value = viewModel.actionResultData.value
            val action = value?.second
            data.value = Pair(showAction, action)
        }


        /**
         * Acts once loading reads false. An empty result clears the dependent input's value, then
         * the list's observers are removed.
         */
        private fun onPagedListLoaded(loadingState: MutableLiveData<Boolean>, viewModel: ParameterViewModel, input: Input, pagedList: PagedList<*>) {
            if (loadingState.value == false) {
                if (pagedList.size == 0) {
                    val repository2 = viewModel.attachmentRepository
                    val docKey = viewModel.getDocumentKey()
                    val inputs = viewModel.inputs2
                    val currentPageId = viewModel.currentPage.value?.id
                    repository2.applyInputChange(docKey, input, null, inputs, currentPageId)
                }
                viewModel.disposeReferenceList(input)
            }
        }

        /**
         * A load error clears the dependent value and detaches the observers.
         */
        private fun onInputLoadError(viewModel: ParameterViewModel, input: Input, error: Throwable) {
            val repository2 = viewModel.attachmentRepository
            val docKey = viewModel.getDocumentKey()
            val inputs = viewModel.inputs2
            val currentPageId = viewModel.currentPage.value?.id
            repository2.applyInputChange(docKey, input, null, inputs, currentPageId)
            viewModel.disposeReferenceList(input)
        }

        /**
         * Continue needs the current page valid, numbers valid, strings loaded, loading explicitly
         * false and no visible affected input, unless unfilled mandatory inputs are allowed.
         */
        private fun updateContinueEnabled(viewModel: ParameterViewModel, ignored: List<*>) {
            val cantCurrentPageValid2 = viewModel.canProceedWithUnfilledMandatoryInputs() || (viewModel.isPageValid(viewModel.currentPage.value) && viewModel.validateNumericInputs(viewModel.currentPage.value) && viewModel.areStringInputsLoaded(viewModel.currentPage.value) && viewModel.loadingVisible.value == false && viewModel.hasVisibleSelection(viewModel.currentPage.value) == false)
            viewModel.continueEnabled.value = cantCurrentPageValid2
        }

        /**
         * When unfilled mandatory inputs are allowed, submit needs only the repository's mandatory
         * check; otherwise it needs the same page checks as continue.
         */
        private fun updateSubmitEnabled(viewModel: ParameterViewModel, ignored: Any?) {
            val isPageValid = ((viewModel.canProceedWithUnfilledMandatoryInputs() && viewModel.canSubmit()) || (viewModel.canProceedWithUnfilledMandatoryInputs() == false && viewModel.isPageValid(viewModel.currentPage.value) && viewModel.validateNumericInputs(viewModel.currentPage.value) && viewModel.areStringInputsLoaded(viewModel.currentPage.value) && viewModel.loadingVisible.value == false && viewModel.hasVisibleSelection(viewModel.currentPage.value) == false))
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

        /**
         * requireNonNull throws when the resolver opens no stream, which fails the upload
         * Completable.
         */
        private fun copyStreamToFile(context: Context, uri: Uri, viewModel: ParameterViewModel, fileKey: String) {
            val inputStream = context.contentResolver.openInputStream(uri)
            val outputStream = viewModel.fileStorage.openOutputStream(fileKey)
            Objects.requireNonNull(inputStream)
            inputStream!!.copyTo(outputStream)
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

        /**
         * Page ids are assigned before the template is published. Every emission, even a null
         * template, posts SubmitAction and sends screen and document-view analytics.
         */
        private fun applyTemplate(viewModel: ParameterViewModel, documentId: String, model: ParameterTemplateModel?) {
            val pages = model?.pages?.filterNotNull()
            if (pages != null) {
                viewModel.ensurePageIds(pages)
            }

            if (model != null) {
                viewModel.templateMediator.value = model
            }

            viewModel.actionData.postValue(SubmitAction)

            viewModel.analyticsProvider.get().trackScreen(documentId)

            viewModel.analyticsProvider.get().trackDocumentView(
                model?.title,
                documentId,
                viewModel.networkStatus2.isOffline(),
                viewModel.presentationStyle.appseePresentationStyle,
            )
        }

        /**
         * Ignores the emitted model and copies the repository's attachments by input into mutable
         * lists.
         */
        private fun loadDocument(viewModel: ParameterViewModel, model: FullDocumentNetworkModel?) {
            viewModel.attachmentsByInput.value = viewModel.attachmentRepository.getAttachmentsByInput(viewModel.getDocumentKey()).mapValues { it.value.toMutableList() }.toMutableMap()
        }

        /**
         * Only ever disables: a load-state result for this document that carries an error sets
         * false, and anything else leaves the value as it is.
         */
        private fun onScriptResult(viewModel: ParameterViewModel, result: Pair<*, *>?) {
            if (result != null && result.first == viewModel.getDocumentKey() && result.second != null) {
                viewModel.enabledMediator.value = false
            }
        }

        /**
         * On a page change, submit uses the repository's mandatory check rather than isPageValid,
         * plus the number, string, loading and affected-input checks.
         */
        private fun updateSubmitEnabledForPage(viewModel: ParameterViewModel, page: Page?) {
            val isPageValid = (viewModel.canProceedWithUnfilledMandatoryInputs() && viewModel.canSubmit()) || (viewModel.canProceedWithUnfilledMandatoryInputs() == false && viewModel.validateNumericInputs(page) && viewModel.canSubmit() && viewModel.areStringInputsLoaded(page) && viewModel.loadingVisible.value == false && viewModel.hasVisibleSelection(page) == false)
            viewModel.enabledMediator.value = isPageValid
        }

        /**
         * Allowed when unfilled mandatory inputs are allowed and the mandatory check passes.
         * Otherwise mandatory inputs must be filled and at least one input must be visible, with
         * no script error, every input valid, strings loaded, loading false, no visible affected
         * input and valid numbers.
         */
        private fun updateSaveEnabled(viewModel: ParameterViewModel, ignored: Void?) {
            var value = (viewModel.canProceedWithUnfilledMandatoryInputs() && viewModel.canSubmit())
            if (value == false) {
                value = if (((viewModel.canProceedWithUnfilledMandatoryInputs() == false) && viewModel.canSubmit()) && viewModel.inputs2?.filter { input -> input.hidden == false }?.isEmpty() == false) {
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

        /**
         * Continue on a page change needs this page and every page from the current one onward to
         * be valid, besides the number, string, loading and affected-input checks.
         */
        private fun updateContinueEnabledForPage(viewModel: ParameterViewModel, page: Page?) {
            val enabled = viewModel.canProceedWithUnfilledMandatoryInputs() || ((viewModel.isPageValid(page) && viewModel.areAllPagesValid()) && viewModel.validateNumericInputs(page) && viewModel.areStringInputsLoaded(page) && viewModel.loadingVisible.value == false && viewModel.hasVisibleSelection(page) == false)
            viewModel.continueEnabled.value = enabled
        }

        private fun updateContinueEnabledNow(viewModel: ParameterViewModel, ignored: Void?) {
            val canProceed = viewModel.canProceedWithUnfilledMandatoryInputs() ||
                    ((viewModel.isPageValid(viewModel.currentPage.value) && viewModel.areAllPagesValid()) &&
                            viewModel.validateNumericInputs(viewModel.currentPage.value) &&
                            viewModel.areStringInputsLoaded(viewModel.currentPage.value) &&
                            viewModel.loadingVisible.value == false && viewModel.hasVisibleSelection(viewModel.currentPage.value) == false)
            viewModel.continueEnabled.value = canProceed
        }

        /**
         * Runs the same checks as the other continue updates, but uses the new loading value
         * directly instead of reading loadingVisible.
         */
        private fun updateContinueEnabledWithDialog(viewModel: ParameterViewModel, isLoading: Boolean) {
            viewModel.continueEnabled.value = viewModel.canProceedWithUnfilledMandatoryInputs() || ((viewModel.isPageValid(viewModel.currentPage.value) && viewModel.areAllPagesValid()) && viewModel.validateNumericInputs(viewModel.currentPage.value) && viewModel.areStringInputsLoaded(viewModel.currentPage.value) && isLoading == false && viewModel.hasVisibleSelection(viewModel.currentPage.value) == false)
        }
    }
}
