package com.zennetec.analytics.internal.layers.lifecycle.session;

import com.zennetec.analytics.internal.layers.detection.crash.CrashReport;
import com.zennetec.analytics.internal.layers.lifecycle.sdk.LifecycleState;
import com.zennetec.analytics.internal.layers.lifecycle.sdk.SdkConfig;
import com.zennetec.analytics.internal.layers.network.configs.NetworkConfigs;
import java.util.List;

/**
 * A session with its state, timings, user and recorded events.
 */
public interface Session {

    boolean isActive();

    /**
     * Get the interval between the session's start time and the given time.
     * @param absoluteTime The absolute time.
     * @return The time difference, or 0 if the given time was before the
     * start time.
     */
    long offsetFromStart(long absoluteTime);

    /**
     * Get the interval between the session's resume time and the given time.
     * @param absoluteTime The absolute time.
     * @return The time difference, or 0 if the session has not yet
     * resumed, or the given time was before the resume time.
     */
    long offsetFromResume(long absoluteTime);

    SessionState getState();

    String getUserId();

    long getDuration();

    long getResumeDuration();

    long getActiveDuration();

    boolean hasCrash();

    LifecycleState getLifecycle();

    List<SessionInfo> getEvents();

    SdkConfig getApp();

    NetworkConfigs getConfig();

    boolean isReportable();

    long getStartTime();

    String getConfigName();

    CrashReport getCrashInfo();

    boolean isForeground();

    boolean isStopped();
}
