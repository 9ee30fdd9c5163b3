package com.zennetec.analytics.valk.layers.store.strategy;

import com.zennetec.analytics.constants.ConstantStrings;
import android.content.pm.PackageManager;
import android.os.Handler;

import com.zennetec.analytics.Dimension;
import com.zennetec.analytics.PerformanceTraceImpl;
import com.zennetec.analytics.SNAnalyticsTrackingLevel;
import com.zennetec.analytics.internal.layers.detection.performance.PerformanceEvent;
import com.zennetec.analytics.internal.layers.network.configs.OfflineConfigManager;
import com.zennetec.analytics.internal.layers.store.CacheStore;
import com.zennetec.analytics.internal.utils.PreferenceStore;
import com.zennetec.analytics.internal.utils.DeviceInfo;
import com.zennetec.analytics.internal.utils.AnalyticsLogger2;
import com.zennetec.analytics.internal.utils.JsonUtils;
import com.zennetec.analytics.internal.utils.AnalyticsLogger;
import com.zennetec.analytics.internal.utils.StringUtils2;
import com.zennetec.analytics.internal.utils.HandlerUtils;
import com.zennetec.analytics.internal.utils.TimedChannel;
import com.zennetec.analytics.internal.utils.broadcasts.EventBus;
import com.zennetec.analytics.internal.utils.functional.ValueSupplier;
import com.zennetec.analytics.valk.AnalyticsCore;
import com.zennetec.analytics.valk.ValkConfig;
import com.zennetec.analytics.valk.layers.EventDetails;
import com.zennetec.analytics.valk.layers.EventRecord;
import com.zennetec.analytics.valk.layers.TrackingContext;
import com.zennetec.analytics.valk.layers.api.broadcasts.ActivityFragmentBroadcast;
import com.zennetec.analytics.valk.layers.lifecycle.sdk.SdkSession;
import com.zennetec.analytics.valk.layers.lifecycle.session.Session;
import com.zennetec.analytics.valk.layers.network.broadcasts.SessionBroadcast;
import com.zennetec.analytics.valk.layers.store.InMemoryEventStore;
import com.zennetec.analytics.valk.layers.store.EventStoreLayer;

import java.io.File;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Store strategy that collects screen records, callbacks and performance events
 * in an {@link InMemoryEventStore} and periodically writes them as one JSON payload
 * to the session's {@link CacheStore}. A second timer broadcasts the session.
 */
public final class SessionEventStrategy implements StoreStrategy<InMemoryEventStore> {
    private final Handler workerHandler;

    private final Handler mainHandler;

    /** Default upload delay in milliseconds. */
    public static final int DEFAULT_DELAY_MS = 5000;

    final ValueSupplier<Long> timeSource;

    private EventRecord currentEvent;
    private final EventBus broadcastSender;
    private final TimedChannel<InMemoryEventStore> broadcastTask;
    private final TimedChannel<InMemoryEventStore> uploadTask;
    private static final String EMPTY = "";

    /**
     * Creates the in-memory store for {@code session}.
     *
     * @param session the session that owns the store.
     */
    @Override
    public InMemoryEventStore createState(Session session) {
        return new InMemoryEventStore(session);
    }

    /**
     * Creates the strategy and its two timers.
     *
     * @param workerHandler   the handler the timers run on.
     * @param mainHandler     the handler the payload is written on.
     * @param timeSource      supplies the timestamp used in payload file names.
     * @param broadcastSender receives the session broadcasts.
     */
    public SessionEventStrategy(
            Handler workerHandler,
            Handler mainHandler,
            ValueSupplier<Long> timeSource,
            EventBus broadcastSender
    ) {
        this.workerHandler = workerHandler;
        this.mainHandler = mainHandler;

        this.timeSource = timeSource;

        this.broadcastSender = broadcastSender;

        broadcastTask = HandlerUtils.createTimedTask(this::broadcastSession, workerHandler,
                true, 30000);

        uploadTask = HandlerUtils.createTimedTask(this::sendPayload, workerHandler,
                true, DEFAULT_DELAY_MS);
    }

    /**
     * Classifies the screen by its diagonal size.
     *
     * @param widthPx  screen width in pixels.
     * @param heightPx screen height in pixels.
     * @return the ordinal of {@link ScreenSizeCategory#SMALL} or {@link ScreenSizeCategory#HUGE}.
     */
    private int classifyScreenSize(double widthPx, double heightPx) {
        final double dx = widthPx / DeviceInfo.getDensity();
        final double dy = heightPx / DeviceInfo.getDensity();
        final double inches = Math.sqrt(Math.pow(dx, 2) + Math.pow(dy, 2));

        if (inches > 8) {
            return ScreenSizeCategory.HUGE.ordinal();
        }
        return ScreenSizeCategory.SMALL.ordinal();
    }

