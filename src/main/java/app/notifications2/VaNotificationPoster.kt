/*
 * Posts virtual agent chat pushes as grouped notifications. onPushReceived passes only
 * VirtualAgentNotification payloads on; postVaNotification drops the push when the app is in the
 * foreground and the push's instance matches, otherwise it builds a group summary and a child
 * notification that share one group key. When multi-instance sync is on, both get the instance
 * name as subtext, and both are posted only if notifications are enabled. The summary is posted
 * under tag groupKey with the fixed VA_NOTIFICATION_SUMMARY_ID, the ID VaNotificationCanceller
 * looks for when clearing these notifications.
 */
package app.notifications2

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.environment.MultiInstanceSwitchManager
import logging.Logger
import app.push.PushPayload
import app.ui.components.AppConfig
import com.zennetec.mobilesky.repository.EnvironmentRepository
import com.zennetec.mobilesky.ui.PushNotificationLaunchRedirectionActivity
import com.zennetec.mobilesky.utils.InstanceResolver
import com.zennetec.sdk.rest.models.notifications.PushNotification
import javax.inject.Inject
import notification.VirtualAgentNotification

class VaNotificationPoster @Inject constructor(
    private val context: Context,
    private val notificationBuilder: NotificationBuilderHelper,
    private val notificationManager: NotificationManagerCompat,
    private val foregroundActivityStateTracker: AppConfig,
    private val multiInstanceSwitchManager: MultiInstanceSwitchManager,
    private val environmentRepository: EnvironmentRepository,
    private val instanceMatchChecker: InstanceResolver
) {

    /**
     * Prefers the name stored in the environment repository for this instance ID, falling back to
     * the name carried in the push when the repository has none.
     */
    private fun resolveInstanceName(push: PushPayload): String {
        val currentInstanceName = environmentRepository.getInstanceNameById(push.instanceId)
        return currentInstanceName ?: push.instanceName
    }

    /**
     * The chat launch intent is given only the instance ID and name; no other push fields are
     * copied in.
     */
    private fun createLaunchIntent(push: PushPayload): Intent {
        val pushNotification = PushNotification(
            instanceId = push.instanceId,
            instanceName = push.instanceName,
        )
        return PushNotificationLaunchRedirectionActivity.createChatLaunchIntent(
            context,
            pushNotification
        )
    }

    @SuppressLint("MissingPermission")
    private fun postVaNotification(push: VirtualAgentNotification) {
        // We want to show the notification only if the
        // push instance is not active
        if (foregroundActivityStateTracker.isInForeground() &&
            instanceMatchChecker.hasInstance(push.instanceId, true)
        ) {
            Logger.forest.d("App foregrounded - skipping VA notification of Active instance")
            return
        }

        // Example: threadId "t1" and instanceId "abc" give "t1_abc"; with no threadId it becomes
        // "va-group_abc". The key doubles as the summary's notify tag, so each thread and instance
        // pair gets its own summary.
        val groupKey = "${push.threadId ?: "va-group"}_${push.instanceId}"

        // Summary Notification
        val summaryBuilder = notificationBuilder
            .buildNotification(
                message = null
            )
            .setGroup(groupKey)
            .setGroupAlertBehavior(NotificationCompat.GROUP_ALERT_SUMMARY)
            .setGroupSummary(true)

        // Individual Notification
        val notification = notificationBuilder
            .buildNotification(
                message = push.message,
                pendingIntent = PendingIntent.getActivity(
                    context,
                    push.notificationId,
                    createLaunchIntent(push),
                    PendingIntent.FLAG_IMMUTABLE
                )
            )
            .setGroup(groupKey)
            .setGroupAlertBehavior(NotificationCompat.GROUP_ALERT_SUMMARY)

        push.title?.let {
            notification.setContentTitle(it)
        }

        // Both notifications get the same subtext only when multi-instance sync is on; otherwise
        // neither has one.
        if (multiInstanceSwitchManager.syncMultiInstanceEnabled()) {
            val instanceName = resolveInstanceName(push)

            summaryBuilder.setSubText(instanceName)
            notification.setSubText(instanceName)
        }

        // Build and show the notification if the user
        // has not disabled notifications
        if (notificationManager.areNotificationsEnabled()) {
            // The summary goes first. Reposting for the same group replaces its summary, and the
            // child, posted without a tag under push.notificationId, replaces any earlier child
            // with that ID. That ID is also the PendingIntent request code, so each child keeps
            // its own launch intent. With GROUP_ALERT_SUMMARY on both, only the summary makes the
            // alert sound.
            val summaryNotification = summaryBuilder.build()
            notificationManager.notify(groupKey, VA_NOTIFICATION_SUMMARY_ID, summaryNotification)

            val individualNotification = notification.build()
            notificationManager.notify(push.notificationId, individualNotification)
        }
    }

    /**
     * Payloads of any other type are logged by class name and not shown.
     */
    fun onPushReceived(push: PushPayload) {
        when (push) {
            is VirtualAgentNotification -> postVaNotification(push)
            else -> {
                Logger.forest.d("Unknown push ${push::class.java.name}")
            }
        }
    }

    companion object
}
