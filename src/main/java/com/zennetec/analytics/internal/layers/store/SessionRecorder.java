/*
 * Keeps session recording state in a lazily created singleton: the session start and idle-mark
 * times, custom events, app info and a label. addEvent timestamps each event against the session
 * start. It drops the event when the configured item cap would be exceeded. buildPayload reads an
 * EventStore and its Session, sorts and clamps screen-change times in place, and returns one JSON
 * object as a string. clearState and endSession reset the timing fields and lists, and only a
 * crash clear also drops custom events and third-party entries.
 */
package com.zennetec.analytics.internal.layers.store;

import android.graphics.Rect;

import com.zennetec.analytics.LocationData;
import com.zennetec.analytics.PerformanceTraceImpl;
import com.zennetec.analytics.internal.layers.AnalyticsEvent;
import com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action.GestureState;
import com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action.TouchGestureRecord;
import com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action.broadcasts.TouchSequence;
import com.zennetec.analytics.internal.layers.detection.crash.CrashReport;
import com.zennetec.analytics.internal.layers.detection.display_config.DisplayRectSnapshot;
import com.zennetec.analytics.internal.layers.detection.display_config.GestureRecord;
import com.zennetec.analytics.internal.layers.detection.screen_change.ScreenChangeRecord;
import com.zennetec.analytics.internal.layers.lifecycle.session.Session;
import com.zennetec.analytics.internal.layers.lifecycle.session.SessionInfo;
import com.zennetec.analytics.internal.layers.network.configs.NetworkConfigs;
import com.zennetec.analytics.internal.layers.network.configs.OfflineConfigManager;
import com.zennetec.analytics.internal.utils.AnalyticsLogger;
import com.zennetec.analytics.internal.utils.ConfigKeyStrings;
import com.zennetec.analytics.internal.utils.CounterRegistry;
import com.zennetec.analytics.internal.utils.Clock;
import com.zennetec.analytics.internal.utils.DisplayInfo;
import com.zennetec.analytics.internal.utils.JsonSanitizer;
import com.zennetec.analytics.internal.utils.JsonUtils;
import com.zennetec.analytics.internal.utils.LogQueue;
import com.zennetec.analytics.internal.utils.StringUtils2;
import com.zennetec.analytics.internal.utils.ThirdPartyRegistry;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Records interactions during the current session and builds its JSON payload.
 */
public final class SessionRecorder {

    private static final int EVENT_LIMIT = 2000;

    /**
     * Read across threads without locking; clearState sets it back to false.
     */
    private volatile boolean running = false;
    private boolean paused = false;
    private long anchorTime;
    /**
     * While this is 0, getSessionDuration and getElapsedSince return -1.
     */
    private long startTime;   // session start timestamp, 0 when unset

    private String label;
    private LocationData appInfo;

    private Rect bounds;
    private DisplayInfo state = DisplayInfo.DEFAULT;

    /**
     * actions and touches are emptied only in clearState, while every access to events here holds
     * that list's own monitor.
     */
    private final List<GestureRecord> actions  = new ArrayList<>();
    private final List<AnalyticsEvent> events          = new ArrayList<>();
    private final List<DisplayRectSnapshot> touches = new ArrayList<>();

    /**
     * Set by markNow; getIdleTime measures from it, so while it is 0 the idle time equals the
     * current clock value.
     */
    private long markTime;
    private CrashReport crashInfo = null;

    private static SessionRecorder instance;

    private SessionRecorder() {}

    /**
     * The next getInstance call then builds a fresh recorder with default state.
     */
    public static synchronized void clearInstance() {
        instance = null;
    }

    /**
     * Ascending by timestamp; Long.compare gives a correctly signed result for any pair of long
     * values.
     */
    private static int compareByStartTime(ScreenChangeRecord a, ScreenChangeRecord b) {
        return Long.compare(a.getTimestamp(), b.getTimestamp());
    }

    /**
     * The gesture's time is written as an offset from the session's resume point rather than as an
     * absolute timestamp.
     */
    private static JSONObject toGestureJson(Session session, TouchGestureRecord bc) throws JSONException {
        return JsonUtils.touchGestureToJson(bc, session.offsetFromResume(bc.getTimestamp()));
    }

