/*
 * Runs a location tracking session as a foreground service for as long as it is started. Each
 * start command reuses or lazily obtains a GeolocationUpdatesHandler and asks it to start
 * tracking, then shows a notification that opens GeolocationSettingsActivity. Destruction stops
 * tracking, drops the handler and removes that notification. START_NOT_STICKY means the system
 * does not recreate the service on its own after killing it.
 */
package com.zennetec.mobilesky.location;

import android.app.Notification;
import android.content.Intent;
import android.os.IBinder;

import app.res.DrawableIds;
import app.res.ResourceIds;

import com.zennetec.mobilesky.ui.location.GeolocationSettingsActivity;
import com.zennetec.mobilesky.utils.NotificationHelper;

import dagger.android.DaggerService;

public class GeolocationTrackingService extends DaggerService {
    @javax.inject.Inject
    NotificationHelper notificationHelper;
    @javax.inject.Inject
    javax.inject.Provider<GeolocationUpdatesHandler> handlerProvider;

    /**
     * This handler is kept across start commands, so repeated starts reach the same instance. It
     * is set to null only when the service is destroyed.
     */
    private GeolocationUpdatesHandler handler;

    @Override
    public void onCreate() {
        super.onCreate();

        timber.log.Timber.d("Creating geolocation service");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);

        timber.log.Timber.d("Start intent received by geolocation service");

        startLocationTrackingSession();
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        timber.log.Timber.d("Destroying geolocation tracking");
        super.onDestroy();

        terminateLocationTrackingSession();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void startLocationTrackingSession() {
        timber.log.Timber.d("startLocationTrackingSession is called");

        // The provider is asked only when no handler is held yet, so a new instance exists only
        // after a destroy.
        if (handler == null) {
            handler = handlerProvider.get();
        }

        if (handler != null) {
            handler.startTracking(this);
        } else {
            timber.log.Timber.e("Can't initializeTracking as geolocationUpdatesHandlerProvider.get() returned null. The service is now running for nothing");
        }

        // Foregrounding runs even when no handler could be obtained.
        startForegrounding();
    }

    private void terminateLocationTrackingSession() {
        timber.log.Timber.d("terminateLocationTrackingSession was called");
        if (handler != null) {
            handler.stopTracking();
            handler = null;
        }

        stopForegrounding();
    }

    private void startForegrounding() {
        timber.log.Timber.d("Foregrounding geolocation tracking service");

        Notification notification = notificationHelper.buildNotification(
                this,
                GeolocationSettingsActivity.class,
                getString(ResourceIds.geolocation_tracking_notification_channel_title),
                DrawableIds.ic_navigation_geolocation
        );

        try {
            // If the platform refuses with a SecurityException, the service keeps running but not
            // in the foreground.
            startForeground(100, notification);
        } catch (SecurityException e) {
            timber.log.Timber.d("Failed to start foreground geolocation tracking service, no background permission");
        }
    }

    private void stopForegrounding() {
        timber.log.Timber.d("Stop foreground of geolocation tracking service (if applicable)");

        // Passing true also removes the notification shown by startForegrounding.
        stopForeground(true);
    }
}
