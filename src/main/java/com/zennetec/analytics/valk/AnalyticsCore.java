/*
 * Fronts the Valk pipeline with static calls. initialize creates the handler thread and sets the
 * device id and files path; start applies the configuration, stores the user and session ids and
 * marks a session started; the tracking calls check their input, then post a broadcast on the
 * shared eventBus through post. post runs each task on the handler thread once initialize has made
 * it, or inline on the caller's thread before then. The ids are volatile statics that the getters
 * read from any thread.
 */
package com.zennetec.analytics.valk;

import android.content.Context;
import android.os.Handler;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zennetec.analytics.PerformanceTraceImpl;
import com.zennetec.analytics.SNAnalyticsLogLevel;
import com.zennetec.analytics.SNAnalyticsTrackingLevel;
import com.zennetec.analytics.StartOptions;
import com.zennetec.analytics.internal.layers.api.broadcasts.TrackingLevelBroadcast;
import com.zennetec.analytics.internal.layers.detection.performance.PerformanceEvent;
import com.zennetec.analytics.internal.utils.AnalyticsLogger;
import com.zennetec.analytics.internal.utils.AnalyticsLogger2;
import com.zennetec.analytics.internal.utils.HandlerUtils;
import com.zennetec.analytics.internal.utils.StringUtils2;
import com.zennetec.analytics.internal.utils.broadcasts.EventBus;
import com.zennetec.analytics.valk.layers.api.broadcasts.PlainBroadcast;
import com.zennetec.analytics.valk.layers.api.broadcasts.ResetBroadcast;
import com.zennetec.analytics.valk.layers.api.broadcasts.SessionBroadcast;
import com.zennetec.analytics.valk.layers.lifecycle.sdk.SdkAuthTokenHolder;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Entry point of the Valk pipeline: the API calls are posted, as broadcasts, on the pipeline's
 * bus from its own handler thread.
 */
public final class AnalyticsCore {

    public static final EventBus eventBus = new EventBus("Valk");
    private static final String SDK_VERSION = "1.0";
    private static final String SCREEN_EVENT = "screen";

    /**
     * Stays null until initialize runs; while it is null, post runs tasks on the calling thread.
     */
    private static Handler handler;
    private static volatile boolean started;
    private static volatile String sessionId;
    private static volatile String userId;
    private static volatile String deviceId;
    private static volatile String currentPath;

    private AnalyticsCore() {
    }

    /** Sets up the pipeline's thread and the identifiers of this installation. */
    public static void initialize(Context context) {
        // The null check keeps a repeated initialize from creating a second handler thread.
        if (handler == null) {
            handler = HandlerUtils.newHandlerThread("Valk");
        }
        try {
            // If the ANDROID_ID lookup throws, the error is logged and deviceId is left to the
            // fallback below.
            deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            AnalyticsLogger2.logError(e, "");
        }
        // A blank or missing ANDROID_ID is replaced by a random UUID, so each initialize call
        // without a usable ANDROID_ID gives a new one.
        if (StringUtils2.isBlank(deviceId)) {
            deviceId = UUID.randomUUID().toString();
        }
        currentPath = context.getFilesDir() == null ? null : context.getFilesDir().getAbsolutePath();
    }

    /** Starts a session with the given options. */
    public static void start(@NonNull StartOptions options) {
        ValkConfig.apply(options.getConfigurations());
        // A null user id in the options keeps the one stored by an earlier start.
        if (options.getUserId() != null) {
            userId = options.getUserId();
        }
        // Without a session id in the options, each start makes a new random one.
        sessionId = options.getJSessionId() != null ? options.getJSessionId() : UUID.randomUUID().toString();
        if (options.getAuthTokenProvider() != null) {
            AuthTokenRegistry.tokenProvider = options.getAuthTokenProvider();
        }
        // started is set before anything is posted; pauseTracking checks it, so each start allows
        // a single ResetBroadcast.
        started = true;
        // Both broadcasts go in one task, so SessionBroadcast reaches the bus before
        // PlainBroadcast, and a tracking level from the options is posted after both.
        post(() -> {
            eventBus.post(new SessionBroadcast(new SdkAuthTokenHolder(options.getAuthTokenProvider())));
            eventBus.post(new PlainBroadcast());
        });
        if (options.getTrackingConsent() != null) {
            setTrackingLevel(options.getTrackingConsent());
        }
    }

    /** Ends the current session. */
    public static void pauseTracking() {
        if (!started) {
            return;
        }
        // Clearing the flag makes a second pauseTracking do nothing until the next start.
        started = false;
        post(() -> eventBus.post(new ResetBroadcast()));
    }

    public static void trackEvent(String name) {
        trackEventInternal(name, null, null);
    }

    public static void trackEventWithData(String name, @Nullable Map<String, Object> properties) {
        trackEventInternal(name, properties, null);
    }

    public static void trackEventInternal(String name, @Nullable Map<String, Object> data, @Nullable String label) {
        // A blank name is only logged as a warning and is never posted.
        if (StringUtils2.isBlank(name)) {
            AnalyticsLogger.log(AnalyticsLogger.LEVEL_WARN, "event name is blank");
            return;
        }
        post(new BroadcastTask(name, data, label));
    }

    /** Records a screen shown, as an event carrying the screen's name. */
    public static void trackScreen(String screenName) {
        if (StringUtils2.isBlank(screenName)) {
            return;
        }
        // A screen is sent as an ordinary event named "screen". For example, trackScreen("Home")
        // posts BroadcastTask("screen", {name=Home}, "Home").
        Map<String, Object> data = new HashMap<>();
        data.put("name", screenName);
        post(new BroadcastTask(SCREEN_EVENT, data, screenName));
    }

    /** Records a trace that ended now and lasted the given time. */
    public static void recordPerformance(String name, String type, long timeMilliseconds, Map<String, String> attributes) {
        if (StringUtils2.isBlank(name) || StringUtils2.isBlank(type)) {
            return;
        }
        // The trace is placed to end now: with a normalized duration d, it starts at the current
        // time minus d and lasts d.
        long duration = PerformanceTraceImpl.normalizeDuration(timeMilliseconds);
        PerformanceTraceImpl trace = new PerformanceTraceImpl(name, type,
                System.currentTimeMillis() - duration, duration, attributes);
        post(() -> eventBus.post(new PerformanceEvent(trace)));
    }

    public static void setTrackingLevel(SNAnalyticsTrackingLevel level) {
        if (level == null) {
            return;
        }
        post(() -> eventBus.post(new TrackingLevelBroadcast(level)));
    }

    /** Asks the pipeline to send what it holds. */
    public static void flushEvents() {
        post(() -> eventBus.post(new com.zennetec.analytics.internal.layers.api.broadcasts.FlushBroadcast()));
    }

    public static void setLogLevel(SNAnalyticsLogLevel logLevel) {
        AnalyticsLogger.setLogLevel(logLevel.getValue());
    }

    public static String getSessionId() {
        return sessionId;
    }

    public static String getUserId() {
        return userId;
    }

    public static String getDeviceId() {
        return deviceId;
    }

    public static String getSdkVersion() {
        return SDK_VERSION;
    }

    public static String getCurrentPath() {
        return currentPath;
    }

    /**
     * Tasks run on the pipeline's handler thread when it exists; before initialize they run at
     * once on the caller's thread.
     */
    private static void post(Runnable task) {
        if (handler == null) {
            task.run();
        } else {
            HandlerUtils.post(handler, task);
        }
    }
}