    /**
     * Returns the cached instance without locking when it is set; otherwise it creates the
     * instance under the class lock, re-checking for null so two racing callers share one
     * instance.
     */
    public static SessionRecorder getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (SessionRecorder.class) {
            if (instance == null) {
                instance = new SessionRecorder();
            }
        }
        return instance;
    }

    private void clearEvents() {
        synchronized (events) {
            events.clear();
        }
    }

    /**
     * Encodes a rect as [left, top, width, height]; for example Rect(10, 20, 110, 70) gives [10,
     * 20, 100, 50].
     */
    private JSONArray rectToJson(Rect r) {
        JSONArray arr = new JSONArray();
        arr.put(r.left);
        arr.put(r.top);
        arr.put(r.width());
        arr.put(r.height());
        return arr;
    }

    public boolean isPaused() {
        return paused;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setAppInfo(LocationData info) {
        this.appInfo = info;
    }

    Rect getBounds() {
        return bounds;
    }

    public long getSessionDuration() {
        if (this.startTime == 0) {
            return -1L;
        } else {
            return Clock.now() - this.startTime;
        }
    }

    public boolean isRunning() {
        return running;
    }

    /**
     * Offset of timestamp from the session start, or -1 when no start is set or timestamp comes
     * before it; with start 1000, timestamp 1500 gives 500 and 900 gives -1.
     */
    public long getElapsedSince(long timestamp) {
        if (this.startTime == 0 || timestamp < this.startTime) {
            return -1L;
        } else {
            return timestamp - this.startTime;
        }
    }

    public void setStartTime(long time) {
        this.startTime = time;
    }

    public LocationData getAppInfo() {
        return appInfo;
    }

    /**
     * Filters gesture broadcasts in buildPayload so that sequences in the INACTIVE state are left
     * out.
     */
    private static boolean isActiveTouch(TouchSequence tsb) {
        return tsb.gestureState != GestureState.INACTIVE;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    /**
     * Counts each event as its number of properties, or as 1 when it has no property map; events
     * with 3 properties and with null properties total 4, and an empty map counts 0.
     */
    protected int countItems() {
        int count = 0;
        synchronized (events) {
            for (AnalyticsEvent event: events) {
                if (event.getProperties() == null)
                    count++;
                else
                    count += event.getProperties().size();
            }

        }
        return count;
    }

    public long getIdleTime() {
        return Clock.now() - markTime;
    }

    public void addEvent(String name, Map<String,Object> payload, String screen) {
        // A blank name is logged and the event is discarded.
        if (StringUtils2.isBlank(name)) {
            AnalyticsLogger.log(3, OfflineConfigManager.decodeString(""));
            return;
        }

        String data = "";
        if (payload != null && !payload.isEmpty()) {
            // The joined values are used only for the log line; the stored event keeps the result
            // of JsonSanitizer.sanitizeMap.
            data = StringUtils2.joinIterable(payload.values(), DisplayRectSnapshot.decode(""));
        }

        AnalyticsLogger.logFormatted(
                1, OfflineConfigManager.decodeString(""),
                name, data);

        long sessionDuration = getSessionDuration();

        AnalyticsEvent e = new AnalyticsEvent(
                name, JsonSanitizer.sanitizeMap(payload, false, false));

        // Before a session start exists, the event records the idle time since markNow as its
        // elapsed value and gets timestamp 0.
        if (sessionDuration < 0) {
            e.setElapsed(getIdleTime());
            sessionDuration = 0;
        }

        e.setTimestamp(sessionDuration);
        e.setSource(screen);
        // The cap counts items, not events: with maxEvents 10, 8 items stored and a new event of 3
        // properties, 11 exceeds 10, so the event is logged and dropped. A maxEvents of 0 or less
        // disables the cap.
        int batchSize = e.getProperties() != null ? e.getProperties().size() : 1;
        if (NetworkConfigs.getInstance().getMaxEvents() > 0 && countItems() + batchSize > NetworkConfigs.getInstance().getMaxEvents()) {
            AnalyticsLogger.logFormatted(3, DisplayRectSnapshot.decode(""), e.getType());
            return;
        }

        synchronized (events) {
            events.add(e);
        }
    }

    /**
     * Asks the session's lifecycle store to save an entry under key and the session's config name;
     * the last argument is true for non-crash saves.
     */
    public File getSessionFile(StoredSession session, String key, boolean crash) throws IOException {
        Session s = session.getSession();
        return s.getLifecycle().getStore().saveEntry(key, s.getConfigName(), !crash);
    }

    /**
     * store.orientationChanges and store.windowBounds must each hold at least one element: the
     * first is written on its own as the initial state, and the rest go into the change arrays.
     */
    public String buildPayload(boolean crashing, EventStore store) throws JSONException, IOException {
        Session session = store.getSession();
        NetworkConfigs config = session.getConfig();

        JSONArray jsonActions = new JSONArray();

        // Starts after the initial entry, so with a single entry the array stays empty.
        for (GestureRecord gesture : store.orientationChanges.subList(1, store.orientationChanges.size())) {
            jsonActions.put(gesture.toJson());
        }

        JSONArray jsonBounds = new JSONArray();

        for (DisplayRectSnapshot s : store.windowBounds.subList(1, store.windowBounds.size())) {
            jsonBounds.put(s.toJson());
        }

        JSONObject root = new JSONObject();
        // The initial orientation is sent as the enum ordinal of the first entry's gesture type,
        // so reordering that enum changes the value sent.
        root.put(DisplayRectSnapshot.decode(""),
                store.orientationChanges.get(0).gestureType.ordinal()
        );

        root.put(OfflineConfigManager.decodeString(""),
                rectToJson(store.windowBounds.get(0).getBounds()));
        root.put(DisplayRectSnapshot.decode(""),
                session.hasCrash());
        root.put(OfflineConfigManager.decodeString(""),
                store.getSession().getResumeDuration());

        root.put(DisplayRectSnapshot.decode(""),
                JsonUtils.toJsonArray(store.pendingEvents));

        // Screen-change times later than the current session duration are clamped to it, which
        // changes the store's records in place; getSessionDuration is read again for each record.
        for (ScreenChangeRecord a : store.screenChanges) {
            if (a.getTimestamp() > getSessionDuration()) {
                a.setTimestamp(getSessionDuration());
            }
        }

        if (!store.screenChanges.isEmpty()) {
            // Sorts the store's list in place so the earliest change comes first; times 80 and 150
            // end up as 0 and 150 after the next step.
            Collections.sort(store.screenChanges, (a, b) -> compareByStartTime(a, b));
            // a first screen change within 100 ms is moved to the session start
            ScreenChangeRecord first = store.screenChanges.get(0);
            if (first.getTimestamp() <= 100L) {
                first.setTimestamp(0L);
            }
        }

        root.put(OfflineConfigManager.decodeString(""),
                JsonUtils.toJsonArray(store.screenChanges));

        root.put(DisplayRectSnapshot.decode(""),
                JsonUtils.toJsonArray(store.screenBroadcasts));

        // Only gesture sequences whose state is not INACTIVE are included.
        root.put(OfflineConfigManager.decodeString(""),
                JsonUtils.mapToJsonArray(ConfigKeyStrings.filter(store.gestureBroadcasts, SessionRecorder::isActiveTouch), JsonUtils::touchSequenceToJson));

        root.put(DisplayRectSnapshot.decode(""),
                JsonUtils.mapToJsonArray(store.actionBroadcasts, JsonUtils::actionToJson));

        root.put(OfflineConfigManager.decodeString(""), jsonActions);

        root.put(DisplayRectSnapshot.decode(""), jsonBounds);

        root.put(OfflineConfigManager.decodeString(""),
                JsonUtils.toJsonArray(
                        ThirdPartyRegistry.getInstance().snapshotEntries(crashing).values()));

        root.put(DisplayRectSnapshot.decode(""),
                JsonUtils.mapToJsonArray(store.lastBroadcasts, JsonUtils::broadcastToJson));

        // Performance traces go in only when the global config enables performance logging;
        // otherwise a debug message is written instead.
        if (!NetworkConfigs.getInstance().isLogPerformance()) {
            AnalyticsLogger.debugFormat(OfflineConfigManager.decodeString(""), DisplayRectSnapshot.decode(""));
        } else {
            root.put(OfflineConfigManager.decodeString(""),
                    JsonUtils.mapToJsonArray(store.performanceEvents, PerformanceTraceImpl::toJson));
        }

        List<SessionInfo> sessionEvents = session.getEvents();
        JSONArray items = new JSONArray();
        for (SessionInfo item : sessionEvents) {
            items.put(item.toJson());
        }

        root.put(DisplayRectSnapshot.decode(""), items);

        // Non-crash payloads carry an extra true flag, and crash payloads leave that key out.
        if (!crashing) {
            root.put(OfflineConfigManager.decodeString(""), true);
        }

        // Start and mark times are added only when the log queue reports at least one batch.
        if (LogQueue.getInstance().getBatchCount() > 0) {
            root.put(DisplayRectSnapshot.decode(""),
                    LogQueue.getInstance().getBatchCount());
            root.put(OfflineConfigManager.decodeString(""), startTime);
            root.put(DisplayRectSnapshot.decode(""), markTime);
        }

        if (LogQueue.getInstance().getDroppedCount() > 0) {
            root.put(OfflineConfigManager.decodeString(""),
                    LogQueue.getInstance().getDroppedCount());
        }

        if (!StringUtils2.isBlank(session.getUserId())) {
            root.put("", session.getUserId());
        }

        if (appInfo != null) {
            root.put(DisplayRectSnapshot.decode(""),
                    appInfo.toJson());
        }

        if (!StringUtils2.isBlank(label)) {
            root.put(OfflineConfigManager.decodeString(""), label);
        }

        // Touch events are written only when the session's config enables tracking, each timed
        // relative to the session resume.
        if (config.isTracking()) {
            root.put(DisplayRectSnapshot.decode(""),
                    JsonUtils.mapToJsonArray(
                            store.touchEvents, bc ->
                                    toGestureJson(session, bc)));
        }

        if (session.hasCrash()) {
            root.put(OfflineConfigManager.decodeString(""), session.getCrashInfo().toJson());
        }

        // Counters are added only when the session config enables reporting, and takeCounters
        // receives the crashing flag.
        if (config.isReportEnabled()) {
            root.put(DisplayRectSnapshot.decode(""), CounterRegistry.toJson(CounterRegistry.getInstance().takeCounters(crashing)));
        }

        // With no start set, the -1 duration is replaced by 1, so the sent duration is never
        // negative.
        long duration = getSessionDuration();
        if (duration < 0L) {
            duration = 1;
        }

        root.put(OfflineConfigManager.decodeString(""), duration);

        String data = root.toString();

        // Log level is 1 for crash payloads and 0 otherwise.
        AnalyticsLogger.logFormatted(
                crashing ? 1 : 0,
                DisplayRectSnapshot.decode(""), data);

        // The string is passed through shiftChars with -1 whenever secure mode is on, for crash
        // and non-crash payloads alike.
        if  ((!crashing && NetworkConfigs.getInstance().isSecure()) || (crashing && NetworkConfigs.getInstance().isSecure())) {
            data = StringUtils2.shiftChars(data, -1);
        }

        return data;
    }

    public CrashReport getCrashInfo() {
        return crashInfo;
    }

    /**
     * Clears what a plain clearState leaves: third-party entries, custom events, and the mark and
     * anchor times.
     */
    void reset() {
        ThirdPartyRegistry.getInstance().clearEntries();
        clearEvents();
        markTime = 0L;
        anchorTime = 0L;
    }

    /**
     * clearState(true) runs in finally, so the state is cleared even if the log call throws.
     */
    void endSession() throws JSONException, IOException {
        try {
            AnalyticsLogger.log(1, OfflineConfigManager.decodeString(""));
        } finally {
            clearState(true);
        }
    }

    void setCrashInfo(CrashReport info) {
        crashInfo = info;
    }

    /**
     * Zeroing startTime makes getSessionDuration return -1 afterwards; custom events and
     * third-party entries are kept unless isCrash is true, which also calls reset.
     */
    public void clearState(boolean isCrash) {
        this.startTime = 0L;
        this.running = false;
        synchronized (actions) {
            actions.clear();
        }
        synchronized (touches) {
            touches.clear();
        }
        CounterRegistry.getInstance().clearCounters();
        if (isCrash) {
            reset();
        }
    }

    public void markNow() {
        markTime = Clock.now();
    }

    public long getStartTime() {
        return this.startTime;
    }

    void setBounds(Rect bounds) {
        // Stores a copy, so later changes to the caller's Rect do not alter the recorded bounds.
        this.bounds = new Rect(bounds);
    }

}
