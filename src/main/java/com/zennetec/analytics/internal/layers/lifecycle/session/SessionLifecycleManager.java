/*
 * Runs the session state machine from bus events: connection state, the detection flag, API start
 * and stop requests, crash data, SDK lifecycle info, user data, per-session network config replies
 * and per-session broadcasts. startSessionIfReady creates a SessionImpl in STARTING once every
 * readiness check passes, and refreshSession closes the active session as DISCARDED, ENDED, ENDING
 * or PAUSED. Network config replies then move STARTING sessions to STARTED and PAUSED ones to
 * ENDED or ENDING. pendingSessions holds sessions in ENDING until their unsupported broadcasts
 * come back supported. All handlers share currentSession, sdkInfo, connectionState and user, and
 * crash data is moved onto the layer's handler thread before it touches them.
 */
package com.zennetec.analytics.internal.layers.lifecycle.session;

import android.os.Handler;

import com.zennetec.analytics.internal.layers.store.CacheStore;
import com.zennetec.analytics.SNAnalyticsListener;
import com.zennetec.analytics.internal.layers.api.broadcasts.SessionStartBroadcast;
import com.zennetec.analytics.internal.layers.api.broadcasts.SessionStopBroadcast;
import com.zennetec.analytics.internal.layers.detection.broadcasts.CrashDataBroadcast;
import com.zennetec.analytics.internal.layers.detection.broadcasts.FlagBroadcast;
import com.zennetec.analytics.internal.layers.detection.broadcasts.SessionBroadcast;
import com.zennetec.analytics.internal.layers.lifecycle.session.broadcasts.SessionChangeBroadcast;
import com.zennetec.analytics.internal.layers.lifecycle.session.broadcasts.SessionCountBroadcast;
import com.zennetec.analytics.internal.layers.lifecycle.session.broadcasts.SessionInfoBroadcast;
import com.zennetec.analytics.internal.layers.lifecycle.sdk.SdkState;
import com.zennetec.analytics.internal.layers.lifecycle.sdk.LifecycleState;
import com.zennetec.analytics.internal.layers.lifecycle.sdk.broadcasts.LifecycleBroadcast;
import com.zennetec.analytics.internal.layers.lifecycle.sdk.broadcasts.LifecycleBroadcast2;
import com.zennetec.analytics.internal.layers.lifecycle.users.UserIdentity;
import com.zennetec.analytics.internal.layers.lifecycle.users.broadcasts.UserDataBroadcast;
import com.zennetec.analytics.internal.layers.network.broadcasts.NetworkConfigBroadcast;
import com.zennetec.analytics.internal.layers.network.configs.NetworkConfigs;
import com.zennetec.analytics.internal.layers.common.BaseLayer;
import com.zennetec.analytics.internal.utils.AnalyticsLogger;
import com.zennetec.analytics.internal.utils.AnalyticsLogger2;
import com.zennetec.analytics.internal.utils.HandlerUtils;
import com.zennetec.analytics.internal.utils.MultiMap;
import com.zennetec.analytics.internal.utils.PreferenceStore;
import com.zennetec.analytics.internal.utils.broadcasts.EventBus;
import com.zennetec.analytics.internal.utils.functional.ValueSupplier;
import com.zennetec.analytics.legacy.AnalyticsSdk;

import java.util.HashMap;

public final class SessionLifecycleManager extends BaseLayer {
    private static final String TAG = "SessionLifecycleManager";
    /**
     * Sessions active for at most this many milliseconds are discarded rather than ended, so a
     * session active exactly 1000 ms is still discarded.
     */
    private static final long TIMEOUT_MILLIS = 1000L;
    final ValueSupplier<Long> timeSource;
    /**
     * Last lifecycle from LifecycleBroadcast2; no session starts while it is null, and each new
     * session is built from it.
     */
    private LifecycleState sdkInfo;
    UserIdentity user;
    /**
     * Session being started or running; set on STARTING and cleared on ENDING, PAUSED, DISCARDED
     * or ENDED, so it is null between sessions.
     */
    private SessionImpl currentSession;
    /**
     * Null until the first LifecycleBroadcast; sessions start only when it is CONNECTED, and the
     * listener is asked before ending only in that state.
     */
    private SdkState connectionState;
    /**
     * Session broadcasts that arrived unsupported, each mapped to the session it was tied to;
     * while any entry maps to a session, that session ends in ENDING instead of ENDED.
     */
    private HashMap<SessionBroadcast, SessionImpl> pendingSessions = new HashMap<>();

