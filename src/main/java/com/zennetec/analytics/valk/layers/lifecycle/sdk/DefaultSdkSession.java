/*
 * Holds one session's identifiers, app name and auth holder, and creates its two stores lazily.
 * Both store getters are synchronized, so concurrent first calls still create only one instance of
 * each.
 */
package com.zennetec.analytics.valk.layers.lifecycle.sdk;

import com.zennetec.analytics.constants.ConstantStrings;
import com.zennetec.analytics.internal.layers.store.CacheStore;
import com.zennetec.analytics.internal.utils.PreferenceStore;

public final class DefaultSdkSession implements SdkSession {
    private  String appName;
    private SdkAuthTokenHolder authState;
    private CacheStore store;
    private PreferenceStore sessionKey;
    private String sessionId;
    private String userId;

    @SuppressWarnings("unused")
    private DefaultSdkSession() {

    }

    /**
     * appName and authState stay null until their setters run.
     */
    public DefaultSdkSession(String sessionId, String userId) {
        this.sessionId = sessionId;
        this.userId = userId;
    }

    @Override
    public String getAppName() {
        return appName;
    }

    @Override
    public synchronized PreferenceStore getSessionKey() {
        if (sessionKey == null) {
            // The backing CacheStore name is formatted from sessionId and userId, so sessions with
            // the same pair get the same store name.
            sessionKey = new PreferenceStore(
                    new CacheStore(String.format(ConstantStrings.decodeString(""),
                            getSessionId(), getUserId())));
        }
        return sessionKey;
    }

    @Override
    public void setAppName(String appName) {
        this.appName = appName;
    }

    @Override
    public String getSessionId() {
        return sessionId;
    }

    @Override
    public synchronized CacheStore getStore(String name) {
        // name is used only on the first call; later calls return the same store whatever name
        // they pass.
        if (store == null) {
            store = new CacheStore(name);
        }
        return store;
    }


    @Override
    public SdkAuthTokenHolder getAuthState() {
        return authState;
    }

    @Override
    public String getUserId() {
        return userId;
    }

    @Override
    public void setAuthState(SdkAuthTokenHolder authState) {
        this.authState = authState;
    }
}
