/*
 * Shows the saved environments and lets the user log in to, rename, delete, inspect or change the
 * login status of one, and drives a toolbar menu for disconnecting, demo login, app settings and
 * logging out of all environments. At creation it reads boolean arguments written by the companion
 * factories to decide how login statuses are loaded. It then binds view model LiveData into the
 * layout and adapter, and registers itself with the environment manager so logout callbacks can
 * refresh the list and close the progress dialog. User actions go out as Action objects posted to
 * an activity-scoped management view model, while list state comes from a fragment-scoped view
 * model. The binding exists only between onCreateView and onDestroyView, so helpers that need it
 * return early when it is null.
 */
package com.zennetec.mobilesky.ui.environments

import app.res.AlertDialogFactory
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.MenuCompat
import androidx.core.view.MenuProvider
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.zennetec.mobilesky.R
import com.zennetec.mobilesky.databinding.FragmentInstanceListBinding
import com.zennetec.mobilesky.ui.environments.EnvironmentManagementViewModel.Action
import com.zennetec.mobilesky.utils.CustomSnackbar
import com.zennetec.mobilesky.utils.NetworkHelper
import com.zennetec.sdk.EnvironmentManager
import com.zennetec.sdk.ServiceNowSession
import app.res.StringResources
import com.zennetec.sdk.VirtualAgentListener
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker
import com.zennetec.sdk.auth.InstanceSwitchReason
import com.zennetec.sdk.auth.environments.EnvironmentModel
import com.zennetec.sdk.utils.NetworkMonitor
import com.zennetec.sdk.utils.NetworkUtils
import alerts.ConnectionAlertManager
import app.alertdialog.EditEnvironmentDialogFragment
import app.feedback.Severity
import app.environments.EnvironmentActionListener
import app.environments.EnvironmentListAdapter
import app.environments.EnvironmentsListViewModel
import app.environments.LoginErrorPresenter
import java.util.Timer
import java.util.TimerTask
import javax.inject.Inject
import javax.inject.Provider
import logging.Logger
import org.parceler.Parcels
import app.injection4.PreLoginFragment
import app.progress.dialog.ProgressDialogFragment
import safeargs.SafeArgsDaggerSupportFragment
import com.zennetec.mobilesky.R as ThemeR
import app.model.ThemeColors
import app.ui4.ColorUtils2
import dialogs.DialogHelper

/**
 * Serves as the adapter's action listener, as a VirtualAgentListener that receives logout
 * callbacks from the environment manager, and as a MenuProvider registered for each view lifecycle
 * in onAttach.
 */
