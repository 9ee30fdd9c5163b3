/*
 * Builds a notification whose tap opens the given activity with that activity's declared parent
 * stack behind it. Both builders are injected once and kept as fields, so each call appends to the
 * same TaskStackBuilder and reuses the same NotificationCompat.Builder, which keeps any settings
 * from earlier calls that this method doesn't overwrite.
 */
package com.zennetec.mobilesky.utils;

import android.app.Activity;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import javax.inject.Inject;
public class NotificationHelper {

    private final TaskStackBuilder stackBuilder;

    private final NotificationCompat.Builder notificationBuilder;

    @Inject
    NotificationHelper(TaskStackBuilder stackBuilder, NotificationCompat.Builder notificationBuilder) {
        this.stackBuilder = stackBuilder;
        this.notificationBuilder = notificationBuilder;
    }

    public Notification buildNotification(Context context, Class<? extends Activity> clazz, String notificationTitle, int icon) {
        timber.log.Timber.d("Creating notification for %s", clazz);
        stackBuilder.addParentStack(clazz);
        stackBuilder.addNextIntent(new Intent(context, clazz));
        // The request code is fixed at 200; FLAG_UPDATE_CURRENT makes a matching existing
        // PendingIntent take the new extras, and FLAG_IMMUTABLE keeps the receiver from altering
        // the intent.
        PendingIntent contentIntent = stackBuilder.getPendingIntent(200, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        return notificationBuilder
                .setContentTitle(notificationTitle)
                .setSmallIcon(icon)
                .setContentIntent(contentIntent)
                .build();
    }
}
