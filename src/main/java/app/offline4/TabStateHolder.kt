/*
 * Binds an activity's lifecycle to offline and connectivity banners. On create it observes the
 * offline cache state and two network flags, and on each resume it checks them again. A cache
 * state change shows the sync banner only when the state's class changes, and any state other than
 * in-progress dismisses the sync snackbar. Losing the network runs the go-offline use case when
 * conditions allow, while regaining it shows a connection-gained prompt or dismisses the active
 * snackbar. The last cache state seen is the only state kept between calls.
 */
package app.offline4

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import app.offline.capabilities.ServerCapabilities
import app.offline3.OfflineModeSwitcher
import app.offline3.ShowNetworkConnectionGainedUseCase
import app.res.IdResources
import app.res.OfflineModeManager
import app.ui.components.LifecycleDispatcher
import com.zennetec.mobilesky.ui.offline.OfflineSnackbarController
import com.zennetec.mobilesky.utils.observeOnMainCompletable
import com.zennetec.sdk.offline.OfflineCacheManager
import com.zennetec.sdk.offline.OfflineSyncState
import com.zennetec.sdk.utils.NetworkMonitor
import logging.Logger
import javax.inject.Inject

/** Observes the offline and connectivity state for an activity and shows the matching banners.  */
class TabStateHolder @Inject constructor(
    appCompatActivity: AppCompatActivity,
    private val offlineRepository: OfflineCacheManager?,
    val builder: OfflineSnackbarController,
    private val offlineModeTracker: OfflineModeManager,
    private val connectivityHelper: NetworkMonitor,
    private val onNetworkConnectivityLostUseCase: OfflineModeSwitcher,
    private val showNetworkConnectionGainedUseCase: ShowNetworkConnectionGainedUseCase,
    private val offlineTransitionFeatureConditionHelper: ServerCapabilities
) : LifecycleDispatcher<AppCompatActivity>(appCompatActivity) {

    /**
     * This is compared by class only, so two SyncInProgress values with different contents count
     * as no change.
     */
    private var offlineStatus: OfflineSyncState? = null
    /**
     * True when offline mode is enabled, the app is not yet offline and there is no validated
     * network. It ignores the flag passed to handleConnectivityStatus.
     */
    private fun poss(): Boolean {
        return (offlineTransitionFeatureConditionHelper.isOfflineEnabled()
            && !offlineModeTracker.isOffline
            && !connectivityHelper.hasValidatedNetwork())
    }

    /**
     * Completion is observed on the main thread; success logs a debug line and errors go to
     * ErrorLogConsumer. The subscription is not kept.
     */
    private fun runOnNetworkLost(activity: AppCompatActivity) {
        onNetworkConnectivityLostUseCase.goOffline(activity)
            .observeOnMainCompletable()
            .subscribe({ logNetworkLostCompleted() }, ErrorLogConsumer)
    }

    private fun logNetworkLostCompleted() {
        Logger.forest.debug("OnNetworkConnectivityLostUseCase Completed")
    }

    private fun shouldShowNetworkGained(networkIsLost: Boolean): Boolean {
        return offlineTransitionFeatureConditionHelper.hasServerProperties() && !networkIsLost
    }

    private fun shouldShowNetworkLost(networkIsLost: Boolean): Boolean {
        return (offlineTransitionFeatureConditionHelper.hasServerProperties()
            && networkIsLost
            && !offlineModeTracker.isOffline)
    }

    private fun observeConnectivity(activity: AppCompatActivity) {
        connectivityHelper.availableFlag.observe(activity) { isAvailable -> handleConnectivityChange(activity, isAvailable)}
    }

    /**
     * Here b is the available flag: true shows the connection-gained prompt, and false dismisses
     * the pending snackbar, but only when server properties exist.
     */
    private fun handleConnectivityChange(activity: AppCompatActivity, b: Boolean) {
        if (b) {
            showNetworkConnectionGainedUseCase.show(activity)
        } else if (offlineTransitionFeatureConditionHelper.hasServerProperties() && !b) {
            builder.dismissPendingSnackbar()
        }
    }

	  /**
	   * Observe changes to the online/offline state of the device.
	   */
    private fun observeOfflineStatus(activity: AppCompatActivity) {
        connectivityHelper.unavailableFlag.observe(activity) { networkIsLost ->
            handleConnectivityStatus(activity, networkIsLost) }
    }

    /**
     * Order matters: poss is checked first, so going offline can happen even when b is false if no
     * validated network exists. A false flag dismisses the active snackbar only when neither
     * go-offline branch applies.
     */
    private fun handleConnectivityStatus(activity: AppCompatActivity, b: Boolean) {
        if (poss()) {
            runOnNetworkLost(activity)
        } else if (shouldShowNetworkLost(b)) {
            runOnNetworkLost(activity)
        } else if (shouldShowNetworkGained(b)) {
            builder.dismissActiveSnackbar()
        }
    }

    /** The network came back (a listener's event with no activity): as an available-flag change. */
    fun onConnected() {
        // This only dismisses the active snackbar; unlike handleConnectivityChange, it never shows
        // the connection-gained prompt.
        if (shouldShowNetworkGained(false)) {
            builder.dismissActiveSnackbar()
        }
    }

    /** The network was lost (a listener's event): as an unavailable-flag change. */
    fun onDisconnected(activity: AppCompatActivity) {
        handleConnectivityStatus(activity, true)
    }

	  /**
	   * When the Activity is created, set up the observers.
	   */
    fun observeOnCreate(activity: AppCompatActivity) {

        // These are two separate observers on the same LiveData, one for the banner and one for
        // dismissing the sync snackbar. With a null repository, neither is registered.
        offlineRepository?.stateLiveData?.observe(activity) { status ->
            onOfflineStatusChanged(activity, status)
        }
        offlineRepository?.stateLiveData?.observe(activity) { status ->
            handleNonDownloadStatus(status)
        }
        observeOfflineStatus(activity)
        observeConnectivity(activity)
    }

    private fun onOfflineStatusChanged(
        activity: AppCompatActivity,
        status: OfflineSyncState?
    ) {
        // For example, Idle followed by Idle shows nothing, while Idle followed by SyncInProgress
        // shows the banner. A change to null is stored, but showBanner then draws nothing.
        val previousType = if (offlineStatus == null) null else offlineStatus!!.javaClass
        val statusType = if (status == null) null else status.javaClass
        if (statusType != previousType) {
            // The state is stored before showBanner runs, so if the banner container is missing,
            // the same class is not retried until the state changes class.
            offlineStatus = status
            showBanner(activity, status)
        }
    }

    private fun handleNonDownloadStatus(status: OfflineSyncState?) {
        if (status !is OfflineSyncState.SyncInProgress) {
            builder.dismissSyncSnackbar()
        }
    }

    private fun showBanner(activity: AppCompatActivity, status: OfflineSyncState?) {
        // The banner needs this container; an activity without it gets no banner and no error.
        val currentLayout = activity.findViewById<View>(IdResources.offlineBannerContainer)
        if (status != null && currentLayout != null) {
            builder.showSyncStatus(status, currentLayout, activity)
        }
    }

    /**
     * Shows the offline activation prompt only when the activity has the banner container.
     */
    fun refreshBanner(activity: AppCompatActivity) {
        val currentLayout = activity.findViewById<View?>(IdResources.offlineBannerContainer)
        if (currentLayout != null) {
            builder.showOfflineActivationPrompt(activity)
        }
    }

	  /**
	   * Runs on resume: refreshes the banner and re-checks the connectivity state.
	   */
    fun onResumeCheck(activity: AppCompatActivity) {
        // On resume the current state is shown directly, bypassing the class comparison and
        // leaving offlineStatus unchanged.
        showBanner(activity, offlineRepository?.currentState)
        // This catches a network loss that happened while the activity was not observing, provided
        // the app is not already offline.
        if (offlineTransitionFeatureConditionHelper.hasServerProperties() &&
            !offlineModeTracker.isOffline &&
            connectivityHelper.unavailableFlag.get()
        ) {
            runOnNetworkLost(activity)
        }

        // Network is available again while still offline:
        // show the connection gained prompt.
        if (offlineTransitionFeatureConditionHelper.hasServerProperties() &&
            offlineModeTracker.isOffline &&
            !offlineModeTracker.isOfflineAllowed() &&
            connectivityHelper.availableFlag.get()
        ) {
            showNetworkConnectionGainedUseCase.show(activity)
        }
    }

    /**
     * The callbacks are registered during construction, so every ON_CREATE sets up the observers
     * and every ON_RESUME runs the checks.
     */
    init {
        addCallback(Lifecycle.Event.ON_CREATE, this::observeOnCreate)
        addCallback(Lifecycle.Event.ON_RESUME, this::onResumeCheck)
    }
}
