/*
 * Runs an offline cache sync as a foreground service, steered by process-wide companion flags that
 * callers set before starting it. onStartCommand either resumes a sync already under way, letting
 * onSyncStatusChanged end the service when the state reaches Idle or IncrementalCacheFetchFailed,
 * or starts a fresh loadCache whose success and error callbacks end it. In both paths, state
 * changes from the repository's LiveData update the notification. finishSync marks the stop as
 * requested, so onDestroy reports a load failure only for stops it did not ask for, and onDestroy
 * always resets the companion flags.
 */
package com.zennetec.mobilesky.push

import android.annotation.SuppressLint
import android.app.Notification
import android.app.PendingIntent
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.Lifecycle
import app.res.DrawableIds2
import app.res.ResourceIds2
import logging.Logger
import com.zennetec.mobilesky.LaunchActivity
import com.zennetec.mobilesky.ui.offline.OfflineSnackbarController
import com.zennetec.sdk.offline.OfflineCacheManager
import com.zennetec.sdk.offline.OfflineCacheRequestType
import com.zennetec.sdk.offline.OfflineSyncState
import com.zennetec.sdk.offline.error.OfflineCacheError
import app.livedata.BoolObservable
import javax.inject.Inject
/**
 * OfflineBackgroundSyncService is responsible for managing the synchronization of offline cached data
 * in the background. It runs as a foreground service.
 *
 * This service handles:
 *  - Starting background sync operations for offline cache data.
 *  - Displaying a foreground notification to inform the user when the sync is in progress.
 *  - Managing the sync status and transitioning between states like sync in progress, successful, or failed.
 *
 * Usage:
 *  - The service is started when sync needs to be performed, either resuming a running sync or
 *    starting a new one.
 */
@Suppress("TooManyFunctions")
class OfflineBackgroundSyncService : LifecycleBoundService() {
    /**
     * Set only by finishSync; if it is still false in onDestroy, the stop came from outside and
     * the repository is told the load failed.
     */
    private var stopRequested = false

    /**
     * Every use is null-safe; on the fresh-sync path a null repository ends the service at once
     * through the elvis branch.
     */
    @set:Inject
    var offlineRepository: OfflineCacheManager? = null

    @Inject
    lateinit var offlineSnackbarBuilder: OfflineSnackbarController

    /**
     * Assigned only in onStartCommand, so onDestroy and showNotification depend on the service
     * having been started first.
     */
    lateinit var notificationManager: NotificationManagerCompat

    private val binder: IBinder = LocalBinder()

    /**
     * Exposing the dispatcher's lifecycle makes the service the LifecycleOwner for the LiveData
     * observers below, so they stop receiving updates once the service is destroyed.
     */
    private val ownLifecycle = serviceLifecycle

    override val lifecycle: Lifecycle
        get() = ownLifecycle

    val syncState = BoolObservable()

    /**
     * Calls super so the bind event reaches the lifecycle, but hands clients the LocalBinder
     * instead of the parent's null.
     */
    override fun onBind(intent: Intent?): IBinder? {
        super.onBind(intent)
        return binder
    }

    override fun onDestroy() {
        Logger.debug("onDestroy")
        if (!stopRequested) {
            offlineRepository?.handleLoadFailure(null)
        }
        // Clears all companion state, so the next start begins as a fresh, non-forced sync with no
        // token.
        resumeSync = false
        forceDownload = false
        running = false
        syncToken = null
        notificationManager.cancel(NOTIFICATION_ID)
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        // Because running lives in the companion, a repeated start command returns here without
        // touching the notification or the repository.
        if (running) {
            Logger.debug("Already running")
            return START_STICKY
        }
        Logger.debug("Starting offline background sync")
        running = true
        // Must be set before any observer callback calls showNotification.
        notificationManager = NotificationManagerCompat.from(this)
        val notifText = getString(ResourceIds2.sync_started)
        startForeground(NOTIFICATION_ID, buildNotification(notifText))
        // On the resume path only the state LiveData drives completion; there are no load
        // callbacks.
        if (resumeSync) {
            offlineRepository?.resumeSync()
            offlineRepository?.stateLiveData?.observe(this) { syncState ->
                onSyncStatusChanged(syncState)
            }
        } else {
            val state = this.syncState
            state.setValue(true)
            val requestType =
                intent?.getParcelableExtra<OfflineCacheRequestType>("key_offline_cache_request_type")
            offlineRepository?.clearCacheState()
            offlineRepository?.loadCache(
                { onSyncComplete() },
                { cause -> onSyncError(cause) },
                forceDownload,
                syncToken,
                requestType
            )
                ?: run {
                    Logger.error("Attempted to sync offline cache in background but offline repository was null")
                    finishSync()
                }
            // Here the states only change the notification text; stopping is left to the loadCache
            // callbacks.
            offlineRepository?.stateLiveData?.observe(this) { syncState ->
                onResumedSyncStatus(syncState)
            }
        }

        return START_STICKY
    }

