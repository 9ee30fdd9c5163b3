/*
 * A session as SessionManager hands it out: an id and timing values, a label stored on the wrapped
 * SdkSession, and a SessionState the manager can change.
 */
package com.zennetec.analytics.valk.layers.lifecycle.session;

import com.zennetec.analytics.internal.layers.lifecycle.session.SessionState;

import com.zennetec.analytics.valk.layers.lifecycle.sdk.SdkAuthTokenHolder;
import com.zennetec.analytics.valk.layers.lifecycle.sdk.SdkSession;

public interface Session {

    String getName();

    void setLabel(String newLabel);

    String getId();

    Long getStartTime();

    SdkSession getLifecycleState();

    /**
     * Elapsed time since getStartTime, in the same units as the clock that produced it.
     */
    long getDuration();

    boolean isStarted();

    SessionState getState();

    void setState(SessionState newState);

    SdkAuthTokenHolder getEvent();
}
