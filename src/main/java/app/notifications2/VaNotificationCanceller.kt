package app.notifications2

import android.app.NotificationManager
import com.zennetec.mobilesky.utils.observeOnMainObservable
import com.zennetec.sdk.ForegroundNotifier
import com.zennetec.sdk.utils.HashUtils
import javax.inject.Inject
import javax.inject.Provider
import io.reactivex.rxjava3.kotlin.subscribeBy
import timber.log.Timber

/**
 * A fixed notification ID for every VA group summary; each summary is told apart by its tag, the
 * group key.
 */
internal const val VA_NOTIFICATION_SUMMARY_ID = -9999

class VaNotificationCanceller @Inject constructor(
    private val notificationManager: NotificationManager,
    private val hashUtils: HashUtils,
    private val instanceIdProvider: Provider<String>,
    nowChatForegroundNotifier: ForegroundNotifier
) {
    init {
        // Each emission from the foreground-state stream clears the VA notifications for the
        // current instance, whatever the emitted value is.
        nowChatForegroundNotifier.observeForegroundState().observeOnMainObservable().subscribeBy(
            Timber.Forest::e
        ) {
            Timber.i("Canceling va pushes")
            cancelNotificationByHash(notificationManager, hashUtils, instanceIdProvider)
        }
    }

    private fun cancelNotificationByHash(
        notificationManager: NotificationManager,
        hashUtils: HashUtils,
        instanceIdProvider: Provider<String>
    ) {
        // Retrieve the currently active notifications
        val activeNotifications = notificationManager.activeNotifications

        // Generate the hashed group id
        val hashedInstanceId = hashUtils.sha256Base64(instanceIdProvider.get()) ?: return

        // Find the single VA summary notification
        val groupSummary = activeNotifications.find { statusBarNotification ->
            statusBarNotification.id == VA_NOTIFICATION_SUMMARY_ID && statusBarNotification.tag.contains(
                hashedInstanceId
            )
        }

        // Cancel the Group Summary if found. This will clear all VA Notifications. This relies
        // on the fact that Android automatically clears all child notifications when their Group Summary is closed.
        groupSummary?.let {
            notificationManager.cancel(
                it.tag,
                VA_NOTIFICATION_SUMMARY_ID
            )
        }
    }
}
