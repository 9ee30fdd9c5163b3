/*
 * Hosts the screen that picks an environment and routes into login. It is launched through
 * EnvironmentManagementContract with a parcelled EnvironmentManagementType, which decides what
 * onCreate shows. On first creation it applies any deep link, then startLoginFlow either adds a
 * pre-login fragment, asks the view model to show login, or falls back to routeDefaultScreen,
 * which chooses the instance list or the environment fragment. After that the activity reacts to
 * Actions observed from viewModel.actions. A Login action ends it with RESULT_OK and extras that
 * the contract's parseResult turns back into a LaunchResult, while the type field is shared state
 * that several routing methods read and that is reset once an environment is selected.
 */
package com.zennetec.mobilesky.ui.environments

import dagger.android.AndroidInjection
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContract
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import com.zennetec.nowviews.baseactivity.BaseActivity
import com.zennetec.mobilesky.repository.EnvironmentRepository
import com.zennetec.mobilesky.ui.environments.EnvironmentManagementViewModel.PrefillData
import com.zennetec.mobilesky.utils.AppPreferenceManager
import com.zennetec.sdk.EnvironmentManager
import app.res.StringResources
import com.zennetec.sdk.auth.InstanceSwitchReason
import com.zennetec.sdk.auth.environments.EnvironmentModel
import com.zennetec.sdk.prelogin.PreLoginConfig
import com.zennetec.sdk.rest.responces.PreAuthResponse
import app.environments.LoginErrorPresenter
import app.environments.SimpleDialogFragment
import databinding.ChartView
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize
import logging.Logger
import net.openid.appauth.AuthorizationException
import app.notifications2.PostNotificationPermissionHandler
import org.parceler.Parcels
import app.injection4.PreLoginFragment
import app.progress.dialog.ProgressDialogFragment
import res.AppStringResources
import app.res.IdResources
import app.res.LayoutResources
import app.res.OfflineModeManager
import app.offline4.TabStateHolder
import app.model.ThemeColors
import app.model.ThemedActivityHelper
import com.zennetec.nowchat.utilities.KeyboardUtils

class EnvironmentManagementActivity : BaseActivity() {

    /**
     * Outcome handed back to the launcher: LaunchSso carries exactly the four values
     * finishWithResult packed, and Cancelled covers every other way the activity ends.
     */
    sealed class LaunchResult {
        object Cancelled : LaunchResult()
        data class LaunchSso(
            val environmentModel: EnvironmentModel,
            val preAuthResponse: PreAuthResponse?,
            val shouldShowPreLoginPage: Boolean,
            val prefillData: PrefillData?,
        ) : LaunchResult()
    }

    /**
     * Launch mode stored in the intent under KEY_TYPE; onCreate reads it back and treats a missing
     * extra as a default StandardInstanceList.
     */
    sealed class EnvironmentManagementType : Parcelable {

        @Parcelize
        @ConsistentCopyVisibility
        data class StandardInstanceList(
            val isEmbeddedUI: Boolean = false,
        ) : EnvironmentManagementType()

        /**
         * handleAuthResult reads the KEY_ERROR_CODE extra of data; a null data intent leads to a
         * generic error.
         */
        @Parcelize
        @ConsistentCopyVisibility
        data class AuthError(val data: Intent?) : EnvironmentManagementType()

        /**
         * logoutReason drives deep-link handling when it is a DeepLink, the logout dialog when it
         * is an ActiveInstanceLogout, and is passed on to InstanceListFragment by
         * routeDefaultScreen.
         */
        @Parcelize
        @ConsistentCopyVisibility
        data class LoggedOut(
            val logoutReason: InstanceSwitchReason,
        ) : EnvironmentManagementType()

        @Parcelize
        @ConsistentCopyVisibility
        data class EnvironmentValidationError(
            val error: Throwable,
        ) : EnvironmentManagementType() {
            // The error is parcelled as a Serializable.
            companion object : Parceler<EnvironmentValidationError> {
                /**
                 * Must read back the single serializable value that write stores, and the cast
                 * relies on it being the Throwable written there.
                 */
                override fun create(parcel: Parcel): EnvironmentValidationError {
                    return EnvironmentValidationError(parcel.readSerializable() as Throwable)
                }

                override fun EnvironmentValidationError.write(parcel: Parcel, flags: Int) {
                    parcel.writeSerializable(error)
                }
            }
        }

