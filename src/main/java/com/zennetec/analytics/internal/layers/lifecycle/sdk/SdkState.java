package com.zennetec.analytics.internal.layers.lifecycle.sdk;

/**
 * State of the SDK as the lifecycle broadcasts report it: DISABLED or ENABLED by tracking level and
 * pause, STARTED once a session starts and CONNECTED once the backend configuration is in.
 */
public enum SdkState {
    DISABLED,
    ENABLED,
    STARTED,
    CONNECTED
}
