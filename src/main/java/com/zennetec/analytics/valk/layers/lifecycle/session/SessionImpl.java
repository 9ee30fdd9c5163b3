/*
 * A session that reads every time value from the owning SessionManager's timeSource, so start,
 * duration and idle times share one clock. Name, label and auth event are delegated to the
 * SdkSession captured at construction. The state begins as STARTED until the manager changes it.
 */
package com.zennetec.analytics.valk.layers.lifecycle.session;

import com.zennetec.analytics.internal.layers.lifecycle.session.SessionState;

import com.zennetec.analytics.constants.ConstantStrings;
import com.zennetec.analytics.internal.AnalyticsUtils;
import com.zennetec.analytics.valk.layers.lifecycle.sdk.SdkAuthTokenHolder;
import com.zennetec.analytics.valk.layers.lifecycle.sdk.SdkSession;

import java.util.UUID;

public final class SessionImpl implements Session {
    /**
     * Package-visible link back to the manager; only its timeSource is read here.
     */
    final SessionManager manager;
    private final String id;
    private final long startTime;
    private final SdkSession lifecycleState;
    private SessionState state;
    /**
     * Reference point for getIdleTime; it starts equal to startTime and moves forward on each
     * call.
     */
    private long lastCheckTime;

    public SessionImpl(final SessionManager manager, final SdkSession lifecycleState) {
        this.manager = manager;
        startTime = manager.timeSource.get();
        lastCheckTime = startTime;
        this.lifecycleState = lifecycleState;
        state = SessionState.STARTED;
        // The random UUID text goes through a replace with a decoded pattern before it is stored
        // as the id.
        id = UUID.randomUUID().toString()
                .replace(ConstantStrings.decodeString(""), "");
    }

    @Override
    public String getName() {
        return lifecycleState.getAppName();
    }

    @Override
    public void setLabel(String newLabel) {
        if (lifecycleState != null) {
            lifecycleState.setAppName(newLabel);
        }
    }

    @Override
    public SessionState getState() {
        return state;
    }

    @Override
    public boolean isStarted() {
        return state == SessionState.STARTED;
    }

    @Override
    public SdkSession getLifecycleState() {
        return lifecycleState;
    }

    @Override
    public long getDuration() {
        return manager.timeSource.get() - startTime;
    }

    @Override
    public SdkAuthTokenHolder getEvent() {
        return lifecycleState.getAuthState();
    }

    @Override
    public Long getStartTime() {
        return startTime;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public void setState(SessionState newState) {
        this.state = newState;
    }

    /**
     * Returns the time since the previous call, or since construction on the first call, and moves
     * the reference forward, so repeated calls give different answers. With startTime 1000, calls
     * at 4000 and 4500 return 3000 and then 500.
     */
    public long getIdleTime() {
        long lastCheckTime = this.lastCheckTime;
        this.lastCheckTime = manager.timeSource.get();
        return manager.timeSource.get() - lastCheckTime;
    }
}
