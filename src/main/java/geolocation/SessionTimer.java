package geolocation;

import android.os.Handler;
import android.os.Looper;

import timber.log.Timber;

/**
 * Ends a timed tracking session at its end time: the user's opt-in is turned off then, which stops
 * the session and clears its state through the settings listener.
 */
class SessionTimer {
    private final CallbackHandler preferences;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable endSession = this::onSessionEnded;

    SessionTimer(CallbackHandler preferences) {
        this.preferences = preferences;
    }

    /** Schedules the end at [endTime] (epoch milliseconds), replacing any earlier one. */
    void scheduleEnd(long endTime) {
        cancel();
        if (endTime <= 0) {
            return;
        }
        long delay = Math.max(0L, endTime - System.currentTimeMillis());
        Timber.d("Geolocation session ends in %s ms", delay);
        handler.postDelayed(endSession, delay);
    }

    /** Schedules the end again from the stored end time; with none stored nothing is scheduled. */
    void reset() {
        scheduleEnd(preferences.getTrackingEndTime());
    }

    void cancel() {
        handler.removeCallbacks(endSession);
    }

    private void onSessionEnded() {
        Timber.d("Geolocation tracking session reached its end time");
        preferences.setTrackingEnabledByUser(false);
    }
}
