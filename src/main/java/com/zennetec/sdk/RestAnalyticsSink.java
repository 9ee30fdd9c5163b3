package com.zennetec.sdk;


import timber.log.Timber;

/**
 * Hears the RestClient's failed requests (AppModule2.bindRestClientListener) and logs them.
 */
public class RestAnalyticsSink implements RestClient.Listener {
    @Override
    public void onRequestFailed(String requestName, Throwable throwable) {
        Timber.w(throwable, "Request failed: %s", requestName);
    }
}
