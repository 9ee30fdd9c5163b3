/*
 * Handles an alarm broadcast that checks the offline cache and may post a notification that opens
 * the offline settings screen. The injected fields are filled during super.onReceive, and then
 * onReceive reads the scheduled-download setting and the two derived cache properties. A
 * notification is posted only when scheduled downloads are enabled, the cache is absent or
 * expired, and the user allows notifications. scheduleWithOffset is called on every receipt.
 */
package com.zennetec.mobilesky.ui.offline

import android.annotation.SuppressLint
import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.offline4.CacheExpiryAlarmScheduler
import app.res.DrawableIds
import app.res.ResourceIds
import com.zennetec.mobilesky.ui.SingleTabActivity
import com.zennetec.sdk.offline.OfflineCacheManager
import com.zennetec.sdk.properties.ServerPropertiesStore
import dagger.android.DaggerBroadcastReceiver
import javax.inject.Inject

class DownloadCacheExpiryCheckAlarmReceiver : DaggerBroadcastReceiver() {
    @JvmField
    @Inject
    var offlineCacheManager: OfflineCacheManager? = null

    @Inject
    internal lateinit var downloadCacheExpiryAlarmManager: CacheExpiryAlarmScheduler

    @JvmField
    @Inject
    var offlineSettings: ServerPropertiesStore? = null

    lateinit var notificationManager: NotificationManagerCompat
    private fun buildExpiryNotification(ctx: Context): Notification {
        val channelId = ctx.getString(ResourceIds.notificationChannelId)

        val notificationTapAction = SingleTabActivity.createDestinationIntent(
            ctx,
            OfflineSettingsFragment.destination()
        )
        notificationTapAction.putExtra(
            "key_screen_source",
            "FLAG_CACHE_EXPIRY_NOTIFICATION"
        )
        // FLAG_CANCEL_CURRENT replaces any earlier pending intent with request code 0, so the
        // extras on this newest intent are the ones delivered. FLAG_IMMUTABLE stops the intent
        // from being filled in when it is sent.
        val pendingIntent = PendingIntent.getActivity(
            ctx,
            0,
            notificationTapAction,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_CANCEL_CURRENT
        )

        return NotificationCompat.Builder(
            ctx,
            channelId
        )
            .setAutoCancel(true)
            .setContentTitle(ctx.getString(ResourceIds.cacheExpiryNotificationTitle))
            .setContentText(ctx.getString(ResourceIds.cacheExpiryNotificationText))
            .setSmallIcon(DrawableIds.notificationIcon)
            .setContentIntent(pendingIntent)
            .build()
    }

    /**
     * The cache counts as expired only when it is present and the current time is past the server
     * date. A missing manager or date falls back to 0, so a present cache with no date always
     * counts as expired.
     */
    private val isCacheExpired: Boolean
        get() = (isCachePresent && System.currentTimeMillis() > (offlineCacheManager?.serverDate?.time ?: 0L))
    private val isCachePresent: Boolean
        get() = offlineCacheManager?.isOnline == true

    @SuppressLint("MissingPermission")
    override fun onReceive(context: Context, intent: Intent) {
        // This call must come first, because the Dagger base receiver performs injection here and
        // the fields are read right after.
        super.onReceive(context, intent)
        val enabled = offlineSettings?.isScheduledDownloadEnabled == true

        timber.log.Timber.v(
            "isScheduledDownloadEnabled : %s, isCachePresent: %s, cache expired: %s",
            enabled,
            isCachePresent,
            isCacheExpired
        )
        // With scheduling enabled, a cache that is not present notifies without needing the expiry
        // check. With scheduling off, nothing is posted.
        if (enabled && (!isCachePresent || isCacheExpired)) {
            notificationManager = NotificationManagerCompat.from(context)
            val notify = buildExpiryNotification(context)
            if (notificationManager.areNotificationsEnabled()) {
                notificationManager.notify(
                    2087, notify
                )
            }
        }
        // Runs on every broadcast, including when scheduling is disabled or nothing was posted.
        downloadCacheExpiryAlarmManager.scheduleWithOffset()
    }

    companion object
}