    /**
     * Each event type maps to one handler, and all handlers share this object's fields, so
     * readiness builds up from whichever events arrive first.
     */
    public SessionLifecycleManager(EventBus eventBus, Handler handler, ValueSupplier<Long> timeSource) {
        super(eventBus, handler);
        this.timeSource = timeSource;

        subscribe(SessionStopBroadcast.class,
                SessionLifecycleManager.this::onApiSessionData);
        subscribe(SessionStartBroadcast.class,
                SessionLifecycleManager.this::onApiEvent);
        subscribeWithPriority(FlagBroadcast.class,
                SessionLifecycleManager.this::onDetectionCheck, -1073741825);
        subscribeOnWithPriority(CrashDataBroadcast.class,
                SessionLifecycleManager.this::onDetectionEvent, null,
                -1073741825);
        subscribe(NetworkConfigBroadcast.class,
                SessionLifecycleManager.this::onNetworkChanged);
        subscribe(LifecycleBroadcast2.class,
                SessionLifecycleManager.this::onSdkInfo);
        subscribe(LifecycleBroadcast.class,
                SessionLifecycleManager.this::onConnectionState);
        subscribe(UserDataBroadcast.class,
                SessionLifecycleManager.this::onUserInfo);
        subscribeWithPriority(SessionBroadcast.class,
                SessionLifecycleManager.this::onPendingDetection, 0);
    }

    /**
     * Runs on the SDK handler through callOnHandler; canEndSession treats a null result as a
     * refusal.
     */
    private static Boolean notifySessionEnding(
            SNAnalyticsListener listener,
            String sessionName) {
        return listener.onSNAnalyticsSessionEnding(sessionName);
    }

    /**
     * Publishes the session with its state as soon as it becomes current, so subscribers see it
     * enter STARTING.
     */
    private void setCurrentSession(SessionImpl state) {
        currentSession = state;
        broadcastSessionState(state);
    }

    /**
     * Always stores the new lifecycle. If a running session's app differs from the new config, a
     * session on a non-default lifecycle is closed and a fresh one started. A session still on the
     * default lifecycle instead adopts the new lifecycle and has its count published.
     */
    private void onSdkInfo(LifecycleBroadcast2 event) {
        sdkInfo = event.getLifecycle();
        if (currentSession == null) {
            return;
        }

        if (!currentSession.getApp().equals(sdkInfo.getConfig())) {
            if (!currentSession.getLifecycle().isDefault()) {
                AnalyticsLogger.debugFormat(TAG, PreferenceStore.decodeString(""));
                // Closing must come first: startSessionIfReady refuses while the current session
                // is still active.
                refreshSession();
                startSessionIfReady();
            } else {
                currentSession.lifecycle = sdkInfo;
                publish(new SessionCountBroadcast(this, currentSession));
            }
        }
    }

    private void onApiEvent(SessionStartBroadcast event) {
        AnalyticsLogger.debugFormat(TAG, PreferenceStore.decodeString(""));
        startSessionIfReady();
    }

    /**
     * Once a session is DISCARDED, no further transition is applied. The change broadcast goes out
     * before the switch below, so listeners see the new state before currentSession is set or
     * cleared. ENDED and DISCARDED broadcasts carry a SessionEventTask that cancels the broadcast
     * once it completes.
     */
    private void transitionSession(SessionImpl session,
                                   SessionState state) {
        AnalyticsLogger.debugFormat(TAG, PreferenceStore.decodeString(""), state);
        if (session.state == SessionState.DISCARDED) {
            return;
        }

        session.changeState(state);
        SessionChangeBroadcast event = new SessionChangeBroadcast(this, session, state);
        if (state == SessionState.ENDED || state == SessionState.DISCARDED) {
            publishWithCallback(event, new SessionEventTask(this, event));
        } else {
            publish(event);
        }
        switch (state) {
            case STARTING:
                // The count broadcast is published only for a non-default lifecycle, matching
                // onSdkInfo, which publishes it once a default session adopts a real lifecycle.
                setCurrentSession(session);
                if (!session.getLifecycle().isDefault()) {
                    publish(new SessionCountBroadcast(this, session));
                }
                break;
            case STARTED:
                broadcastSessionState(session);
                // Listener callbacks are posted to the SDK handler, so they run asynchronously and
                // off this layer's thread.
                HandlerUtils.post(AnalyticsSdk.sdkHandler, () -> notifySessionStarted(session));
                break;
            case ENDING:
            case PAUSED:
            case DISCARDED:
                // clearCurrentSession ignores a session that is not current, so closing an older
                // session leaves a newer current one in place.
                clearCurrentSession(session);
                break;
            case ENDED:
                clearCurrentSession(session);
                HandlerUtils.post(AnalyticsSdk.sdkHandler, () -> notifySessionEnded(session));
                break;
        }
    }