        @Parcelize
        object PreLoginScreen : EnvironmentManagementType()
    }

    class EnvironmentManagementContract : ActivityResultContract<EnvironmentManagementType, LaunchResult>() {

        override fun createIntent(context: Context, input: EnvironmentManagementType): Intent {
            return Intent(context, EnvironmentManagementActivity::class.java).apply {
                putExtra(KEY_TYPE, input)
            }
        }

        /**
         * Only RESULT_OK with an unwrappable KEY_FORM environment yields LaunchSso. For example,
         * RESULT_OK without that extra still returns Cancelled, and each value is unwrapped with
         * the type finishWithResult wrapped it as.
         */
        override fun parseResult(resultCode: Int, intent: Intent?): LaunchResult {
            if (resultCode == Activity.RESULT_OK) {
                val environment = intent?.extras?.getParcelable<Parcelable>(KEY_FORM)?.let { Parcels.unwrap<EnvironmentModel>(it) }
                val preAuthResponse = intent?.extras?.getParcelable<Parcelable>(KEY_PREAUTH)?.let { Parcels.unwrap<PreAuthResponse>(it) }
                // A missing extra or a null intent both give true, matching the default for a
                // pre-login page.
                val shouldShowPreLoginPage = intent?.extras?.getBoolean(KEY_SHOULD_SHOW_PRE_LOGIN_PAGE, true) ?: true
                val prefillData = intent?.extras?.getParcelable<Parcelable>(KEY_PREFILL_DATA)?.let { Parcels.unwrap<PrefillData>(it) }

                environment?.let {
                    return LaunchResult.LaunchSso(environment, preAuthResponse, shouldShowPreLoginPage, prefillData)
                }
            }

            return LaunchResult.Cancelled
        }
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var preferences: AppPreferenceManager

    @Inject
    lateinit var instanceSwitcher: EnvironmentManager

    @Inject
    lateinit var networkMonitor: OfflineModeManager

    @Inject
    lateinit var navigator: ThemedActivityHelper

    @Inject
    lateinit var environmentRepository: EnvironmentRepository

    @Inject
    lateinit var themeColorsLiveData: LiveData<ThemeColors>

    @Inject
    lateinit var environmentErrorHandler: LoginErrorPresenter

    /**
     * Read through a Provider, so each switch click sees the current flag value rather than the
     * one at injection time.
     */
    @Inject
    lateinit var instanceSwitchEnabledFlagProvider: Provider<Boolean>

    /**
     * When null, setupSwitchButton attaches no click listener to the switch button.
     */
    @JvmField
    @Inject
    var environment: EnvironmentModel? = null

    @Inject
    lateinit var analyticsTracker: TabStateHolder

    @Inject
    lateinit var pushNotificationPermissionHelper: PostNotificationPermissionHandler

    /**
     * Kept so showProgress can skip a second dialog while one is added and can dismiss the one it
     * showed.
     */
    private var customProgressDialogFragment: ProgressDialogFragment? = null
    /**
     * Cleared in onDestroy; the binding getter asserts non-null, so reading binding after that
     * throws.
     */
    private var _binding: ChartView? = null
    private lateinit var viewModel: EnvironmentManagementViewModel
    private lateinit var type: EnvironmentManagementType

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so injected fields are populated before any
        // restored fragments attach.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)

        type = intent.extras?.getParcelable(KEY_TYPE) ?: EnvironmentManagementType.StandardInstanceList()

        viewModel = ViewModelProvider(this, viewModelFactory).get(EnvironmentManagementViewModel::class.java)
        viewModel.bindActivity(this)

        _binding = DataBindingUtil.setContentView<ChartView>(this, LayoutResources.activity_environment_management).apply {
            setThemeColors(themeColorsLiveData)
            lifecycleOwner = this@EnvironmentManagementActivity
            setViewModel(this@EnvironmentManagementActivity.viewModel)
        }

