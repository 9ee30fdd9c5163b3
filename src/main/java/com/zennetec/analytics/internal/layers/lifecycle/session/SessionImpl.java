/*
 * Tracks one session's state, timings, user and event list, reading every timestamp from the
 * manager's timeSource. changeState drives it. Moving to STARTED records a start event and sets
 * resumeTime, and leaving an active state (STARTED or RESUMED) stamps endTime. The duration
 * getters measure up to the current time while the session is active and up to endTime once it is
 * not. Events are added by changeState and setUser and are exposed only as a read-only view.
 */
package com.zennetec.analytics.internal.layers.lifecycle.session;

import com.zennetec.analytics.internal.layers.detection.broadcasts.CrashDataBroadcast;
import com.zennetec.analytics.internal.layers.detection.crash.CrashReport;
import com.zennetec.analytics.internal.layers.lifecycle.sdk.LifecycleState;
import com.zennetec.analytics.internal.layers.lifecycle.sdk.SdkConfig;
import com.zennetec.analytics.internal.layers.lifecycle.users.UserIdentity;
import com.zennetec.analytics.internal.layers.network.configs.NetworkConfigs;
import com.zennetec.analytics.internal.layers.store.SessionRecorder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Default implementation of a Session.
 */
final class SessionImpl implements Session {
    /**
     * Changed only through setStopped and never by changeState, so it is independent of the
     * STOPPED state.
     */
    private boolean stopped;
    private UserIdentity user;
    /**
     * Stays 0 until changeState(STARTED), and offsetFromResume and getResumeDuration treat 0 as
     * "not yet resumed".
     */
    private long resumeTime;
    private NetworkConfigs config;
    /**
     * Written only when the session leaves an active state; effectiveEndTime hides it while the
     * session is active.
     */
    private long endTime;
    private CrashReport crashInfo;
    /**
     * Copied from the config's label in setConfig, so it stays null until then, and toString
     * returns it.
     */
    private String configName;
    /*package*/ SessionState state;
    /*package*/ final SessionLifecycleManager manager;
    final private long startTime;
    /*package*/ transient LifecycleState lifecycle;
    private final ArrayList<SessionInfo> events;

    public SessionImpl(SessionLifecycleManager manager2, LifecycleState config2) {
        this.manager = manager2;

        this.lifecycle = config2;

        // timeSource yields an Object that is cast to Long; startTime is fixed here for the
        // session's life.
        this.startTime = ((Long) manager2.timeSource.get()).longValue();
        this.events = new ArrayList<SessionInfo>();
        // state is still null at this point, so setUser only stores the user and records no
        // SessionEvent.
        setUser(manager2.user);
    }

    /**
     * @return The end time, or -1 while the session is active.
     */
    private long effectiveEndTime() {
        // return -1L if isActive() == true
        // return endTime if isActive() == false
        return isActive() ? -1L: endTime;
    }

    /*package*/ final void setUser(UserIdentity userIdentity) {
        this.user = userIdentity;
        // A user change is logged as an event only while STARTED, timed by elapsedNow from the
        // resume time.
        if (state == SessionState.STARTED) {
            this.events.add(new SessionEvent(this, elapsedNow(), userIdentity));
        }
    }

    @Override
    public long offsetFromStart(long absoluteTime) {
        // Example: with startTime 1000, an absoluteTime of 1500 gives 500, and 900 gives 0.
        return absoluteTime < startTime ? 0 : absoluteTime - startTime;
    }

    @Override
    public SessionState getState() {
        return state;
    }

    @Override
    public String getUserId() {
        return this.user.getUserId();
    }

    @Override
    public boolean isActive() {
        return state == SessionState.RESUMED || state == SessionState.STARTED;
    }

    public long elapsedNow() {
        return offsetFromResume(((Long) manager.timeSource.get()).longValue());
    }

    @Override
    public long getDuration() {
        // While active, this measures up to the current time; once ended, for example start 1000
        // and end 4000, it returns 3000.
        return (effectiveEndTime() == -1L ? ((Long) manager.timeSource.get()).longValue() : this.endTime) - startTime;
    }