    private static void notifySessionStarted(SessionImpl session) {
        SNAnalyticsListener listener = AnalyticsSdk.listener;
        if (listener != null) {
            listener.onSNAnalyticsSessionStarted(session.getConfigName());
        }
    }

    /**
     * Any state other than CONNECTED closes the active session without asking the listener,
     * because refreshSession consults canEndSession only while connected.
     */
    private void onConnectionState(LifecycleBroadcast event) {
        connectionState = event.getContext();
        if(event.getContext() == SdkState.CONNECTED) {
            AnalyticsLogger.debugFormat(TAG, MultiMap.decode(""));
            startSessionIfReady();
        } else {
            AnalyticsLogger.debugFormat(TAG, PreferenceStore.decodeString(""));
            refreshSession();
        }
    }

    private void onDetectionCheck(FlagBroadcast event) {
        if(!event.isEnabled()) {
            AnalyticsLogger.debugFormat(TAG, PreferenceStore.decodeString(""));
            refreshSession();
        } else {
            AnalyticsLogger.debugFormat(TAG, MultiMap.decode(""));
            startSessionIfReady();
        }
    }

    private void onUserInfo(UserDataBroadcast event) {
        user = event.getUser();
        if (currentSession != null) {
            currentSession.setUser(event.getUser());
        }
    }

    private static Boolean notifySessionStarting(SNAnalyticsListener listener) {
        return listener.onSNAnalyticsSessionStarting();
    }

    /**
     * Lets finishDetection run on the layer's handler when the crash arrived on another thread.
     */
    private void retryDetection(final CrashDataBroadcast event) {
        finishDetection(event);
    }

    /**
     * Crash data may arrive on any thread. It is handled inline when already on this layer's
     * looper; otherwise it runs on that handler while the caller waits, so the crash is recorded
     * and the session closed before the caller continues. Exceptions are logged, not rethrown.
     */
    private void onDetectionEvent(CrashDataBroadcast event) {
        try {
            AnalyticsLogger.debugFormat(TAG, MultiMap.decode("") + Thread.currentThread().getName());
            // Handle directly on the layer's thread, otherwise wait for that thread to handle it
            if (HandlerUtils.isCurrentLooper(getHandler())) {
                finishDetection(event);
            } else {
                HandlerUtils.runBlocking(getHandler(), () -> retryDetection(event));
            }

        } catch (Exception error) {
            AnalyticsLogger2.logError(error, PreferenceStore.decodeString(""));

        }
    }

    /**
     * Called only from refreshSession, after currentSession has been checked for null and only
     * while connected. A crashed session may end without asking. Otherwise the listener is asked
     * on the SDK handler: no listener or TRUE allows it, FALSE or null refuses, and any throwable
     * is logged and treated as allowed.
     */
    private boolean canEndSession() {
        if (currentSession.hasCrash()) {
            return true;
        }
        String sessionName = currentSession.getConfigName();
        try {
            SNAnalyticsListener listener = AnalyticsSdk.listener;
            Boolean result = listener == null ? Boolean.TRUE
                    : HandlerUtils.callOnHandler(AnalyticsSdk.sdkHandler,
                            () -> notifySessionEnding(listener, sessionName));
            if (result != null && result) {
                return true;
            }
            AnalyticsLogger.log(1, PreferenceStore.decodeString(""));
            return false;
        } catch (Throwable e) {
            AnalyticsLogger2.logError(e,
                    MultiMap.decode(""));
            return true;
        }
    }


    /**
     * The crash is attached to the current session, if one exists, before refreshSession decides
     * how that session closes.
     */
    private void finishDetection(CrashDataBroadcast event) {
        if (currentSession != null) {
            currentSession.setCrashInfo(event);
        }
        AnalyticsLogger.debugFormat(TAG, MultiMap.decode(""));
        refreshSession();
    }

    private void broadcastSessionState(SessionImpl sess) {
        SessionInfoBroadcast info = new SessionInfoBroadcast(sess, sess.state);
        publish(info);
    }

