/*
 * Gates and drives a foreground sync service. requestOfflineCache starts it with a forced
 * download, and cancelBackgroundSync binds to the running service and stops it once its syncState
 * reports true. A network observer cancels runs that are not forced when their preconditions no
 * longer hold. State is shared through static flags on OfflineBackgroundSyncService
 * (isSyncRunning, isForceDownload), not through fields here. The same serviceIntent is reused for
 * starting and stopping, so extras added by a request stay on it.
 */
package app.offline4

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.net.Network
import android.os.IBinder
import androidx.lifecycle.Observer
import app.livedata.BoolObservable
import app.res.OfflineModeTracker
import timber.log.Timber
import com.zennetec.mobilesky.push.OfflineBackgroundSyncService
import com.zennetec.sdk.BackgroundSyncManager
import com.zennetec.sdk.EnvironmentManager
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker
import com.zennetec.sdk.offline.OfflineCacheManager
import com.zennetec.sdk.offline.OfflineCacheRequestType
import com.zennetec.sdk.offline.OfflinePreferences2
import com.zennetec.sdk.properties.ServerPropertiesStore
import com.zennetec.sdk.utils.NetworkMonitor
import javax.inject.Inject
import javax.inject.Provider

/**
 * Starts, observes and cancels the OfflineBackgroundSyncService that is running in the foreground/background
 */