    @Override
    public boolean hasCrash() {
        return crashInfo != null;
    }

    @Override
    public LifecycleState getLifecycle() {
        return lifecycle;
    }

    @Override
    public long getActiveDuration() {
        // Same end point as getDuration, but measured from resumeTime, so time before the session
        // reached STARTED is left out.
        return (effectiveEndTime() == -1L ? ((Long) manager.timeSource.get()).longValue() : this.endTime) - resumeTime;
    }

    public void changeState(SessionState newState) {
        if (newState == SessionState.STARTED) {
            // The start event is added before resumeTime is set and carries -1 as its offset
            // instead of an elapsed time.
            events.add(new SessionEvent(this, -1L, user));
            resumeTime = ((Long) manager.timeSource.get()).longValue();
            // The shared SessionRecorder receives the same timestamp as this session's resumeTime.
            SessionRecorder.getInstance().setStartTime(resumeTime);
            this.state = newState;
            // Returning here skips the endTime check below, so entering STARTED never stamps an
            // end time.
            return;
        }
        if (newState == SessionState.FOREGROUND) {
            // The recorder's state is cleared before the state field changes whenever the session
            // moves to FOREGROUND.
            SessionRecorder.getInstance().clearState(true);
        }
        // isActive is read before the assignment, so endTime is stamped only on a transition out
        // of STARTED or RESUMED. For example, RESUMED to PAUSED sets endTime, while a later PAUSED
        // to STOPPED keeps the earlier value.
        boolean wasActive = isActive();
        this.state = newState;
        if (wasActive && !isActive()) {
            this.endTime = ((Long) manager.timeSource.get()).longValue();
        }
    }

    @Override
    public long getResumeDuration() {
        long resumeTime2 = this.resumeTime;
        // Before the session has started, the current time is used, so the result is the time
        // elapsed since startTime so far.
        if (resumeTime2 == 0) {
            resumeTime2 = ((Long) manager.timeSource.get()).longValue();
        }
        return resumeTime2 - startTime;
    }

    @Override
    public List<SessionInfo> getEvents() {
      // The view is backed by the live list, so events added later show up through it.
      return Collections.unmodifiableList(events);
    }

    @Override
    public SdkConfig getApp() {
        return lifecycle.getConfig();
    }

    @Override
    public NetworkConfigs getConfig() {
        // Until setConfig is called, this falls back to the shared NetworkConfigs instance, while
        // configName stays null.
        if (config == null) {
            return NetworkConfigs.getInstance();
        }
        return config;
    }

    @Override
    public boolean isReportable() {
        // RESUMED is not in this set, so a resumed session is not reportable, while a STARTED one
        // is.
        return state == SessionState.FOREGROUND ||
                state == SessionState.STARTED   ||
                state == SessionState.PAUSED    ||
                state == SessionState.STOPPED;
    }

    @Override
    public long getStartTime() {
        return startTime;
    }

    public void setCrashInfo(CrashDataBroadcast crashDataBroadcast) {
        // Replaces any earlier report; hasCrash becomes true once a non-null report is stored.
        this.crashInfo = crashDataBroadcast.report;
    }

    @Override
    public String getConfigName() {
        return configName;
    }

    public void setStopped(boolean stopped) {
        this.stopped = stopped;
    }

    public void setConfig(NetworkConfigs config2) {
        this.configName = config2.getLabel();
        this.config = config2;
    }

    @Override
    public String toString() {
		return getConfigName();
    }

    @Override
    public CrashReport getCrashInfo() {
        return crashInfo;
    }

    @Override
    public long offsetFromResume(long absoluteTime) {
        // Example: with resumeTime 2000, an absoluteTime of 2500 gives 500 and 1500 gives 0; with
        // resumeTime 0, every call gives 0.
        if (resumeTime == 0 || absoluteTime < resumeTime) {
            return 0;
        }
        return absoluteTime - resumeTime;
    }

    @Override
    public boolean isStopped() {
        return stopped;
    }

    @Override
    public boolean isForeground() {
        return state == SessionState.FOREGROUND;
    }

}
