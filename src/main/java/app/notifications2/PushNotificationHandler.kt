/*
 * Routes a parsed push by its type: scheduled and incremental download pushes start offline sync
 * through the scheduler with the push's token, and force-logout pushes remove the instance, store
 * the explanation message, set the silent-logout flag, send a remote log entry and then log that
 * instance out. handlePush returns true for these three types and false for any other, so the
 * caller can handle the rest.
 */
package app.notifications2

import logging.Logger
import app.logging.RemoteLogSender
import app.offline4.BackgroundSyncController
import com.google.firebase.messaging.RemoteMessage
import com.zennetec.mobilesky.repository.EnvironmentRepository
import com.zennetec.mobilesky.utils.AppPreferenceManager
import com.zennetec.sdk.rest.models.notifications.PushNotification
import com.zennetec.sdk.rest.models.notifications.PushNotification.PushNotificationType
import javax.inject.Inject

/**
 * Handles push notifications to perform a background download schedule.
 */
class PushNotificationHandler @Inject constructor(
    private val offlineSyncTracker: BackgroundSyncController,
    private val environmentRepository: EnvironmentRepository,
    private val preferenceManager: AppPreferenceManager,
    private val firebaseLogger: RemoteLogSender,
    private val silentPushLogoutDelegate: SilentPushLogout,
    private val offlineSyncWorkHelper: OfflineSyncScheduler
) {


    /**
     * Records the logout remotely first, then asks the delegate to log out only this one instance
     * URL.
     */
    private fun forceLogout(instanceUrl: String) {
        // Sending the force logout message to firebase to track
        firebaseLogger.sendLogoutLog("Forced logout from the instance")
        silentPushLogoutDelegate.logoutInstance(instanceUrl)
    }

    private fun handleForceLogoutPush(pushNotification: PushNotification) {
        // If data or its instanceUrl is null, nothing happens at all: no instance is removed, no
        // flag is set and no logout is sent. The explanation message may itself be null and is
        // stored as given.
        val instanceUrl = pushNotification.data?.instanceUrl
        instanceUrl?.also {
            // Removing the instance from the instance list
            environmentRepository.removeInstance(it)
            // Adding the silent push message if present
            preferenceManager.setForceLogoutExplanationMsg(pushNotification.data?.silentPushMessage)
            // Setting the silent logout flag
            environmentRepository.setSilentLogout(true)
            // Sending logout to ServiceNowClient
            forceLogout(it)
        }
    }

    fun handlePush(
        remoteMessage: RemoteMessage,
        pushNotification: PushNotification
    ): Boolean {
        // A higher original priority than delivered priority means the message was downgraded, for
        // example from high to normal; this is only logged and handling goes on.
        if (remoteMessage.originalPriority > remoteMessage.priority) {
            Logger.forest.d("FCM message priority is being downgraded, background offline sync is probably broken as a result")
        }

        when (pushNotification.type) {
            PushNotificationType.SCHEDULED_DOWNLOAD -> {
                // A null token is logged as "{null}" and still passed to the scheduler as an empty
                // string, so the download is started rather than skipped.
                pushNotification.scheduledDownloadToken.also {
                    Logger.forest.d("Start fetching with token: %s", it ?: "{null}")
                    offlineSyncWorkHelper.startOfflineDownload(it ?: "")
                }
            }

            PushNotificationType.INCREMENTAL_DOWNLOAD -> {
                pushNotification.scheduledDownloadToken.also {
                    Logger.forest.d("Start fetching incremental cache with token: %s", it ?: "{null}")
                    offlineSyncWorkHelper.startIncrementalDownload(it ?: "")
                }
            }

            PushNotificationType.FORCE_LOGOUT -> {
                Logger.forest.d("Force logout with custom message")
                handleForceLogoutPush(pushNotification)
            }

            else -> {
                // FORCE_LOGOUT falls through to return true even when a missing instance URL meant
                // nothing was done.
                return false
            }
        }

        return true
    }
}
