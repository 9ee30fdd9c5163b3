/*
 * Reports app sessions to an AnalyticsManager from lifecycle events: ON_RESUME starts a session,
 * and ON_PAUSE ends it with APP_BACKGROUNDED as the reason. The manager is fetched from its
 * provider at each event, not at construction. The event is skipped when the provider returns
 * null.
 */
package app.sessiontracking;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import app.ui.components.LifecycleDispatcher;

import com.zennetec.sdk.analytics.AnalyticsManager;

import javax.inject.Inject;
import javax.inject.Provider;

public class SessionTrackingObserver extends LifecycleDispatcher<LifecycleOwner> {

    private final Provider<AnalyticsManager> sessionTracker;

    @Inject
    public SessionTrackingObserver(LifecycleOwner lifecycleOwner,
                                   Provider<AnalyticsManager> sessionTracker) {
        super(lifecycleOwner);
        this.sessionTracker = sessionTracker;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPauseTrackSessionStarted() {
        // A null manager drops this end event; nothing is kept for a later retry.
        AnalyticsManager sessionTracker = this.sessionTracker.get();
        if (sessionTracker != null) {
            sessionTracker.trackSessionEnded(AnalyticsManager.SessionEndReason.APP_BACKGROUNDED);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResumeTrackSessionStarted() {
        AnalyticsManager sessionTracker = this.sessionTracker.get();
        if (sessionTracker != null) {
            sessionTracker.trackSessionStarted();
        }
    }
}
