/*
 * Collects one session's analytics records in memory: screen changes, custom events, touch
 * records, gestures, action broadcasts, orientation and window-bounds snapshots, and performance
 * traces, each appended to its own list by a matching add method. Incoming absolute times are
 * turned into offsets through the Session and clamped at zero. onScreenChange keeps currentScreen
 * as the latest screen, skips repeats of the same name, and lets an optional listener rename or
 * suppress a screen through the SDK handler. addEvent applies the configured event cap, counted
 * over property entries. The StoredSession getters expose the event list, the session and the
 * storage directory.
 */
package com.zennetec.analytics.internal.layers.store;

import com.zennetec.analytics.constants.ConstantStrings;
import android.graphics.Rect;

import com.zennetec.analytics.PerformanceTraceImpl;
import com.zennetec.analytics.SNAnalyticsJavascriptInterface;
import com.zennetec.analytics.SNAnalyticsListener;
import com.zennetec.analytics.internal.layers.AnalyticsEvent;
import com.zennetec.analytics.internal.layers.detection.action.broadcasts.ActionBroadcast;
import com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action.TouchGestureRecord;
import com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action.broadcasts.TouchEventBroadcast;
import com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action.broadcasts.TouchSequence;
import com.zennetec.analytics.internal.layers.detection.broadcasts.DurationBroadcast;
import com.zennetec.analytics.internal.layers.detection.broadcasts.LevelBroadcast;
import com.zennetec.analytics.internal.layers.detection.display_config.DisplayRectSnapshot;
import com.zennetec.analytics.internal.layers.detection.display_config.GestureRecord;
import com.zennetec.analytics.internal.layers.detection.performance.PerformanceEvent;
import com.zennetec.analytics.internal.layers.detection.screen_change.ScreenChangeRecord;
import com.zennetec.analytics.internal.layers.detection.screen_change.ScreenChangeType;
import com.zennetec.analytics.internal.layers.detection.screen_change.ScreenSignature;
import com.zennetec.analytics.internal.layers.detection.screen_change.broadcasts.ScreenBroadcast;
import com.zennetec.analytics.internal.layers.detection.screen_change.broadcasts.ScreenChangeBroadcast;
import com.zennetec.analytics.internal.layers.lifecycle.session.Session;
import com.zennetec.analytics.internal.layers.network.configs.NetworkConfigs;
import com.zennetec.analytics.internal.utils.AnalyticsLogger;
import com.zennetec.analytics.internal.utils.AnalyticsLogger2;
import com.zennetec.analytics.internal.utils.DisplayInfo;
import com.zennetec.analytics.internal.utils.HandlerUtils;
import com.zennetec.analytics.internal.utils.JsonSanitizer;
import com.zennetec.analytics.internal.utils.StringUtils2;
import com.zennetec.analytics.legacy.AnalyticsSdk;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;

/**
 * The lists are CopyOnWriteArrayList, so other threads can iterate them while records are
 * appended; lastBroadcasts is a plain HashSet with no such guarantee.
 */
public final class EventStore implements StoredSession {
    /**
     * Package-private and not assigned within this class; getFile returns whatever has been set
     * from the same package.
     */
    File storageDirectory;
    private Session session;
    /**
     * Holds the screen record with the greatest start time seen so far; onScreenChange compares
     * incoming names against it to skip repeats.
     */
    private ScreenChangeRecord currentScreen;
    /**
     * Membership follows DurationBroadcast equality; refreshBroadcast uses it to swap an equal
     * element for the newer instance.
     */
    public Set<DurationBroadcast> lastBroadcasts = new HashSet<DurationBroadcast>();
    public List<GestureRecord> orientationChanges = new CopyOnWriteArrayList<GestureRecord>();
    public List<AnalyticsEvent> pendingEvents = new CopyOnWriteArrayList<AnalyticsEvent>();
    public List<DisplayRectSnapshot> windowBounds = new CopyOnWriteArrayList<DisplayRectSnapshot>();
    public List<TouchGestureRecord> touchEvents = new CopyOnWriteArrayList<TouchGestureRecord>();
    public List<TouchSequence> gestureBroadcasts = new CopyOnWriteArrayList<TouchSequence>();
    public List<ScreenChangeRecord> screenChanges = new CopyOnWriteArrayList<ScreenChangeRecord>();
    public List<ActionBroadcast> actionBroadcasts = new CopyOnWriteArrayList<ActionBroadcast>();
    public List<ScreenSignature> screenBroadcasts = new CopyOnWriteArrayList<ScreenSignature>();
    public List<PerformanceTraceImpl> performanceEvents = new CopyOnWriteArrayList<PerformanceTraceImpl>();