        // Deep-link handling, startLoginFlow and handleAuthResult act only when savedInstanceState
        // is null. A recreated activity keeps its restored fragments instead of routing again or
        // re-showing errors.
        applyDeepLink(savedInstanceState == null)

        if (savedInstanceState == null) {
            startLoginFlow(type)

            // The permission request happens only on a fresh start and only if it was not asked
            // before.
            if (!pushNotificationPermissionHelper.isAskedForNotificationPermission) {
                pushNotificationPermissionHelper.checkPostNotificationPermission(this)
            }
        }

        // Registered after startLoginFlow; a LiveData observer still receives a value already held
        // by actions once the activity starts.
        viewModel.actions.observe(this) { handleViewState(this, it) }
        // Unlike the routing steps above, this runs on every creation, recreation included.
        showLogoutIfNeeded()
        handleAuthResult(savedInstanceState == null)
        setupSwitchButton()
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    /**
     * Every fragment here is added to the back stack, so one entry means the first screen is
     * showing. For example, after the instance list and then an environment fragment there are 2
     * entries: back pops to the list, and back again finishes.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (supportFragmentManager.backStackEntryCount > 1) {
                supportFragmentManager.popBackStack()
            } else {
                finish()
            }
        }
    }

    /**
     * Adds the pre-login fragment on top, with its config under "prelogin_config".
     * commitAllowingStateLoss lets this commit even after state is saved, at the cost of the
     * transaction not being restored.
     */
    private fun showPreLoginFragment(config: PreLoginConfig) {
        val fragment = PreLoginFragment()
        fragment.safeArguments = Bundle().apply { putParcelable("prelogin_config", config) }

        supportFragmentManager
            .beginTransaction()
            .add(IdResources.fragment_container, fragment, "prelogin_fragment_tag")
            .addToBackStack(null)
            .commitAllowingStateLoss()
    }

    /**
     * Hides progress first and defaults to the instance list. When the user is not logged in,
     * prefill data takes priority: a resolved environment posts Login, which finishes the
     * activity. With no prefill data but stored environments, onboarding is enabled and
     * EnvironmentFragment is shown instead.
     */
    private fun routeDefaultScreen() {
        viewModel.postAction(EnvironmentManagementViewModel.Action.ShowProgress(false))
        val hasEnvironments = !environmentRepository.isDatabaseEmpty()
        val loggedOut = (type as? EnvironmentManagementType.LoggedOut)

        var fragmentView: Fragment = InstanceListFragment.newInstance(loggedOut?.logoutReason)

        if (viewModel.isNotLoggedIn) {
            if (viewModel.prefillData != null) {
                viewModel.prefillEnvironment()?.let {
                    // True unless the reason is a DeepLink with non-empty phishingPatterns. A
                    // non-deep-link reason casts to null, and isNullOrEmpty then gives true.
                    val shouldShowPreLoginPage = (loggedOut?.logoutReason as? InstanceSwitchReason.DeepLink)?.phishingPatterns.isNullOrEmpty()
                    viewModel.postAction(
                        EnvironmentManagementViewModel.Action.Login(it, null, shouldShowPreLoginPage, viewModel.prefillData),
                    )
                }
            } else if (hasEnvironments) {
                viewModel.setOnboarding(true)
                fragmentView = EnvironmentFragment.newInstance()
            }
        }

        // Runs even when a Login action was just posted, so a fragment is added before the
        // resulting finish.
        showFragment(fragmentView)
    }

    private val binding: ChartView
        get() {
            return _binding!!
        }

    /**
     * Only the single-environment case can skip the default screen. A pre-login config combined
     * with relogin permission shows pre-login. Otherwise, permission to log in shows pre-login if
     * configured, or else login. Every other case, including several environments, goes to
     * routeDefaultScreen.
     */
    private fun startLoginFlow(type: EnvironmentManagementType) {
        if (viewModel.hasSingleEnvironment) {
            val middleware = viewModel.firstEnvironment
            val preLoginConfig = viewModel.getPreLoginConfig(middleware)

            if (preLoginConfig != null && viewModel.canReloginSingleEnvironment(type)) {
                showPreLoginFragment(preLoginConfig)
                return
            }

            if (viewModel.canLoginSingleEnvironment(type)) {
                if (preLoginConfig != null) {
                    showPreLoginFragment(preLoginConfig)
                } else {
                    viewModel.showLogin()
                }
                return
            }
        }

        routeDefaultScreen()
    }

