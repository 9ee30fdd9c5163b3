/*
 * Read-only view of an SDK session: its config, token, extras, cache and preference stores, and
 * whether it equals the default session.
 */
package com.zennetec.analytics.internal.layers.lifecycle.sdk;

import com.zennetec.analytics.internal.layers.store.CacheStore;
import com.zennetec.analytics.internal.utils.PreferenceStore;

import java.util.Map;

public interface LifecycleState {
    PreferenceStore getSessionStore();

    String getToken();

    Map<String, Object> getExtras();

    SdkConfig getConfig();

    CacheStore getStore();

    boolean isDefault();

}
