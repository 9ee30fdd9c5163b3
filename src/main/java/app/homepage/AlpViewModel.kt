/*
 * Drives a single ALP screen and forwards its user actions. initialize binds the view model to one
 * ALP id and one ActionManager, and starts a remote load when the session shows another screen. It
 * also registers forever-observers on the repository's request status, model and page-state
 * LiveData. Those callbacks feed the loading, empty-state, icon, search and title observables, and
 * update a shared AlpScreenModel in pageDataLiveData on an IO coroutine. Action, permission,
 * password and redirection calls go to the ActionManager, while analytics methods report screens,
 * tabs, searches and redirections. initialize must run before anything touches actionManager,
 * setPopupsManager must run before getActionService, and onCleared removes the observers by
 * currentAlpId and disposes the subscriptions.
 */
package app.homepage

import android.app.Application
import android.content.Intent
import androidx.databinding.ObservableField
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.attachment.AttachmentUploadViewModel
import app.chart2.AlpData
import chat.NassPreferences
import com.zennetec.mobilesky.repository.AlpRepository
import com.zennetec.mobilesky.repository.DocumentRefreshResult
import com.zennetec.mobilesky.repository.DocumentRepository
import com.zennetec.mobilesky.repository.SessionRepository
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreen
import com.zennetec.mobilesky.utils.ActionHandler
import com.zennetec.mobilesky.utils.ActionHandlingComposition
import com.zennetec.mobilesky.utils.ActionManager
import com.zennetec.mobilesky.utils.AppPreferenceManager
import com.zennetec.mobilesky.utils.IntentFactory
import com.zennetec.mobilesky.utils.PendingWbaRequests
import com.zennetec.mobilesky.utils.disposeWith
import com.zennetec.mobilesky.utils.createCoroutineJob
import com.zennetec.mobilesky.utils.observeOnMainCompletable
import com.zennetec.mobilesky.utils.observeOnMainFlowable
import com.zennetec.mobilesky.utils.launchCoroutine
import com.zennetec.sdk.EnvironmentManager
import com.zennetec.sdk.analytics.AnalyticsManager
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker
import com.zennetec.sdk.properties.ServerPropertiesStore
import com.zennetec.sdk.properties.UserRepo
import com.zennetec.sdk.rest.models.GlobalSearchConfigModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionType
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.RedirectionActionModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.TemplateActionModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterData
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue
import com.zennetec.sdk.rest.models.clp.AlpModel
import com.zennetec.sdk.rest.models.dynamic_menu.AlpTabModel
import com.zennetec.sdk.rest.models.dynamic_menu.TabBarModel
import com.zennetec.sdk.rest.models.general.IconType
import com.zennetec.sdk.rest.models.general.Phone
import com.zennetec.sdk.rest.models.general.Redirection
import com.zennetec.sdk.rest.models.general.UserModel
import com.zennetec.sdk.rest.responces.AppScopeInfo
import app.event.EventActionHandler
import app.globalsearch.GlobalSearchFragment
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import app.livedata.BoolObservable
import app.parameter.state.ParameterScreenStateCache
import callbacks.ActionCallback
import app.report.list.PhoneOptionsDialogFragment
import app.action2.PopupManager
import app.refresh.ClientRefreshManager
import request.RequestState
import request.RequestStatus
import app.res.OfflineModeManager
import app.res.ResourceIds2
import app.model.ThemeColors

/**
 * Acts as the ActionHandler for its screen. getActionService overrides the supertype hook and
 * builds the composition from injected collaborators plus the two managers that are set after
 * construction.
 */