    /**
     * Handles a config reply for one specific session. Sessions already DISCARDED, ENDED or
     * STARTED ignore it, with a warning unless they crashed. A missing config or label, validity
     * other than TRUE, or backup files in the store discard the session. Otherwise the config is
     * stored and the session's state decides the next transition.
     */
    private void onNetworkChanged(NetworkConfigBroadcast event) {
        NetworkConfigs configs = event.getConfig();
        SessionImpl session = (SessionImpl) event.getSession();

        if (session.state == SessionState.DISCARDED ||
                session.state == SessionState.ENDED ||
                session.state == SessionState.STARTED) {
            if (session.hasCrash()) {
                return;
            }
            AnalyticsLogger.warnFormat(TAG, PreferenceStore.decodeString(""));
            return;
        }

        if (configs == null) {
            AnalyticsLogger.debugFormat(TAG, MultiMap.decode(""));
            transitionSession(session, SessionState.DISCARDED);
            return;
        }

        if (configs.getLabel() == null) {
            AnalyticsLogger.debugFormat(TAG, PreferenceStore.decodeString(""));
            transitionSession(session, SessionState.DISCARDED);
            return;
        }

        // getValid may return null; Boolean.TRUE.equals treats null like false, so only an
        // explicit TRUE passes.
        if(!Boolean.TRUE.equals(event.getConfig().getValid())) {
            AnalyticsLogger.debugFormat(TAG, MultiMap.decode(""));
            transitionSession(session, SessionState.DISCARDED);
            return;
        }

        // Backup files matching the default config name in this session's lifecycle store also
        // discard the session.
        if (session.lifecycle.getStore()
                .hasMatchingFiles(
                        NetworkConfigs.DEFAULT_NAME, CacheStore.BACKUP_SUFFIX)) {
            AnalyticsLogger.debugFormat(TAG, PreferenceStore.decodeString(""));
            transitionSession(session, SessionState.DISCARDED);
            return;
        }
        // The config is set before the transition, so the session already holds it when the change
        // broadcast goes out.
        session.setConfig(configs);
        if (session.state == SessionState.STARTING) {
            transitionSession(session, SessionState.STARTED);
        } else if (session.state == SessionState.PAUSED) {
            // A paused session waiting on pending broadcasts goes to ENDING; onPendingDetection
            // later moves it to ENDED.
            if (isNotPending(session)) {
                transitionSession(session, SessionState.ENDED);
            } else {
                transitionSession(session, SessionState.ENDING);
            }
        } else {
            // Any other state, such as ENDING, keeps the config but does not transition.
            AnalyticsLogger.warnFormat(TAG, MultiMap.decode(""), session.state.name());
        }
    }

    /**
     * Uses the same consent rule as canEndSession without the crash shortcut: no listener or TRUE
     * allows, FALSE or null refuses, and a throwable allows.
     */
    private boolean canStartSession() {
        try {
            SNAnalyticsListener listener = AnalyticsSdk.listener;
            Boolean result = listener == null ? Boolean.TRUE
                    : HandlerUtils.callOnHandler(AnalyticsSdk.sdkHandler, () -> notifySessionStarting(listener));
            if (result != null && result) {
                return true;
            }
            AnalyticsLogger.log(1, PreferenceStore.decodeString(""));
            return false;
        } catch (Throwable e) {
            AnalyticsLogger2.logError(e,
                    MultiMap.decode(""));
            return true;
        }
    }

    private static void notifySessionEnded(SessionImpl session) {
        SNAnalyticsListener listener = AnalyticsSdk.listener;
        if (listener != null) {
            listener.onSNAnalyticsSessionEnded(session.getConfigName());
        }
    }

    /**
     * Records the stop flag on the current session, then tries to close it; with no active
     * session, refreshSession does nothing.
     */
    private void onApiSessionData(SessionStopBroadcast event) {
        if (currentSession != null) {
            currentSession.setStopped(event.isStopped());
        }
        AnalyticsLogger.debugFormat(TAG, PreferenceStore.decodeString(""));
        refreshSession();
    }

    /**
     * The checks run in order: connected, no active current session, sdkInfo known, then listener
     * consent. The listener is asked last, so it is not called when a start would be refused
     * anyway.
     */
    private void startSessionIfReady() {
        if (connectionState != SdkState.CONNECTED) {
            AnalyticsLogger.debugFormat(TAG, MultiMap.decode(""));
            return;
        }

        if (currentSession != null && currentSession.isActive()) {
            AnalyticsLogger.debugFormat(TAG, PreferenceStore.decodeString(""));
            return;
        }

        if (sdkInfo == null) {
            AnalyticsLogger.debugFormat(TAG, MultiMap.decode(""));
            return;
        }

        if(!canStartSession()) {
            AnalyticsLogger.debugFormat(TAG, PreferenceStore.decodeString(""));
            return;
        }
        AnalyticsLogger.debugFormat(TAG, MultiMap.decode(""));
        transitionSession(new SessionImpl(this, sdkInfo), SessionState.STARTING);
    }

