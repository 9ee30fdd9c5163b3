/*
 * Drives the offline-mode settings screen: it binds OfflineCacheViewModel to the offline_settings
 * layout, watches the view model's LiveData streams and turns them into button states,
 * accessibility hints, snackbars and dialogs. User taps on the rows and buttons go through short
 * click handlers into branch logic that consults the view model, server properties and network
 * state before asking the view model or sync controller to act. The sync dialogs call back through
 * OfflineSyncBaseFragment.Callbacks to retry, cancel, trigger or report a sync. The binding only
 * exists between onCreateView and onDestroyView, and every view helper returns early when it is
 * null.
 */
package com.zennetec.mobilesky.ui.offline

import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.MenuProvider
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.snackbar.Snackbar
import com.zennetec.mobilesky.ui.dialogs.CustomThemeProperties
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreen
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationFactory
import com.zennetec.mobilesky.utils.CustomSnackbar
import com.zennetec.mobilesky.utils.NetworkHelper
import com.zennetec.mobilesky.utils.PickerThemer
import app.res.StringResources
import com.zennetec.sdk.SecurityPolicy
import com.zennetec.sdk.offline.OfflineSyncState
import com.zennetec.sdk.properties.ServerPropertiesStore
import com.zennetec.sdk.rest.models.actions.AlertModel
import com.zennetec.sdk.utils.NetworkMonitor
import com.zennetec.sdk.utils.AccessibilityUtils
import app.refresh2.CacheManager
import app.res.AlertDialogFactory
import app.res.IdResources
import app.res.OfflineModeManager
import com.zennetec.mobilesky.R
import app.databinding.OfflineScreenBinding
import app.feedback.Severity
import app.livedata.SingleLiveEvent2
import logging.Logger
import app.model.ThemeColors
import app.ui.components.getDynamicMenuHost
import app.offline3.OfflineSyncController
import app.reports.AlertSnackbars
import javax.inject.Inject
import javax.inject.Provider
import safeargs.SafeArgsDaggerSupportFragment

/**
 * Acts as the sync dialogs' callback target and as a MenuProvider that is added to the activity
 * once a view lifecycle owner exists.
 */
