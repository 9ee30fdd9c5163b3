/*
 * Wraps an SdkSession in an Event2 so SessionManager can receive it; the manager keeps the carried
 * session only when its auth state is non-null.
 */
package com.zennetec.analytics.valk.layers.lifecycle.sdk.broadcasts;

import com.zennetec.analytics.constants.ConstantStrings;
import com.zennetec.analytics.internal.utils.broadcasts.Event2;
import com.zennetec.analytics.valk.layers.lifecycle.sdk.SdkSession;

/**
 * Broadcast carrying an updated {@link com.zennetec.analytics.valk.layers.lifecycle.sdk.SdkSession}.
 */
public final class LifecycleBroadcast2 extends Event2 {

    /**
     * Assigned once in the constructor and never replaced. String concatenation in toString prints
     * it as "null" when absent.
     */
    private final SdkSession state;

    public LifecycleBroadcast2(final SdkSession state) {
        this.state = state;
    }

    public SdkSession getState() {
        return state;
    }

    @Override
    public String toString() {
        return ConstantStrings.decodeString("") + state;
    }
}
