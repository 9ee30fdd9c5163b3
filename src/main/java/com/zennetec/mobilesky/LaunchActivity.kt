/*
 * Decides where the app goes at startup: an install-referrer deep link, instance selection, login,
 * PIN creation, or the main tabs. onCreate injects dependencies, drops a duplicate launcher start,
 * then builds a LaunchViewModel whose event flow is collected into handleEffect, which maps each
 * LoginFlowState to a screen. Login runs through two result launchers: startActivityLauncher
 * receives the SSO outcome and environmentManagementLauncher receives the environment picker
 * outcome. Both feed back into the view model, which emits the next state. onResume re-drives the
 * view model through handleLaunch unless a browser login is still pending. A progress dialog and
 * an optional instance list fragment are shared across these steps.
 */
package com.zennetec.mobilesky

import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.zennetec.mobilesky.deeplink.DeepLinkLaunchRedirectionActivity
import com.zennetec.mobilesky.deeplink.DeepLinkNavigator
import com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivity
import com.zennetec.mobilesky.ui.environments.EnvironmentError
import com.zennetec.mobilesky.ui.environments.EnvironmentManagementActivity
import com.zennetec.mobilesky.ui.environments.EnvironmentManagementActivity.EnvironmentManagementContract
import com.zennetec.mobilesky.ui.environments.InstanceListFragment
import com.zennetec.mobilesky.ui.pin.fragment.CreatePinActivity
import com.zennetec.mobilesky.utils.AppPreferenceManager
import com.zennetec.mobilesky.utils.UrlLinkHandler
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker
import com.zennetec.sdk.analytics.AnalyticsManager
import com.zennetec.sdk.auth.InstanceSwitchReason
import com.zennetec.sdk.auth.environments.EnvironmentModel
import app.res.StringResources
import com.zennetec.sdk.EnvironmentManager
import com.zennetec.sdk.rest.responces.PreAuthResponse
import com.zennetec.sdk.utils.NetworkMonitor
import com.zennetec.nowviews.baseactivity.BaseActivity
import bridge.AppBridge
import app.res.IdResources
import app.res.LaunchViewModel
import app.res.OfflineModeManager
import app.res.ResourceIds2
import app.res.ResourceIdsF
import app.res.ResourceIdsMain
import logging.Logger
import app.logging.Logs
import app.environments.LoginEvent
import app.environments.LoginFlowState
import app.debugdrawer.PerformanceTraceReporter
import app.filter2.PinLockManager
import app.progress.dialog.ProgressDialogFragment
import app.deeplink.InstallReferrerChecker
import support.SupportHelper
import app.model.ThemeColors
import app.model.ThemedActivityHelper
import app.trace.Trace2
import app.trace.TraceMetadataFactory
import dagger.android.AndroidInjection
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class LaunchActivity : BaseActivity() {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var serviceNow: EnvironmentManager
    @Inject
    lateinit var appUtils: AppPreferenceManager
    @Inject
    lateinit var pinManager: PinLockManager
    @Inject
    lateinit var offlineModeTracker: OfflineModeManager
    @Inject
    lateinit var appseeAnalyticsTracker: Provider<AppseeAnalyticsTracker>
    @Inject
    lateinit var performanceTraceRepository: PerformanceTraceReporter
    @Inject
    lateinit var appBridge: AppBridge
    @Inject
    lateinit var sdkUtils: NetworkMonitor
    @Inject
    lateinit var urlLinkHandler: UrlLinkHandler
    @Inject
    lateinit var deepLinkHandler: DeepLinkNavigator

    private lateinit var viewModel: LaunchViewModel

    @Inject
    lateinit var instanceLiveData: LiveData<ThemeColors>
    @Inject
    lateinit var themedActivityHelper: ThemedActivityHelper
    @Inject
    lateinit var supportHelper: SupportHelper
    @Inject
    lateinit var installReferrerChecker: InstallReferrerChecker

    private var progressDialogFragment: ProgressDialogFragment? = null
    private lateinit var instanceListFragment: InstanceListFragment

    /**
     * Registered as a property initializer so registration happens during construction, before the
     * activity is started, which the result API requires; it receives the result of the SSO login
     * started by viewModel.login.
     */
    private val startActivityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        handleSwitchResult(result)
    }
    
    /**
     * Receives what the user chose on the environment management screen, either a cancel or an
     * environment to log into.
     */
    private val environmentManagementLauncher =
        registerForActivityResult(EnvironmentManagementContract()) { result ->
            handleEnvironmentResult(result)
        }

    /**
     * Collection of launch events is tied to lifecycleScope, so it stops when the activity is
     * destroyed. The install referrer is checked before any login work; only when no referrer deep
     * link exists does the normal flow continue.
     */
    private fun initViewModel(
        instanceSwitchReason: InstanceSwitchReason?,
        savedInstanceState: Bundle?,
        isCategoryMainActionLauncher: Boolean
    ) {
        viewModel = ViewModelProvider(this, viewModelFactory).get(LaunchViewModel::class.java)

        viewModel.getLaunchEvents()
            .onEach { effect ->
                handleEffect(effect)
            }.launchIn(this.lifecycleScope)

        Logger.debug("Starting mam sign in")

        installReferrerChecker.resolveAppLink(
            { deepLink ->
                openDeepLink(deepLink)
            },
            {
                onReferrerUnavailable(
                    savedInstanceState,
                    isCategoryMainActionLauncher,
                    instanceSwitchReason,
                )
            }
        )
    }

    /**
     * Hands the referrer link to the redirection activity; the login flow is not started on this
     * path.
     */
    private fun openDeepLink(deepLink: String) {
        Logger.tag("InstallReferrerChecker").debug("Referrer invoked with deeplink: $deepLink")
        DeepLinkLaunchRedirectionActivity
            .start(this, Uri.parse(deepLink), true)
    }

    /**
     * A fresh creation, or any start that is not a launcher MAIN intent, begins the login flow
     * with Init. A recreated launcher start skips Init and only restores the instance selection
     * UI.
     */
    private fun onReferrerUnavailable(
        savedInstanceState: Bundle?,
        isCategoryMainActionLauncher: Boolean,
        instanceSwitchReason: InstanceSwitchReason?,
    ) {
        if (savedInstanceState == null || !isCategoryMainActionLauncher) {
            viewModel.onAction(LoginEvent.Init(this, instanceSwitchReason))
        } else {
            showInstanceSelection()
        }
    }

    /**
     * Order matters: the pin lock is turned off before the view model starts, and the
     * duplicate-launch check runs before any view model exists.
     */
    private fun initLaunch(savedInstanceState: Bundle?) {
        try {
            reportFullyDrawn()
        } catch (e: SecurityException) {
        }

        // Trace metadata is sent only on first creation, not after recreation from saved state.
        if (savedInstanceState == null) {
            performanceTraceRepository.sendTraceMetadata(TraceMetadataFactory.bundleForNoneTrace())
        }
        
        pinManager.setPinLockActive(false)
        
        val isCategoryMainActionLauncher =
            intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN == intent.action
            
        // A launcher start on top of an existing task is a duplicate instance
        if (!isTaskRoot && isCategoryMainActionLauncher) {
            Logger.warn("EnvironmentActivity launched without being the task root")
            finish()
            return
        }
        
        val intent = intent
        // The reason is written by createIntent under the same key and is null for plain launcher
        // starts.
        val currentInstanceSwitchReason: InstanceSwitchReason? =
            intent?.extras?.getParcelable(INSTANCE_SWITCH_REASON)
            
        initViewModel(currentInstanceSwitchReason, savedInstanceState, isCategoryMainActionLauncher)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so it applies to the window being created, and
        // injection comes before super so the injected fields exist when initLaunch runs.
        setTheme(ResourceIdsF.launchTheme)
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        initLaunch(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()

        performanceTraceRepository.sendPerformanceTrace(Trace2.EnvironmentsActivityVisibleTrace)
    }

    override fun onResume() {
        super.onResume()
        // Skipped while a browser login is pending, because its result arrives later through
        // onActivityResult with DEEPLINK_RESULT.
        if (!viewModel.isMamLoginPending()) viewModel.handleLaunch()
    }

    /**
     * Only RESULT_OK and RESULT_CANCELED are acted on; any other code leaves the state unchanged.
     */
    private fun handleSwitchResult(activityResult: ActivityResult) {
        if (activityResult.resultCode == RESULT_OK) {
            // The message is chosen in order: instance switching shows loading, an app refresh
            // shows refreshing, and otherwise progressMessage derives it from the current dialog
            // text.
            val message =
                when {
                    viewModel.isSwitchingInstance() -> {
                        getString(ResourceIds2.loadingMessage)
                    }

                    viewModel.isAppRefresh() -> {
                        getString(ResourceIds2.refreshingMessage)
                    }

                    else -> this.progressMessage
                }
            showProgressDialog(message)

            // After a successful SSO, the next load is marked to launch login, a forced login is
            // cleared, and handleLaunch advances the view model.
            viewModel.setLaunchLoginOnNextLoad(true)
            viewModel.setForceLoginPending(false)
            viewModel.handleLaunch()
        } else if (activityResult.resultCode == RESULT_CANCELED) {
            // A cancelled or failed login returns the user to environment management, passing the
            // returned intent data as the auth error.
            viewModel.onAuthCancelled()
            environmentManagementLauncher.launch(
                EnvironmentManagementActivity.EnvironmentManagementType.AuthError(
                    activityResult.data
                )
            )
        }
    }

    private fun handleEnvironmentResult(activityResult: EnvironmentManagementActivity.LaunchResult) {
        when (activityResult) {
            // Cancelling environment management ends the launch entirely.
            EnvironmentManagementActivity.LaunchResult.Cancelled ->
                finish()

            is EnvironmentManagementActivity.LaunchResult.LaunchSso ->
                viewModel.login(
                    this,
                    startActivityLauncher,
                    activityResult.environmentModel,
                    activityResult.preAuthResponse,
                    activityResult.prefillData?.instanceUrl,
                    activityResult.prefillData?.forceLocalLogin,
                    activityResult.shouldShowPreLoginPage
                )
        }
    }

    /**
     * Each emitted state maps to exactly one navigation action. The switch reason is read from the
     * view model at the time the state arrives, not from the intent.
     */
    private fun handleEffect(effect: LoginFlowState) {
        when (effect) {
            LoginFlowState.ReadyFlow ->
                showLockedMessage()

            LoginFlowState.DismissedFlow ->
                startCreatePin()

            LoginFlowState.CompletedFlow ->
                openTabs()

            is LoginFlowState.StartScreenFlow ->
                navigateAfterLogin(effect.showLoginStatusBanner, viewModel.getSwitchReason())

            LoginFlowState.LoadingFlow ->
                showInstanceSelection()

            is LoginFlowState.LaunchEnvironmentManagementFlow ->
                showEnvironmentManagement(effect.validationError, viewModel.getSwitchReason())

            is LoginFlowState.CancelledFlow ->
                showPreLogin()
            LoginFlowState.SignInFlow ->
                switchToEnvironment(viewModel.getSwitchReason())
        }
    }

    /**
     * The exit message and finish happen only when the view model reports that the app should
     * exit; otherwise ReadyFlow does nothing here.
     */
    private fun showLockedMessage() {
        if (viewModel.shouldExit()) {
            Toast.makeText(this, ResourceIds2.exitMessage, Toast.LENGTH_LONG).show()
            finish()
        }
    }

    private fun startCreatePin() {
        // The PIN result comes back through onActivityResult under CREATE_PIN_REQUEST.
        CreatePinActivity.start(this, CreatePinActivity.PinMode.CREATE_NEW, CREATE_PIN_REQUEST)
    }

    private fun openTabs() {
        TabsActivity.startWithBanner(this, false)
        finish()
    }

    private fun navigateAfterLogin(
        showLoginStatusBanner: Boolean,
        currentInstanceSwitchReason: InstanceSwitchReason?
    ) {
        openMainScreen(showLoginStatusBanner, currentInstanceSwitchReason)
    }

    private fun openMainScreen(
        showLoginStatusBanner: Boolean,
        instanceSwitchReason: InstanceSwitchReason?
    ) {
        var launch =
            serviceNow
                .analyticsTracker()

        launch?.trackLaunch(AnalyticsManager.LaunchTrigger.USER)

        trackUserMode()

        // Only DeepLink, Notification and AppRefresh reasons carry intents to resume; every other
        // reason, including null, yields null.
        var pendingIntentList: List<Intent>? =
            when (instanceSwitchReason) {
                is InstanceSwitchReason.DeepLink -> {
                    instanceSwitchReason.pendingIntents
                }

                is InstanceSwitchReason.Notification -> {
                    instanceSwitchReason.pendingIntents
                }

                is InstanceSwitchReason.AppRefresh -> {
                    instanceSwitchReason.pendingIntents
                }

                else -> null
            }

        // A non-empty list is replayed as a back stack and this activity is not finished on that
        // branch. An empty or null list opens the tabs with the requested banner and finishes.
        if (pendingIntentList != null && pendingIntentList.isNotEmpty()) buildTaskStack(
            pendingIntentList
        ).startActivities() else {
            TabsActivity.startWithBanner(this, showLoginStatusBanner)
            finish()
        }
    }

    private fun trackUserMode() {
        // The provider may supply null, in which case no session is started. The user type is
        // recorded together with the current offline state.
        appseeAnalyticsTracker.get()?.let {
            it.startSession()
            it.setUserType(
                AppseeAnalyticsTracker.UserType.USER,
                offlineModeTracker.isOffline(),
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // Browser login returns here; the result intent is forwarded to the view model, and a
            // missing intent is only logged.
            DEEPLINK_RESULT -> {
                super.onActivityResult(requestCode, resultCode, data)

                data?.let {
                    viewModel.onAction(
                        LoginEvent.MamLoggedInThroughBrowser(
                            requestCode,
                            resultCode,
                            it,
                        )
                    )
                } ?: Logs.log("Null data object - unable to continue")
            }

            CREATE_PIN_REQUEST -> {
                // The main screen opens without the login banner, and only when PIN creation
                // succeeded.
                if (resultCode == RESULT_OK) {
                    openMainScreen(false, viewModel.getSwitchReason())
                }
            }

            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * An attached dialog is reused by updating its text, which avoids stacking dialogs. A detached
     * or absent dialog is replaced by a new one, and its reference is kept for later updates.
     */
    private fun showProgressDialog(message: String) {
        progressDialogFragment?.let {
            if (it.isAdded) {
                progressDialogFragment?.setMessage(message)
                return
            }
        }

        progressDialogFragment =
            ProgressDialogFragment.newInstance(message, false).show(this)
    }

    private fun showInstanceListFragment(currentInstanceSwitchReason: InstanceSwitchReason?) {
        // Only a background notification switch creates the list with dismiss set to false; every
        // other reason, including null, passes true.
        val dismiss =
            !(currentInstanceSwitchReason is InstanceSwitchReason.Notification &&
                    currentInstanceSwitchReason.isBackgroundSwitch)
        instanceListFragment = InstanceListFragment.newInstanceFromCache(dismiss)

        // commitAllowingStateLoss lets this run even after the state has been saved, instead of
        // throwing.
        supportFragmentManager
            .beginTransaction()
            .add(
                IdResources.instanceListContainer,
                instanceListFragment
            )
            .commitAllowingStateLoss()
    }

    /**
     * Intents are added in list order, so the last intent ends up on top of the started stack.
     */
    private fun buildTaskStack(pendingIntentList: List<Intent>): TaskStackBuilder {
        var taskStackBuilder: TaskStackBuilder = TaskStackBuilder.create(this)
        pendingIntentList.forEach {
            taskStackBuilder.addNextIntent(it)
        }

        return taskStackBuilder
    }

    /**
     * The given message is kept only for a notification switch, or for a selected instance the
     * view model approves by URL. Otherwise the starting message is returned. For example, an
     * AppRefresh reason makes showInstanceSelection compute the refreshing message, but this
     * method still returns the starting message.
     */
    private fun resolveMessage(
        instanceSwitchReason: InstanceSwitchReason?,
        message: String
    ): String {
        val showSwitchingMessage =
            when (instanceSwitchReason) {
                is InstanceSwitchReason.Notification -> true
                is InstanceSwitchReason.InstanceSelected -> {
                    viewModel.shouldShowSwitchingMessage(instanceSwitchReason.environmentModel.url!!)
                }

                else -> false
            }
        return if (!showSwitchingMessage) getString(ResourceIds2.startingMessage) else message
    }

    /**
     * If the visible dialog shows the starting message, the resuming message is returned; any
     * other text, or no dialog at all, gives the switching message.
     */
    private val progressMessage: String
        get() {
            val message = progressDialogFragment?.let {
                if (it.messageText?.toString() == getString(ResourceIds2.startingMessage)) StringResources.resumingMessage else ResourceIds2.switchingInstanceMessage
            } ?: ResourceIds2.switchingInstanceMessage
            return getString(message)
        }

    private fun showInstanceSelection() {
        // The layout is inflated here because this is the first point where the launch screen
        // needs visible content.
        setContentView(ResourceIdsMain.activityLaunch)

        val currentInstanceSwitchReason: InstanceSwitchReason? = viewModel?.getSwitchReason()
        // Only reselecting an instance that is not new adds the instance list fragment behind the
        // progress dialog.
        val isSelectingSameInstance =
            currentInstanceSwitchReason is InstanceSwitchReason.InstanceSelected &&
                    !currentInstanceSwitchReason.isNewInstance

        val message =
            if (isSelectingSameInstance) {
                showInstanceListFragment(currentInstanceSwitchReason)
                getString(ResourceIds2.switchingInstanceMessage)
            } else if (currentInstanceSwitchReason is InstanceSwitchReason.AppRefresh) {
                getString(ResourceIds2.refreshingMessage)
            } else {
                getString(ResourceIds2.loadingMessage)
            }

        showProgressDialog(resolveMessage(currentInstanceSwitchReason, message))
    }

    /**
     * The environment comes from the switch reason. Only a user-selected instance also supplies a
     * pre-auth response; the other reasons log in with none.
     */
    private fun switchToEnvironment(currentInstanceSwitchReason: InstanceSwitchReason?) {
        val environmentModel: EnvironmentModel?
        val preAuthResponse: PreAuthResponse?

        when (currentInstanceSwitchReason) {
            is InstanceSwitchReason.Notification -> {
                environmentModel = currentInstanceSwitchReason.environmentModel
                preAuthResponse = null
            }

            is InstanceSwitchReason.AppRefresh -> {
                environmentModel = currentInstanceSwitchReason.environmentModel
                preAuthResponse = null
            }
            is InstanceSwitchReason.DeepLink -> {
                environmentModel = currentInstanceSwitchReason.environmentModel
                preAuthResponse = null
            }

            else -> {
                val selected =
                    currentInstanceSwitchReason as InstanceSwitchReason.InstanceSelected
                preAuthResponse = selected.preAuthResponse
                environmentModel = selected.environmentModel
            }
        }

        // With an environment, login starts with the pre-login page enabled and no prefill data.
        // Without one, environment management opens with a deep-link-specific error when the
        // reason was a deep link.
        environmentModel?.let {
            viewModel.login(this, startActivityLauncher, it, preAuthResponse, null, null, true)
        } ?: showEnvironmentManagement(
            if(currentInstanceSwitchReason is InstanceSwitchReason.DeepLink)
                EnvironmentError.MissingDeepLinkEnvironment else
                EnvironmentError.MissingEnvironment,
            currentInstanceSwitchReason
        )
    }

    /**
     * The screen type follows a fixed priority: a validation error first, then a logged-out state
     * carrying the switch reason, then the standard instance list when both are null.
     */
    private fun showEnvironmentManagement(throwable: Throwable?, instanceSwitchReason: InstanceSwitchReason?) {
        throwable?.let {
            environmentManagementLauncher.launch(
                EnvironmentManagementActivity.EnvironmentManagementType.EnvironmentValidationError(
                    it
                )
            )
        } ?: instanceSwitchReason?.let {
            environmentManagementLauncher.launch(
                EnvironmentManagementActivity.EnvironmentManagementType.LoggedOut(it)
            )
        } ?: environmentManagementLauncher.launch(
            EnvironmentManagementActivity.EnvironmentManagementType.StandardInstanceList()
        )

        // The list fragment is removed because environment management replaces it.
        removeInstanceListFragment()
    }

    private fun showPreLogin() {
        environmentManagementLauncher.launch(
            EnvironmentManagementActivity.EnvironmentManagementType.PreLoginScreen
        )
        removeInstanceListFragment()
    }

    /**
     * If showInstanceListFragment never ran, reading the lateinit field throws; that exception,
     * like any failure in the transaction, is caught so removal is a no-op.
     */
    private fun removeInstanceListFragment() {
        try {
            supportFragmentManager.beginTransaction().remove(instanceListFragment)
                .commitAllowingStateLoss()
        } catch (e: Exception) {
        }
    }

    companion object {
        private const val INSTANCE_SWITCH_REASON = "instanceSwitchReason"
        private const val DEEPLINK_RESULT = 1001
        private const val CREATE_PIN_REQUEST = 300

        /**
         * NEW_TASK together with CLEAR_TASK starts this activity as the root of a fresh task,
         * which is what the isTaskRoot check in initLaunch relies on. The reason extra is added
         * only when it is non-null.
         */
        fun createIntent(context: Context, instanceSwitchReason: InstanceSwitchReason?): Intent =
            Intent(context, LaunchActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                if (instanceSwitchReason != null) {
                    putExtra(
                        INSTANCE_SWITCH_REASON,
                        instanceSwitchReason
                    )
                }
            }

        @JvmStatic
        fun start(context: Context, instanceSwitchReason: InstanceSwitchReason?) =
            context.startActivity(createIntent(context, instanceSwitchReason))
    }
}