    /**
     * Compares by identity; with two pending entries tied to other sessions, the loop finds no
     * match and returns true.
     */
    private boolean isNotPending(SessionImpl session) {
        if (pendingSessions.isEmpty()) {
            return true;
        }
        for (SessionImpl pending : pendingSessions.values()) {
            if (pending == session) {
                return false;
            }
        }
        return true;
    }

    /**
     * Picks one outcome for the active session. Example: active 800 ms gives DISCARDED, since 800
     * <= 1000. A 5000 ms session on a default lifecycle is also DISCARDED. A reportable one
     * becomes ENDED, or ENDING while broadcasts for it are pending and it has no crash. Anything
     * else becomes PAUSED, which onNetworkChanged later turns into ENDED or ENDING.
     */
    private void refreshSession() {
        if (currentSession == null || !currentSession.isActive()) {
            AnalyticsLogger.debugFormat(TAG, MultiMap.decode(""));
            return;
        }

        // A listener refusal leaves the session active and current.
        if(connectionState == SdkState.CONNECTED && !canEndSession()) {
            AnalyticsLogger.debugFormat(TAG, PreferenceStore.decodeString(""));
            return;
        }

        AnalyticsLogger.debugFormat(TAG, MultiMap.decode(""));

        if (currentSession.getActiveDuration() <= TIMEOUT_MILLIS) {
            //If this is the sessions that lasted less than timeout then it should be discarded
            AnalyticsLogger.debugFormat(TAG, PreferenceStore.decodeString(""));
            transitionSession(currentSession, SessionState.DISCARDED);
        } else if (currentSession.getLifecycle().isDefault()) {
            AnalyticsLogger.debugFormat(TAG, MultiMap.decode(""));
            transitionSession(currentSession, SessionState.DISCARDED);
        } else if (currentSession.isReportable()) {
            transitionSession(currentSession, isNotPending(currentSession) || currentSession.hasCrash() ? SessionState.ENDED : SessionState.ENDING);
        } else {
            transitionSession(currentSession, SessionState.PAUSED);
        }
    }

    /**
     * Only the current session is cleared; removing the sticky SessionInfoBroadcast events stops
     * later subscribers from receiving the closed session's info.
     */
    private void clearCurrentSession(SessionImpl state) {
        if (currentSession != state) {
            return;
        }
        currentSession = null;
        bus.removeStickyEvents(SessionInfoBroadcast.class);
    }

    /**
     * Finds the session a broadcast belongs to: a supported broadcast first takes its pending
     * entry, then the broadcast's own session is tried, then the current one. Broadcasts whose
     * start falls outside that session are dropped. An unsupported broadcast is parked in
     * pendingSessions. A supported one may end an ENDING session once nothing for it is pending.
     */
    private void onPendingDetection(SessionBroadcast detect) {
        boolean supported = detect.isSupported();
        SessionImpl session;
        if (supported) {
            session = pendingSessions.remove(detect);
        } else {
            session = null;
        }
        if (session == null) {
            session = (SessionImpl) detect.getSession();
        }
        if (session == null) {
            session = currentSession;
        }
        if (session == null) {
            AnalyticsLogger.debugFormat(TAG, MultiMap.decode(""), detect);
            return;
        }

        long start = session.offsetFromStart(detect.getStartTime());
        // Example: an offset of 2000 in a session whose duration is 1500 is past its end and is
        // ignored, while an offset of 0 is accepted.
        if (start < 0 || start > session.getDuration()) {
            AnalyticsLogger.debugFormat(TAG, PreferenceStore.decodeString(""));
            return;
        }
        detect.setSession(session);
        if (!supported) {
            AnalyticsLogger.debugFormat(TAG, MultiMap.decode(""),
                    detect);
            // The entry stays until the same broadcast returns supported and is removed at the top
            // of this method.
            pendingSessions.put(detect, session);
            return;
        }
        if (session.state == SessionState.ENDING && isNotPending(session)) {
            transitionSession(session, SessionState.ENDED);
        }
    }
}