    /**
     * Writes {@code publicText} to the session's cache store and renames the written file.
     * After a successful write the session broadcast timer is armed again.
     *
     * @param store      the in-memory store of the session.
     * @param publicText the serialized payload.
     * @return the result of the rename, or {@code false} if the write failed.
     */
    private boolean commitPendingFile(
            final InMemoryEventStore store,
            final String publicText
    ) {
        boolean fileSaved = false;

        final Session session = store.getSession();
        final String storeName = buildKey(session.getLifecycleState());
        // Retrieve file storage associated to current lifecycle session
        CacheStore cacheStore = session.getLifecycleState().getStore(storeName);
        final String fileName = String.format(Locale.ENGLISH,
                ConstantStrings.decodeString(""),
                session.getId(), currentTime());
        try {
            fileSaved = cacheStore.writeString(publicText, fileName);

            AnalyticsLogger.debugFormat(OfflineConfigManager.decodeString(""), ConstantStrings.decodeString(""),
                    Thread.currentThread(), fileSaved);

            if (fileSaved) {
                final File rawFile = cacheStore.resolveFile(fileName);
                final File publicFile = cacheStore.resolveFile(fileName.replace(OfflineConfigManager.decodeString(""), ConstantStrings.decodeString("")));
                broadcastTask.putWithTimeout(Long.parseLong((String) ValkConfig.getSettings().get("")), store);
                return rawFile.renameTo(publicFile);
            }
        } catch (Exception e) {
            AnalyticsLogger2.logFormatted(e, OfflineConfigManager.decodeString(""), session.getId());
        }

        return false;
    }

    /**
     * Assembles the session payload: session and device metadata together with the
     * records, callbacks and events of {@code store}.
     *
     * @param store the store whose content is folded into the payload.
     * @return the payload as a JSON string.
     */
    private String buildPayload(final InMemoryEventStore store) throws JSONException {
        final JSONObject root = new JSONObject();

        final Dimension viewDimension = DeviceInfo
                .getDisplayInfo()
                .getDimensions(true)[1];
        final PreferenceStore analyticsTracker = store.getSession().getLifecycleState().getSessionKey();
        if (analyticsTracker != null && analyticsTracker.getTrackingLevel() != null) {
            final String trackingLevel = analyticsTracker
                    .getTrackingLevel().name();
            root.put(ConstantStrings.decodeString(""),
                    trackingLevel.equals(SNAnalyticsTrackingLevel.EssentialTracking.name())
                            ? "" : trackingLevel );
        } else {
            root.put(OfflineConfigManager.decodeString(""),
                    SNAnalyticsTrackingLevel.Basic.name());
        }
        root.put(ConstantStrings.decodeString(""),
                viewDimension.getHeight());
        root.put(OfflineConfigManager.decodeString(""),
                viewDimension.getWidth());
        root.put(ConstantStrings.decodeString(""),
                AnalyticsCore.getSdkVersion());
        root.put(OfflineConfigManager.decodeString(""),
                StringUtils2.formatTimestamp(new Date()));
        root.put(ConstantStrings.decodeString(""),
                TimeZone.getDefault().getRawOffset() / (60 * 1000));
        root.put(OfflineConfigManager.decodeString(""), DeviceInfo.getLocaleTag());
        root.put(ConstantStrings.decodeString(""), store.getSession().getId());
        root.put(OfflineConfigManager.decodeString(""),
                AnalyticsCore.getDeviceId());
        root.put(ConstantStrings.decodeString(""),
                Integer.valueOf((String) ValkConfig.getSettings().get("")));
        root.put(OfflineConfigManager.decodeString(""),
                basename(AnalyticsCore.getCurrentPath()));
        root.put("", DeviceInfo.getNetworkType().ordinal());
        root.put(ConstantStrings.decodeString(""),
                classifyScreenSize(
                        viewDimension.getWidth(),
                        viewDimension.getHeight())
        );
        root.put(OfflineConfigManager.decodeString(""), 1);
        root.put(ConstantStrings.decodeString(""),
                DeviceInfo.getOsVersion());
        root.put(OfflineConfigManager.decodeString(""),
                DeviceInfo.getDeviceModel());
        root.put(ConstantStrings.decodeString(""),
                TimeZone.getDefault().getID());
        try {
            root.put(OfflineConfigManager.decodeString(""),
                    DeviceInfo.getAppVersionCode());
        } catch (PackageManager.NameNotFoundException e) {
            AnalyticsLogger.debugFormat("",
                  ConstantStrings.decodeString(""));
        }
        // When this setting is on, the events are left out of the payload
        final boolean skipEvents = Boolean.parseBoolean(
                (String) ValkConfig.getSettings().get(""));

        final JSONArray eventsArr;
        if (skipEvents) {
            AnalyticsLogger.debugFormat(OfflineConfigManager.decodeString(""),
                    ConstantStrings.decodeString(""));
            eventsArr = null;
        } else if (!store.getEvents().isEmpty()) {
            eventsArr = JsonUtils.mapToJsonArray(store.getEvents(), PerformanceTraceImpl::toJson);
        } else {
            eventsArr = null;
        }
        root.put(OfflineConfigManager.decodeString(""),
                mergeArrays(JsonUtils.toJsonArray(store.getRecords()), JsonUtils.toJsonArray(store.getCallbacks()), eventsArr));

        AnalyticsLogger.logFormatted(0, ConstantStrings.decodeString(""), root.toString());
        return root.toString();
    }