class AlpViewModel @Inject constructor(
    application: Application,
    private val alpRepository: AlpRepository,
    private val mainRepository: SessionRepository,
    private val userRepositoryProvider: Provider<UserRepo>,
    val documentRepository: DocumentRepository,
    private val offlineModeTracker: OfflineModeManager,
    private val serverPropertiesRepoProvider: Provider<ServerPropertiesStore>,
    val themeColors: Provider<ThemeColors>,
    val themeColorsLiveData: LiveData<ThemeColors>,
    private val appPreferenceManager: AppPreferenceManager,
    private val intentFactory: IntentFactory,
    private val appseeAnalyticsTrackerProvider: Provider<AppseeAnalyticsTracker>,
    private val analyticsTrackingHelper: AnalyticsManager?,
    private val clientRefreshManager: ClientRefreshManager,
    private val eventsRepository: EventActionHandler,
    private val serviceNow: EnvironmentManager,
    private val wbaCoordinator: PendingWbaRequests,
    private val parameterScreenTracker: ParameterScreenStateCache,
    private val nassPreferences: NassPreferences?,
) : AttachmentUploadViewModel(application),
    ActionHandler {
    /**
     * Assigned only in initialize, so attachFragment, the action forwarding methods,
     * getActionService or onCleared throw UninitializedPropertyAccessException if they run before
     * it.
     */
    private lateinit var actionManager: ActionManager

    /**
     * Key for every repository LiveData lookup and analytics call on this screen; callers can read
     * it, but only initialize writes it, and it stays null until then.
     */
    var currentAlpId: String? = null
        private set
    /**
     * Holds the same id as currentAlpId. It filters refresh events in subscribeToEvents, and
     * refreshScreen returns without work while it is null.
     */
    private var refreshAlpId: String? = null
    /**
     * Scope info of the tab whose ALP id equals currentAlpId, kept current by observeTabBar and
     * attached to app-open and applet-open analytics events.
     */
    private var appScopeInfo: AppScopeInfo? = null
    /**
     * Read by getActionService, so setPopupsManager must supply it first.
     */
    private lateinit var popupsManager: PopupManager

    val offlineTracker: OfflineModeManager
        get() = offlineModeTracker

    /**
     * The provider is queried on each read, so two reads may return different trackers, or null.
     */
    val appseeTracker: AppseeAnalyticsTracker?
        get() = appseeAnalyticsTrackerProvider.get()

    val alpModelLiveData = MutableLiveData<AlpModel>()
    /**
     * Holds one AlpScreenModel that onAlpModelReceived and updateAlpData mutate in place and then
     * re-post, so observers receive the same instance with new contents.
     */
    val pageDataLiveData = MutableLiveData(AlpScreenModel(documentRepository))

    val isUserIconLiveData = BoolObservable()

    val isLoadingLiveData = BoolObservable()

    /**
     * Computed only after initialize adds isLoadingLiveData and alpModelLiveData as its sources.
     */
    val isEmptyStateLiveData = MediatorLiveData<Boolean>()

    val hasGlobalSearchLiveData = BoolObservable()
    val hasCustomIconLiveData = BoolObservable()
    val hasVisionApiLiveData = BoolObservable()

    val userModelLiveData = MediatorLiveData<UserModel>()

    /**
     * Title the view shows; updateTitle rebuilds it from title and notificationCountField.
     */
    val titleField = ObservableField("")

    /**
     * Raw header title without the count suffix; onAlpModelReceived replaces it.
     */
    private var title = ""

    val notificationCountField = ObservableField(0)

    /**
     * The observers are kept in fields so onCleared can remove exactly the instances that
     * initialize passed to observeForever.
     */
    private val loadingObserver = Observer<RequestStatus?> {
        onLoadingChanged(it)
    }

    private val alpModelObserver = Observer<AlpModel?> {
        onAlpModelReceived(it)
    }

    private val loadingStatusObserver = Observer<AlpData?> {
        updateAlpData(it)
    }

    val globalSearchConfig: GlobalSearchConfigModel?
        get() = alpModelLiveData.value?.alpHeaderModel?.globalSearchConfigModel

    val headerActionButton: ActionButtonModel?
        get() = alpModelLiveData.value?.alpHeaderModel?.getActionButtonModel()

    /**
     * Uses the server's no-data label and falls back to the app string resource when the
     * properties store or the label is null.
     */
    val serverTitle: String
        get() = serverPropertiesRepoProvider.get()?.getUiNoDataAvailableLabel() ?: getApplication<Application>().getString(
            ResourceIds2.ui_no_data_available_label
        )

    /**
     * Computed on every read, so it follows currentAlpId; before initialize the repository is
     * asked with a null id.
     */
    val requestStatus: LiveData<RequestStatus>
        get() = alpRepository.getRequestStatusLiveData(currentAlpId)

    val tabBarModels: LiveData<TabBarModel>
        get() = mainRepository.tabBar

    /**
     * loadAlpScreen pushes OpenParameterTabs here; actionEvents exposes it through hide so
     * subscribers cannot emit into it.
     */
    private val actionSubject = PublishSubject.create<OpenParameterTabs>()
    val actionEvents = actionSubject.hide()

    val offlineLiveData: LiveData<Boolean>
        get() = offlineModeTracker.offlineState

    val offlineStatusLiveData: LiveData<Boolean>
        get() = offlineModeTracker.offlineState

    val themeErrorAlert
        get() = mainRepository.showThemeErrorAlert

    /**
     * disposables comes from the supertype. getCompositeDisposable returns this reference,
     * subscribeToEvents and refreshScreen add to it, and onCleared disposes it.
     */
    private val compositeDisposable: CompositeDisposable = disposables

    override fun getCompositeDisposable(): CompositeDisposable = compositeDisposable

    /**
     * True only when the header action button's icon type is FONT or IMAGE; a null anywhere in the
     * chain yields false.
     */
    private fun isCustomIcon(alpModel: AlpModel?): Boolean {
        return alpModel?.alpHeaderModel?.getActionButtonModel()?.iconModel?.getType()?.let {
            it == IconType.FONT || it == IconType.IMAGE
        } ?: false
    }

    /**
     * True only for a USER icon type, with the same null handling as isCustomIcon.
     */
    private fun isUserIcon(alpModel: AlpModel?): Boolean {
        return alpModel?.alpHeaderModel?.getActionButtonModel()?.iconModel?.getType()?.let {
            it == IconType.USER
        } ?: false
    }

    private fun logRefreshError(e: Throwable) {
        timber.log.Timber.d("Failed to refresh ALP due to: ${e.message}")
    }

    private fun logScreenRefreshError(error: Throwable) {
        timber.log.Timber.d(error)
    }

    /**
     * Refresh events that arrive while offline are dropped instead of triggering a load.
     */
    private fun refreshIfOnline() {
        if (clientRefreshManager.isOnline) {
            loadAlpScreen()
        }
    }

    /**
     * A count of 0 or null shows the bare title. With title "Home" and count 3, the
     * alp_title_with_count resource receives "Home 3" as its format argument.
     */
    private fun updateTitle() {
        val count = notificationCountField.get()
        if (count == null || count == 0) {
            titleField.set(title)
        } else {
            titleField.set(
                getApplication<Application>().getString(
                    ResourceIds2.alp_title_with_count,
                    "$title ${notificationCountField.get()}"
                )
            )
        }
    }

    /**
     * Only refresh events whose alpId equals refreshAlpId reload the screen. They are delivered on
     * the main thread, and errors are only logged. The subscription lives in compositeDisposable
     * until onCleared.
     */
    private fun subscribeToEvents() {
        val alpEvents = clientRefreshManager.events.filter { it.alpId == refreshAlpId }
        compositeDisposable.add(
            alpEvents.observeOnMainFlowable()
                .subscribe(
                    { refreshIfOnline() },
                    { logRefreshError(it) }
                )
        )
    }

    /**
     * Finds the first AlpTabModel whose ALP id equals currentAlpId. A null tab bar or no matching
     * tab sets appScopeInfo to null.
     */
    private fun observeTabBar() {
        mainRepository.tabBar.observeForever { tabBar ->
            appScopeInfo = tabBar?.tabs
                ?.filterIsInstance<AlpTabModel>()
                ?.firstOrNull { it.alp.id == currentAlpId }
                ?.appScopeInfo
        }
    }

    /**
     * Passes the fragment's tag to the ActionManager together with the fragment.
     */
    fun attachFragment(fragment: Fragment) {
        actionManager.attachFragment(fragment, fragment.tag)
    }

    /**
     * Overrides only to delegate every argument unchanged to the supertype implementation.
     */
    override fun handleAction(
        action: ActionModel?,
        dashletId: String?,
        documentId: String?,
        dashletTitle: String?,
        source: ActionCallback?,
        currentTabName: String?,
        paramValues: List<ParamValue<*>?>?,
        parameterData: ParameterData?,
        isChart2: Boolean,
        sysId: String?,
        screenName: String?,
        shouldBlockActionCompletion: Boolean
    ) = super.handleAction(
        action,
        dashletId,
        documentId,
        dashletTitle,
        source,
        currentTabName,
        paramValues,
        parameterData,
        isChart2,
        sysId,
        screenName,
        shouldBlockActionCompletion
    )

    /**
     * The checked factory methods can throw MAMBlockedException, which is declared here so callers
     * must handle it.
     */
    @Throws(IntentFactory.MAMBlockedException::class)
    fun createPhoneIntent(
        phone: Phone,
        phoneNumberOption: PhoneOptionsDialogFragment.PhoneAction
    ): Intent {
        // DIAL_NUMBER builds a dial intent; every other option falls through to an SMS intent.
        return when (phoneNumberOption) {
            PhoneOptionsDialogFragment.PhoneAction.DIAL_NUMBER ->
                intentFactory.createDialIntentChecked(phone)
            else ->
                intentFactory.createSmsIntentChecked(phone)
        }
    }

    fun openRedirection(redirection: Redirection?) {
        // Executes the redirection in the context of the current ALP, passing null as the middle
        // argument.
        actionManager.executeRedirection(redirection, null, currentAlpId)
    }

    fun runPendingAction() {
        actionManager.resumePendingAction()
    }

    fun performWriteBack(writeBackAction: ActionManager.WriteBackAction?) {
        actionManager.saveAndExecute(writeBackAction, true)
    }

    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        actionManager.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Runs when online or when offline mode is active; otherwise the refresh is skipped. The
     * Completable is observed on the main thread, both outcomes are logged, and it is tied to
     * compositeDisposable.
     */
    fun refreshScreen() {
        val alpId = refreshAlpId ?: return
        if (clientRefreshManager.isOnline || offlineModeTracker.isOffline()) {
            clientRefreshManager.refresh(alpId)
                .observeOnMainCompletable()
                .subscribe(
                    { timber.log.Timber.d("Screen refresh was successful") },
                    { logScreenRefreshError(it) }
                )
                .disposeWith(compositeDisposable)
        }
    }

    fun handlePermissionResult(requestCode: Int) {
        actionManager.onPermissionDenied(requestCode)
    }

    fun handlePasswordEntry(password: String?) {
        actionManager.validateCredentials(password)
    }

    fun handlePermissionsGranted(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        actionManager.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    fun handleParamValue(paramValue: ParamValue<*>?) {
        actionManager.onTypedValueSet(paramValue)
    }

    fun navigateToDestination(destinationScreen: DestinationScreen?) {
        actionManager.navigateToScreen(destinationScreen)
    }

    /**
     * The value named permissionGranted is the server properties store itself, and a missing store
     * returns false. True only when the header's search config enables the vision API and the
     * store enables image recognition.
     */
    fun isVisionApiAvailable(): Boolean {
        val permissionGranted = serverPropertiesRepoProvider.get() ?: return false
        val visionApiEnabled =
            alpModelLiveData.value?.alpHeaderModel?.globalSearchConfigModel?.isVisionApiEnabled() ?: false
        val imageRecognitionEnabled = permissionGranted.isImageRecognitionEnabled()
        return visionApiEnabled && imageRecognitionEnabled
    }

    fun isFeatureEnabled(id: String?): Boolean {
        // Returns false when the properties store is unavailable.
        return serverPropertiesRepoProvider.get()?.isChatChannelEnabled(id) ?: false
    }

    fun isVoiceSearchSupported(): Boolean {
        return serverPropertiesRepoProvider.get()?.hasAnyChatChannelEnabled() ?: false
    }

    fun retryAlpLoad() {
        // Asks the session repository to switch to this ALP again; does nothing before initialize.
        currentAlpId?.let { mainRepository.switchToAlp(it) }
    }

    fun isVoiceSearchEnabled(): Boolean {
        return alpModelLiveData.value?.alpBodyModel?.properties?.voiceSearchEnabled ?: false
    }

    /**
     * Returns the refresh LiveData for the current id. When online, the repository's entry for
     * that id is removed right after it is fetched, while the caller keeps the returned instance.
     */
    fun loadDocumentStatus(): LiveData<DocumentRefreshResult> {
        return documentRepository.getRefreshLiveData(currentAlpId).also {
            if (clientRefreshManager.isOnline) {
                currentAlpId?.let { alpId ->
                    documentRepository.removeRefreshLiveData(alpId)
                }
            }
        }
    }

    /**
     * Three cases. A top-level screen with active parameter states emits OpenParameterTabs with
     * the visible tabs instead of loading. A top-level screen without them switches the session to
     * this ALP. A nested screen loads the ALP directly from the repository.
     */
    fun loadAlpScreen() {
        currentAlpId?.let { alpId ->
            if (isTopLevelScreen) {
                if (parameterScreenTracker.hasActiveStates()) {
                    actionSubject.onNext(OpenParameterTabs(parameterScreenTracker.getVisibleTabs()))
                } else {
                    mainRepository.switchToAlp(alpId)
                }
            } else {
                alpRepository.loadRemote(alpId)
            }
        }
    }

    fun clearAlpCache() {
        alpRepository.clearDirty(currentAlpId)
    }

    fun trackTabAction(
        currentTabName: String?
    ): Boolean {
        // Returns false when there is no id, no cached model for it, or no tracker. Otherwise it
        // reports the tab selection under the tracker's current screen name and returns true.
        val screenId = currentAlpId ?: return false
        val tabs = alpRepository.getModel(screenId)
            ?: return false
        val appSeeAnalyticsTracker = appseeAnalyticsTrackerProvider.get() ?: return false
        appSeeAnalyticsTracker.trackTabSelected(
            appSeeAnalyticsTracker.getScreenName(),
            currentTabName,
            tabs
        )
        return true
    }

    /**
     * True for any nested screen, and for a top-level screen only when no parameter states are
     * active.
     */
    fun isNotTopLevel() = !isTopLevelScreen || !parameterScreenTracker.hasActiveStates()

    /**
     * Returns true only when voice search is supported and the preferences report the tooltip as
     * unseen for this user; in that case it also marks the tooltip seen. A null preferences object
     * gives false.
     */
    fun markUserSeen(userId: String): Boolean {
        val canAccessMic = if (isVoiceSearchSupported()) {
            (nassPreferences?.hasSeenTooltip(userId) == false).also {
                if (it) nassPreferences?.markTooltipSeen(userId)
            }
        } else {
            false
        }
        return canAccessMic
    }

    /**
     * For a redirection with a valid destination, reports an app open (TO_ALP) or an applet open
     * (TO_DOCUMENT), then sets the tracker's screen metadata and title. For a template, sets the
     * current app name from the template title. Other types, or a null action, do nothing.
     */
    fun handleAction(
        actionModel: ActionModel?,
        title: String?,
        currentTabName: String?
    ) {
        when {
            actionModel == null -> return
            actionModel.type == ActionType.REDIRECTION -> {
                (actionModel as? RedirectionActionModel)?.redirection?.let { redirection ->
                    redirection.takeIf { it.hasValidDestination() }?.let { validRedirection ->
                        val documentMetaData =
                            documentRepository.getDocumentMetadata(validRedirection.destinationDocumentId)
                        when (validRedirection.type) {
                            Redirection.RedirectionType.TO_ALP -> {
                                analyticsTrackingHelper?.trackAppOpen(
                                    currentAlpId,
                                    currentTabName,
                                    appScopeInfo
                                )
                            }
                            // The destination document's scope info is preferred, with the tab's
                            // scope info as the fallback.
                            Redirection.RedirectionType.TO_DOCUMENT -> analyticsTrackingHelper?.trackAppletOpen(
                                currentAlpId,
                                currentTabName,
                                validRedirection.destinationDocumentId,
                                title,
                                documentMetaData?.appScopeInfo ?: appScopeInfo
                            )
                            else -> {
                            }
                        }
                        // Runs for every valid redirection type, including the ones that report no
                        // open event.
                        appseeAnalyticsTrackerProvider.get()?.run {
                            setScreenMetadata(documentMetaData)
                            setScreenTitle(title)
                        }
                    }
                }
            }
            actionModel.type == ActionType.TEMPLATE -> {
                appseeAnalyticsTrackerProvider.get()?.run {
                    setCurrentAppName((actionModel as? TemplateActionModel)?.templateModel?.title)
                }
            }
        }
    }

    fun reportLauncherScreen() {
        val appseeTracker = appseeAnalyticsTrackerProvider.get() ?: return
        mainRepository.getBadgeCount().value?.let { count ->
            appseeTracker.trackScreenCount(
                AppseeAnalyticsTracker.ScreenEvent.LAUNCHER_SCREEN,
                count
            )
        }
    }

    fun trackFunctionAcceptance(functionId: String?, functionName: String?, acceptance: String?) {
        val appseeTracker = appseeAnalyticsTrackerProvider.get() ?: return

        appseeTracker.trackFunctionAccepted(
            functionId = functionId,
            functionName = functionName,
            acceptanceType = acceptance,
            isOffline = offlineModeTracker.isOffline,
            source = AppseeAnalyticsTracker.Source.ALP
        )
    }

    fun trackOfflineAction() {
        val appseeTracker = appseeAnalyticsTrackerProvider.get() ?: return
        appseeTracker.trackOfflineAction(offlineModeTracker.isOffline(), AppseeAnalyticsTracker.Source.ALP)
    }

    /**
     * Same reporting as the redirection branch of handleAction, but without document metadata. It
     * always uses the tab's scope info and takes the title from the redirection.
     */
    fun handleRedirection(redirection: Redirection?, currentTabName: String?) {
        if (redirection == null) return
        if (redirection.type == Redirection.RedirectionType.TO_ALP) {
            analyticsTrackingHelper?.trackAppOpen(
                currentAlpId,
                currentTabName,
                appScopeInfo
            )
        } else if (redirection.type == Redirection.RedirectionType.TO_DOCUMENT) {
            analyticsTrackingHelper?.trackAppletOpen(
                currentAlpId,
                currentTabName,
                redirection.destinationDocumentId,
                redirection.title,
                appScopeInfo
            )
        }
        appseeTracker?.setScreenTitle(redirection.title)
    }

    /**
     * VOICE is reported as a voice search, and every other search type as a text search.
     */
    fun trackSearch(searchType: GlobalSearchFragment.SearchType) {
        if (searchType == GlobalSearchFragment.SearchType.VOICE) {
            analyticsTrackingHelper?.trackVoiceSearch()
        } else {
            analyticsTrackingHelper?.trackTextSearch()
        }
    }

    fun clearSearchCache() {
        alpRepository.trackOpened(currentAlpId)
    }

    /**
     * Stays true until initialize sets it, which decides which branch loadAlpScreen and
     * isNotTopLevel take.
     */
    private var isTopLevelScreen: Boolean = true

    /**
     * Must run once before the action forwarding methods. The ids are assigned first because
     * isCurrentAlp compares against currentAlpId.
     */
    fun initialize(alpId: String, isTopLevelScreen: Boolean, actionManager: ActionManager) {
        currentAlpId = alpId
        this.isTopLevelScreen = isTopLevelScreen
        refreshAlpId = alpId

        // Starts a remote load only when the session's current screen id differs from this ALP.
        if (!isCurrentAlp()) {
            alpRepository.loadRemote(alpId)
        }
        this.actionManager = actionManager
        actionManager.setSessionProvider(wbaCoordinator)
        actionManager.setDocumentContext(alpId, null, null)
        alpRepository.onScreenViewed(alpId)

        // These three use observeForever with no lifecycle owner, so only onCleared detaches them,
        // looking them up by the same id.
        alpRepository.getRequestStatusLiveData(alpId).observeForever(loadingObserver)
        alpRepository.getModelLiveData(alpId).observeForever(alpModelObserver)
        alpRepository.getPageStateLiveData(alpId).observeForever(loadingStatusObserver)

        alpRepository.redirectSeeAllFor(alpId)

        // Runs only when a user repository and its observable exist. The tracker's domain is set
        // from the user value present at this moment, not on later changes.
        userRepositoryProvider.get()?.observeUser()?.let {
            userModelLiveData.addSource(it) { user ->
                onUserChanged(user)
            }
            appseeAnalyticsTrackerProvider.get()?.updateDomain(it.value)
        }

        // hasPendingFilesLiveData comes from the supertype; here the session's badge count drives
        // it.
        hasPendingFilesLiveData.addSource(mainRepository.getBadgeCount()) { count ->
            onCountChanged(count)
        }

        subscribeToEvents()

        observeTabBar()

        // Empty state is shown only while not loading and the ALP body is empty.
        isEmptyStateLiveData.addSource(isLoadingLiveData) { loading ->
            onLoadingStateChanged(loading)
        }
        // Each source recomputes the flag using the latest value of the other, so the empty state
        // tracks both loading and the model.
        isEmptyStateLiveData.addSource(alpModelLiveData) { model ->
            onEmptyStateChanged(model)
        }
    }

    /**
     * A null model while not loading gives true; a loaded model with a non-empty body gives false.
     */
    private fun onEmptyStateChanged(model: AlpModel?) {
        isEmptyStateLiveData
            .postValue(!isLoading() && (model?.alpBodyModel?.isEmpty() ?: true))
    }

    /**
     * Only an explicit false counts as finished loading, so a null loading value posts false.
     */
    private fun onLoadingStateChanged(loading: Boolean?) {
        isEmptyStateLiveData.postValue(
            loading == false && (alpModelLiveData.value?.alpBodyModel?.isEmpty() ?: true)
        )
    }

    /**
     * Posts true only when the session is restricted and the count exceeds 1. A count of 2 gives
     * true, and a count of 1 gives false.
     */
    private fun onCountChanged(count: Int?) {
        if (mainRepository.isRestricted() && count!! > 1) {
            hasPendingFilesLiveData.postValue(true)
        } else {
            hasPendingFilesLiveData.postValue(false)
        }
    }

    private fun onUserChanged(user: UserModel?) {
        userModelLiveData.postValue(user)
    }

    fun setPopupsManager(popupsManager: PopupManager) {
        this.popupsManager = popupsManager
    }

    /**
     * Reads both lateinit managers, so initialize and setPopupsManager must both have run first.
     */
    override fun getActionService(): ActionHandlingComposition {
        return ActionHandlingComposition(
            actionManager = actionManager,
            eventsRepository = eventsRepository,
            popupsManager = popupsManager,
            ioScheduler = Schedulers.io(),
            mainScheduler = AndroidSchedulers.mainThread(),
            offlineModeTracker = offlineModeTracker,
            serviceNow
        )
    }

    /**
     * Removes the observers under currentAlpId, which is the id initialize registered them with,
     * then disposes the Rx subscriptions and clears the ActionManager's own.
     */
    override fun onCleared() {
        alpRepository.getRequestStatusLiveData(currentAlpId).removeObserver(loadingObserver)
        alpRepository.getModelLiveData(currentAlpId).removeObserver(alpModelObserver)
        alpRepository.getPageStateLiveData(currentAlpId).removeObserver(loadingStatusObserver)

        compositeDisposable.dispose()

        actionManager.clearSubscriptions()
    }

    /**
     * Only the LOADING state counts as loading; null or any other state posts false.
     */
    private fun onLoadingChanged(loadingState: RequestStatus?) {
        isLoadingLiveData.postValue(loadingState?.state == RequestState.LOADING)
    }

    fun hasAlpId(): Boolean {
        return currentAlpId != null
    }

    /**
     * Null models are ignored. The model is posted immediately, while the screen model update runs
     * on an IO coroutine. The title, icon, search and vision flags are then recomputed from the
     * new model.
     */
    private fun onAlpModelReceived(it: AlpModel?) {
        if (it == null) return

        alpModelLiveData.postValue(it)

        viewModelScope.launchCoroutine(Dispatchers.IO) {
            pageDataLiveData.value?.let { alpScreenModel ->
                alpScreenModel.updateAlpModel(it)
                pageDataLiveData.postValue(alpScreenModel)
            }
        }

        // The title is read from headerActionButtonModel and falls back to an empty string.
        title = it.headerActionButtonModel?.title ?: ""
        updateTitle()
        isUserIconLiveData.postValue(isUserIcon(it))
        hasCustomIconLiveData.postValue(isCustomIcon(it))
        hasGlobalSearchLiveData.postValue(it.alpHeaderModel?.globalSearchConfigModel != null)
        hasVisionApiLiveData.postValue(isVisionApiAvailable())
    }

    /**
     * On an IO coroutine, merges the page data into the shared screen model and republishes it. It
     * then copies the model's header badge count into notificationCountField and rebuilds the
     * title. Failures are only logged.
     */
    private fun updateAlpData(data: AlpData?) {
        viewModelScope.createCoroutineJob(Dispatchers.IO) {
            pageDataLiveData.value?.let { alpScreenModel ->
                alpScreenModel.updateAlpData(data)
                pageDataLiveData.postValue(alpScreenModel)
                notificationCountField.set(alpScreenModel.getHeaderBadgeCount())
                updateTitle()
            }
        }.onError {
            timber.log.Timber.e("Failed to update ALP Data")
        }.launch()
    }

    /**
     * Returns the current value of isLoadingLiveData.
     */
    fun isLoading() = isLoadingLiveData.get()

    fun isOffline() = offlineModeTracker.isOffline()

    fun isLauncherEnabled() = appPreferenceManager.isLauncherEnabled

    /**
     * Returns silently when no tracker exists. It always sets the launcher screen name to the
     * header title, or to an empty string. It adds the chart template screen type only when the
     * caller set none and the tracker reports no current screen name.
     */
    fun trackScreenEvent(trackName: String, analyticsProperties: MutableMap<String, Any?>) {
        val one = appseeTracker ?: return
        analyticsProperties[AppseeAnalyticsTracker.ScopeKey.LAUNCHER_SCREEN_NAME.key] =
            alpModelLiveData.value?.alpHeaderModel?.title ?: ""

        if (!analyticsProperties.containsKey(AppseeAnalyticsTracker.ScopeKey.SCREEN_TYPE.key) &&
            one.getCurrentScreenName().isNullOrEmpty()
        ) {
            analyticsProperties[AppseeAnalyticsTracker.ScopeKey.SCREEN_TYPE.key] =
                AppseeAnalyticsTracker.Source.CHART_TEMPLATE.value
        }

        one.trackEvent(trackName, analyticsProperties)
    }

    /**
     * True when the session's current screen id equals currentAlpId.
     */
    private fun isCurrentAlp() = mainRepository.getCurrentScreenId() == currentAlpId
}