    private fun onSyncComplete() {
        Logger.debug("Successfully synced offline cache in background")
        finishSync()
    }

    private fun onSyncError(e: Throwable) {
        Logger.error("Attempted to sync offline cache in background but it failed: ${e.message}")
        finishSync()
        // Only a download timeout offers the user a retry, and it is shown after the stop has been
        // requested.
        if (e is OfflineCacheError.OfflineCacheDownloadTimedOut) {
            offlineSnackbarBuilder.showErrorWithRetry()
        }
    }

    private fun onSyncStatusChanged(status: OfflineSyncState) {
        when (status) {
            is OfflineSyncState.Idle -> finishSync()
            is OfflineSyncState.Failure.IncrementalCacheFetchFailed -> finishSync()
            is OfflineSyncState.SyncInProgress -> showNotification(ResourceIds2.sync_in_progress)
            else -> {}
        }
    }

    private fun onResumedSyncStatus(status: OfflineSyncState) {
        when (status) {
            is OfflineSyncState.Idle -> showNotification(ResourceIds2.sync_success)
            is OfflineSyncState.Failure.GeneralFailure -> showNotification(ResourceIds2.sync_failed)
            is OfflineSyncState.SyncInProgress -> showNotification(ResourceIds2.sync_in_progress)
            else -> {}
        }
    }

    /**
     * The request code 0 with FLAG_IMMUTABLE yields the same PendingIntent on each rebuild.
     * setOnlyAlertOnce keeps updates under the same id from alerting again.
     */
    private fun buildNotification(notifText: String): Notification {
        val channelId = application.getString(ResourceIds2.notification_channel_id)
        val notifIntent = Intent(this, LaunchActivity::class.java)
        val pendingIntent = PendingIntent.getActivity(this, 0, notifIntent, PendingIntent.FLAG_IMMUTABLE)
        return NotificationCompat.Builder(this, channelId)
            .setOnlyAlertOnce(true)
            .setContentTitle(notifText)
            .setSmallIcon(DrawableIds2.logo)
            .setContentIntent(pendingIntent)
            .build()
    }

    private fun finishSync() {
        // Must come before stopSelf so onDestroy sees the stop as requested and skips
        // handleLoadFailure.
        stopRequested = true
        stopSelf()
    }

    @SuppressLint("MissingPermission")
    private fun showNotification(stringResId: Int) {
        val notifText = getString(stringResId)
        val notification = buildNotification(notifText)
        // Posting under NOTIFICATION_ID replaces the foreground notification's text. Nothing is
        // posted while the user has notifications disabled.
        if (notificationManager.areNotificationsEnabled()) {
            notificationManager.notify(
                NOTIFICATION_ID,
                notification
            )
        }
    }

    /**
    * Binder class through which clients can call on to a public method
    * */
    inner class LocalBinder : Binder() {
        fun getService(): OfflineBackgroundSyncService = this@OfflineBackgroundSyncService
    }

    /**
     * These fields are shared by all instances and callers in the process; onStartCommand reads
     * them, so setters must run before the service starts.
     */
    companion object {
        private const val NOTIFICATION_ID = 1
        private var running = false
        private var forceDownload = false
        private var syncToken: String? = null
        private var resumeSync = false

        val isSyncRunning: Boolean
            get() = running
        val isForceDownload: Boolean
            get() = forceDownload

        fun setResumeSync(value: Boolean) {
            resumeSync = value
        }

        fun setForceDownload(value: Boolean) {
            forceDownload = value
        }
    }

}
