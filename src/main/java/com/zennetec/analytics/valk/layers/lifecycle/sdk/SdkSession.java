package com.zennetec.analytics.valk.layers.lifecycle.sdk;

import com.zennetec.analytics.internal.layers.store.CacheStore;
import com.zennetec.analytics.internal.utils.PreferenceStore;

/**
 * Class containing information on the current active session.
 */
public interface SdkSession {

    /**
     * @return the appName associated with this session.
     */
    String getAppName();

    /**
     * @return the preference store of this session.
     */
    PreferenceStore getSessionKey();

    /**
     * Sets the appName in the session.
     *
     * @param appName the appName associated with this session.
     */
    void setAppName(String appName);

    /**
     * @return the sessionId for this session.
     */
    String getSessionId();

    /**
     * Returns the cache store of this session, created on first use.
     *
     * @param name name used when the store is created.
     * @return the store of this session.
     */
    CacheStore getStore(String name);

    /**
     * @return current auth state, could be null if it has not been set.
     */
    SdkAuthTokenHolder getAuthState();

    /**
     * @return the userId associated with this session.
     */
    String getUserId();

    /**
     * Sets the auth state for the current session.
     *
     * @param authState object holding the token provider for the current session.
     */
    void setAuthState(SdkAuthTokenHolder authState);
}
