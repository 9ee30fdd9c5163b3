/*
 * An Event2 carrying an SdkAuthTokenHolder. LifecycleTracker reads it to decide whether to build a
 * new session, and a null holder clears the current one.
 */
package com.zennetec.analytics.valk.layers.api.broadcasts;

import com.zennetec.analytics.constants.ConstantStrings;
import com.zennetec.analytics.internal.utils.broadcasts.Event2;
import com.zennetec.analytics.valk.layers.lifecycle.sdk.SdkAuthTokenHolder;

/**
 * Broadcast carrying the auth token holder for a new session.
 */
public final class SessionBroadcast extends Event2 {
    SdkAuthTokenHolder session;

    public SessionBroadcast(SdkAuthTokenHolder session) {
        this.session = session;
    }

    public SdkAuthTokenHolder getSession() {
        return this.session;
    }

    @Override
    public String toString() {
        // Appends the holder's own toString output after a decoded prefix.
        return ConstantStrings.decodeString("") + this.session;
    }
}