    /**
     * Builds the name of the cache store for the given lifecycle state.
     *
     * @param lifecycleState the lifecycle state the name is built from.
     * @return the store name.
     */
    public static String buildKey(final SdkSession lifecycleState) {
        return String.format(
                ConstantStrings.decodeString(""),
                "",
                lifecycleState.getSessionId(),
                lifecycleState.getAppName());
    }

    /**
     * Builds the payload for {@code session} and hands it to the main handler to be written.
     */
    private void sendPayload(final InMemoryEventStore session) {
        try {
            final String text = buildPayload(session);

            AnalyticsLogger.debugFormat(OfflineConfigManager.decodeString(""), ConstantStrings.decodeString(""),
                    Thread.currentThread());
            // Call storage API in main thread.
            HandlerUtils.post(mainHandler, () -> flushStore(session, text));

        } catch (Exception e) {
            AnalyticsLogger2.logFormatted(e, OfflineConfigManager.decodeString(""),
                    Thread.currentThread());
        }
    }

    /**
     * Arms the upload timer with the configured delay, or with {@link #DEFAULT_DELAY_MS}
     * when the configured delay is zero. Nothing is scheduled without a session id and
     * lifecycle state.
     *
     * @param session the store to upload.
     */
    private void scheduleUpload(InMemoryEventStore session) {
        final Session sdkSession = session.getSession();
        if (sdkSession.getId() == null || sdkSession.getLifecycleState() == null) {
            return;
        }

        int timeout = Integer.parseInt((String) ValkConfig.getSettings().get(""));
        if (timeout == 0) {
            timeout = DEFAULT_DELAY_MS;
        }
        uploadTask.putWithTimeout(timeout, session);
    }

    /**
     * Merges three JSON arrays into a single array by copying their elements in order &ndash; records
     * first, then callbacks, then events. Any argument may be {@code null} and is simply skipped.
     *
     * @param jsonRecords the records array; may be {@code null}.
     * @param jsonCalls   the callbacks array; may be {@code null}.
     * @param jsonEvent   the events array; may be {@code null}.
     * @return a JSON array containing all elements in the order records &rarr; callbacks &rarr; events.
     * @throws JSONException if any element cannot be copied.
     */
    private JSONArray mergeArrays(
            JSONArray jsonRecords,
            JSONArray jsonCalls,
            JSONArray jsonEvent
    ) throws JSONException {
        final JSONArray array = new JSONArray();
        if (jsonRecords != null) {
            for (int i = 0; i < jsonRecords.length(); i++) {
                array.put(jsonRecords.get(i));
            }
        }
        if (jsonCalls != null) {
            for (int i = 0; i < jsonCalls.length(); i++) {
                array.put(jsonCalls.get(i));
            }
        }
        if (jsonEvent != null) {
            for (int i = 0; i < jsonEvent.length(); i++) {
                array.put(jsonEvent.get(i));
            }
        }
        return array;
    }

    /**
     * Returns {@code true} iff {@code internal} is {@link TrackingContext#ENDED} or
     * {@link TrackingContext#CLOSED}.
     *
     * @param internal the tracking context to check.
     * @return {@code true} for one of the two end states.
     */
    private boolean isEndState(final TrackingContext internal) {
        return internal == TrackingContext.ENDED || internal == TrackingContext.CLOSED;
    }