class OfflineSettingsFragment : SafeArgsDaggerSupportFragment(),
    OfflineSyncBaseFragment.Callbacks,
    MenuProvider {

    /**
     * Created in onCreateView, so any callback or click handler that touches it must run after the
     * view has been created.
     */
    private lateinit var viewModel: OfflineCacheViewModel
    /**
     * Non-null only from onCreateView until onDestroyView; helpers read it into a local and return
     * early when it is null, so late LiveData or Rx callbacks do nothing after the view is gone.
     */
    private var binding: OfflineScreenBinding? = null

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var themeColorsLiveData: LiveData<ThemeColors>

    @Inject
    lateinit var isDark: LiveData<Boolean>

    @Inject
    lateinit var securityPolicy: SecurityPolicy

    @Inject
    lateinit var offlineModeTracker: OfflineModeManager

    @Inject
    lateinit var serverPropertiesRepo: Provider<ServerPropertiesStore>

    @Inject
    lateinit var connectivityHelper: NetworkMonitor

    @Inject
    lateinit var outboxSyncManager: OfflineSyncManager

    @Inject
    lateinit var cacheManagerProvider: Provider<CacheManager>

    @Inject
    lateinit var networkHelper: NetworkHelper

    @Inject
    lateinit var onGoOnline: OfflineSyncController

    @Inject
    lateinit var themedAlertDialog: AlertDialogFactory

    /**
     * Holds the sync subscription started from onDialogDismissed; onDestroyView clears it, which
     * disposes those subscriptions but keeps the container usable for later additions.
     */
    private val disposables = io.reactivex.rxjava3.disposables.CompositeDisposable()

    /**
     * Sync dialogs read results from the shared OfflineSyncManager, not from this fragment's view
     * model.
     */
    override fun getResults(): SingleLiveEvent2<OfflineSyncResult> = outboxSyncManager.results

    /**
     * Dismissing the dialog starts a user-triggered sync; success is ignored and any error goes to
     * ErrorLogger.
     */
    override fun onDialogDismissed() {
        disposables.add(
            onGoOnline.triggerSync(requireActivity(), this, OfflineSyncController.SyncTriggerMethod.UserTriggered)
                .subscribe({ }, { ErrorLogger.accept(it) })
        )
    }

    override fun onSyncCancelled() {
        viewModel.goOffline()
    }

    override fun onRetry() {
        viewModel.startSync()
    }

    /**
     * Builds a snackbar from the given alerts and the current theme and anchors it to the
     * activity's snackbar_anchor view; nothing is shown if the builder returns null.
     */
    override fun showAlerts(appCompatActivity: AppCompatActivity?, alerts: List<AlertModel>) {
        val snackbar = AlertSnackbars.buildAlertSnackbar(appCompatActivity, alerts, themeColorsLiveData.value)
        snackbar?.show(appCompatActivity?.findViewById(IdResources.snackbar_anchor))
    }

    /**
     * The goOfflineAfterSync flag is not used; every call requests a manual sync.
     */
    override fun setSyncing(goOfflineAfterSync: Boolean) {
        viewModel.requestManualSync()
    }

    /**
     * Dispatches on the result status. ERROR asks for the outbox count and reports it.
     * REQUEST_FAILED shows an error snackbar when the device has no connection and a retry dialog
     * otherwise. Any other status is only logged.
     */
    override fun showResult(
        appCompatActivity: AppCompatActivity?,
        syncResult: OfflineSyncResult
    ) {
        // Without an activity there is nowhere to anchor a snackbar or attach a dialog, so nothing
        // is shown.
        appCompatActivity ?: return

        when (syncResult.status) {
            OfflineSyncResult.Status.ERROR -> {
                subscribeOutboxCount(appCompatActivity)
            }
            OfflineSyncResult.Status.REQUEST_FAILED -> {
                if (!networkHelper.isConnected(appCompatActivity)) {
                    showSyncErrorSnackbar(appCompatActivity)
                    return
                }
                showRetryDialog(appCompatActivity)
            }
            else -> Logger.log("Sync failed")
        }
    }

    /**
     * Shows a success snackbar saying the sync is complete; its close action does nothing more
     * than the snackbar's default dismissal.
     */
    override fun showProgress(appCompatActivity: AppCompatActivity?) {
        CustomSnackbar.makeFromRes(
            R.string.sync_complete,
            Severity.SUCCESS, themeColorsLiveData.value
        )
            .setAction(R.string.close) { onSyncSuccessAction(it) }
            .show(appCompatActivity?.findViewById(IdResources.snackbar_anchor))
    }

    private fun onSyncSuccessAction(@Suppress("UNUSED_PARAMETER") snackbar: Snackbar) {
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Wraps the shared viewLifecycleOwnerObserver lambda so the wrapper removed in onDetach
        // compares equal to this one, because LiveDataObserver equality is defined by the wrapped
        // function.
        viewLifecycleOwnerLiveData.observeForever(LiveDataObserver(viewLifecycleOwnerObserver))
    }

    override fun onDetach() {
        super.onDetach()
        viewLifecycleOwnerLiveData.removeObserver(LiveDataObserver(viewLifecycleOwnerObserver))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Scoped to this fragment, so the same view model instance survives a rebuilt view while
        // the fragment lives.
        viewModel = ViewModelProvider(this, viewModelFactory).get(OfflineCacheViewModel::class.java)
        // Applies the security policy to the host window before the layout is inflated.
        securityPolicy.applyToWindow(requireActivity().window)

        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            inflater, R.layout.fragment_offline_settings, container, false
        ) as OfflineScreenBinding
        this.binding = binding

        // The layout reads the view model, the theme colors and the isDark LiveData through
        // binding variables; with the lifecycle owner set, binding expressions update as those
        // values change.
        binding.setOfflineState(viewModel)
        binding.setScreenState(themeColorsLiveData)
        binding.setOffline(isDark)
        binding.setLifecycleOwner(viewLifecycleOwner)

        // Each observer is tied to viewLifecycleOwner, so it stops when the view is destroyed and
        // is registered again on the next onCreateView.
        viewModel.cacheStateSource.observe(
            viewLifecycleOwner,
            LiveDataObserver(this::onOfflineStatusChanged)
        )

        viewModel.offlineState.observe(
            viewLifecycleOwner,
            LiveDataObserver(this::onDownloadFlagChanged)
        )

        viewModel.failureSignal.observe(
            viewLifecycleOwner,
            LiveDataObserver(this::onClickableChanged)
        )

        viewModel.wifiOnly.observe(
            viewLifecycleOwner,
            LiveDataObserver(this::onShowCacheClearedIfTrue)
        )
        viewModel.connectivity.observe(viewLifecycleOwner, LiveDataObserver(this::onGrayChanged))

        // These run once per created view. Row visibility is based on server properties at this
        // moment, and the cache-expired dialog is checked on every view creation.
        updateDownloadRowVisibility()
        setupToolbar()
        setupClickListeners()
        showCacheExpiredIfNeeded()
        retainInstance = true

        setButtonRoles()

        return binding.root
    }

    /**
     * Receives each value of viewModel.connectivity and refreshes both the download button's
     * accessibility state and the outbox row description.
     */
    private fun onGrayChanged(isDownloadDataButtonGray: Boolean) {
        updateDownloadButtonState(isDownloadDataButtonGray)
        updateOutboxDescription()
    }

    /**
     * False marks the download button clickable for accessibility; true marks it disabled and
     * gives the sync-in-progress text as the hint.
     */
    private fun updateDownloadButtonState(isDownloadDataButtonGray: Boolean) {
        val binding = binding ?: return

        if (!isDownloadDataButtonGray) {
            AccessibilityUtils.setClickableRoleDescription(
                binding.cacheDownloadOrUpdate
            )
        } else {
            AccessibilityUtils.setDisabledWithHint(
                binding.cacheDownloadOrUpdate,
                true,
                getString(R.string.offline_status_sync_progress)
            )
        }
    }

    /**
     * Uses the view model's pending-outbox check. With pending items the row reads as clickable
     * with a "view items" suffix; otherwise it reads as disabled with an outbox-empty hint.
     */
    private fun updateOutboxDescription() {
        val binding = binding ?: return

        if (viewModel.hasPendingOutbox()) {
            binding.outbox.contentDescription =
                getString(R.string.pending_outbox_desc) + ", " + getString(R.string.view_items)
            AccessibilityUtils.setClickableRoleDescription(
                binding.outbox
            )
        } else {
            binding.outbox.contentDescription = getString(R.string.pending_outbox_desc) + ", " + getString(R.string.enter_to_open_outbox)
            AccessibilityUtils.setDisabledWithHint(
                binding.outbox,
                true,
                getString(R.string.outbox_empty)
            )
        }

    }

    /**
     * Receives each value of viewModel.failureSignal.
     */
    private fun onClickableChanged(isClickable: Boolean) {
        updateOfflineSwitchRow(isClickable)
    }

    /**
     * True restores the switch row to full opacity with an enable description. False dims its
     * label and switch to 0.25 and announces the action as unavailable.
     */
    private fun updateOfflineSwitchRow(isClickable: Boolean) {
        val binding = binding ?: return

        binding.offlineSwitchRow.isClickable = isClickable
        if (isClickable) {
            binding.valueOne.alpha = 1.0f
            binding.autoSwitch.alpha = 1.0f
            AccessibilityUtils.setDescriptions(binding.offlineSwitchRow, null, getString(R.string.download_enable))
        } else {
            binding.valueOne.alpha = 0.25f
            binding.autoSwitch.alpha = 0.25f
            AccessibilityUtils.setDisabledWithHint(binding.offlineSwitchRow, true, getString(R.string.action_unavailable))
        }
    }

    /**
     * Both rows are hidden only when the server disables scheduled download and offline mode
     * together. If either one is enabled, both rows show.
     */
    private fun updateDownloadRowVisibility() {
        val binding = binding ?: return
        if (!serverPropertiesRepo.get().isScheduledDownloadEnabled() && !serverPropertiesRepo.get().isOfflineEnabled()) {
            binding.contentLayout.visibility = View.GONE
            binding.rootLayout.visibility = View.GONE
        } else {
            binding.contentLayout.visibility = View.VISIBLE
            binding.rootLayout.visibility = View.VISIBLE
        }
    }

    /**
     * Receives each value of viewModel.offlineState, treated here as whether a cache exists, then
     * refreshes the status text.
     */
    private fun onDownloadFlagChanged(hasCache: Boolean) {
        updateClearCacheButton(hasCache)
        updateCacheStatusText()
    }

    /**
     * Marks the clear-cache control as a clickable button when a cache exists and as a disabled
     * button with an unavailable hint when it does not.
     */
    private fun updateClearCacheButton(hasCache: Boolean) {
        val binding = binding ?: return

        if (hasCache) {
            AccessibilityUtils.setClickableRoleDescription(binding.clearCache, Button::class.java.simpleName)
        } else {
            AccessibilityUtils.setDisabledWithHint(
                binding.clearCache,
                true,
                getString(R.string.action_unavailable),
                Button::class.java.simpleName
            )
        }
    }

    /**
     * Receives each value of viewModel.wifiOnly and shows the cache-cleared warning only for true.
     */
    private fun onShowCacheClearedIfTrue(value: Boolean) {
        if (value) showCacheClearedSnackbar()
    }

    private fun showCacheClearedSnackbar() {
        CustomSnackbar.makeFromRes(
            R.string.cache_cleared,
            Severity.WARNING, themeColorsLiveData.value
        )
            .show(requireActivity().findViewById(IdResources.snackbar_anchor))
    }

    private fun onOfflineStatusChanged(status: OfflineSyncState) {
        applyOfflineStatus(status)
    }

    /**
     * Maps each sync state to the offline text, cancel and clear-cache controls. During Processing
     * both buttons are dimmed and unclickable and the switch row is dimmed; that dimming is undone
     * only when updateOfflineSwitchRow receives true. AwaitingCacheGeneration leaves the cancel
     * button enabled. Idle, Failure and Unset hide the cancel button, but only Idle refreshes the
     * cache status text.
     */
    private fun applyOfflineStatus(status: OfflineSyncState) {
        val binding = binding ?: return

        when (status) {
            is OfflineSyncState.SyncInProgress.Processing -> {
                binding.offlineTextView.visibility = View.GONE
                disableClearCacheButton()
                disableCancelButton()
                binding.valueOne.alpha = 0.25f
                binding.autoSwitch.alpha = 0.25f
            }
            is OfflineSyncState.SyncInProgress.AwaitingCacheGeneration -> {
                binding.offlineTextView.visibility = View.GONE
                disableClearCacheButton()
                enableCancelButton()
            }
            OfflineSyncState.Idle -> {
                binding.offlineTextView.visibility = View.VISIBLE
                enableClearCacheButton()
                binding.cancelDownload.visibility = View.GONE
                updateCacheStatusText()
            }

            is OfflineSyncState.Failure -> {
                    binding.offlineTextView.visibility = View.VISIBLE
                    enableClearCacheButton()
                    binding.cancelDownload.visibility = View.GONE
            }
            OfflineSyncState.Unset -> {
                binding.offlineTextView.visibility = View.VISIBLE
                enableClearCacheButton()
                binding.cancelDownload.visibility = View.GONE
            }
        }
    }

    private fun updateCacheStatusText() {
        val binding = binding ?: return

        // The view model builds the text from resources, so the message follows the current locale
        // and configuration.
        val message = viewModel.getCacheStatusMessage(resources)
        binding.offlineState.text = message
    }

    private fun setupToolbar() {
        val binding = binding ?: return

        // The toolbar is installed only when the host is an AppCompatActivity; otherwise the title
        // and up arrow are skipped.
        val activity = activity as AppCompatActivity?
        if (activity != null) {
            activity.setSupportActionBar(binding.statusBanner.toolbar)
            binding.statusBanner.titleView.setText(R.string.offline_mode_title)
            activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
    }

    /**
     * Each view forwards to a small wrapper that ignores the View argument and calls the real
     * handler.
     */
    private fun setupClickListeners() {
        val binding = binding ?: return

        binding.cacheDownloadOrUpdate.setOnClickListener { onDownloadClick(it) }
        binding.cancelDownload.setOnClickListener { onSyncRetryButtonClick(it) }
        binding.offlineSwitchRow.setOnClickListener { onOfflineRowTapped(it) }
        binding.outbox.setOnClickListener { onOutboxRowClick(it) }
        binding.clearCache.setOnClickListener { onClearCacheClick(it) }
        binding.contentLayout.setOnClickListener { onDownloadSwitchClick(it) }
        binding.rootLayout.setOnClickListener { onSwitchRowClick(it) }
    }

    private fun onSyncRetryButtonClick(@Suppress("UNUSED_PARAMETER") view: View) {
        onSyncRetryClick()
    }

    private fun onSyncRetryClick() {
        cancelDownload()
    }

    /**
     * Public so code holding this fragment can stop all downloads; the cancel button reaches it
     * through onSyncRetryClick.
     */
    fun cancelDownload() {
        viewModel.stopAllDownloads()
    }

    /**
     * Indefinite snackbar anchored to this fragment's root view rather than the activity anchor;
     * its dismiss action does nothing more than close it.
     */
    private fun showDownloadInProgressSnackbar() {
        val binding = binding ?: return
        val offlineModeText = resources.getString(R.string.offline_active)

        CustomSnackbar.makeIndefiniteFromText(offlineModeText, Severity.INFO, themeColorsLiveData.value)
            .withActionText(resources.getString(R.string.dismiss)) { onDownloadInProgressAction(it) }
            .show(binding.root)
    }

    private fun onOfflineRowTapped(@Suppress("UNUSED_PARAMETER") view: View) {
        onOfflineRowClick()
    }

    /**
     * Checks cases in order. If there is an activity, the device has no connection and
     * viewModel.isConnected() is true, a no-internet dialog is shown and nothing else happens.
     * Otherwise, when isConnected() is true, a user-triggered sync starts. Otherwise the outbox
     * count decides: no value yet does nothing, 3 pending items shows a warning, and 0 toggles
     * offline mode.
     */
    private fun onOfflineRowClick() {
        val activity = activity as? AppCompatActivity
        if (activity != null && !networkHelper.isConnected(activity) &&
            viewModel.isConnected()
        ) {
            themedAlertDialog.newBuilder(requireContext())
                .setTitle(getString(R.string.no_internet))
                .setMessage(getString(R.string.network_auto_switch))
                .setPositiveButton(StringResources.ok) { dialogInterface, which ->
                    onCancelDialogClick(dialogInterface, which)
                }
                .show()
            return
        }

        if (viewModel.isConnected()) {
            onDialogDismissed()
        } else {
            val count = viewModel.outboxCount.value ?: return
            if (count > 0) showOutboxPendingSnackbar(activity)
            else toggleOfflineMode()
        }
    }
    /**
     * The OK button only cancels the dialog.
     */
    private fun onCancelDialogClick(dialogInterface: DialogInterface, @Suppress("UNUSED_PARAMETER") which: Int) {
        dialogInterface.cancel()
    }

    /**
     * A download still waiting for cache generation is stopped before going offline. Then the
     * cache state decides: with no cache the switch is unchecked and a warning is shown, a stale
     * cache opens the sync options dialog, and any other state switches to offline mode.
     */
    private fun toggleOfflineMode() {
        val binding = binding ?: return

        if (viewModel.cacheStateSource.value is OfflineSyncState.SyncInProgress.AwaitingCacheGeneration) {
            viewModel.stopAllDownloads()
        }
        when (viewModel.getCacheState()) {
            OfflineCacheViewModel.CacheState.NO_CACHE -> {
                binding.autoSwitch.isChecked = false
                CustomSnackbar.makeFromRes(
                    R.string.offline_no_cache,
                    Severity.WARNING, themeColorsLiveData.value
                )
                    .show(binding.root)
            }
            OfflineCacheViewModel.CacheState.STALE_CACHE -> showSyncOptionsDialog()
            else -> offlineModeTracker.goOffline(true, false)
        }
    }

    /**
     * Indefinite warning anchored to the activity's snackbar_anchor; it is skipped when there is
     * no activity.
     */
    private fun showOutboxPendingSnackbar(activity: AppCompatActivity?) {
        if (activity == null) return
        CustomSnackbar.makeIndefiniteFromRes(
            R.string.outbox_items_pending,
            Severity.WARNING, themeColorsLiveData.value
        )
            .setAction(R.string.dismiss) { onOutboxPendingSnackbarAction(it) }
            .show(activity.findViewById(IdResources.snackbar_anchor))
    }

    private fun onOutboxPendingSnackbarAction(@Suppress("UNUSED_PARAMETER") snackbar: Snackbar) {
    }

    private fun onDownloadInProgressAction(@Suppress("UNUSED_PARAMETER") snackbar: Snackbar) {
    }

    private fun onOutboxRowClick(@Suppress("UNUSED_PARAMETER") view: View) {
        openOutbox()
    }

    /**
     * Pushes the outbox destination onto the dynamic menu host; when no host is found, the tap is
     * only logged.
     */
    private fun openOutbox() {
        val fragmentManager = getDynamicMenuHost()
        if (fragmentManager != null) {
            fragmentManager.pushScreen(
                OutboxFragment.createOutboxDestination()
            )
        } else {
            Logger.log("fragment stack manager is null when opening attempting to open outbox fragment")
        }
    }

    private fun onOutboxSnackbarAction(@Suppress("UNUSED_PARAMETER") snackbar: Snackbar) {
        openOutbox()
    }

    private fun onClearCacheClick(@Suppress("UNUSED_PARAMETER") view: View) {
        showClearCacheConfirmDialog()
    }

    /**
     * While viewModel.isConnected() is true, clearing is refused with an informational snackbar.
     * Otherwise a themed confirmation dialog is shown; its button colors are null if the theme has
     * not emitted yet.
     */
    private fun showClearCacheConfirmDialog() {
        if (viewModel.isConnected()) {
            val notice = resources.getString(R.string.turn_off_for_clear_cache)
            showInfoSnackbar(notice)
            return
        }
        val dialog = ThemedConfirmDialogFragment(
            this,
            getString(R.string.clear_offline_title),
            getString(R.string.clear_offline_message),
            getString(R.string.clearing),
            getString(R.string.cancel),
            CustomThemeProperties(
                themeColorsLiveData.value?.negativeButtonColor,
                themeColorsLiveData.value?.titleTextColor
            )
        )
        dialog.show(requireActivity().supportFragmentManager, "dialog")
    }

    private fun onDownloadSwitchClick(@Suppress("UNUSED_PARAMETER") view: View) {
        onOfflineSwitchToggled()
    }

    /**
     * The requested state is the opposite of the switch's current check state. The download type
     * depends on server properties: offline disabled starts a background download, offline enabled
     * without scheduled download starts a full one, and both enabled starts an incremental one.
     */
    private fun onOfflineSwitchToggled() {
        val binding = binding ?: return

        val isCurrentlyChecked = binding.modeSwitch.isChecked
        val newState = !isCurrentlyChecked

        val isServerPropsEnabled = serverPropertiesRepo.get().isOfflineEnabled()
        when {
            !isServerPropsEnabled -> viewModel.startBackgroundDownload(newState)
            !serverPropertiesRepo.get().isScheduledDownloadEnabled() -> viewModel.startFullDownload(newState)
            else -> viewModel.startIncrementalDownload(newState)
        }

        // The in-progress snackbar is shown only when turning the switch on and some cache already
        // exists.
        if (!isCurrentlyChecked) {
            val hasCache = viewModel.getCacheState() !=
                    OfflineCacheViewModel.CacheState.NO_CACHE
            if (hasCache) showDownloadInProgressSnackbar()
        }
    }

    private fun onSwitchRowClick(@Suppress("UNUSED_PARAMETER") view: View) {
        toggleSwitchRow()
    }

    /**
     * Passes the inverse of the switch's current state to the view model, which owns the wifi-only
     * setting.
     */
    private fun toggleSwitchRow() {
        val binding = binding ?: return

        val currentState = binding.syncSwitch.isChecked
        viewModel.setWifiOnlyEnabled(!currentState)
    }

    private fun onDownloadClick(@Suppress("UNUSED_PARAMETER") view: View) {
        startDownload()
    }

    /**
     * Checks in order: viewModel.isConnected() shows a notice; no validated network asks for
     * internet; any pending outbox item, with a missing count treated as 0, shows a warning; only
     * when all of these pass is the tap tracked and a manual sync requested.
     */
    private fun startDownload() {
        when {
            viewModel.isConnected() -> {
                val offlineModeText = resources.getString(R.string.offline_enabled_reconnect)
                showInfoSnackbar(offlineModeText)
            }
            !connectivityHelper.hasValidatedNetwork() -> {
                val text = resources.getString(R.string.internet_needed_to_download)
                showInfoSnackbar(text)
            }
            (viewModel.outboxCount.value ?: 0) > 0 -> {
                showWarningSnackbar(activity as? AppCompatActivity)
            }
            else -> {
                viewModel.trackUpdateTapped()
                setSyncing(false)
            }
        }
    }

    /**
     * Short informational snackbar on this fragment's root; it is skipped once the view is
     * destroyed.
     */
    private fun showInfoSnackbar(message: String) {
        val binding = binding ?: return

        CustomSnackbar.makeFromText(message, Severity.INFO, themeColorsLiveData.value)
            .show(binding.root)
    }

    private fun showWarningSnackbar(activity: AppCompatActivity?) {
        if (activity == null) return
        CustomSnackbar.makeIndefiniteFromRes(
            R.string.offline_outbox_items_to_sync,
            Severity.WARNING, themeColorsLiveData.value
        )
            .setAction(R.string.dismiss) { onWarningSnackbarAction(it) }
            .show(activity.findViewById(IdResources.snackbar_anchor))
    }

    private fun onWarningSnackbarAction(@Suppress("UNUSED_PARAMETER") snackbar: Snackbar) {
    }

    /**
     * Indefinite error snackbar; with a null activity it is shown with a null anchor.
     */
    private fun showSyncErrorSnackbar(appCompatActivity: AppCompatActivity?) {
        CustomSnackbar.makeIndefiniteFromRes(
            R.string.offline_sync_error,
            Severity.ERROR, themeColorsLiveData.value
        )
            .setAction(R.string.dismiss) { onSyncErrorAction(it) }
            .show(appCompatActivity?.findViewById(IdResources.snackbar_anchor))
    }

    private fun onSyncErrorAction(@Suppress("UNUSED_PARAMETER") snackbar: Snackbar) {
    }

    /**
     * Runs on each onCreateView, so an expired cache can bring the dialog back after the view is
     * recreated.
     */
    private fun showCacheExpiredIfNeeded() {
        if (viewModel.isCacheExpired()) {
            showCacheExpiredDialog()
        }
    }

    private fun showCacheExpiredDialog() {
        val dialog = ConfirmDialogFragment(
            this,
            getString(R.string.cache_expired_title),
            getString(R.string.cache_expired_message),
            getString(StringResources.ok)
        )
        // Every dialog here shares the "dialog" tag, so an existing one is dismissed first to keep
        // only one showing. If the state is already saved, show throws IllegalStateException; that
        // case is logged and returns before trackCacheExpired, so only a dialog that was shown
        // gets tracked.
        try {
            dismissCacheExpiredDialog()
            dialog.show(requireActivity().supportFragmentManager, "dialog")
        } catch (e: IllegalStateException) {
            Logger.log("Cache expired dialog fragment couldn't be shown - can not perform this action after onSaveInstanceState()")
            return
        }
        viewModel.trackCacheExpired()
    }

    /**
     * Looks up whatever fragment holds the "dialog" tag, which can be any of this screen's
     * dialogs, and dismisses it if present.
     */
    private fun dismissCacheExpiredDialog() {
        val dialog = requireActivity().supportFragmentManager.findFragmentByTag("dialog") as DialogFragment?
        dialog?.dismiss()
    }

    /**
     * The cancel button stays visible at 0.25 alpha but ignores taps.
     */
    private fun disableCancelButton() {
        val binding = binding ?: return
        binding.cancelDownload.visibility = View.VISIBLE
        binding.cancelDownload.alpha = 0.25f
        binding.cancelDownload.isClickable = false
    }

    private fun enableCancelButton() {
        val binding = binding ?: return
        binding.cancelDownload.visibility = View.VISIBLE
        binding.cancelDownload.alpha = 1.0f
        binding.cancelDownload.isClickable = true
    }

    private fun enableClearCacheButton() {
        val binding = binding ?: return
        updateVisibility(binding.clearCache)
        binding.clearCache.alpha = 1.0f
        binding.clearCache.isClickable = true
    }

    private fun disableClearCacheButton() {
        val binding = binding ?: return
        updateVisibility(binding.clearCache)
        binding.clearCache.alpha = 0.25f
        binding.clearCache.isClickable = false
    }

    /**
     * Shows the view only when connectivity is exactly false. A true value, or no value yet, hides
     * it.
     */
    private fun updateVisibility(view: View) {
        view.visibility = if (viewModel.connectivity.value == false) View.VISIBLE else View.GONE
    }

    /**
     * Makes the offline text, cancel and clear-cache views announce themselves as buttons to
     * accessibility services.
     */
    private fun setButtonRoles() {
        val binding = binding ?: return
        AccessibilityUtils.setRoleDescription(binding.offlineTextView, Button::class.simpleName)
        AccessibilityUtils.setRoleDescription(binding.cancelDownload, Button::class.simpleName)
        AccessibilityUtils.setRoleDescription(binding.clearCache, Button::class.simpleName)
    }

    /**
     * Passing the lifecycle owner makes the activity remove this provider when that view lifecycle
     * ends. A null owner, emitted when the view is destroyed, adds nothing.
     */
    private fun attachMenuProvider(lifecycleOwner: LifecycleOwner?) {
        if (lifecycleOwner != null && activity != null) {
            (activity as ComponentActivity).addMenuProvider(this, lifecycleOwner)
        }
    }

    /**
     * Kept as one field so onAttach and onDetach wrap the same function instance and their
     * LiveDataObserver wrappers compare equal.
     */
    private val viewLifecycleOwnerObserver: (LifecycleOwner?) -> Unit = { lifecycleOwner ->
        attachMenuProvider(lifecycleOwner)
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        // No menu items to inflate
    }

    /**
     * Reads the toolbar's up arrow, then re-tints it and re-applies the button ripples on each
     * theme emission for the current view lifecycle.
     */
    override fun onPrepareMenu(menu: Menu) {
        val binding = binding ?: return
        val upArrow = binding.statusBanner.toolbar.navigationIcon

        themeColorsLiveData.observe(viewLifecycleOwner, LiveDataObserver { themeColors ->
            updateTheme(upArrow, themeColors)
        })
    }

    private fun updateTheme(upArrow: Drawable?, themeColors: ThemeColors) {
        // The up arrow takes the header text color so it contrasts with the themed toolbar.
        upArrow?.setTint(themeColors.screenHeaderTextColor)

        applyThemeToButtons(themeColors)
    }

    private fun applyThemeToButtons(themeColors: ThemeColors) {
        val binding = binding ?: return

        PickerThemer.RippleHelper.applyForegroundRipples(
            arrayOf(binding.cacheDownloadOrUpdate,
            binding.clearCache,
            binding.cancelDownload),
            themeColors = themeColors
        )
    }

    /**
     * Only the toolbar's up button is handled; it triggers the activity's back dispatcher. Any
     * other item is left to other providers.
     */
    override fun onMenuItemSelected(menuItem: MenuItem) = when (menuItem.itemId) {
        android.R.id.home -> {
            (activity as? ComponentActivity)?.onBackPressedDispatcher?.onBackPressed()
            true
        }
        else -> false
    }

    override fun onSyncComplete() {
        viewModel.completeSync()
    }

    /**
     * Clears subscriptions and drops the binding after the view goes away, so later callbacks hit
     * the null-binding guards instead of stale views.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
        binding?.unbind()
        binding = null
    }

    /**
     * Wraps a Kotlin function as an Observer. Equality and hashing are delegated to the function,
     * so two wrappers of the same function instance count as the same observer when LiveData looks
     * one up for removal.
     */
    private class LiveDataObserver<T>(
        private val function: (T) -> Unit
    ) : Observer<T> {
        override fun equals(other: Any?) =
            other is LiveDataObserver<*> && function == other.function

        override fun hashCode(): Int =
            function.hashCode()

        override fun onChanged(t: T) = function(t)
    }

    /**
     * Counts outbox items on the IO scheduler and reports on the main thread; a failed count
     * reports 0, which selects the generic failure message.
     */
    private fun subscribeOutboxCount(appCompatActivity: AppCompatActivity) {
        outboxSyncManager.outboxCount()
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
                { numOutboxItem -> showOutboxItemsSnackbar(numOutboxItem, appCompatActivity) },
                { showOutboxItemsSnackbar(0, appCompatActivity) }
            )
    }

    /**
     * The message is formatted with the view model's stale-cache minutes, and the two buttons
     * offer syncing while staying offline or syncing and going online.
     */
    private fun showSyncOptionsDialog() {
        val title = getString(R.string.sync_failed_title)
        val message = getString(R.string.offline_cache_expired, viewModel.getCacheStaleMinutes())
        val positive = getString(R.string.sync_and_stay_offline)
        val negative = getString(R.string.sync_and_go_online)

        val dialog = OfflineDialog(
            this,
            title,
            message,
            positive,
            negative
        )

        dialog.show(requireActivity().supportFragmentManager, "dialog")
    }

    /**
     * The retry dialog reports back through onRetry and onSyncCancelled on this fragment.
     */
    private fun showRetryDialog(appCompatActivity: AppCompatActivity) {
        val title = getString(R.string.sync_failed)
        val message = getString(R.string.offline_sync_error_try_again)
        val button1Text = getString(R.string.retry)
        val button2Text = getString(R.string.cancel)

        val dialog = SyncErrorDialog(
            this,
            title,
            message,
            button1Text,
            button2Text,
        )

        dialog.show(appCompatActivity.supportFragmentManager, "dialog")
    }

    /**
     * A count of 4 gives the message with 4 filled in, while 0 or less gives the generic
     * sync-failed text; the action opens the outbox.
     */
    private fun showOutboxItemsSnackbar(outboxItems: Int, appCompatActivity: AppCompatActivity?) {
        val message = if (outboxItems > 0) {
            resources.getString(R.string.offline_outbox_sync_failed_with_items, outboxItems)
        } else {
            resources.getString(R.string.offline_outbox_sync_failed)
        }
        CustomSnackbar.makeIndefiniteFromText(message, Severity.ERROR, themeColorsLiveData.value)
            .setAction(R.string.open_outbox) { onOutboxSnackbarAction(it) }
            .show(appCompatActivity?.findViewById(IdResources.snackbar_anchor))
    }

    companion object {
        // Destination that opens the offline settings screen
        @JvmStatic
        fun destination(): DestinationScreen =
            DestinationFactory.create(DestinationScreen.StaticDestinationScreen.Type.OFFLINE_SETTINGS)
    }
}