    public EventStore(Session session) {
        this.session = session;
    }

    /**
     * SYSTEM and INTERNAL screens bypass the listener rename and are never removed as
     * same-timestamp duplicates.
     */
    private boolean isIgnoredState(ScreenChangeType screen) {
        return screen == ScreenChangeType.SYSTEM || screen == ScreenChangeType.INTERNAL;
    }

    /**
     * Returns the name the listener chooses for the screen; a blank result makes onScreenChange
     * drop the change.
     */
    private static String notifyScreenDetected(SNAnalyticsListener listener, String str, ScreenBroadcast screenBroadcast) {
        return listener.onSNAnalyticsScreenDetected(str, screenBroadcast.getActivityRef(), screenBroadcast.getFragmentRef());
    }

    /**
     * Logs the broadcast's type, target and start time, then appends it to actionBroadcasts, the
     * same list addActionBroadcast fills.
     */
    public void addBroadcast(LevelBroadcast levelBroadcast) {
        String decode = ConstantStrings.decodeString("");
        Object[] objArr = new Object[3];
        objArr[0] = levelBroadcast.getType();
        objArr[1] = levelBroadcast.getTarget();
        objArr[2] = levelBroadcast.getStartTime();
        AnalyticsLogger.logFormatted(1, decode, objArr);
        this.actionBroadcasts.add(levelBroadcast);
    }

    /**
     * Deduplication only applies while the list holds exactly one entry. Example: [UNDEFINED] plus
     * PORTRAIT clears the list, and since UNDEFINED differs from PORTRAIT it appends, leaving
     * [PORTRAIT]; [PORTRAIT] plus PORTRAIT returns unchanged. With two or more entries every call
     * appends.
     */
    void addOrientationChange(long j, DisplayInfo orientation) {
        long offsetFromResume = getSession().offsetFromResume(j);
        AnalyticsLogger.logFormatted(1, SNAnalyticsJavascriptInterface.decode(""), orientation.toString());
        if (this.orientationChanges.size() == 1) {
            GestureRecord gestureRecord = this.orientationChanges.get(0);
            // a lone undefined entry is dropped once a defined orientation arrives
            if (gestureRecord.getGestureType() == DisplayInfo.UNDEFINED && DisplayInfo.UNDEFINED != orientation) {
                this.orientationChanges.clear();
            }
            if (gestureRecord.getGestureType() == orientation) {
                return;
            }
        }
        // A time before the last resume gives a negative offset, stored as 0.
        this.orientationChanges.add(new GestureRecord(offsetFromResume > 0 ? offsetFromResume : 0, orientation));
    }

    void addWindowBounds(long j, Rect rect) {
        long offsetFromResume = getSession().offsetFromResume(j);
        AnalyticsLogger.logFormatted(1, ConstantStrings.decodeString(""), rect.toString());
        this.windowBounds.add(new DisplayRectSnapshot(rect, offsetFromResume > 0 ? offsetFromResume : 0));
    }

    /**
     * Appends every record the broadcast iterates over, in iteration order; only the masked action
     * of the motion event is logged.
     */
    public void addTouchEvents(TouchEventBroadcast touchEventBroadcast) {
        AnalyticsLogger.logFormatted(1, ConstantStrings.decodeString(""), touchEventBroadcast.getMotionEvent().getActionMasked());
        for (TouchGestureRecord touchEvent : touchEventBroadcast) {
            this.touchEvents.add(touchEvent);
        }
    }

    /**
     * HashSet.add keeps the existing element when an equal one is present, so removing and
     * re-adding makes the stored element this argument instance.
     */
    public void refreshBroadcast(DurationBroadcast durationBroadcast) {
        AnalyticsLogger.log(1, SNAnalyticsJavascriptInterface.decode(""));
        if (!this.lastBroadcasts.add(durationBroadcast)) {
            this.lastBroadcasts.remove(durationBroadcast);
            this.lastBroadcasts.add(durationBroadcast);
        }
    }

