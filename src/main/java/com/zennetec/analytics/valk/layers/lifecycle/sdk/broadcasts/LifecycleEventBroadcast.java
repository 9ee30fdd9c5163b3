/*
 * Event2 that carries an SdkAuthTokenHolder; getEvent has package access, so only code in this
 * broadcasts package can read the carried value.
 */
package com.zennetec.analytics.valk.layers.lifecycle.sdk.broadcasts;

import com.zennetec.analytics.internal.utils.broadcasts.Event2;
import com.zennetec.analytics.valk.layers.lifecycle.sdk.SdkAuthTokenHolder;

/**
 * Change broadcast for the {@link SdkAuthTokenHolder} event.
 */
public final class LifecycleEventBroadcast extends Event2 {
    /**
     * Not final, but only the constructor assigns it.
     */
    private SdkAuthTokenHolder event;

    public LifecycleEventBroadcast(final SdkAuthTokenHolder event) {
        this.event = event;
    }

    SdkAuthTokenHolder getEvent() {
        return event;
    }
}