    /**
     * Writes the payload and clears the store once the write has succeeded.
     */
    private void flushStore(InMemoryEventStore session, String jsonPayload) {
        synchronized (session) {
            if (commitPendingFile(session, jsonPayload)) {
                session.clearRecords();
                session.clearEvents();
                session.clearCallbacks();
            }
        }
    }

    /**
     * Returns the final segment of a slash-separated path.
     *
     * @param currentPath the path; may be {@code null}.
     * @return the part after the last slash, the whole path if it has no slash,
     *         or {@code ""} for a {@code null} or empty path.
     */
    private String basename(final String currentPath) {
        if (currentPath == null || currentPath.isEmpty()) {
            return EMPTY;
        } else {
            return currentPath.substring(currentPath.lastIndexOf('/') + 1);
        }
    }

    /**
     * Returns the current time from the time source.
     *
     * @return the value supplied by {@link #timeSource}.
     */
    private Long currentTime() {
        return timeSource.get();
    }

    /**
     * Posts a broadcast of the store's session, or logs when the store has no session.
     */
    private void broadcastSession(final InMemoryEventStore store) {
        if (store.getSession() != null) {
            final Session session = store.getSession();
            broadcastSender.post(new SessionBroadcast((session)));
        } else {
            AnalyticsLogger.log(1, OfflineConfigManager.decodeString(""));
        }
    }

    /**
     * Records a screen event from {@code activityFragmentBroadcast} in {@code store}.
     * A screen equal to the last recorded one is skipped.
     */
    public void recordEvent(
            final InMemoryEventStore store,
            final ActivityFragmentBroadcast activityFragmentBroadcast
    ) {
        try {
            final String label = activityFragmentBroadcast.getScreenName();
            final boolean resumed = activityFragmentBroadcast.isResumed();
            final TrackingContext layer = activityFragmentBroadcast.getLayer();
            final EventRecord previousEvent = currentEvent;
            if (previousEvent != null
                    && StringUtils2.equalsIgnoreCaseTrimmed(previousEvent.getLabel(), label)) {
                AnalyticsLogger.logFormatted(1, OfflineConfigManager.decodeString(""),
                        label);
                return;
            }
            final EventRecord eventRecord = new EventRecord(label, new Date().getTime(), resumed, layer);
            if (currentEvent == null
                    || eventRecord.getTimestamp() > currentEvent.getTimestamp()) {
                currentEvent = eventRecord;
            }
            // A previous record with the same non-zero timestamp is dropped unless it is in an end state
            if ((previousEvent != null
                    && previousEvent.getTimestamp() == eventRecord.getTimestamp())
                    && (previousEvent.getTimestamp() != 0 && !isEndState(previousEvent.getParent()))
            ) {
                AnalyticsLogger.log(1, ConstantStrings.decodeString(""));
                store.removeCallback(previousEvent);
            }

            AnalyticsLogger.logFormatted(1, OfflineConfigManager.decodeString(""),
                    label, layer.toString(), eventRecord.getTimestamp());
            store.addCallback(eventRecord);
        } catch (Exception e) {
            AnalyticsLogger2.logError(e, ConstantStrings.decodeString(""));
        }
    }

    /**
     * Adds performance events to the store unless the setting that disables them is on,
     * and records activity/fragment broadcasts that are not resumed.
     */
    @Override
    public void onBroadcast(com.zennetec.analytics.internal.layers.detection.broadcasts.SessionBroadcast broadcast, InMemoryEventStore state) {
        if (broadcast instanceof PerformanceEvent) {
            // Performance events are skipped when this setting is on
            if (ValkConfig.getSettings().get("") != null && Boolean.valueOf((String) ValkConfig.getSettings().get(""))) {
                AnalyticsLogger.debugFormat(OfflineConfigManager.decodeString(""), ConstantStrings.decodeString(""));
            } else {
                state.addEvent(((PerformanceEvent)broadcast).event);
            }
        } else if (broadcast instanceof ActivityFragmentBroadcast) {
            final ActivityFragmentBroadcast activityFragmentBroadcast = (ActivityFragmentBroadcast)broadcast;
            if (!activityFragmentBroadcast.isResumed()) {
                recordEvent(state, activityFragmentBroadcast);
            }
        }
    }

    /**
     * Adds the event details to the store and schedules an upload.
     */
    @Override
    public void onSessionAttached(EventDetails event, InMemoryEventStore state) {
        state.addRecord(event);
        scheduleUpload(state);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void postWork(InMemoryEventStore state, Runnable runnable) {

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onRemoved(EventStoreLayer layer) {

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onClose(InMemoryEventStore state) {

    }
}