    /**
     * An event with null properties counts as one, otherwise as its property count. Example:
     * events with 3 properties, null properties and an empty map give 3 + 1 + 0 = 4.
     */
    protected int getPendingEventCount() {
        int i = 0;
        for (AnalyticsEvent next : this.pendingEvents) {
            if (next.getProperties() == null) {
                i++;
            } else {
                i += next.getProperties().size();
            }
        }
        return i;
    }

    public void onScreenChange(ScreenBroadcast screenBroadcast) {
        try {
            String screenName = screenBroadcast.getScreenName();
            boolean isActive = screenBroadcast.isActive();
            ScreenChangeType screen = screenBroadcast.getScreen();
            // Only active screens of a non-ignored type are offered to the listener.
            if (isActive && !isIgnoredState(screen)) {
                try {
                    SNAnalyticsListener sNAnalyticsListener = AnalyticsSdk.listener;
                    String detectedName;
                    if (sNAnalyticsListener == null) {
                        detectedName = screenName;
                    } else {
                        String originalName = screenName;
                        // originalName exists because screenName is reassigned below and so cannot
                        // be captured by the lambda.
                        detectedName = HandlerUtils.callOnHandler(AnalyticsSdk.sdkHandler, () -> notifyScreenDetected(sNAnalyticsListener, originalName, screenBroadcast));
                    }
                    // A blank name discards the whole screen change; no record is added.
                    if (StringUtils2.isBlank(detectedName)) {
                        AnalyticsLogger.log(1, SNAnalyticsJavascriptInterface.decode(""));
                        return;
                    }
                    AnalyticsLogger.warnFormat("", "" + ConstantStrings.decodeString("") + detectedName);
                    // A screen the listener renamed is recorded as inactive.
                    if (!detectedName.equals(screenName)) {
                        isActive = false;
                    }
                    screenName = detectedName;
                } catch (Throwable th) {
                    AnalyticsLogger2.logError(th, SNAnalyticsJavascriptInterface.decode(""));
                }
            }
            // Keeps the previous current screen before it may be replaced below.
            ScreenChangeRecord screenChangeRecord = this.currentScreen;
            // Names match ignoring case and surrounding spaces, so "Home " after "home" is
            // skipped.
            if (screenChangeRecord != null && StringUtils2.equalsIgnoreCaseTrimmed(screenChangeRecord.getScreenName(), screenName)) {
                AnalyticsLogger.logFormatted(1, ConstantStrings.decodeString(""), screenName);
                return;
            }
            ScreenChangeRecord screenChangeRecord2 = new ScreenChangeRecord(screenName, screenBroadcast.getStartTime(), isActive, screen);
            // currentScreen only moves to a later start time; an earlier broadcast is still
            // recorded in screenChanges but does not become current.
            if (this.currentScreen == null || screenChangeRecord2.getTimestamp() > this.currentScreen.getTimestamp()) {
                this.currentScreen = screenChangeRecord2;
            }
            // A negative start is stored as 0, and an inactive record also takes its end time from
            // the broadcast.
            if (screenChangeRecord2.getTimestamp() < 0) {
                screenChangeRecord2.setTimestamp(0);
                if (!isActive) {
                    screenChangeRecord2.setEndTime(screenBroadcast.getEndTime());
                }
            }
            // A previous non-ignored record with the same nonzero timestamp is replaced: "A" at
            // 500 followed by "B" at 500 removes A before adding B.
            if (screenChangeRecord != null && screenChangeRecord.getTimestamp() == screenChangeRecord2.getTimestamp() && screenChangeRecord.getTimestamp() != 0 && !isIgnoredState(screenChangeRecord.getChangeType())) {
                AnalyticsLogger.log(1, SNAnalyticsJavascriptInterface.decode(""));
                this.screenChanges.remove(screenChangeRecord);
            }
            AnalyticsLogger.logFormatted(1, ConstantStrings.decodeString(""), screenName, screen.toString(), screenChangeRecord2.getTimestamp());
            this.screenChanges.add(screenChangeRecord2);
            try {
                // Applies any per-screen network override; a JSON failure is logged and the
                // recorded change stays.
                NetworkConfigs.getInstance().applyOverride(screenName);
            } catch (JSONException e) {
                AnalyticsLogger2.logError(e, SNAnalyticsJavascriptInterface.decode(""));
            }
            // Only ScreenChangeBroadcast carries a ScreenSignature to keep.
            if (screenBroadcast instanceof ScreenChangeBroadcast) {
                this.screenBroadcasts.add(((ScreenChangeBroadcast) screenBroadcast).getConfig());
            }
        } catch (Exception e2) {
            AnalyticsLogger2.logError(e2, ConstantStrings.decodeString(""));
        }
    }

