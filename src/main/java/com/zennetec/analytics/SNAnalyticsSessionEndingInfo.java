/*
 * Carries the id of a session about to end and whether it should end, which receivers may
 * overwrite.
 */
package com.zennetec.analytics;

public class SNAnalyticsSessionEndingInfo {

    private String sessionId;
    /**
     * The default true is always overwritten by the constructor argument.
     */
    private boolean shouldEndSession = true;

    public SNAnalyticsSessionEndingInfo(String sessionId, boolean shouldEndSession) {
        this.sessionId = sessionId;
        setShouldEndSession(shouldEndSession);
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setShouldEndSession(boolean shouldEndSession) {
        this.shouldEndSession = shouldEndSession;
    }

    public boolean shouldEndSession() {
        return shouldEndSession;
    }
}
