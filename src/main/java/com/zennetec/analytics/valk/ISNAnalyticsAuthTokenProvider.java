package com.zennetec.analytics.valk;

/**
 * Auth token provider. This interface should be implemented in the application
 * project and is called to get the auth token when needed.
 */
public interface ISNAnalyticsAuthTokenProvider {
    String getAuthToken();
}