    public void addEvent(long j, String str, Map<String, Object> map, String str2) {
        int i;
        // Events with a blank name are rejected with a level-3 log.
        if (StringUtils2.isBlank(str)) {
            String decode = ConstantStrings.decodeString("");
            AnalyticsLogger.log(3, decode);
            return;
        }
        // The joined property values are used only for the log line.
        String joinIterable = map == null || map.isEmpty() ? "" : StringUtils2.joinIterable(map.values(), SNAnalyticsJavascriptInterface.decode(""));
        String decode2 = ConstantStrings.decodeString("");
        Object[] objArr = {str, joinIterable};
        AnalyticsLogger.logFormatted(1, decode2, objArr);
        long offsetFromResume = getSession().offsetFromResume(j);
        AnalyticsEvent eventRecord = new AnalyticsEvent(str, JsonSanitizer.sanitizeMap(map, false, false));
        // Before the last resume, the offset from session start goes into elapsed and the
        // timestamp becomes 0.
        if (offsetFromResume < 0) {
            eventRecord.setElapsed(getSession().offsetFromStart(j));
            offsetFromResume = 0;
        }
        eventRecord.setTimestamp(offsetFromResume);
        eventRecord.setSource(str2);
        // Cost is counted the same way as getPendingEventCount, so null properties cost one entry.
        if (eventRecord.getProperties() != null) {
            i = eventRecord.getProperties().size();
        } else {
            i = 1;
        }
        // A max of zero or less disables the cap. Example: max 10, pending count 8, new event with
        // 3 properties gives 11 > 10, so it is dropped and logged.
        if (NetworkConfigs.getInstance().getMaxEvents() <= 0 || getPendingEventCount() + i <= NetworkConfigs.getInstance().getMaxEvents()) {
            this.pendingEvents.add(eventRecord);
        } else {
            AnalyticsLogger.logFormatted(3, SNAnalyticsJavascriptInterface.decode(""), eventRecord.getType());
        }
    }

    /**
     * Logs type, target and start time, then appends to actionBroadcasts.
     */
    public void addActionBroadcast(ActionBroadcast actionBroadcast) {
        String decodeXor = SNAnalyticsJavascriptInterface.decode("");
        Object[] objArr = new Object[3];
        objArr[0] = actionBroadcast.getType();
        objArr[1] = actionBroadcast.getTarget();
        objArr[2] = actionBroadcast.getStartTime();
        AnalyticsLogger.logFormatted(1, decodeXor, objArr);
        this.actionBroadcasts.add(actionBroadcast);
    }

    public void addGestureBroadcast(TouchSequence touchSequence) {
        String decodeXor = SNAnalyticsJavascriptInterface.decode("");
        Object[] objArr = {touchSequence.getGestureState()};
        AnalyticsLogger.logFormatted(1, decodeXor, objArr);
        this.gestureBroadcasts.add(touchSequence);
    }

    @Override
    public List<AnalyticsEvent> getEvents() {
        return this.pendingEvents;
    }

    @Override
    public File getFile() {
        return this.storageDirectory;
    }

    /**
     * Traces are kept only while performance logging is enabled; otherwise the event is logged at
     * debug level and discarded. The wrapped event field is what gets stored.
     */
    public void addPerformanceEvent(PerformanceEvent performanceEvent) {
        if (!NetworkConfigs.getInstance().isLogPerformance()) {
            AnalyticsLogger.debugFormat(SNAnalyticsJavascriptInterface.decode(""), ConstantStrings.decodeString(""));
        } else {
            this.performanceEvents.add(performanceEvent.event);
        }
    }

    @Override
    public Session getSession() {
        return this.session;
    }
}
