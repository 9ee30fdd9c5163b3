package com.zennetec.mobilesky.utils;

import android.app.TaskStackBuilder;

import androidx.core.app.NotificationCompat;

import ew.e_2;

/**
 * Has only the static builder here. No instance get() is shown.
 */
public final class NotificationHelperFactory implements e_2<NotificationHelper> {
    public static NotificationHelper create(TaskStackBuilder taskStackBuilder, NotificationCompat.Builder builder) {
        return new NotificationHelper(taskStackBuilder, builder);
    }
}