    private fun showEnvironmentError(throwable: Throwable) {
        // Redirect errors get their own dialog built from the redirect; all other errors go to the
        // generic handler anchored on binding.container.
        if (throwable is EnvironmentError.Redirect) {
            environmentErrorHandler.showRedirectDialog(supportFragmentManager, throwable.redirect)
        } else {
            environmentErrorHandler.handleError(throwable, binding.container, supportFragmentManager)
        }
    }

    /**
     * Acts only on first load and only for the AuthError and EnvironmentValidationError types. An
     * AuthorizationException under KEY_ERROR_CODE gets specific handling; any other value, or no
     * value, is logged and shown as a generic error.
     */
    private fun handleAuthResult(initialLoad: Boolean) {
        if (!initialLoad) return

        when (val authResult = type) {
            is EnvironmentManagementType.AuthError -> {
                authResult.data?.let { intent ->
                    when (val intentLoginError = intent.getSerializableExtra(KEY_ERROR_CODE)) {
                        is AuthorizationException -> {
                            environmentErrorHandler.handleError(
                                intentLoginError,
                                binding.container,
                                supportFragmentManager,
                            )
                        }
                        else -> {
                            Logger.log("AuthError not returned in intent data")
                            environmentErrorHandler.showGenericError(binding.container, supportFragmentManager)
                        }
                    }
                } ?: run {
                    Logger.log("Intent is null in handleLoginFail()")
                    environmentErrorHandler.showGenericError(binding.container, supportFragmentManager)
                }
            }

            is EnvironmentManagementType.EnvironmentValidationError -> {
                showEnvironmentError(authResult.error)
            }

            else -> Unit
        }
    }

    /**
     * The extra keys must match the ones parseResult reads, or the launcher receives Cancelled.
     */
    private fun finishWithResult(
        environmentModel: EnvironmentModel,
        preAuthResponse: PreAuthResponse?,
        shouldShowPreLoginPage: Boolean,
        prefillData: PrefillData?,
    ) {
        setResult(
            Activity.RESULT_OK,
            Intent().apply {
                putExtra(KEY_FORM, Parcels.wrap(environmentModel))
                putExtra(KEY_PREAUTH, Parcels.wrap(preAuthResponse))
                putExtra(KEY_SHOULD_SHOW_PRE_LOGIN_PAGE, shouldShowPreLoginPage)
                putExtra(KEY_PREFILL_DATA, Parcels.wrap(prefillData))
            },
        )
        finish()
    }

    private fun setupSwitchButton() {
        // The listener captures the injected environment at setup time.
        environment?.let {
            binding.switchButton.setOnClickListener { view -> onSwitchClicked(this, it, view) }
        }
    }

    /**
     * Uses add rather than replace, so earlier fragments remain underneath. Each call adds a back
     * stack entry, which backPressedCallback counts.
     */
    @SuppressLint("CommitTransaction")
    private fun showFragment(fragment: Fragment) {
        supportFragmentManager
            .beginTransaction()
            .setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
            .add(IdResources.fragment_container, fragment, "content")
            .addToBackStack(null)
            .commitAllowingStateLoss()

        showActionBar()
    }

    /**
     * Only a LoggedOut type whose reason is a DeepLink reaches the view model. onCreate calls this
     * before startLoginFlow.
     */
    private fun applyDeepLink(initialLoad: Boolean) {
        if (!initialLoad) return

        (type as? EnvironmentManagementType.LoggedOut)?.let { loggedOutType ->
            (loggedOutType.logoutReason as? InstanceSwitchReason.DeepLink)?.let { deepLink ->
                viewModel.handleDeepLink(deepLink)
            }
        }
    }

    private fun showLogoutDialog(logoutExplanation: String) {
        SimpleDialogFragment
            .create(
                getString(AppStringResources.logout_title),
                logoutExplanation,
                getString(StringResources.ok),
            ).show(supportFragmentManager, "dialog")
    }

