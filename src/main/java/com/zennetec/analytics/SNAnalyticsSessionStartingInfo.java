/*
 * Carries a mutable flag deciding whether a new session should start.
 */
package com.zennetec.analytics;

public class SNAnalyticsSessionStartingInfo {

    private boolean shouldStartSession;

    public SNAnalyticsSessionStartingInfo(boolean shouldStartSession) {
        this.shouldStartSession = shouldStartSession;
    }

    /**
     * A receiver can set this to false to veto the session start.
     */
    public void setShouldStartSession(boolean shouldStartSession) {
        this.shouldStartSession = shouldStartSession;
    }

    public boolean shouldStartSession() {
        return shouldStartSession;
    }
}
