package com.zennetec.analytics.valk.layers.lifecycle.sdk;

/**
 * Whether the SDK tracks: ACTIVE while it is enabled and has a session, else INACTIVE
 * ({@link LifecycleTracker#computeState()}).
 */
public enum LifecycleSource {
    ACTIVE,
    INACTIVE
}