class InstanceListFragment : SafeArgsDaggerSupportFragment(), EnvironmentActionListener,
    VirtualAgentListener, MenuProvider {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var loginErrorPresenter: LoginErrorPresenter

    @Inject
    lateinit var preferenceStore: NetworkHelper

    /**
     * Its value can be null before the first emission, so readers fall back to resource colors or
     * skip tinting.
     */
    @Inject
    lateinit var themeColorsLiveData: LiveData<ThemeColors>

    /**
     * Read at call time wherever a non-null ThemeColors is needed, such as menu tinting, toolbar
     * tint and snackbars.
     */
    @Inject
    lateinit var themeColors: Provider<ThemeColors>

    @Inject
    lateinit var serviceNow: EnvironmentManager

    @Inject
    lateinit var adapter: EnvironmentListAdapter

    /**
     * Nullable injection; the demo menu action does nothing when it is null.
     */
    @JvmField
    @Inject
    var demoEnvironment: EnvironmentModel? = null

    @Inject
    lateinit var handler: Handler

    @Inject
    lateinit var appseeAnalyticsTracker: Provider<AppseeAnalyticsTracker>

    @Inject
    lateinit var connectivityHelper: NetworkMonitor

    @Inject
    lateinit var connectionAlertManager: ConnectionAlertManager

    @Inject
    lateinit var themedAlertDialog: AlertDialogFactory

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var binding: FragmentInstanceListBinding? = null

    /**
     * Scoped to this fragment and created in onCreate before handleLoginState uses it.
     */
    private lateinit var viewModel: EnvironmentsListViewModel
    /**
     * Scoped to the activity, so posted actions and updates outlive this fragment's instance.
     */
    private lateinit var environmentManagementViewModel: EnvironmentManagementViewModel
    /**
     * Holds the most recently shown progress dialog, so dismissProgress can close it.
     */
    private var progressDialog: ProgressDialogFragment? = null

    private var actionBar: ActionBar? = null
    /**
     * Both items are null until onCreateMenu runs, so visibility updates before then have no
     * effect.
     */
    private var syncMenuItem: MenuItem? = null
    private var demoMenuItem: MenuItem? = null

    /**
     * One timer for the whole fragment; it is cancelled only in onDestroy.
     */
    private var dismissTimer: Timer = Timer()

    /**
     * Checks the arguments in order. An active-instance logout refreshes statuses and shows
     * progress unless the logout carried a reason. Otherwise the cache flag restores saved
     * statuses, a validated network fetches fresh ones, and no network also restores from the
     * cache. Example: newInstance(ActiveInstanceLogout with a null reason) stores logout=true and
     * withReason=false, so this refreshes and shows the progress dialog.
     */
    private fun handleLoginState(viewModel: EnvironmentsListViewModel) {
        val args = safeArguments
        when {
            args.getBoolean(KEY_IS_ACTIVE_INSTANCE_LOGOUT) -> {
                viewModel.refreshEnvironmentStatus()
                if (!args.getBoolean(KEY_IS_ACTIVE_INSTANCE_LOGOUT_WITH_REASON)) {
                    showProgress()
                }
            }
            args.getBoolean(KEY_SET_ENVIRONMENT_LOGIN_STATUS_FROM_CACHE) -> viewModel.restoreEnvironmentLoginStatuses()
            connectivityHelper.hasValidatedNetwork() -> viewModel.fetchInstanceStatuses()
            else -> viewModel.restoreEnvironmentLoginStatuses()
        }
    }

    private fun setupToolbar() {
        val localBinding = binding ?: return
        (requireActivity() as AppCompatActivity).let { appCompatActivity ->
            appCompatActivity.setSupportActionBar(localBinding.toolbar)
            actionBar = appCompatActivity.supportActionBar

            // The up arrow is shown only when an auth manager exists; scheduleHomeAsUpUpdate later
            // overrides this.
            actionBar?.setDisplayHomeAsUpEnabled(serviceNow.getAuthManager() != null)
            actionBar?.title = ""

            // Skipped when no theme has been emitted yet, which leaves the default indicator.
            themeColorsLiveData.value?.let { themeColors ->
                actionBar?.setHomeAsUpIndicator(
                    ColorUtils2.tintedDrawableFromResource(
                        context,
                        R.drawable.ic_home_up,
                        themeColors.titleTextColor
                    )
                )
            }
        }
    }

    private fun setupRecyclerView() {
        binding?.recyclerView?.let {
            it.setHasFixedSize(true)
            it.layoutManager = LinearLayoutManager(context)
            // Adapter callbacks come back to this fragment's EnvironmentActionListener overrides.
            adapter.setEnvironmentListener(this)
            it.adapter = adapter
        }
    }

    /**
     * Used when the user deletes the environment that can currently be connected to. It only
     * informs, and its single button dismisses it without removing anything.
     */
    private fun showInfoDialog() {
        val theInfoDialog= themedAlertDialog.newBuilder(requireContext())
            .setTitle(getString(R.string.active_instance_delete_title))
            .setMessage(getString(R.string.active_instance_delete_message))
            .setCancelable(false)
            .setPositiveButton(getString(StringResources.dismiss))
            { dialog, which -> dismissInfoDialog(dialog, which) }

            .create()

        DialogHelper.show(theInfoDialog)
        // The nullable cast tolerates a missing button, so styling is skipped rather than failing.
        val positiveButton = theInfoDialog.getButton(DialogInterface.BUTTON_POSITIVE) as TextView?
        positiveButton?.apply {
            isAllCaps = false
            val color = themeColorsLiveData.value?.positiveButtonColor ?: requireContext().getColor(
                ThemeR.color.positive_button_color)
            setTextColor(color)
        }
    }

    /**
     * Any exception from dismiss is swallowed, so the timer thread, logout callbacks and
     * showProgress can all call this repeatedly.
     */
    fun dismissProgress() {
        try {
            progressDialog?.dismiss()
        } catch (e: Exception) {
        }
    }

    /**
     * Does nothing while the fragment is detached. It closes the previous dialog before storing
     * the new one, then schedules a dismissal 5000 ms later on the shared timer;
     * onEnvironmentLogout may close the dialog sooner.
     */
    private fun showProgress() {
        activity?.let {
            dismissProgress()
            progressDialog = ProgressDialogFragment.newInstance(
                getString(R.string.progress_message)
            ).show(it)
            // The dialog is cleared after 5 seconds
            dismissTimer.schedule(object : TimerTask() {
                override fun run() {
                    dismissProgress()
                }
            }, 5000L)
        }
    }

    /**
     * Confirms deletion of an environment that is not the connectable one. The delete button
     * removes it through the management view model, and cancel only closes the dialog.
     */
    private fun showSwitchConfirmDialog(environmentModel: EnvironmentModel) {
        val dialog = AlertDialog.Builder(context)
            .setTitle(getString(R.string.delete_instance_title, environmentModel.name))
            .setMessage(getString(R.string.delete_instance_message))
            .setCancelable(false)
            .setPositiveButton(getString(R.string.delete))
            { dialog, which -> onSwitchConfirmed(environmentModel, dialog, which) }
            .setNegativeButton(getString(R.string.cancel)) { dialog, which -> onSwitchCancelled (dialog, which) }
            .create()

        if (null != dialog)
            DialogHelper.show(dialog)

        if (null != dialog) {
            val positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE) as TextView?
            positiveButton?.apply {
                isAllCaps = false
                // The delete button uses the action color, while cancel below uses the positive
                // color; each falls back to a resource color when no theme value exists.
                val color =
                    themeColorsLiveData.value?.actionButtonColor ?: requireContext().getColor(
                        ThemeR.color.action_button_color)
                setTextColor(color)
            }
        }

        if (null != dialog) {
            val negButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE) as TextView?
            negButton?.apply {
                isAllCaps = false
                val color =
                    themeColorsLiveData.value?.positiveButtonColor ?: requireContext().getColor(
                        ThemeR.color.positive_button_color)
                setTextColor(color)
            }
        }

    }

    /**
     * Removal is delegated to the activity-scoped management view model; this fragment does not
     * change the adapter itself.
     */
    private fun onSwitchConfirmed(environmentModel: EnvironmentModel, dialog: DialogInterface, pos: Int) {
        dialog.dismiss()
        environmentManagementViewModel.removeEnvironment(environmentModel)
    }

    /**
     * Does nothing once the view is gone; otherwise the INFO snackbar is attached to the layout's
     * snackbar container.
     */
    private fun showSnackbar(message: Int) {
        val localBinding = binding ?: return
        CustomSnackbar.makeFromRes(
            message,
            Severity.INFO,
            themeColors.get()
        )
            .makeSnackbarFor(localBinding.snackbarContainer)
    }

    private fun logInstanceLogoutEvent() {
        // The provider may return null, in which case no event is logged.
        appseeAnalyticsTracker.get()?.logLogout()
    }

    private fun logInstanceListScreenEvent() {
        appseeAnalyticsTracker.get()?.logScreen(AppseeAnalyticsTracker.ScreenName.INSTANCE_LIST_SCREEN)
    }

    // EnvironmentActionListener overrides
    override fun onEnvironmentSelected(environmentModel: EnvironmentModel) {
        // Selecting an environment logs it out asynchronously. The progress dialog stays up until
        // onEnvironmentLogout or the 5 s timer closes it.
        serviceNow.logoutEnvironmentModel(InstanceSwitchReason.AsyncInstanceLogout, environmentModel)
        showProgress()
    }

    /**
     * This path leads to a login, and each check returns early. An empty URL shows a snackbar, an
     * already connectable environment navigates back, and an active offline sync blocks switching;
     * only after all three pass is a Login action posted.
     */
    override fun onEnvironmentEdited(environmentModel: EnvironmentModel) {
        if (NetworkUtils.isEmptyUrl(environmentModel.url)) {
            showSnackbar(R.string.empty_instance_url)
            return
        }

        if (viewModel.canConnectToEnvironment(environmentModel)) {
            requireActivity().onBackPressedDispatcher.onBackPressed()
            Logger.log("Already selected environment - nothing to switch to")
            return
        }

        if (viewModel.isOfflineSyncActive()) {
            showSnackbar(R.string.offline_sync_active)
            return
        }
        logInstanceListScreenEvent()

        // Show loading only when the pre-login screen is not present
        val isUsingBasicAuth = parentFragmentManager.findFragmentByTag("prelogin_fragment_tag") !is PreLoginFragment
        environmentManagementViewModel.postAction(
            Action.Login(environmentModel, null, isUsingBasicAuth)
        )
    }

    override fun onEnvironmentToggled(
        environmentModel: EnvironmentModel,
        isLoggedIn: Boolean
    ) {
        // The status dialog goes to the child fragment manager, tying it to this fragment.
        LoginStatusDialogFragment.show(childFragmentManager, environmentModel, isLoggedIn)
    }

    override fun onEnvironmentDeleted(environmentModel: EnvironmentModel) {
        // The environment that can currently be connected to is never removed here; it only gets
        // the informational dialog.
        if (viewModel.canConnectToEnvironment(environmentModel)) {
            showInfoDialog()
        } else {
            showSwitchConfirmDialog(environmentModel)
        }
    }

    override fun onEnvironmentRefreshed(environmentModel: EnvironmentModel?) {
        // Opens the rename dialog, whose callback passes the edited model to updateEnvironment; a
        // null model is handed to the dialog as is.
        EditEnvironmentDialogFragment.newInstance(
            environmentModel
        ) {
            environmentManagementViewModel.updateEnvironment(it)
        }.show(childFragmentManager, "RenameInstanceDialogFragment")
    }

    override fun onEnvironmentOpened(environmentModel: EnvironmentModel) {
        // Uses the parent fragment manager, unlike the rename and status dialogs.
        EnvironmentDetailsDialogFragment.show(parentFragmentManager, environmentModel)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The menu provider is registered against each new view lifecycle owner, so it is removed
        // with that view and added again for the next one; null emissions after the view is
        // destroyed are ignored.
        viewLifecycleOwnerLiveData.observe(this) {
            if (null != it && context is ComponentActivity) {
                context.addMenuProvider(this, it)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, viewModelFactory).get(
            EnvironmentsListViewModel::class.java
        )
        // Runs on every onCreate, including recreation, so the status loading choice repeats each
        // time.
        handleLoginState(viewModel)

        environmentManagementViewModel = ViewModelProvider(
            requireActivity(),
            viewModelFactory
        ).get(EnvironmentManagementViewModel::class.java)

        // Paired with removeListener in onDestroy. Between them, logout callbacks can arrive while
        // no view exists, which is why onEnvironmentLogout checks the binding.
        serviceNow.addListener(this)

        // Set a listener for the advanced settings result
        setFragmentResultListener("environment_advanced_settings_request_key") { _, bundle ->
            val updatedEnvironmentModel = Parcels.unwrap<EnvironmentModel?>(
                bundle.getParcelable<Parcelable>("resultKeyEnvironmentModel")
            )
            // A null result leaves the environment unchanged.
            updatedEnvironmentModel?.let {
                // Update the ViewModel with the new settings
                environmentManagementViewModel.updateEnvironment(it)
            }
        }
    }

    /**
     * Clears and re-inflates the menu each time, sets visibility from view model state, then tints
     * titles and icons with the current theme. Each title is wrapped in a SpannableString with one
     * ForegroundColorSpan over the whole text; for example, a 10-character title gets a span from
     * 0 to 10 with flags 0.
     */
    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        with(menu) {
            clear()
            menuInflater.inflate(R.menu.instance_list_menu, this)
            menu.setGroupDividerEnabled(true)
            MenuCompat.setGroupDividerEnabled(menu, true)
            findItem(R.id.action_more)?.run {
                icon?.setTint(themeColors.get().titleTextColor)
            }
            findItem(R.id.action_disconnect)?.run {
                contentDescription = title
            }
            // Stored so visibility can be changed outside this method.
            demoMenuItem = findItem(R.id.action_demo)
            with (demoMenuItem) {
                this?.contentDescription = this?.title
            }

            syncMenuItem = findItem(R.id.action_logout_all).apply {
                this?.contentDescription = this?.title
            }

            // If the LiveData has no value yet, the item keeps its resource default until the
            // observer in onCreateView sets it.
            viewModel.multipleEnvironmentsLiveData.value?.let { localValue ->
                syncMenuItem?.isVisible = localValue
            }

            demoMenuItem?.isVisible = viewModel.isDemoEnvironmentActive()

            // Disconnect is hidden whenever custom instances can be added.
            if (viewModel.canAddCustomInstance()) {
                findItem(R.id.action_disconnect).isVisible = false
            }

            // This title uses the action button color, while the demo, disconnect and settings
            // titles use the title text color.
            val syncTitle = SpannableString(syncMenuItem?.title)
            syncTitle.setSpan(
                ForegroundColorSpan(themeColors.get().actionButtonColor),
                0,
                syncTitle.length,
                0
            )
            syncMenuItem?.title = syncTitle

            val demoTitle = SpannableString(demoMenuItem?.title)
            demoTitle.setSpan(
                ForegroundColorSpan(themeColors.get().titleTextColor),
                0,
                demoTitle.length,
                0
            )
            demoMenuItem?.title = demoTitle
            demoMenuItem?.icon?.setTint(themeColors.get().titleTextColor)

            val disconnectItem = findItem(R.id.action_disconnect)
            val disconnectTitle = SpannableString(disconnectItem?.title)
            disconnectTitle.setSpan(
                ForegroundColorSpan(themeColors.get().titleTextColor),
                0,
                disconnectTitle.length,
                0
            )
            disconnectItem?.title = disconnectTitle
            disconnectItem?.icon?.setTint(themeColors.get().titleTextColor)

            findItem(R.id.action_app_settings).run {
                // Shown only when an app config is available. contentDescription is set after the
                // spanned title, so both carry the same text.
                isVisible = viewModel.isAppConfigAvailable()

                val spannableString = SpannableString(title)
                spannableString.setSpan(
                    ForegroundColorSpan(themeColors.get().titleTextColor),
                    0,
                    spannableString.length,
                    0
                )
                title = spannableString
                contentDescription = title

                this.icon?.setTint(themeColors.get().titleTextColor)
            }

        }
    }

    /**
     * Returns true for each handled id and false otherwise, leaving unknown items to other
     * handlers.
     */
    override fun onMenuItemSelected(menuItem: MenuItem): Boolean = when {
        menuItem.itemId == R.id.action_disconnect -> {
            // Posts SelectEnvironment with its default arguments, then logs a logout event.
            environmentManagementViewModel.postAction(Action.SelectEnvironment())
            logInstanceLogoutEvent()
            true
        }
        menuItem.itemId == R.id.action_demo -> {
            // If the demo environment is already connectable, this navigates back. Otherwise it
            // saves the environment and then posts Login without the third argument.
            demoEnvironment?.let { loginToDemoInstance ->
                if (viewModel.canConnectToEnvironment(loginToDemoInstance)) {
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                    Logger.log("Already selected demo environment - nothing to switch to")
                } else {
                    environmentManagementViewModel.saveEnvironment(loginToDemoInstance)
                    environmentManagementViewModel.postAction(Action.Login(loginToDemoInstance, null))
                }
            }
            true
        }
        menuItem.itemId == R.id.action_app_settings -> {
            viewModel.openAppSettings(requireContext())
            true
        }
        menuItem.itemId == R.id.action_logout_all -> {
            // Reuses the stored progress dialog when one exists. Unlike showProgress, no timed
            // dismissal is scheduled, so closing depends on dismissProgress from
            // onEnvironmentLogout.
            if(progressDialog == null) {
                progressDialog = ProgressDialogFragment.newInstance(
                    getString(R.string.progress_message)
                )
            }
            progressDialog?.show(childFragmentManager,"CustomProgressDialogFragment")
            // Passes the view model's current environment models to logoutAll.
            serviceNow.logoutAll(viewModel.environmentModels)
            true
        }
        menuItem.itemId == android.R.id.home -> {
            // Home behaves like the system back action.
            requireActivity().onBackPressedDispatcher.onBackPressed()
            true
        }
        else -> false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates through data binding with the fragment as lifecycle owner and wires three
        // observers to the view lifecycle.
        binding = DataBindingUtil.inflate<FragmentInstanceListBinding>(
            inflater,
            R.layout.fragment_instance_list,
            container,
            false
        ).also { theBinding ->
            theBinding.lifecycleOwner = this
            theBinding.themeColors = themeColorsLiveData
            theBinding.environments = viewModel.environmentsLiveData

            // Assigned inside also, not only by the outer assignment, because setupToolbar and
            // setupRecyclerView read binding before also returns.
            this.binding = theBinding

            setupToolbar()
            setupRecyclerView()

            // Each emission is destructured into the environment list and the login statuses, and
            // both go to the adapter together.
            viewModel.environmentsWithStatusLiveData.observe(viewLifecycleOwner) { (environments, loginStatuses) ->
                adapter.updateEnvironments(environments, loginStatuses)
            }

            viewModel.multipleEnvironmentsLiveData.observe(viewLifecycleOwner) {
                syncMenuItem?.isVisible = it
            }

            // The up-arrow change is posted through the handler rather than applied inline.
            viewModel.anyEnvironmentLoggedInLiveData.observe(viewLifecycleOwner) {
                scheduleHomeAsUpUpdate(it)
            }
        }
        // Non-null at this point because binding was just assigned inside also.
        return binding?.root!!
    }

    override fun onDestroy() {
        super.onDestroy()
        // Listener removal and timer cancel happen when the fragment is destroyed, not the view,
        // matching registration in onCreate and the fragment-wide timer.
        serviceNow.removeListener(this)
        dismissTimer.cancel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unbinding and clearing drop the view references; after this, binding-dependent helpers
        // return early.
        binding?.unbind()
        binding = null
    }

    override fun onPause() {
        super.onPause()
        // Statuses are saved on every pause, so a later restoreEnvironmentLoginStatuses can read
        // them.
        viewModel.saveEnvironmentLoginStatuses()
        // Portrait is forced only while resumed and released again here.
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    }

    override fun onResume() {
        super.onResume()
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    override fun onStart() {
        super.onStart()
        // Rebuilds the menu and reapplies the toolbar tint on every start, so theme changes made
        // while stopped are shown.
        binding?.toolbar?.invalidateMenu()
        binding?.toolbar?.applyThemeTint(themeColors.get())
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        themeColorsLiveData.observe(viewLifecycleOwner)
        {
            // Any theme emission rebinds every row.
            adapter.notifyDataSetChanged()
        }

        // Warn when there is no validated network
        if (!connectivityHelper.hasValidatedNetwork()) {
            // The connection alert is attached to this fragment's root view.
            connectionAlertManager.show(view)
        }
    }

    companion object {
        /**
         * Argument keys written by the factories below and read in handleLoginState; a missing key
         * reads as false.
         */
        private const val KEY_SET_ENVIRONMENT_LOGIN_STATUS_FROM_CACHE =
            "key_set_environment_login_status_from_cache"
        private const val KEY_IS_ACTIVE_INSTANCE_LOGOUT = "key_is_active_instance_logout"
        private const val KEY_IS_ACTIVE_INSTANCE_LOGOUT_WITH_REASON =
            "key_is_active_instance_logout_with_reason"

        /**
         * Always writes the cache flag and the logout flag, and writes the with-reason flag only
         * for ActiveInstanceLogout, true when its reason is non-null. Example: any other reason,
         * or null, stores logout=false, so handleLoginState falls through to the cache flag or the
         * network check.
         */
        fun newInstance(
            instanceSwitchReason: InstanceSwitchReason?,
            setEnvironmentLoginStatusFromCache: Boolean = false
        ): InstanceListFragment {
            val fragment = InstanceListFragment()
            val bundle = Bundle().apply {
                putBoolean(
                    KEY_SET_ENVIRONMENT_LOGIN_STATUS_FROM_CACHE,
                    setEnvironmentLoginStatusFromCache
                )
                if (instanceSwitchReason is InstanceSwitchReason.ActiveInstanceLogout) {
                    putBoolean(
                        KEY_IS_ACTIVE_INSTANCE_LOGOUT_WITH_REASON,
                        null != instanceSwitchReason.reason
                    )
                    putBoolean(KEY_IS_ACTIVE_INSTANCE_LOGOUT, true)
                } else {
                    putBoolean(KEY_IS_ACTIVE_INSTANCE_LOGOUT, false)
                }
            }
            fragment.safeArguments = bundle
            return fragment
        }

        /**
         * Writes only the cache flag; the two logout keys are absent, so Bundle.getBoolean reads
         * them as false.
         */
        fun newInstanceFromCache(
            setEnvironmentLoginStatusFromCache: Boolean
        ): InstanceListFragment {
            val fragment = InstanceListFragment()
            val bundle = Bundle().apply {
                putBoolean(
                    KEY_SET_ENVIRONMENT_LOGIN_STATUS_FROM_CACHE,
                    setEnvironmentLoginStatusFromCache
                )
            }
            fragment.safeArguments = bundle
            return fragment
        }
    }

    /**
     * Ignored when no view exists. Otherwise it refreshes statuses and closes the progress dialog,
     * and it skips the adapter's logout update while the RecyclerView is computing a layout.
     */
    override fun onEnvironmentLogout(
        environment: ServiceNowSession,
        instanceSwitchReason: InstanceSwitchReason
    ) {
        binding?.let {
            viewModel.refreshEnvironmentStatus()
            if (!it.recyclerView.isComputingLayout) {
                adapter.onLogout(environment.url)
            }
            dismissProgress()
        }
    }

    /**
     * Posted to the injected handler. The given flag is applied first, then the arrow is forced on
     * when the back stack holds more than one entry. Example: false with two entries still shows
     * the arrow, while false with one entry hides it.
     */
    private fun scheduleHomeAsUpUpdate(shouldShowUp: Boolean?) {
        handler.post {
            actionBar?.setDisplayHomeAsUpEnabled(shouldShowUp!!)
            // Keep the back arrow when there is more than one entry on the back stack
            activity?.takeIf { it.supportFragmentManager.backStackEntryCount > 1 }?.let {
                actionBar?.setDisplayHomeAsUpEnabled(true)
            }
        }
    }

    /**
     * Both dialog button handlers only dismiss the dialog and change no state.
     */
    private fun onSwitchCancelled(dialog: DialogInterface, pos: Int) {
        dialog.dismiss()
    }

    private fun dismissInfoDialog(dialog: DialogInterface, pos: Int) {
        dialog.dismiss()
    }
}
