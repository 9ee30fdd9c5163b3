/*
 * A broadcast receiver, run when the location post alarm fires, starts an intent service that
 * uploads stored locations unless the app is offline. The upload runs on the IntentService worker
 * thread, one intent at a time.
 */
package com.zennetec.mobilesky.location;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.res.OfflineModeManager;

import dagger.android.DaggerIntentService;

import geolocation.UiEvent;

/***
 * Service that uploads stored locations when the location post alarm fires.
 */

public class GeolocationUploadIntentService extends DaggerIntentService {
    @javax.inject.Inject
    UiEvent uploader;
    @javax.inject.Inject
    OfflineModeManager uploadPreferences;

    public GeolocationUploadIntentService() {
        super("Location tracking alarm receiver service");
    }

    @SuppressLint("CheckResult")
    @Override
    protected void onHandleIntent(Intent intent) {
        // While offline the intent is dropped; this class keeps no retry for it.
        if (uploadPreferences.isOffline()) {
            return;
        }

        // The result of uploadLocations is not observed here.
        uploader.uploadLocations();
    }

    public static class LocationPostAlarmReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            timber.log.Timber.d("handling receive of geolocation post alarm");
            try {
                // startService can throw IllegalStateException when the app may not start a
                // service. That case is logged, and the upload for this alarm is skipped.
                context.startService(new Intent(context, GeolocationUploadIntentService.class));
            } catch (IllegalStateException e) {
                timber.log.Timber.i("Unable to start geolocation uploader, we are not in the foreground");
            }
        }
    }
}
