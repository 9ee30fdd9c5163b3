/*
 * Runs the launch screen's sign-in flow and reports each step to the screen as LoginFlowState
 * values on a shared flow. An Init event stores the switch reason and subscribes to the management
 * auth state. The first Authorized state leads to onPostMamLogin, which picks a state from the
 * switch reason, demo mode and the stored environments. login verifies or stores an environment,
 * then starts the login intent or a pre-login deferral. handleLaunch runs once per arming of
 * launchLoginOnNextLoad; its chain ends by setting loadingState to true, and a collector on
 * loadingState then emits the final start-screen or PIN state.
 */
package app.res

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.debugdrawer.PerformanceTraceReporter
import app.environment.EnvironmentVerifier
import app.environment.EnvironmentStatusRepository
import app.environments.DemoEnvironmentHelper
import app.environments.EnvironmentLoginFlow
import app.environments.LoginEvent
import app.environments.LoginFlowState
import app.filter2.PinLockManager
import app.logging.Logs
import app.net.AuthState
import app.net.ComponentLifecycle
import app.refresh3.RefreshPolicy
import app.refresh3.RefreshTrigger
import app.session.RefreshController
import app.trace.TraceMetadataFactory
import com.zennetec.mobilesky.DeepRefreshException
import com.zennetec.mobilesky.SkyNowApp
import com.zennetec.mobilesky.repository.EnvironmentRepository
import com.zennetec.mobilesky.repository.SessionRepository
import com.zennetec.mobilesky.utils.AppPreferenceManager
import com.zennetec.mobilesky.utils.LifecycleSessionCoordinator
import com.zennetec.mobilesky.utils.LoginTypeHelper
import com.zennetec.mobilesky.utils.observeOnMainCompletable
import com.zennetec.sdk.ApiVersion
import com.zennetec.sdk.RestClient
import com.zennetec.sdk.EnvironmentManager
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker
import com.zennetec.sdk.auth.InstanceSwitchReason
import com.zennetec.sdk.auth.environments.EnvironmentModel
import com.zennetec.sdk.auth.environments.AuthEnvironmentType
import com.zennetec.sdk.mock.MockConfig
import com.zennetec.sdk.properties.ServerProperties
import com.zennetec.sdk.properties.ServerPropertiesStore
import com.zennetec.sdk.rest.responces.PreAuthResponse
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.rx3.await
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import kotlinx.coroutines.launch
import javax.inject.Inject
import javax.inject.Provider
import timber.log.Timber
import kotlinx.coroutines.flow.SharedFlow

/**
 * Owns the launch flow lifecycle from initial environment selection through post-login actions.
 */
