/*
 * Carries the id of a session that has ended.
 */
package com.zennetec.analytics;

public class SNAnalyticsSessionEndedInfo {

    private String sessionId;

    public SNAnalyticsSessionEndedInfo(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSessionId() {
        return sessionId;
    }
}
