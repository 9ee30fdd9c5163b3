/*
 * Holds one session's config, client token, extras, and the CacheStore and PreferenceStore opened
 * for the config's key. A new session first moves files from a second CacheStore into its own
 * store, then reads its token from the preference store. A token change makes a copy that shares
 * both stores and writes the new token back as the client id. Equality uses only config and token,
 * which decides both isDefault and whether LifecycleController treats a session as new.
 */
package com.zennetec.analytics.internal.layers.lifecycle.sdk;

import com.zennetec.analytics.internal.layers.detection.display_config.DisplayRectSnapshot;
import com.zennetec.analytics.internal.layers.store.CacheStore;
import com.zennetec.analytics.internal.utils.AnalyticsLogger;
import com.zennetec.analytics.internal.utils.PreferenceStore;
import com.zennetec.analytics.valk.AuthTokenRegistry;

import java.util.Map;
import java.util.Objects;

public final class SdkSession implements LifecycleState {

    final SdkConfig config;
    private String token;
    private final CacheStore store;
    private final PreferenceStore sessionStore;
    Map<String, Object> extras = null;

    /**
     * The copy shares config, stores and the extras map with old, so setting the client id here
     * changes old's store too.
     */
    SdkSession(SdkSession old, String token) {
        this.config = old.config;
        this.store = old.store;
        this.sessionStore = old.sessionStore;
        this.token = token;
        this.getSessionStore().setClientId(token);
        this.extras = old.extras;
    }

    public SdkSession(SdkConfig config) {
        this.config = config;
        this.store = new CacheStore(config.key);
        this.sessionStore = new PreferenceStore(store);

        // The move runs before the token is read, so the token comes from the store after the
        // move; failures are logged, not thrown.
        checkStore();

        token = getSessionStore().getClientId();
        AnalyticsLogger.logFormatted(1, AuthTokenRegistry.decodeString(""), config);
    }

    private void checkStore() {
        CacheStore oldStore = new CacheStore("");
        CacheStore currentStore = getStore();
        try {
            boolean res = CacheStore.moveAllFiles(oldStore, currentStore);
            if (res) {
                AnalyticsLogger.log(1, DisplayRectSnapshot.decode(""));
            }
        } catch (Exception ex) {
            AnalyticsLogger.log(1, AuthTokenRegistry.decodeString(""));
        }

    }

    @Override
    public PreferenceStore getSessionStore() {
        return sessionStore;
    }

    @Override
    public String getToken() {
        return token;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SdkSession)) return false;

        SdkSession that = (SdkSession) o;

        // Stores and extras are ignored, so a copy with the same token equals its source.
        return Objects.equals(config, that.config)
                && Objects.equals(token, that.token);
    }

    @Override
    public int hashCode() {
        return Objects.hash(config, token);
    }

    @Override
    public Map<String, Object> getExtras() {
        return extras;
    }

    @Override
    public SdkConfig getConfig() {
        return config;
    }

    @Override
    public String toString() {
        return DisplayRectSnapshot.decode("") +
                config +
                AuthTokenRegistry.decodeString("") +
                token + '\'' +
                '}';
    }


    @Override
    public CacheStore getStore() {
        return store;
    }

    @Override
    public boolean isDefault() {
        // A session with the default config but a different token is not default.
        return equals(LifecycleController.defaultSession);
    }
}
