/*
 * Builds and shows the offline and outbox-sync snackbars, and serves as the
 * OfflineSyncBaseFragment.Callbacks that sync screens report to. Most messages go to
 * messageManager to be shown. Sync results, status updates and the go-online prompt are instead
 * shown directly on an activity's snackbar_container view. Three fields remember open snackbars so
 * callers can close them later: pending and active are filled and cleared by Snackbar callbacks on
 * show and dismiss, and the sync field is replaced on each showSyncStatus call. Status snackbars
 * report back to snackbarManager when dismissed, and its shouldShowSnackbar decides whether later
 * states are shown.
 */
package com.zennetec.mobilesky.ui.offline

import app.ui.components.SettingsLauncher
import app.reports.AlertSnackbars
import android.app.AlarmManager
import android.content.Context
import android.os.Build
import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.zennetec.mobilesky.ui.dynamic_menu.core.TabBarViewModel
import com.zennetec.mobilesky.utils.CustomSnackbar
import com.zennetec.mobilesky.utils.NetworkHelper
import com.zennetec.mobilesky.utils.SnackbarFactory
import com.zennetec.mobilesky.utils.observeOnMainCompletable
import com.zennetec.sdk.offline.OfflineCacheManager
import com.zennetec.sdk.offline.OfflineCacheRequestType
import com.zennetec.sdk.offline.OfflineSyncState
import com.zennetec.sdk.rest.models.actions.AlertModel
import app.errors3.ErrorPresenter
import app.feedback.Severity
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import javax.inject.Provider
import app.livedata.SingleLiveEvent2
import logging.Logger
import com.zennetec.mobilesky.utils.SnackbarHelper
import app.offline4.DownloadSnackbarController
import offlinecore.OfflineController
import app.offline4.DetailedErrorFactory
import app.res.IdResources
import app.res.StringResources
import app.model.ThemeColors
import app.offline3.OfflineSyncHelper

/**
 * offlineRepository is nullable. When it is null, showSyncStatus shows nothing and
 * showOfflineActivationPrompt gets no cache action. The Provider fields are read with get() each
 * time a snackbar is built, so colors and the AlarmManager are fetched on demand.
 */
