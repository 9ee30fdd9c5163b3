/*
 * Saves an incoming PushNotification and posts it as a system notification with a channel chosen
 * from its sound settings, a launch intent, expanded text and any action buttons. Notifications
 * without actions join a group that has a summary notification: one app-wide group when
 * multi-instance sync is off, one group per instance id when it is on. Each post is skipped when
 * notifications are disabled, but saving happens first regardless.
 */
package app.notifications2

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.environment.MultiInstanceSwitchManager
import app.res.DrawableIds2
import app.res.ResourceIds2
import com.zennetec.mobilesky.database.app.NotificationAction
import com.zennetec.mobilesky.database.app.NotificationActionFactory
import com.zennetec.mobilesky.push.DismissNotificationReceiver
import com.zennetec.mobilesky.repository.EnvironmentRepository
import com.zennetec.mobilesky.repository.PushNotificationRepository
import com.zennetec.mobilesky.ui.PushNotificationLaunchRedirectionActivity
import com.zennetec.mobilesky.utils.InstanceResolver
import com.zennetec.sdk.rest.models.notifications.PushNotification
import java.security.SecureRandom
import javax.inject.Inject

class PushNotificationDisplayer @Inject constructor(
    private val context: Context,
    private val notificationManager: NotificationManagerCompat,
    private val pushNotificationsRepository: PushNotificationRepository,
    private val soundHandler: NotificationSoundManager,
    private val notificationBuilder: NotificationBuilderHelper,
    private val environmentRepository: EnvironmentRepository,
    private val instanceMatchChecker: InstanceResolver,
    private val multiInstanceSwitchManager: MultiInstanceSwitchManager
) {
    /**
     * Random request codes keep each PendingIntent distinct, so FLAG_CANCEL_CURRENT does not
     * cancel another notification's intent that has an equal Intent.
     */
    private val secureRandom = SecureRandom()

    private fun createContentIntent(
        context: Context,
        pushNotification: PushNotification
    ): PendingIntent {
        val launchIntent = PushNotificationLaunchRedirectionActivity.createLaunchIntent(
            context,
            pushNotification,
            pushNotification.redirection
        )
        // FLAG_CANCEL_CURRENT cancels an existing matching PendingIntent before creating this one,
        // and FLAG_IMMUTABLE stops the receiver from changing the intent.
        return PendingIntent.getActivity(
            context,
            secureRandom.nextInt(),
            launchIntent,
            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    private fun createDismissIntent(pushNotification: PushNotification): PendingIntent {
        val intent = Intent(context, DismissNotificationReceiver::class.java)
        // The notification's actions are copied into an ArrayList because
        // putParcelableArrayListExtra accepts only that type.
        intent.putParcelableArrayListExtra(EXTRA_PUSH_ACTION, ArrayList(pushNotification.actions))
        return PendingIntent.getBroadcast(
            context,
            secureRandom.nextInt(),
            intent,
            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    private fun resolveInstanceName(pushNotification: PushNotification): String? {
        // The stored name for the instance id takes precedence; the notification's own
        // instanceName is only the fallback.
        return environmentRepository.getInstanceNameById(pushNotification.instanceId)
            ?: pushNotification.instanceName
    }

    /**
     * Returns a channel id, with critical taking precedence over sound. A critical push with sound
     * "x" and volume 0.5 calls resolveCriticalChannelId("x", 0.5). With no sound and not critical,
     * the builder's defaultTitle is returned.
     */
    private fun resolveSound(
        sound: String?,
        isCritical: Boolean,
        volume: Float?
    ): String? = when {
        isCritical -> soundHandler.resolveCriticalChannelId(sound, volume)
        sound != null -> soundHandler.resolveChannelId(sound)
        else -> notificationBuilder.defaultTitle
    }

    /**
     * Used when multi-instance is disabled
     */
    @SuppressLint("MissingPermission")
    private fun showSummaryNotification(channelId: String?, title: String) {
        // The summary uses one fixed id, so each new post replaces the previous app summary
        // instead of adding another.
        val summary = notificationBuilder
            .buildNotification(channelId, title, null)
            .setGroup(GROUP_KEY_PUSH_NOTIFICATIONS)
            .setGroupAlertBehavior(NotificationCompat.GROUP_ALERT_SUMMARY)
            .setGroupSummary(true)
            .build()
        if (notificationManager.areNotificationsEnabled()) {
            notificationManager.notify(APP_SUMMARY_NOTIFICATION_ID, summary)
        }
    }

    /**
     * Used when multi-instance is enabled
     */
    @SuppressLint("MissingPermission")
    private fun showInstanceGroupNotification(
        channelId: String?,
        title: String,
        instanceId: String,
        instanceNickName: String?
    ) {
        val summary = notificationBuilder
            .buildNotification(channelId, title, null)
            .setSubText(instanceNickName)
            .setGroup(instanceId)
            .setGroupAlertBehavior(NotificationCompat.GROUP_ALERT_SUMMARY)
            .setGroupSummary(true)
            .build()
        if (notificationManager.areNotificationsEnabled()) {
            // Tagged by instance id with id 0, so there is one summary per instance, replaced by
            // later posts for that instance.
            notificationManager.notify(instanceId, 0, summary)
        }
    }

    @SuppressLint("MissingPermission")
    fun show(pushNotification: PushNotification) {
        // Saving comes before every display step, so a notification is stored even when posting is
        // disabled.
        saveNotification(pushNotification)

        val channelId = resolveSound(
            pushNotification.sound,
            pushNotification.isCritical(),
            pushNotification.volume
        )

        val title = pushNotification.androidTitle ?: notificationBuilder.defaultMessage
        val contentIntent = createContentIntent(context, pushNotification)
        // This local shadows the helper field: this.notificationBuilder is the helper, and the
        // local is the builder being filled.
        val notificationBuilder = this.notificationBuilder.buildNotification(
            channelId,
            title,
            pushNotification.message,
            contentIntent,
            soundHandler.resolveSoundUri(pushNotification.sound)
        )
        val longMessageStyle = NotificationCompat.BigTextStyle()
            .bigText(pushNotification.message)
        notificationBuilder.setStyle(longMessageStyle)

        val actions = NotificationAction.buildActions(pushNotification)
        // Each action adds a button and extends the builder for wearables with a close action,
        // whose intent carries all of the notification's actions.
        actions.forEach { action ->
            notificationBuilder.addAction(
                NotificationActionFactory.createAction(context, action)
            ).extend(
                NotificationCompat.WearableExtender()
                    .addAction(
                        NotificationCompat.Action.Builder(
                            DrawableIds2.ic_close,
                            context.getString(ResourceIds2.txt_summary_close),
                            createDismissIntent(pushNotification)
                        ).build()
                    )
            )
        }

        // notifications without actions are grouped under a summary notification
        if (actions.isEmpty()) {
            // GROUP_ALERT_SUMMARY makes this child silent and lets only the summary alert.
            notificationBuilder.setGroupAlertBehavior(NotificationCompat.GROUP_ALERT_SUMMARY)
            if (multiInstanceSwitchManager.syncMultiInstanceEnabled()) {
                val instanceNickName: String? = resolveInstanceName(pushNotification)
                notificationBuilder.setSubText(instanceNickName)
                // The group key is the instance id, matching the group and tag used by
                // showInstanceGroupNotification.
                notificationBuilder.setGroup(pushNotification.instanceId)
                // show a summary
                showInstanceGroupNotification(
                    channelId,
                    title,
                    pushNotification.instanceId,
                    instanceNickName
                )
            } else {
                notificationBuilder.setGroup(GROUP_KEY_PUSH_NOTIFICATIONS)
                showSummaryNotification(channelId, title)
            }
        } else {
            // Notifications with actions stay outside any group but still show the instance name
            // in multi-instance mode.
            if (multiInstanceSwitchManager.syncMultiInstanceEnabled()) {
                val instanceNickName: String? = resolveInstanceName(pushNotification)
                notificationBuilder.setSubText(instanceNickName)
            }
        }

        if (notificationManager.areNotificationsEnabled()) {
            // Posted with tag notificationId and id 0, so reposting the same notificationId
            // replaces the earlier notification.
            notificationManager
                .notify(pushNotification.notificationId, 0, notificationBuilder.build())
        }
    }

    fun saveNotification(pushNotification: PushNotification) {
        // With multi-instance sync on, a notification is saved only for a known instance;
        // otherwise every notification is saved.
        if (multiInstanceSwitchManager.syncMultiInstanceEnabled()) {
            if (instanceMatchChecker.hasInstance(pushNotification.instanceId, true)) {
                pushNotificationsRepository.handleIncomingNotification(pushNotification)
            }
        } else {
            pushNotificationsRepository.handleIncomingNotification(pushNotification)
        }
    }
    companion object {
        private const val GROUP_KEY_PUSH_NOTIFICATIONS = "app"
        /**
         * Fixed id for the app-wide summary, which is posted without a tag.
         */
        private const val APP_SUMMARY_NOTIFICATION_ID = -10000
        private const val EXTRA_PUSH_ACTION = "push_action_extra"
    }
}
