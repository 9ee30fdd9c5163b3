/*
 * Layer that owns at most one current SessionImpl and drives it from bus events. An ACTIVE
 * lifecycle, start requests, network changes and enabled background flags try to start a session,
 * while a non-active lifecycle or a reset ends it. A start succeeds only after both an ACTIVE
 * LifecycleBroadcast and a LifecycleBroadcast2 with a non-null auth state have arrived. Every
 * start and end is published as a SessionBroadcast, and session queries replace the session once
 * the configured duration or idle limit is passed.
 */
package com.zennetec.analytics.valk.layers.lifecycle.session;

import com.zennetec.analytics.internal.layers.lifecycle.session.SessionState;

import com.zennetec.analytics.constants.ConstantStrings;
import android.os.Handler;

import com.zennetec.analytics.internal.layers.common.BaseLayer;
import com.zennetec.analytics.internal.layers.detection.broadcasts.FlagBroadcast;
import com.zennetec.analytics.internal.layers.network.configs.NetworkConfigs;
import com.zennetec.analytics.internal.layers.store.CacheStore;
import com.zennetec.analytics.internal.utils.AnalyticsLogger;
import com.zennetec.analytics.internal.utils.broadcasts.EventBus;
import com.zennetec.analytics.internal.utils.functional.ValueSupplier;
import com.zennetec.analytics.valk.ValkConfig;
import com.zennetec.analytics.valk.layers.api.broadcasts.NamedEventBroadcast;
import com.zennetec.analytics.valk.layers.api.broadcasts.PlainBroadcast;
import com.zennetec.analytics.valk.layers.api.broadcasts.ResetBroadcast;
import com.zennetec.analytics.valk.layers.lifecycle.sdk.LifecycleSource;
import com.zennetec.analytics.valk.layers.lifecycle.sdk.SdkAuthTokenHolder;
import com.zennetec.analytics.valk.layers.lifecycle.sdk.SdkSession;
import com.zennetec.analytics.valk.layers.lifecycle.sdk.broadcasts.LifecycleBroadcast;
import com.zennetec.analytics.valk.layers.lifecycle.sdk.broadcasts.LifecycleBroadcast2;
import com.zennetec.analytics.valk.layers.lifecycle.session.broadcasts.SessionBroadcast;
import com.zennetec.analytics.valk.layers.network.broadcasts.NetworkBroadcast;

/**
 * This Layer is  responsible for tracking and managing {@link SessionImpl}s.
 */
public final class SessionManager extends BaseLayer {
    private static final String TAG = "SessionLifecycleManager";
    /**
     * Shared with SessionImpl, which reads it for start, duration and idle times.
     */
    final ValueSupplier<Long> timeSource;
    private SessionImpl currentSession;
    private SdkSession lifecycleState;
    /**
     * The last lifecycle source received; startSession does nothing unless it is ACTIVE.
     */
    private LifecycleSource lifecycleStatus;
    /**
     * True when the latest FlagBroadcast was not enabled.
     */
    private boolean inForeground;

    public SessionManager(final EventBus bus, final Handler handler,
                          final ValueSupplier<Long> timeSource) {
        super(bus, handler);
        this.timeSource = timeSource;
        subscribe(ResetBroadcast.class, this::onStopRequest);
        subscribe(PlainBroadcast.class, this::onStartRequest);
        // FlagBroadcast has two handlers with different priorities, onBackgroundDetected and
        // onForegroundChanged.
        subscribeWithPriority(FlagBroadcast.class, this::onBackgroundDetected, -1073741825);
        subscribe(LifecycleBroadcast2.class, this::onLifecycleUpdated);
        subscribe(LifecycleBroadcast.class, this::onLifecycleStateChanged);
        subscribeWithPriority(NetworkBroadcast.class, this::onNetworkChanged, Integer.MIN_VALUE + 1);
        subscribeWithPriority(NamedEventBroadcast.class, this::onSessionQuery, Integer.MAX_VALUE);
        subscribeWithPriority(FlagBroadcast.class, this::onForegroundChanged, Integer.MIN_VALUE + 1);
    }

    private void onNetworkChanged(final NetworkBroadcast networkEvent) {
        startSession(); //starts new session only in case current session doesn't exist
    }

    private void onStartRequest(final PlainBroadcast plain) {
        AnalyticsLogger.debugFormat(TAG, SdkAuthTokenHolder.decodeString(""));
        startSession();
    }