class OfflineSnackbarController @Inject constructor(
    private val context: Context,
    private val offlineController: OfflineController,
    private val offlineRepository: OfflineCacheManager?,
    private val bottomTabsController: TabBarViewModel,
    private val outboxSyncManager: OfflineSyncManager,
    private val snackbarManager: DownloadSnackbarController,
    private val detailedErrorHandler: ErrorPresenter,
    private val detailedErrorFactory: DetailedErrorFactory,
    private val networkHelper: NetworkHelper,
    private val messageManager: SnackbarHelper,
    private val onGoOfflineSelectedUseCase: OfflineSyncHelper,
    private val themeColors: Provider<ThemeColors>,
    private val alarmManagerProvider: Provider<AlarmManager>,
    private val customSnackbarWrapper: SnackbarFactory
) : OfflineSyncBaseFragment.Callbacks {

    /**
     * Set by createActiveSnackbarCallback when the activation prompt appears and reset to null on
     * any dismissal, so dismissActiveSnackbar only closes a prompt that is still on screen.
     */
    private var activeSnackbar: Snackbar? = null
    /**
     * Filled and cleared the same way by createPendingSnackbarCallback for the go-online snackbar,
     * and read by dismissPendingSnackbar.
     */
    private var pendingSnackbar: Snackbar? = null
    /**
     * Holds the last snackbar shown by showSyncStatus. It is dismissed before each new assignment,
     * so status messages replace each other instead of stacking. It becomes null when a state maps
     * to no snackbar.
     */
    private var syncSnackbar: Snackbar? = null

    fun showOfflineWarning() {
        val snackbar = buildOfflineWarning()
        messageManager.show(snackbar)
    }

    /**
     * Short-lived warning whose length is set by withDuration(3); its Dismiss action closes the
     * bar through dismissBottomBar.
     */
    fun showTransientWarning() {
        val snackbar = customSnackbarWrapper.createFromRes(
            StringResources.mobileui_offline_unauthorized_user_error_snackbar,
            Severity.WARNING,
            themeColors.get()
        ).setAction(StringResources.mobileui_offline_snackbar_dismiss_button_text) {
            dismissBottomBar(it)
        }.withDuration(3)

        messageManager.show(snackbar)
    }

    fun setPendingSnackbar(snackbar: Snackbar?) {
        pendingSnackbar = snackbar
    }

    fun setActiveSnackbar(snackbar: Snackbar?) {
        activeSnackbar = snackbar
    }

    /**
     * Left empty, so the syncing flag has no effect on this controller.
     */
    override fun setSyncing(goOfflineAfterSync: Boolean) {
    }

    /**
     * Maps a sync result to feedback, and a null activity means nothing is shown. ERROR looks up
     * the outbox count asynchronously before showing anything, REQUEST_FAILED picks a message by
     * connectivity, and every other status is only logged.
     */
    override fun showResult(activity: AppCompatActivity?, result: OfflineSyncResult) {
        activity ?: return
        val status = result.status

        when (status) {
            // The !! throws a NullPointerException if the activity's layout has no
            // snackbar_container view.
            OfflineSyncResult.Status.ERROR -> observeOutboxCount(activity.findViewById<View>(IdResources.snackbar_container)!!)
            OfflineSyncResult.Status.REQUEST_FAILED -> {
                // On a disconnected device this shows the can-go-offline error with Dismiss; on a
                // connected device it shows the retry-failed error.
                if (!networkHelper.isConnected(activity)) {
                    showSyncErrorSnackbar(activity)
                } else {
                    showSyncRetryErrorSnackbar(activity)
                }
            }
            else -> {
                Logger.log("Sync failed")
            }
        }
    }

    override fun showProgress(activity: AppCompatActivity) {
        showSyncProgressIndicator(activity)
    }

    /**
     * Exposes outboxSyncManager's own event stream, so observers of these Callbacks receive the
     * results it publishes.
     */
    override fun getResults(): SingleLiveEvent2<OfflineSyncResult> =
        outboxSyncManager.results

    override fun showAlerts(activity: AppCompatActivity?, alerts: List<AlertModel>) {
        // buildAlertSnackbar may return null, in which case the safe call shows nothing. A null
        // activity also yields a null container view.
        AlertSnackbars
            .buildAlertSnackbar(activity, alerts, themeColors.get())
            ?.show(activity?.findViewById<View>(IdResources.snackbar_container))
    }

    override fun onSyncCancelled() {
    }

    override fun onSyncComplete() {
    }

    /**
     * Indefinite error prompt whose action opens the outbox screen in the selected tab via
     * updateTabs.
     */
    fun showOfflineActivationPromptAndTabs() {
        customSnackbarWrapper.createIndefiniteFromRes(
            StringResources.mobileui_offline_activation_prompt,
            Severity.ERROR,
            themeColors.get()
        ).setAction(StringResources.mobileui_offline_snackbar_update_tabs_button_text) {
            updateTabs()
        }.also { messageManager.show(it) }
    }

    fun showNotificationWarning() {
        val snackbar = customSnackbarWrapper.createIndefiniteFromRes(
            StringResources.mobileui_offline_notification_warning,
            Severity.WARNING,
            themeColors.get()
        ).setAction(StringResources.mobileui_offline_snackbar_dismiss_button_text) {
            ackSnackbarAction(it)
        }
        messageManager.show(snackbar)
    }

    /** The cache download timed out: an error with a Retry that requests the cache again. */
    fun showErrorWithRetry() {
        val snackbar = customSnackbarWrapper.createIndefiniteFromRes(
            StringResources.requestTimeoutError,
            Severity.ERROR,
            themeColors.get()
        ).setAction(StringResources.mobileui_offline_snackbar_retry_button_text) {
            offlineController.requestCache(OfflineCacheRequestType.Manual)
        }
        messageManager.show(snackbar)
    }

    fun showOfflineErrorMessage() {
        val snackbar = customSnackbarWrapper.createFromRes(
            StringResources.mobileui_offline_sync_failed_general,
            Severity.ERROR,
            themeColors.get()
        )
        messageManager.show(snackbar)
    }

    /**
     * Unlike most messages here, this one is shown directly on the given container rather than
     * through messageManager. The callback stores it as pendingSnackbar while it is visible, and
     * the action passes this controller to goOnlineAction as its Callbacks.
     */
    fun showGoOnlineSnackbar(
        snackbarContainerView: View,
        goOnlineAction: (OfflineSyncBaseFragment.Callbacks) -> Unit
    ) {
        customSnackbarWrapper.createIndefiniteFromRes(
            StringResources.mobileui_one_offline_pending_snackbar_text,
            Severity.INFO,
            themeColors.get()
        ).withCallback(createPendingSnackbarCallback())
            .setAction(StringResources.mobileui_one_offline_pending_snackbar_action) {
                goOnlineAction.invoke(this@OfflineSnackbarController)
            }
            .show(snackbarContainerView)
    }

    fun showOfflineErrorNotice() {
        val snackbar = customSnackbarWrapper.createFromRes(
            StringResources.mobileui_offline_sync_failed_general,
            Severity.ERROR,
            themeColors.get()
        )
        messageManager.show(snackbar)
    }

    fun showErrorNotice() {
        val snackbar = customSnackbarWrapper.createFromRes(
            StringResources.mobileui_offline_error_notice,
            Severity.ERROR,
            themeColors.get()
        ).setAction(StringResources.mobileui_offline_snackbar_dismiss_button_text) {
            ignoreErrorNoticeAction(it)
        }.withDuration(3)
        messageManager.show(snackbar)
    }

    fun showWarningNotice() {
        val snackbar = customSnackbarWrapper.createFromRes(
            StringResources.mobileui_offline_warning_notice,
            Severity.WARNING,
            themeColors.get()
        ).setAction(StringResources.mobileui_offline_snackbar_dismiss_button_text) {
            ignoreWarningNoticeAction(it)
        }.withDuration(3)
        messageManager.show(snackbar)
    }

    fun showInfoNotice() {
        val snackbar = customSnackbarWrapper.createFromRes(
            StringResources.mobileui_offline_info_notice,
            Severity.INFO,
            themeColors.get()
        ).setAction(StringResources.mobileui_offline_snackbar_dismiss_button_text) {
            ignoreInfoAction(it)
        }.withDuration(3)
        messageManager.show(snackbar)
    }

    /**
     * Indefinite warning, tracked as activeSnackbar while it is visible. The Cache now action is
     * attached only when offlineRepository exists and isOnline() returns true; otherwise the
     * prompt has no button.
     */
    fun showOfflineActivationPrompt(activity: AppCompatActivity) {
        val snackbar = customSnackbarWrapper.createIndefiniteFromRes(
            StringResources.mobileui_can_go_offline_snackbar,
            Severity.WARNING, themeColors.get()
        )
        snackbar.withCallback(createActiveSnackbarCallback())
        if (offlineRepository?.isOnline() == true) {
          snackbar.setAction(
              StringResources.mobileui_offline_snackbar_cache_now_button_text
          ) {
            scheduleOfflineSetup(activity)
          }
        }
        messageManager.show(snackbar)
    }

    /**
     * Nothing happens unless snackbarManager.shouldShowSnackbar allows this state and
     * offlineRepository is present. Detailed feature errors take priority. Otherwise the state
     * picks a snackbar builder, the previous status snackbar is dismissed, and the new one
     * replaces it. For example, Processing yields an indefinite info message with a dismiss-notice
     * action, while a state with no branch only dismisses the old snackbar and leaves syncSnackbar
     * null.
     */
    fun showSyncStatus(syncStatus: OfflineSyncState?, snackbarContainerView: View, activity: AppCompatActivity) {
        if (snackbarManager.shouldShowSnackbar(syncStatus)) {
            val outboxRepository = offlineRepository
            if (outboxRepository != null) {
                // Feature sync errors are shown in detail instead of the status snackbar
                if (outboxRepository.errors.isNotEmpty()) {
                    // buildDetailedError may return null, in which case the flow falls through to
                    // the normal status snackbar.
                    val detailedError = detailedErrorFactory.buildDetailedError(outboxRepository.errors, snackbarContainerView)
                    if (detailedError != null) {
                        detailedErrorHandler.showError(detailedError, snackbarContainerView, activity.supportFragmentManager, themeColors.get())
                        // Marks the outcome as seen and returns early, leaving any existing
                        // syncSnackbar untouched.
                        snackbarManager.setUserShownEndResult(true)
                        return
                    }
                }
                val statusCallback = createSyncStatusCallback(syncStatus)
                val builder = when {
                    // Idle counts as finished: the builder shows either the exact-alarm permission
                    // warning or the sync-complete success message.
                    syncStatus is OfflineSyncState.Idle -> createExactAlarmSnackbar(activity, statusCallback)
                    syncStatus is OfflineSyncState.Failure.GeneralFailure -> showOfflineCacheSnackbar(statusCallback)
                    syncStatus is OfflineSyncState.SyncInProgress.AwaitingCacheGeneration -> showInfoSnackbarWithOffline(
                        StringResources.mobileui_offline_cache_progress, statusCallback
                    )
                    syncStatus is OfflineSyncState.SyncInProgress.Processing -> showInfoSnackbar(
                        StringResources.mobileui_offline_cache_progress, statusCallback)
                    else -> null
                }
                // Dismissing the old snackbar runs its status callback with a manual dismiss
                // event. That can mark the end result as shown for the state the old snackbar was
                // built with.
                syncSnackbar?.dismiss()
                syncSnackbar = builder?.show(snackbarContainerView)
            }
        }
    }

    fun dismissPendingSnackbar() {
        pendingSnackbar?.dismiss()
    }

    fun dismissActiveSnackbar() {
        activeSnackbar?.dismiss()
    }
    fun dismissSyncSnackbar() {
        syncSnackbar?.dismiss()
    }

    override fun onRetry() {
    }

    override fun onDialogDismissed() {
    }

    /**
     * Counts outbox items on the io scheduler and delivers the count on the main thread, where the
     * snackbar view is touched. Any error falls back to a count of 0, which shows the sync-clear
     * message.
     */
    private fun observeOutboxCount(activityView: View) {
        outboxSyncManager.outboxCount()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ outboxCount ->
                showOutboxCountSnackbar(outboxCount, activityView)
            }, {
                // On error, show the message for an empty outbox.
                showOutboxCountSnackbar(0, activityView)
            })
    }

    /**
     * Picks the text from the count. For 3 items the pending string is formatted with 3; for 0 or
     * any negative value the clear string is used. Both variants use ERROR severity and an action
     * that opens the outbox.
     */
    fun showOutboxCountSnackbar(outboxItems: Int, snackbarContainerView: View) {
        val message = if (outboxItems > 0) {
            snackbarContainerView.resources.getString(
                StringResources.mobileui_offline_sync_pending,
                outboxItems
            )
        } else {
            snackbarContainerView.resources.getString(StringResources.mobileui_offline_sync_clear)
        }
        customSnackbarWrapper.createFromText(message, Severity.ERROR, themeColors.get())
            .setAction(StringResources.mobileui_offline_snackbar_update_tabs_button_text) { updateTabs() }
            .show(snackbarContainerView)
    }

    /**
     * Shows the sync-success snackbar in the activity's snackbar_container; the !! throws if that
     * view is missing.
     */
    private fun showSyncProgressIndicator(activity: AppCompatActivity) {
        val view = activity.findViewById<View>(IdResources.snackbar_container)!!
        showSuccessSnackbar(view)
    }

    private fun showSuccessSnackbar(snackbarContainerView: View) {
        customSnackbarWrapper.createFromRes(
            StringResources.mobileui_offline_sync_success,
            Severity.SUCCESS,
            themeColors.get()
        )
            .setAction(StringResources.mobileui_offline_snackbar_dismiss_notice_button_text) {
                ignoreSuccessAction(it)
            }
            .show(snackbarContainerView)
    }

    /**
     * Indefinite error that reuses the can-go-offline text, with a Dismiss action.
     */
    private fun showSyncErrorSnackbar(activity: AppCompatActivity) {
        customSnackbarWrapper.createIndefiniteFromRes(
            StringResources.mobileui_can_go_offline_snackbar,
            Severity.ERROR,
            themeColors.get()
        )
            .setAction(StringResources.mobileui_offline_snackbar_dismiss_button_text) {
                ignoreSnackbarAction(it)
            }
            .show(activity.findViewById<View>(IdResources.snackbar_container))
    }

    /**
     * Indefinite error with the retry-failed text and a Retry action routed to onDialogDismissed.
     */
    private fun showSyncRetryErrorSnackbar(activity: AppCompatActivity) {
        customSnackbarWrapper.createIndefiniteFromRes(
            StringResources.mobileui_offline_sync_retry_failed,
            Severity.ERROR,
            themeColors.get()
        )
            .setAction(StringResources.mobileui_offline_snackbar_retry_button_text) {
                onDialogDismissed()
            }
            .show(activity.findViewById<View>(IdResources.snackbar_container))
    }

    /**
     * The callback captures the state the snackbar was built for. Only a tap on the action or a
     * swipe tells snackbarManager to stop updating the user; timeouts and programmatic dismissals
     * do not. Separately, any dismissal in an Idle, Failure, Processing or null state marks the
     * end result as shown, while AwaitingCacheGeneration does not.
     */
    private fun createSyncStatusCallback(syncStatus: OfflineSyncState?): Snackbar.Callback {
        return object : Snackbar.Callback() {
            override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                if (event == DISMISS_EVENT_ACTION || event == DISMISS_EVENT_SWIPE) {
                    snackbarManager.setShouldUpdateUser(false)
                }
                if (syncStatus is OfflineSyncState.Idle ||
                    syncStatus is OfflineSyncState.Failure ||
                    syncStatus is OfflineSyncState.SyncInProgress.Processing ||
                    syncStatus == null
                ) {
                    snackbarManager.setUserShownEndResult(true)
                }
            }
        }
    }

    /**
     * Keeps pendingSnackbar pointing at the go-online snackbar only while it is visible; any
     * dismissal resets it to null.
     */
    private fun createPendingSnackbarCallback(): Snackbar.Callback {
        return object : Snackbar.Callback() {
            override fun onShown(sb: Snackbar?) {
                super.onShown(sb)
                setPendingSnackbar(sb)
            }

            override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                setPendingSnackbar(null)
            }
        }
    }

    /**
     * Same tracking for activeSnackbar, used by the activation prompt.
     */
    private fun createActiveSnackbarCallback(): Snackbar.Callback {
        return object : Snackbar.Callback() {
            override fun onShown(sb: Snackbar?) {
                super.onShown(sb)
                setActiveSnackbar(sb)
            }

            override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                setActiveSnackbar(null)
            }
        }
    }

    /**
     * The SDK check is required because canScheduleExactAlarms exists only from API 31. On older
     * versions, or when exact alarms are allowed, the sync-complete success snackbar is returned
     * instead of the Settings warning.
     */
    private fun createExactAlarmSnackbar(
        activity: AppCompatActivity,
        statusCallback: Snackbar.Callback
    ): CustomSnackbar {
        return if (Build.VERSION.SDK_INT >= 31 && !alarmManagerProvider.get().canScheduleExactAlarms()) {
            customSnackbarWrapper.createIndefiniteFromRes(
                StringResources.mobileui_offline_sync_failed_alarm_permission,
                Severity.WARNING,
                themeColors.get()
            ).setAction(StringResources.mobileui_offline_snackbar_settings_button_text) {
                openAlarmPermissionSettings(activity)
            }.withCallback(statusCallback)
        } else {
            customSnackbarWrapper.createFromRes(
                StringResources.mobileui_offline_sync_complete,
                Severity.SUCCESS,
                themeColors.get()
            ).setAction(StringResources.mobileui_offline_snackbar_dismiss_notice_button_text) {
                noOpSuccessAction(it)
            }.withCallback(statusCallback)
        }
    }

    /**
     * Indefinite INFO snackbar with a dismiss-notice action, used for the Processing state.
     */
    private fun showInfoSnackbar(@StringRes textRes: Int, statusCallback: Snackbar.Callback): CustomSnackbar {
        return customSnackbarWrapper.createIndefiniteFromRes(textRes, Severity.INFO, themeColors.get())
            .setAction(StringResources.mobileui_offline_snackbar_dismiss_notice_button_text) {
                dismissNoticeAction(it)
            }.withCallback(statusCallback)
    }

    /**
     * Variant for AwaitingCacheGeneration that carries two offline-mode buttons, set through
     * withActionRes and setAction.
     */
    private fun showInfoSnackbarWithOffline(@StringRes textRes: Int, statusCallback: Snackbar.Callback): CustomSnackbar {
        return customSnackbarWrapper.createIndefiniteFromRes(textRes, Severity.INFO, themeColors.get())
            .withActionRes(StringResources.mobileui_offline_snackbar_on_button_text) { offlineController.setOfflineMode(true) }
            .setAction(StringResources.mobileui_offline_snackbar_off_button_text) { offlineController.setOfflineMode(true) }
            .withCallback(statusCallback)
    }

    /**
     * Used for GeneralFailure: Retry requests a manual cache download from offlineController.
     */
    private fun showOfflineCacheSnackbar(statusCallback: Snackbar.Callback): CustomSnackbar {
        return customSnackbarWrapper.createIndefiniteFromRes(
            StringResources.mobileui_offline_cache_retry_hint,
            Severity.ERROR,
            themeColors.get()
        ).setAction(StringResources.mobileui_offline_snackbar_retry_button_text) {
            offlineController.requestCache(OfflineCacheRequestType.Manual)
        }.withCallback(statusCallback)
    }

    /**
     * Pushes the outbox destination onto the currently selected tab; nothing happens if no tab
     * content is selected.
     */
    private fun updateTabs() {
        bottomTabsController.selectedTabContent?.pushScreen(OutboxFragment.createOutboxDestination())
    }

    private fun buildOfflineWarning(): CustomSnackbar {
        return customSnackbarWrapper.createFromRes(
            StringResources.mobileui_offline_sync_in_progress,
            Severity.WARNING,
            themeColors.get()
        ).setAction(StringResources.mobileui_offline_snackbar_dismiss_button_text) {
            noOpWarningAction(it)
        }
    }

    /**
     * Runs the go-offline sync for the activity with true as its flag, observed on the main
     * thread. Completion is ignored and errors go to ErrorLogger.
     */
    private fun scheduleOfflineSetup(activity: AppCompatActivity) {
        onGoOfflineSelectedUseCase.sync(activity, true).observeOnMainCompletable()
            .subscribe({}, ErrorLogger)
    }

    /**
     * Action handlers that use no controller state. dismissBottomBar closes the bar it receives,
     * and openAlarmPermissionSettings sends the user to the exact-alarm permission settings via
     * SettingsLauncher.
     */
    private companion object {
        fun noOpWarningAction(it: Snackbar) {
        }

        fun ignoreSnackbarAction(it: Snackbar) {
        }

        fun noOpSuccessAction(it: Snackbar) {
        }

        fun ignoreSuccessAction(it: Snackbar) {
        }

        fun dismissNoticeAction(it: Snackbar) {
        }

        fun dismissBottomBar(bar: BaseTransientBottomBar<*>) {
            bar.dismiss()
        }

        fun ignoreInfoAction(it: Snackbar) {
        }

        fun ignoreErrorNoticeAction(it: Snackbar) {
        }

        fun ignoreWarningNoticeAction(it: Snackbar) {
        }

        fun openAlarmPermissionSettings(activity: AppCompatActivity) {
            SettingsLauncher.requestExactAlarmPermission(activity)
        }

        fun ackSnackbarAction(it: Snackbar) {
        }
    }
}
