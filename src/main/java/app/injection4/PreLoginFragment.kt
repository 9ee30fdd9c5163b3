/*
 * Shows the pre-login web page and drives the pre-authentication that leads to login. The page's
 * redirect URL comes from the "prelogin_config" argument, and the default environment is the first
 * one stored. When the view is created, the fragment runs a silent pre-auth check that posts
 * nothing. A click on the environment label, or a deep link, starts a visible pre-auth behind a
 * progress dialog. Its success or failure is forwarded to the activity-scoped
 * EnvironmentManagementViewModel as a Login or ShowValidationError action.
 */
package app.injection4

import alerts.ConnectionAlertManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.attachment.CabrilloWebFragment
import app.progress.dialog.ProgressDialogFragment
import app.res.ResourceIds2
import com.zennetec.mobilesky.deeplink.DeepLinkParams
import com.zennetec.mobilesky.repository.EnvironmentRepository
import com.zennetec.mobilesky.ui.environments.EnvironmentManagementViewModel
import com.zennetec.mobilesky.ui.environments.EnvironmentManagementViewModel.Action.Login
import com.zennetec.mobilesky.ui.environments.EnvironmentManagementViewModel.Action.ShowValidationError
import com.zennetec.sdk.EnvironmentManager
import com.zennetec.sdk.auth.environments.EnvironmentModel
import com.zennetec.sdk.prelogin.PreLoginConfig
import com.zennetec.sdk.rest.models.general.UrlModel
import com.zennetec.sdk.rest.responces.PreAuthResponse
import com.zennetec.sdk.utils.NetworkMonitor
import javax.inject.Inject
import com.zennetec.mobilesky.utils.SnackbarHelper

class PreLoginFragment : CabrilloWebFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Scoped to this fragment and created in onAttach, so it exists before onCreateView and the
     * label click handler use it.
     */
    private lateinit var viewModel: PreLoginViewModel
    /**
     * Scoped to the activity, so the actions posted here reach whatever else observes that shared
     * view model.
     */
    private lateinit var environmentManagementViewModel: EnvironmentManagementViewModel
    /**
     * Memo for resolveDefaultEnvironment; a null result is not cached, so the repository is
     * queried again on the next call.
     */
    private var cachedEnvironment: EnvironmentModel? = null
    /**
     * Kept so a second showProgress call updates the open dialog instead of stacking another, and
     * so results can dismiss it.
     */
    private var progressDialogFragment: ProgressDialogFragment? = null

    @Inject
    lateinit var environmentRepository: EnvironmentRepository

    @Inject
    lateinit var serviceNow: EnvironmentManager

    @Inject
    lateinit var connectivityHelper: NetworkMonitor

    @Inject
    lateinit var connectionAlertManager: ConnectionAlertManager

    @Inject
    lateinit var messageManager: SnackbarHelper

    private val marker = Marker

    companion object {}

    private object Marker

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Writes into the fragment's own argument bundle; redirectURL is null when no pre-login
        // config was passed.
        safeArguments.apply {
            putParcelable("extra_url_model", buildUrlModel())
            putBoolean("extra_should_display_up_as_enabled", false)
        }
        viewModel = ViewModelProvider(this, viewModelFactory).get(PreLoginViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        environmentManagementViewModel = ViewModelProvider(requireActivity(), viewModelFactory)
            .get(EnvironmentManagementViewModel::class.java)

        // displayLoginPage = false only refreshes the cached pre-login config. No result or error
        // is posted, so no Login action follows. An empty theme id is used when the config is
        // absent.
        resolveDefaultEnvironment()?.let { environment ->
            themeRepository.applyThemeCookies(
                themeId = getPreLoginConfig()?.themeId.orEmpty(),
                instanceUrl = environment.url.orEmpty()
            )
            viewModel.checkPreAuth(environment, displayLoginPage = false)
        }

        // Observers are bound to the view lifecycle, so a recreated view subscribes afresh and
        // none outlive the view.
        viewModel.preAuthResult.observe(viewLifecycleOwner, ::handlePreAuth)

        viewModel.preAuthError.observe(viewLifecycleOwner, ::handlePreAuthErrors)

        // Null snackbar events are ignored; the others are shown anchored to the binding root.
        messageManager.snackbarEvents().observe(viewLifecycleOwner) { message ->
            message?.let {
                messageManager.show(it, binding.root)
            }
        }

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupEnvironmentLabel(getPreLoginConfig()?.loginResourceId)

        // The offline alert is checked only once, when the view is created.
        if (!connectivityHelper.hasValidatedNetwork()) {
            connectionAlertManager.show(view)
        }
    }

    private fun setupEnvironmentLabel(configuredLabel: String?) {
        binding.environmentLabelLayout.environmentLabel.apply {
            visibility = View.VISIBLE
            // Falls back to the welcome message when the configured label names no string
            // resource.
            setText(viewModel.resolveLabelId(requireActivity(), configuredLabel))
            setOnClickListener {
                showProgress(getString(ResourceIds2.progress_message))
                resolveDefaultEnvironment()?.let {
                    viewModel.preAuthenticate(environmentModel = it)
                }
            }
        }
    }

    /**
     * Uses both view models, so it must be called after onAttach and onCreateView have run. When
     * the deep link yields no environment, nothing happens and no dialog is shown.
     */
    fun handleDeepLink(deepLinkParams: DeepLinkParams) {
        environmentManagementViewModel.environmentFromDeepLink(deepLinkParams)?.let {
            showProgress(getString(ResourceIds2.progress_message))
            viewModel.preAuthenticate(environmentModel = it)
        }
    }

    private fun resolveDefaultEnvironment(): EnvironmentModel? {
        if (cachedEnvironment == null) {
            val allEnvs = environmentRepository.allEnvironmentModels.allEnvironments
            cachedEnvironment = allEnvs.firstOrNull()
        }
        return cachedEnvironment
    }

    private fun getPreLoginConfig(): PreLoginConfig? =
        safeArguments.getParcelable("prelogin_config")

    private fun buildUrlModel() = UrlModel(
        redirectURL = getPreLoginConfig()?.preLoginUrl
    )

    private fun handlePreAuth(pair: Pair<EnvironmentModel, PreAuthResponse>) {
        notifyPreAuthSuccess(pair.first, pair.second)
    }

    /**
     * Dismisses the dialog before reporting the error, so the error UI is not covered by the
     * progress spinner.
     */
    private fun handlePreAuthErrors(throwable: Throwable) {
        dismissProgressDialog()
        environmentManagementViewModel.postAction(ShowValidationError(throwable))
    }

    private fun notifyPreAuthSuccess(
        environment: EnvironmentModel,
        preAuthResponse: PreAuthResponse
    ) {
        dismissProgressDialog()
        environmentManagementViewModel.postAction(
            Login(
                environmentModel = environment,
                preAuthResponse = preAuthResponse,
                shouldShowPreLoginPage = false
            )
        )
    }

    /**
     * When a dialog is already added, only its message changes. Otherwise a new non-cancelable
     * dialog is shown, but only while the fragment is attached to an activity.
     */
    private fun showProgress(message: String) {
        progressDialogFragment?.takeIf { it.isAdded }?.setMessage(message)
            ?: activity?.let {
                progressDialogFragment = ProgressDialogFragment
                    .newInstance(message, isCancelable = false)
                    .show(it)
            }
    }

    private fun dismissProgressDialog() {
        // Does nothing when no dialog was ever created.
        progressDialogFragment?.dismiss()
    }
}