    /**
     * A non-empty stored force-logout message overrides the ActiveInstanceLogout errorMessage. For
     * example, reason "A" with stored "B" shows "B". The stored message is cleared once shown, but
     * a message from the launch type is shown again on every call.
     */
    private fun showLogoutIfNeeded() {
        val loggedOutType: EnvironmentManagementType.LoggedOut? = type as? EnvironmentManagementType.LoggedOut
        var message: String? = (loggedOutType?.logoutReason as? InstanceSwitchReason.ActiveInstanceLogout)?.errorMessage

        val pref = preferences.getForceLogoutExplanationMsg()
        if (!pref.isNullOrEmpty()) {
            message = pref
        }

        if (message != null) {
            showLogoutDialog(message)
            preferences.clearForceLogoutExplanationMsg()
        }
    }

    /**
     * true shows the dialog unless one is already added; false dismisses the last shown dialog,
     * and does nothing if there is none.
     */
    private fun showProgress(showDialog: Boolean) {
        if (showDialog) {
            if (customProgressDialogFragment?.isAdded == true) {
                return
            }
            val newFragment =
                getString(AppStringResources.progress_message).let { string ->
                    ProgressDialogFragment.newInstance(
                        string,
                        false,
                    )
                }
            customProgressDialogFragment = newFragment.show(this)
        } else {
            customProgressDialogFragment?.dismiss()
        }
    }

    private fun showActionBar() {
        supportActionBar?.apply {
            show()
        }
    }

    /**
     * Extra keys shared by the contract and the activity; the result keys must agree between
     * finishWithResult and parseResult.
     */
    companion object {
        private const val KEY_TYPE = "type"
        private const val KEY_FORM = "environmentModel"
        private const val KEY_PREAUTH = "preAuthResponse"
        private const val KEY_SHOULD_SHOW_PRE_LOGIN_PAGE = "shouldShowPreLoginPage"
        private const val KEY_PREFILL_DATA = "prefillData"
        private const val KEY_ERROR_CODE = "key_error_code"
    }

    /**
     * markSelected runs only when the flag is on, but Login is posted either way, and
     * handleViewState then finishes the activity with that model.
     */
    private fun onSwitchClicked(activity: EnvironmentManagementActivity, model: EnvironmentModel, view: View) {
        val flagEnabled = activity.instanceSwitchEnabledFlagProvider.get()
        if (flagEnabled) {
            activity.viewModel.markSelected(model)
        }
        activity.viewModel.postAction(EnvironmentManagementViewModel.Action.Login(model, null))
        KeyboardUtils.hideKeyboard(view)
    }

    /**
     * Login finishes with a result, Dismiss re-runs default routing, and ForceLogout re-checks the
     * logout message.
     */
    private fun handleViewState(activity: EnvironmentManagementActivity, action: EnvironmentManagementViewModel.Action?) {
        when (action) {
            is EnvironmentManagementViewModel.Action.Login -> {
                activity.finishWithResult(
                    action.environmentModel,
                    action.preAuthResponse,
                    action.shouldShowPreLoginPage,
                    action.prefillData,
                )
            }
            is EnvironmentManagementViewModel.Action.SelectEnvironment -> {
                activity.viewModel.setOnboarding(false)
                val envFragment = EnvironmentFragment.newInstanceWithEnvironment(action.environment)
                activity.showFragment(envFragment)
                // Resetting type means later routeDefaultScreen calls no longer pass a logout
                // reason or treat the screen as LoggedOut.
                activity.type = EnvironmentManagementType.StandardInstanceList()
            }
            is EnvironmentManagementViewModel.Action.Dismiss -> {
                activity.routeDefaultScreen()
            }
            is EnvironmentManagementViewModel.Action.ForceLogout -> {
                activity.showLogoutIfNeeded()
            }
            is EnvironmentManagementViewModel.Action.ShowProgress -> {
                activity.showProgress(action.enabled)
            }
            is EnvironmentManagementViewModel.Action.ShowValidationError -> {
                activity.showEnvironmentError(action.throwable)
            }
            // A null action, such as before any action is posted, is ignored.
            null -> { }
        }
    }
}
