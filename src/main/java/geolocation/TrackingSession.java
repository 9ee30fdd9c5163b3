package geolocation;

import android.content.Intent;

import androidx.core.content.ContextCompat;

import com.zennetec.mobilesky.SkyNowApp;
import com.zennetec.mobilesky.location.GeolocationTrackingService;

import timber.log.Timber;

/**
 * One location tracking session: runs the foreground tracking service while it lasts. A manual
 * session without an end time gets one from the manual duration when it starts.
 */
public class TrackingSession {
    private final CallbackHandler preferences;
    private final SkyNowApp app;

    TrackingSession(CallbackHandler preferences, SkyNowApp app) {
        this.preferences = preferences;
        this.app = app;
    }

    /**
     * Starts the tracking service; with [forceFetch] a running service is stopped first, so the
     * location request is made afresh.
     */
    public void start(boolean forceFetch) {
        Timber.d("Geolocation tracking session start, forceFetch = %s", forceFetch);
        if (preferences.isManualAvailable() && preferences.getTrackingEndTime() <= 0) {
            preferences.startTracking(preferences.getTrackingDuration());
        }
        Intent intent = new Intent(app, GeolocationTrackingService.class);
        if (forceFetch) {
            app.stopService(intent);
        }
        ContextCompat.startForegroundService(app, intent);
        preferences.setSessionActive(true);
    }

    public void stop() {
        Timber.d("Geolocation tracking session stop");
        app.stopService(new Intent(app, GeolocationTrackingService.class));
        preferences.setSessionActive(false);
    }
}
