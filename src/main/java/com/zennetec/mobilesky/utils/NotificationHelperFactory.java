/*
 * Creates a NotificationHelper through its package-private constructor, which only code in this
 * package can reach.
 */
package com.zennetec.mobilesky.utils;

import android.app.TaskStackBuilder;

import androidx.core.app.NotificationCompat;

import dagger.internal.Factory;

public final class NotificationHelperFactory {
    public static NotificationHelper create(TaskStackBuilder taskStackBuilder, NotificationCompat.Builder builder) {
        return new NotificationHelper(taskStackBuilder, builder);
    }
}
