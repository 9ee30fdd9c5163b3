package com.zennetec.sdk;

/**
 * The active instance as the REST service providers and the offline-cache header see it: the base
 * url requests go to, and whether the instance's offline cache is downloaded.
 */
public interface SdkEnvironment {

    String getBaseUrl();

    boolean isOfflineCacheAvailable();
}
