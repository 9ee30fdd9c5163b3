/*
 * Wraps the platform AlarmManager to start and stop an inexact repeating wake-up alarm for a
 * PendingIntent. Both calls do nothing when no AlarmManager was injected, and scheduling failures
 * are logged, not thrown.
 */
package com.zennetec.sdk.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;

import app.logging.Logs;
import logging.Logger;
import javax.inject.Inject;

public class AlarmScheduler {

    private AlarmManager alarmManager;

    @Inject
    public AlarmScheduler(AlarmManager alarmManager) {
        this.alarmManager = alarmManager;
    }

    /**
     * triggerAtMillis is wall-clock time because of RTC_WAKEUP, so the device is woken when it is
     * reached; being inexact, the system may shift each delivery.
     */
    public void scheduleRepeating(long triggerAtMillis, long intervalMills, PendingIntent pendingIntent) {
        Logger.debug("Scheduling repeating event");

        try {
            if (alarmManager != null) {
                alarmManager.setInexactRepeating(
                    AlarmManager.RTC_WAKEUP,
                    triggerAtMillis,
                    intervalMills,
                    pendingIntent
                );
            }
        } catch (IllegalStateException | SecurityException ice) {
            // Both exceptions end here after logging, so the caller carries on as if the alarm had
            // been set.
            Logs.logException(ice, "Max concurrent alarms reached. Crash seen on Samsung devices, but never seen on Pixels");
        }
    }

    /**
     * Cancelling only stops an alarm whose PendingIntent matches the one given to
     * scheduleRepeating.
     */
    public void cancelRepeating(PendingIntent alarmIntent) {
        Logger.debug("Stopping repeating event");

        if (alarmManager != null) {
            alarmManager.cancel(alarmIntent);
        }
    }
}
