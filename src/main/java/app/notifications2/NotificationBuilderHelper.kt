/*
 * Creates notification builders preset with the app icon, the theme's primary colour and
 * auto-cancel, leaving the caller to post them.
 */
package app.notifications2

import android.app.PendingIntent
import android.content.Context
import android.net.Uri
import androidx.core.app.NotificationCompat
import app.res.DrawableIds2
import app.res.ResourceIds2
import di.session.ThemeRepository
import javax.inject.Inject

class NotificationBuilderHelper @Inject constructor(
    private val context: Context,
    private val themeRepository: ThemeRepository
) {

    /**
     * Loaded from the default channel ID resource and used as the channel fallback.
     */
    val defaultTitle = context.getString(ResourceIds2.default_notification_channel_id)
    /**
     * Loaded from the default notification title resource and used as the default title.
     */
    val defaultMessage = context.getString(ResourceIds2.default_notification_title)

    fun buildNotification(
        channelId: String?= defaultTitle,
        title: String= defaultMessage,
        message: String?,
        pendingIntent: PendingIntent? = null,
        soundUri: Uri? = null
    ): NotificationCompat.Builder {
           // A null channelId also falls back to defaultTitle; the colour is read from the theme
           // repository on every call.
           return  NotificationCompat.Builder(context, channelId ?: defaultTitle)
                .setSmallIcon(DrawableIds2.ic_notification)
                .setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(true)
                .setSound(soundUri)
                .setColor(themeRepository.getThemeColors().primaryColor)
                .setContentIntent(pendingIntent)
    }
}