class BackgroundSyncController @Inject constructor(
    context: Context,
    private val offlineUserPreferences: Provider<OfflinePreferences2>,
    private val serverPropertiesRepo: Provider<ServerPropertiesStore>,
    private val connectivityHelper: NetworkMonitor,
    private val serviceNow: EnvironmentManager,

    private val offlineForegroundServiceFacade: ForegroundServiceStarter,
    private val offlineSnackbarManager: DownloadSnackbarController,
    private val offlineModeTracker: OfflineModeTracker,
    private val offlineRepository: Provider<OfflineCacheManager?>,
    private val appseeAnalyticsProvider: Provider<AppseeAnalyticsTracker?>,
) : BackgroundSyncManager {

    /**
     * The application context is held so that this controller and its service bindings do not keep
     * an Activity alive.
     */
    val applicationContext: Context = context.applicationContext
    private val serviceIntent = Intent(applicationContext, OfflineBackgroundSyncService::class.java)

    init {
        // The observer is registered once per instance at construction. observeForever is not tied
        // to a lifecycle owner, so it stays active until it is removed from the LiveData.
        observeNetworkChanges()
    }

    /**
     * Checks run in order, and the first failing one logs its reason and returns false. Only when
     * all four flags pass does the network rule decide.
     */
    private fun canRunBackgroundSync(): Boolean {
        if (!serviceNow.isDemoMode()) {
            Timber.d("Offline background sync attempt ignored due to not authorized")
            return false
        }

        if (offlineModeTracker.isOffline()) {
            Timber.d("Offline background sync attempt ignored due to offline mode")
            return false
        }

        if (!serverPropertiesRepo.get().isScheduledDownloadEnabled()) {
            Timber.d("Offline background sync attempt ignored due to not enabled on server")
            return false
        }

        if (!offlineUserPreferences.get().isBackgroundDownloadingEnabled()) {
            Timber.d("Offline background sync attempt ignored due to not enabled by user")
            return false
        }

        return hasDataConnectionAllowingSync()
    }

    private fun hasDataConnectionAllowingSync(): Boolean {
        val isWifiOnlySetting = offlineUserPreferences.get().isBackgroundDownloadOverWifiOnly()
        val isOverUnmeteredWifi = connectivityHelper.hasWifiValidatedNetwork() &&
                !connectivityHelper.isActiveNetworkMetered()
        // Example: with Wi-Fi-only off, the result is true on any network. With Wi-Fi-only on and
        // a validated but metered Wi-Fi, the result is false.
        val dataConnectionAllowingSync = !isWifiOnlySetting || isOverUnmeteredWifi

        if (!dataConnectionAllowingSync) {
            Timber.d("Offline background sync attempt ignored due to data connection/preference")
        }

        return dataConnectionAllowingSync
    }

    private fun observeNetworkChanges() {
        connectivityHelper.networkLiveData.observeForever { network ->
            onNetworkChanged(network)
        }
    }

    /**
     * A null network causes no action. Forced downloads started by requestOfflineCache are not
     * cancelled here, and the cancel passes false, so no analytics event is sent.
     */
    private fun onNetworkChanged(network: Network?) {
        if (network != null &&
            OfflineBackgroundSyncService.isSyncRunning &&
            !OfflineBackgroundSyncService.isForceDownload &&
            !canRunBackgroundSync()
        ) {
            cancelBackgroundSync(false)
        }
    }

    private fun sendCancelDownloadEvent(isExplicitCancel: Boolean) {
        val tracker = appseeAnalyticsProvider.get()
        // Only explicit cancels are tracked, and only when the provider supplies a tracker.
        if (isExplicitCancel && tracker != null) {
            tracker.trackEvent(AppseeAnalyticsTracker.Disabled.CANCEL_DOWNLOAD.eventName)
        }
    }

    override fun cancelBackgroundSync(isExplicitCancel: Boolean) {
        // Without a running sync there is nothing to bind to, so the call just logs and returns.
        if (OfflineBackgroundSyncService.isSyncRunning.not()) {
            Timber.v("No background sync to cancel");
            return
        }

        val translateProgressSyncConnection = object : ServiceConnection {
            private var hasPendingTasksObservable: BoolObservable? = null
            // Runs on each syncState change and stops the service on the first true value. This
            // covers the case where the state was false at connection time.
            private val observer: Observer<Boolean> = Observer { hasPendingTasks ->
                if (hasPendingTasks) {
                    applicationContext.stopService(serviceIntent)
                    sendCancelDownloadEvent(isExplicitCancel)
                }
            }

            override fun onServiceConnected(className: ComponentName, service: IBinder) {
                // The cast requires the service's onBind to return its LocalBinder; any other
                // binder type throws ClassCastException.
                val binder = service as OfflineBackgroundSyncService.LocalBinder
                this.hasPendingTasksObservable = binder.getService().syncState

                // If syncState is already true, the service is stopped at once; otherwise the
                // observer waits for it to turn true.
                if (binder.getService().syncState.get()) {
                    applicationContext.stopService(serviceIntent)
                    sendCancelDownloadEvent(isExplicitCancel)
                } else {
                    binder.getService().syncState.observeForever(observer)
                }
            }

            override fun onServiceDisconnected(arg0: ComponentName) {
                // Detaching the observer before unbinding keeps a later syncState change from
                // stopping the service after the connection is gone.
                hasPendingTasksObservable?.removeObserver(observer)
                hasPendingTasksObservable = null
                applicationContext.unbindService(this)
            }
        }

        val intent = Intent(applicationContext, OfflineBackgroundSyncService::class.java)
        // BIND_IMPORTANT raises the bound service's priority. The flags do not include
        // BIND_AUTO_CREATE, so this bind does not create the service.
        applicationContext.bindService(intent, translateProgressSyncConnection, Context.BIND_IMPORTANT)
    }

    override fun requestOfflineCache(requestType: OfflineCacheRequestType) {
        if (!OfflineBackgroundSyncService.isSyncRunning) {
            // Setting force download first makes onNetworkChanged skip this run, even if the sync
            // checks would fail.
            OfflineBackgroundSyncService.setForceDownload(true)
            OfflineBackgroundSyncService.setResumeSync(false)

            offlineSnackbarManager.onDownloadStarted()
            // The extra stays on the shared serviceIntent, and a later request overwrites it under
            // the same key. stopService ignores extras when matching the intent.
            serviceIntent.putExtra(
                "key_offline_cache_request_type",
                requestType
            )
            offlineForegroundServiceFacade.startForegroundService(applicationContext, serviceIntent)
        }
    }

    /**
     * Cancels any running background sync and resets the snackbar manager
     */
    fun reset() {
        // Passing false marks this cancel as not explicit, so no cancel analytics event is sent.
        cancelBackgroundSync(false)
        offlineSnackbarManager.reset()
    }

}
