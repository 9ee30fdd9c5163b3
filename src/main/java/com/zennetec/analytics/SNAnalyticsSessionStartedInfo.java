/*
 * Carries the id of a newly started session.
 */
package com.zennetec.analytics;

public class SNAnalyticsSessionStartedInfo {

    private String sessionId;

    public SNAnalyticsSessionStartedInfo(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSessionId() {
        return sessionId;
    }
}