class LaunchViewModel @Inject internal constructor(
    private val application: SkyNowApp,
    private val mainRepository: SessionRepository,
    private val serverPropertiesRepoProvider: Provider<ServerPropertiesStore>,
    private val restClientProvider: Provider<RestClient>,
    private val serviceNow: EnvironmentManager,
    private val performanceTraceRepository: PerformanceTraceReporter,
    private val deviceSecurityValidator: LifecycleSessionCoordinator,
    private val mamDelegate: ComponentLifecycle,
    private val appseeAnalyticsTracker: Provider<AppseeAnalyticsTracker>,
    private val pinManager: PinLockManager,
    private val loginController: EnvironmentLoginFlow,
    private val environmentValidator: EnvironmentVerifier,
    private val demoEnvironmentHelper: DemoEnvironmentHelper,
    private val environmentStatusRepository: EnvironmentStatusRepository,
    private val instanceUpgradeActionsManager: RefreshController,
    private val appPreferenceManager: AppPreferenceManager,
    private val coroutineDispatchers: AppDispatchers,
    private val environmentRepository: EnvironmentRepository,
    private val offlineModeTracker: OfflineModeTracker
) : ViewModel() {

    // region Properties
    private var switchReason: InstanceSwitchReason? = null
    /**
     * Cleared and then set by runDeviceSecurityCheck, and read when the launch chain completes;
     * loadingState goes true only when this is set.
     */
    private var deviceSecured = false
    /**
     * Holds the chain started by handleLaunch so that onCleared can dispose it; each handleLaunch
     * run overwrites it.
     */
    private var disposable: Disposable? = null
    /**
     * Set by handleInit and cleared by the first auth state handled afterwards, so later
     * auth-state emissions do nothing.
     */
    private var mamLoginPending = false
    /**
     * Arms handleLaunch; handleLaunch clears it before starting its chain, so each arming gives at
     * most one run.
     */
    private var launchLoginOnNextLoad = false
    /**
     * Set once a login intent is launched. While it is set, onPostMamLogin does not take the
     * demo-mode shortcut.
     */
    private var forceLoginPending = false
    private var mamRegistrationFailed = false

    /**
     * With no replay, a state emitted while nothing collects is lost. The single extra buffer slot
     * lets one emission go ahead without suspending behind a slow collector.
     */
    private val launchEvents = MutableSharedFlow<LoginFlowState>(extraBufferCapacity = 1)

    /**
     * A change to true makes the collector started in onPostMamLogin run
     * onPostLoginActionsComplete, which resets the value to false. As a StateFlow it skips values
     * equal to the current one, so a value that stays true fires only once.
     */
    private val loadingState = MutableStateFlow(false)

    /**
     * Holds the auth-state subscriptions made by handleInit; onCleared clears it.
     */
    private val disposables = CompositeDisposable()
    // endregion

    // region Private Methods
    private fun fetchServerProperties(): Single<ServerProperties> {
        // The store is taken from its provider when the Single is built, not when it is
        // subscribed.
        val properties = serverPropertiesRepoProvider.get()
        return restClientProvider.get()
            .getServerProperties()
            .map { response ->
                response.serverProperties ?: throw Exception(
                    "Null serverProperties"
                )
            }
            .flatMap { serverProperties ->
                properties.syncProperties(serverProperties)
                    .andThen(Single.just(serverProperties))
            }
    }

    /**
     * Passes the flag into an UpgradeRefresh trigger; handleLaunch sets it to true only when the
     * launch does not come from a prefill or a new instance.
     */
    private fun downloadUserClientCompletable(checkInstanceUpgrade: Boolean): Completable {
        return mainRepository.loadUserClient(
            RefreshTrigger.UpgradeRefresh(
                checkInstanceUpgrade = checkInstanceUpgrade
            )
        )
    }

    /**
     * Resets the failure and pending flags, subscribes to the auth state, and only then tells the
     * delegate that the activity is ready. Each Init adds one more subscription to disposables.
     */
    private fun handleInit(action: LoginEvent.Init) {
        this.switchReason = action.instanceSwitchReason
        mamRegistrationFailed = false
        mamLoginPending = true

        disposables.add(mamDelegate.authState.subscribe({ authorizationState ->
            viewModelScope.launch {
                when (authorizationState) {
                    // Only Authorized counts as registered; any other state goes to the error
                    // path.
                    AuthState.Authorized -> handleMamRegisteredState()
                    else -> handleMamLoginErrorState()
                }
            }
        }, { throwable ->
            Logs.logException(
                throwable,
                throwable.message ?: "Missing throwable message"
            )
        }))

        mamDelegate.onActivityReady(action.activity)
    }

    private fun handleMamLogin(action: LoginEvent.MamLoggedInThroughBrowser) {
        // Passes the browser sign-in result to the management delegate, which reports the outcome
        // through authState.
        mamDelegate.onActivityResult(action.requestCode, action.resultCode, action.data)
    }

    private fun handleAction(action: LoginEvent) {
        when (action) {
            is LoginEvent.Init -> handleInit(action)
            is LoginEvent.MamLoggedInThroughBrowser -> handleMamLogin(action)
        }
    }

    private suspend fun handleMamLoginErrorState() {
        // Acts only while a login is pending, so a repeated error after the first state changes
        // nothing.
        if (mamLoginPending) {
            Logs.log("onMAMLoginError(): Unable to register with the device or application management provider")
            mamLoginPending = false
            // Without the management registration the app cannot go on, so the screen asks
            // shouldExit and closes.
            mamRegistrationFailed = true
            launchEvents.emit(LoginFlowState.ReadyFlow)
        }
    }

    private suspend fun handleMamRegisteredState() {
        // The pending check makes onPostMamLogin run at most once for each Init.
        if (mamLoginPending) {
            mamLoginPending = false
            onPostMamLogin()
        }
    }

    private suspend fun emitLaunchState(showLoginStatusBanner: Boolean) {
        // Analytics are recorded only when the provider returns a tracker; the emitted state does
        // not depend on this.
        appseeAnalyticsTracker.get()?.let { tracker ->
            serviceNow.performanceTracer?.applyInitialOpt()
            tracker.setLoginType(LoginTypeHelper.getInstance().loginType, tracker.getAnalyticsApiKey())
            val parameters = hashMapOf<String, Any>()
            val environmentList = environmentRepository.allEnvironmentModels.allEnvironments
            // True only with exactly one stored environment that has a cached pre-login config.
            // With two environments it is false, whatever the configs are.
            val shouldShowPreLogin =
                environmentList.size == 1 && serviceNow.preloginManager.getConfig(
                    environmentList.first().url.orEmpty()
                ) != null
            parameters[AppseeAnalyticsTracker.ScopeKey.PRELOGIN_LANDING_PAGE.key] =
                shouldShowPreLogin

            tracker.trackEvent(AppseeAnalyticsTracker.EventName.USER_LOGIN.value, parameters)
            tracker.incrementProperty(AppseeAnalyticsTracker.ScopeKey.LOGIN_COUNT.key, 1.0)
        }

        // If a PIN can be used the flow is dismissed; otherwise the start screen is shown, with
        // the banner flag the caller passed.
        if (pinManager.canUsePin()) {
            launchEvents.emit(LoginFlowState.DismissedFlow)
        } else {
            launchEvents.emit(LoginFlowState.StartScreenFlow(showLoginStatusBanner))
        }
    }

    private suspend fun onPostLoginActionsComplete() {
        // Runs each time loadingState turns true. hideLoading then resets it, so the next true
        // from handleLaunch fires again.
        emitLaunchState(true)
        hideLoading()
    }

    private suspend fun onPostMamLogin() {
        Timber.d("MAM post create")
        application.onMamPostCreate()

        appseeAnalyticsTracker.get()?.let {
            it.setAppVersion("20.0.2")
            it.startAppsee2()
        }

        // Started on each onPostMamLogin call and kept alive until viewModelScope is cancelled. A
        // new collector first gets the current value, which does nothing while it is false.
        loadingState.onEach { loading ->
            if (loading) {
                onPostLoginActionsComplete()
            }
        }.launchIn(viewModelScope)

        // Switching to an impersonation or an existing instance shows loading and arms the launch,
        // so the handleLaunch call below always runs its chain.
        if (isSwitchingInstance()) {
            launchEvents.emit(LoginFlowState.LoadingFlow)
            setLaunchLoginOnNextLoad(true)
            handleLaunch()
            return
        }

        // Returns true only if an earlier step, such as the mock-URL login, armed the launch flag.
        if (handleLaunch()) {
            return
        }

        // In demo mode the start screen is shown directly, unless this is an app refresh or a
        // login intent is pending.
        if (!isAppRefresh() && serviceNow.isDemoMode() && !forceLoginPending) {
            emitLaunchState(false)
            return
        }

        launchEvents.emit(LoginFlowState.LoadingFlow)

        // A prefill opens environment management, and the four listed reasons go to sign-in. A
        // null or any other reason first tries to open the single stored environment.
        when (switchReason) {
            is InstanceSwitchReason.PrefillInstance -> {
                launchEvents.emit(LoginFlowState.LaunchEnvironmentManagementFlow())
            }
            is InstanceSwitchReason.InstanceSelected,
            is InstanceSwitchReason.Notification,
            is InstanceSwitchReason.AppRefresh,
            is InstanceSwitchReason.DeepLink -> {
                launchEvents.emit(LoginFlowState.SignInFlow)
            }
            else -> {
                if (!handleSingleLoggedInInstance()) {
                    launchEvents.emit(LoginFlowState.LaunchEnvironmentManagementFlow())
                }
            }
        }
    }

    private fun deferInstanceSwitch(instanceSwitchReason: InstanceSwitchReason?): Completable {
        // Deferring builds the Completable at subscription time, so serviceNow.environment is read
        // when the chain reaches this step.
        return Completable.defer {
            buildInstanceSwitchCompletable(instanceSwitchReason)
        }
    }

    private fun buildInstanceSwitchCompletable(
        instanceSwitchReason: InstanceSwitchReason?
    ): Completable {
        val instanceSelected = instanceSwitchReason as? InstanceSwitchReason.InstanceSelected
        // Only the selection of a new instance needs pre-auth; every other reason, including null,
        // completes at once.
        if (instanceSelected == null || !instanceSelected.isNewInstance) {
            return Completable.complete()
        }

        // Without a current environment there is nothing to pre-authenticate, so the step
        // completes.
        val environmentModel = serviceNow.environment ?: return Completable.complete()

        return serviceNow.requestPreAuth(environmentModel.url)
            .flatMapCompletable { preAuthResponse ->
                Completable.fromAction {
                    // The separation flag and the parsed minimum API version are both saved before
                    // the environment is rebuilt with the same two values.
                    appPreferenceManager.setDataMetadataSeparationModeEnabled(
                        environmentModel.name,
                        preAuthResponse.isDataMetadataSeparationModeEnabled()
                    )

                    val version = ApiVersion.parse(
                        PreAuthResponse.minVersionFrom(preAuthResponse)
                    )

                    appPreferenceManager.setApiVersion(version)
                    serviceNow.rebuildEnvironment(
                        environmentModel,
                        preAuthResponse.isDataMetadataSeparationModeEnabled(),
                        version
                    )
                }
            }
    }

    private fun runDeviceSecurityCheck() {
        // deviceSecured becomes true only after syncState returns. If syncState throws, it stays
        // false, the fromAction step in handleLaunch fails, and the later steps do not run.
        deviceSecured = false
        deviceSecurityValidator.syncState()
        deviceSecured = true
    }
    // endregion

    // region Public Methods

    suspend fun handleSingleLoggedInInstance(): Boolean {
        // Auto-selects only when there is no switch reason, exactly one stored environment, no
        // current environment, and that environment is supported.
        if (switchReason != null) return false

        val environmentList = environmentRepository.allEnvironmentModels.allEnvironments

        if (environmentList.size != 1) return false
        if (serviceNow.environment != null) return false

        val environmentModel = environmentList.first()
        if (!isEnvironmentSupported(environmentModel.url.orEmpty())) return false

        // Makes the single stored environment current, using its stored fields and the current
        // offline, demo and separation-mode values.
        serviceNow.changeEnvironment(
            environmentModel.url,
            environmentModel.name,
            ApiVersion.parse(environmentModel.minVersion),
            offlineModeTracker.isOffline(),
            demoEnvironmentHelper.isDemoEnvironment(environmentModel),
            appPreferenceManager.isDataMetadataSeparationModeEnabled(environmentModel.name),
            environmentModel.emailSysId,
            environmentModel.isMobileHop,
            environmentModel.isReadWriteMode,
            environmentModel.hopTaskNumber
        )
        emitLaunchState(false)
        return true
    }

    suspend fun isPreLoginHandled(
        preAuthResponse: PreAuthResponse,
        environmentModel: EnvironmentModel,
        shouldShowPreLoginPage: Boolean
    ): Boolean {
        // The config from this response is cached before it is looked up, so the check below reads
        // the cached entry for the same URL.
        serviceNow.preloginManager.cachePreLoginConfig(
            preAuthResponse,
            environmentModel.url.orEmpty()
        )
        val preLoginConfig = serviceNow.preloginManager.getConfig(environmentModel.url.orEmpty())

        val isSingleUser = environmentRepository.allEnvironmentModels.allEnvironments.size == 1
        val isSupportedMultiUserEnvironment = isEnvironmentSupported(environmentModel.url.orEmpty())
        // All four must hold. Example: the page is requested, one environment is stored, it is not
        // supported, and a config exists; the flow emits CancelledFlow and returns true, so login
        // stops there.
        val isValidPreLoginConfig =
            shouldShowPreLoginPage && !isSupportedMultiUserEnvironment && isSingleUser && preLoginConfig != null
        if (isValidPreLoginConfig) {
            launchEvents.emit(LoginFlowState.CancelledFlow)
            return true
        }
        return false
    }

    fun isMamLoginPending(): Boolean = mamLoginPending

    fun getSwitchReason(): InstanceSwitchReason? = switchReason

    fun getLaunchEvents(): SharedFlow<LoginFlowState> = launchEvents

    fun isAppRefresh(): Boolean = switchReason is InstanceSwitchReason.AppRefresh

    /**
     * Counts impersonation or the selection of an already known instance. A new instance is not
     * counted, and goes through the pre-auth step in handleLaunch instead.
     */
    fun isSwitchingInstance(): Boolean = isImpersonation() || isInstanceSelected()

    fun isImpersonation(): Boolean = switchReason is InstanceSwitchReason.Impersonation

    fun isInstanceSelected(): Boolean {
        val instanceSelected = switchReason as? InstanceSwitchReason.InstanceSelected
        return instanceSelected != null && !instanceSelected.isNewInstance
    }

    /**
     * True once the device or application management registration failed for this launch.
     */
    fun shouldExit(): Boolean = mamRegistrationFailed

    /**
     * Switching to an instance the user is already signed in to keeps the switching text; an
     * instance that still needs a sign-in shows the starting text instead.
     */
    fun shouldShowSwitchingMessage(environmentUrl: String): Boolean {
        return environmentStatusRepository.isLoggedIn(environmentUrl)
    }

    /**
     * Used both for auto-selecting a single environment and for blocking the pre-login page.
     */
    fun isEnvironmentSupported(environmentUrl: String): Boolean {
        return environmentStatusRepository.isSupported(environmentUrl)
    }

    fun login(
        activity: AppCompatActivity,
        activityResultLauncher: ActivityResultLauncher<Intent>,
        environmentModel: EnvironmentModel,
        preAuthResponse: PreAuthResponse?,
        prefillInstanceUrl: String?,
        prefillForceLocalLogin: Boolean?,
        shouldShowPreLoginPage: Boolean
    ) {
        // Runs on the IO dispatcher and takes one of three paths in order: a mock URL, a supplied
        // pre-auth response, or verification of the environment.
        viewModelScope.launch(coroutineDispatchers.ioDispatcher) {
            // Mock URLs are stored without verification. The launch is armed and run at once, and
            // no login intent is started.
            if (MockConfig.isMockUrl(environmentModel.url.orEmpty())) {
                environmentValidator.storeEnvironment(
                    environmentModel.url.orEmpty(),
                    environmentModel.name,
                    environmentModel.type ?: AuthEnvironmentType.CUSTOM,
                    environmentModel,
                    prefillInstanceUrl,
                    environmentModel.forceSsoId
                )
                serviceNow.ensureEnvironment(environmentModel.url)

                setLaunchLoginOnNextLoad(true)
                setForceLoginPending(false)
                loginController.selectEnvironment(environmentModel)
                handleLaunch()

                return@launch
            }

            // A supplied pre-auth response skips verification and goes straight to the pre-login
            // check and the login intent.
            if (preAuthResponse != null) {
                val isDefer = isPreLoginHandled(
                    preAuthResponse,
                    environmentModel,
                    shouldShowPreLoginPage
                )

                if (isDefer) {
                    return@launch
                }
                setForceLoginPending(true)
                val loginIntent = loginController.createLoginIntent(
                    activity,
                    environmentModel,
                    preAuthResponse
                )
                activityResultLauncher.launch(loginIntent)
                return@launch
            }

            val isDemo = demoEnvironmentHelper.isDemoEnvironment(environmentModel)
            // Example: a prefill value of null and a model flag of false give false; a prefill
            // value of true forces true, whatever the model says.
            val forceLocal = (prefillForceLocalLogin == true) || environmentModel.isForceLocalLogin

            val storeEnvironmentResult = try {
                // Suspends until the Rx result arrives. Any failure sends the user to environment
                // management, with the error attached, and ends this login.
                environmentValidator.verifyAndStoreEnvironment(
                    environmentModel.url.orEmpty(),
                    environmentModel.name,
                    environmentModel.type ?: AuthEnvironmentType.CUSTOM,
                    environmentModel,
                    prefillInstanceUrl,
                    forceLocal,
                    environmentModel.forceSsoId,
                    environmentModel.isMobileHop,
                    environmentModel.isReadWriteMode,
                    environmentModel.hopTaskNumber,
                    !isDemo
                ).await()
            } catch (throwable: Throwable) {
                launchEvents.emit(LoginFlowState.LaunchEnvironmentManagementFlow(throwable))
                Logs.logException(
                    throwable,
                    "Exception thrown while attempting to get support clients from: ${environmentModel.url}"
                )
                return@launch
            }

            // Uses the verified environment and its pre-auth response, not the values passed in.
            val isDefer = isPreLoginHandled(
                storeEnvironmentResult.preAuthResponse,
                storeEnvironmentResult.environmentModel,
                shouldShowPreLoginPage
            )

            if (isDefer) {
                return@launch
            }

            // Set before the intent is launched, so onPostMamLogin skips the demo shortcut while
            // the login is open.
            setForceLoginPending(true)
            val loginIntent = loginController.createLoginIntent(
                activity,
                storeEnvironmentResult.environmentModel,
                storeEnvironmentResult.preAuthResponse
            )
            activityResultLauncher.launch(loginIntent)
        }
    }

    fun onAction(action: LoginEvent) {
        // Events are handled in viewModelScope, so handling stops when the ViewModel is cleared.
        viewModelScope.launch {
            handleAction(action)
        }
    }

    fun clearSwitchReason() {
        switchReason = null
    }

    fun hideLoading() {
        // Returning loadingState to false lets the next true from handleLaunch trigger the
        // collector again.
        loadingState.value = false
    }

    /**
     * The login screen was left without signing in: no login is pending any more, and the
     * abandoned switch is dropped so the next launch does not run its pre-auth step.
     */
    fun onAuthCancelled() {
        setForceLoginPending(false)
        setLaunchLoginOnNextLoad(false)
        clearSwitchReason()
    }

    fun setForceLoginPending(value: Boolean) {
        forceLoginPending = value
    }

    fun setLaunchLoginOnNextLoad(launchLoginOnNextLoad: Boolean) {
        this.launchLoginOnNextLoad = launchLoginOnNextLoad
    }

    fun handleLaunch(): Boolean {
        // Does nothing and returns false unless armed. It returns true once the chain has started,
        // not when the chain finishes.
        if (!launchLoginOnNextLoad) {
            return false
        }

        performanceTraceRepository.sendTraceMetadata(TraceMetadataFactory.bundleForNavigation())

        setLaunchLoginOnNextLoad(false)

        val properties = serverPropertiesRepoProvider.get()
        // True when the stored properties are missing or empty, a new instance was selected, or
        // the environment has a new session. Example: non-empty properties, an AppRefresh reason
        // and an old session give false, so the refresh decision below runs.
        val instanceSelectedFromPrefill =
            properties?.isEmpty() != false ||
                ((switchReason as? InstanceSwitchReason.InstanceSelected)?.isNewInstance == true) ||
                (serviceNow.environment?.isNewSession == true)
        val clientVersion = serviceNow.apiVersion
        // The policy is captured before fetchServerProperties syncs the new values into the store,
        // so the comparison sees the old and new properties.
        val lastRefreshPolicy = RefreshPolicy.fromRepository(properties, clientVersion)

        // Order: pre-auth for a new instance, property fetch, refresh decision, device check, user
        // client download, then login.
        disposable = deferInstanceSwitch(switchReason)
            .andThen(fetchServerProperties())
            .flatMapCompletable { serverProperties ->
                if (!instanceSelectedFromPrefill) {
                    val newProperties = RefreshPolicy.buildProperties(
                        serverProperties = serverProperties,
                        source = RefreshPolicy.PropertiesChange.Properties.PropertiesSource.PROPERTIES_API,
                        apiVersion = serviceNow.apiVersion
                    )
                    val decision = RefreshPolicy.resolveRefresh(
                        reason = RefreshPolicy.PropertiesChange.DeepChange(
                            newProperties = newProperties,
                            oldProperties = lastRefreshPolicy
                        )
                    )
                    instanceUpgradeActionsManager.handleDecision(decision)
                    if (decision == RefreshPolicy.RefreshAction.DEEP_REFRESH) {
                        // A deep refresh ends the chain as an error, so the device check, download
                        // and login are skipped; the error handler does not log it.
                        Completable.error(DeepRefreshException())
                    } else {
                        Completable.complete()
                    }
                } else {
                    Completable.complete()
                }
            }
            .andThen(Completable.fromAction { runDeviceSecurityCheck() })
            .andThen(
                Completable.defer {
                    // Deferred so the download is created only after the steps before it succeed.
                    // It checks for an instance upgrade only when the launch does not come from a
                    // prefill.
                    downloadUserClientCompletable(!instanceSelectedFromPrefill)
                }
            )
            .andThen(Completable.fromAction { serviceNow.triggerLogin() })
            .observeOnMainCompletable()
            .doOnComplete {
                // Turning loadingState true hands control back to onPostLoginActionsComplete
                // through the collector.
                if (deviceSecured) {
                    loadingState.value = true
                }
            }
            .subscribe({

            }, { throwable ->
                if (throwable !is DeepRefreshException) {
                    Timber.e(throwable)
                }
            })
        return true
    }
    // endregion

    // region ViewModel Lifecycle Methods
    override fun onCleared() {
        super.onCleared()
        // Stops any running launch chain and drops the auth-state subscriptions, so their
        // callbacks stop once the ViewModel is cleared.
        disposable?.dispose()
        disposables.clear()
    }
    // endregion
}