    /**
     * Replaces the session when it has lasted longer than SessionTimeout or been idle longer than
     * IdleTimeout, both parsed from string settings. Because || short-circuits, getIdleTime, which
     * moves its reference forward, runs only when the duration is within the limit. If
     * startSession declines, the query receives null.
     */
    private void onSessionQuery(final NamedEventBroadcast query) {
        if (currentSession != null &&
                (currentSession.getDuration() > Long.parseLong((String) ValkConfig.getSettings().get("SessionTimeout")) ||
                        currentSession.getIdleTime() > Long.parseLong((String) ValkConfig.getSettings().get("IdleTimeout")))) {
            endSession();
            startSession();
        }
        query.setSession(currentSession);
    }

    private void onForegroundChanged(final FlagBroadcast flag) {
        // Foreground is the inverse of the flag. On entering it, the current session, which may be
        // null, is posted directly on the bus for the network layer.
        inForeground = !flag.isEnabled();
        if (inForeground) { //hand the current session to the network layer
            super.bus.post(new com.zennetec.analytics.valk.layers.network.broadcasts.SessionBroadcast(currentSession));
        }
    }

    /**
     * The source is stored first so that startSession checks the new value; any source other than
     * ACTIVE ends the session.
     */
    private void onLifecycleStateChanged(final LifecycleBroadcast source) {
        lifecycleStatus = source.getSource();
        if (source.getSource() == LifecycleSource.ACTIVE) {
            AnalyticsLogger.debugFormat(TAG, SdkAuthTokenHolder.decodeString(""));
            startSession();
            return;
        }
        AnalyticsLogger.debugFormat(TAG, ConstantStrings.decodeString(""));
        endSession();
    }

    private void onLifecycleUpdated(final LifecycleBroadcast2 update) {
        // Updates with no auth state are dropped, so the previous SdkSession stays in use.
        if (update.getState().getAuthState() == null)
            return;

        lifecycleState = update.getState();
    }

    /**
     * Ignored while no session exists; an enabled flag then calls startSession, which leaves an
     * existing session in place.
     */
    private void onBackgroundDetected(final FlagBroadcast flag) {
        if (currentSession == null) {
            return;
        }

        if (flag.isEnabled()) {
            AnalyticsLogger.debugFormat(TAG, ConstantStrings.decodeString(""));
            startSession();
        }
    }

    /**
     * The state is set before publishing, so subscribers that read session.getState() see the new
     * value.
     */
    private void notifySessionState(final SessionImpl session,
                                    final SessionState state) {
        AnalyticsLogger.debugFormat(TAG, SdkAuthTokenHolder.decodeString(""), state);
        session.setState(state);
        publish(new SessionBroadcast(session));
    }

    private void onStopRequest(final ResetBroadcast reset) {
        AnalyticsLogger.debugFormat(TAG, ConstantStrings.decodeString(""));
        endSession();
    }

    /**
     * Three checks run in order: the lifecycle must be ACTIVE, no session may be current, and an
     * SdkSession with an auth state must have been received. If any check fails, the method only
     * logs and returns, so repeated calls change nothing.
     */
    private void startSession() {
        if (lifecycleStatus != LifecycleSource.ACTIVE) {
            AnalyticsLogger.debugFormat(TAG, SdkAuthTokenHolder.decodeString(""));
            return;
        }
        if (currentSession != null) {
            AnalyticsLogger.debugFormat(TAG, ConstantStrings.decodeString(""));
            return;
        }
        if (lifecycleState != null && lifecycleState.getAuthState() != null) {
            if (lifecycleState == null) {
                AnalyticsLogger.debugFormat(TAG, ConstantStrings.decodeString(""));
                return;
            }

            AnalyticsLogger.debugFormat(TAG, SdkAuthTokenHolder.decodeString(""));
            currentSession = new SessionImpl(this, lifecycleState);
            notifySessionState(currentSession, SessionState.STARTED);
            // After a start, the Valk cache is trimmed, with the new session id, when
            // hasMinimumSize reports the MaxDirectorySize setting reached.
            CacheStore store = new CacheStore("Valk");
            if (store
                    .hasMinimumSize(Integer.valueOf((String) ValkConfig.getSettings().get("MaxDirectorySize")))) {
                store.trimCache(currentSession.getId());
            }

        } else {
            AnalyticsLogger.debugFormat(TAG, SdkAuthTokenHolder.decodeString(""));
            return;
        }
    }

    /**
     * ENDED is published before the field is cleared, so listeners still receive the session
     * object; with no session the method only logs.
     */
    private void endSession() {
        if (currentSession == null) {
            AnalyticsLogger.debugFormat(TAG, SdkAuthTokenHolder.decodeString(""));
            return;
        }

        AnalyticsLogger.debugFormat(TAG, ConstantStrings.decodeString(""));
        notifySessionState(currentSession, SessionState.ENDED);
        currentSession = null;
    }
}
