package com.zennetec.analytics.legacy;

import com.zennetec.analytics.constants.ConstantStrings;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zennetec.analytics.ExternalLogger;
import com.zennetec.analytics.LocationData;
import com.zennetec.analytics.PerformanceTrace;
import com.zennetec.analytics.PerformanceTraceImpl;
import com.zennetec.analytics.SNAnalyticsListener;
import com.zennetec.analytics.SNAnalyticsLogLevel;
import com.zennetec.analytics.SNAnalyticsTrackingLevel;
import com.zennetec.analytics.StartOptions;
import com.zennetec.analytics.internal.AnalyticsUtils;
import com.zennetec.analytics.internal.layers.api.broadcasts.ApiUserBroadcast;
import com.zennetec.analytics.internal.layers.api.broadcasts.BroadcastEvent;
import com.zennetec.analytics.internal.layers.api.broadcasts.FlushBroadcast;
import com.zennetec.analytics.internal.layers.api.broadcasts.LifecycleStartBroadcast;
import com.zennetec.analytics.internal.layers.api.broadcasts.LogFeaturesBroadcast;
import com.zennetec.analytics.internal.layers.api.broadcasts.TrackingLevelBroadcast;
import com.zennetec.analytics.internal.layers.api.broadcasts.RecordingBroadcast;
import com.zennetec.analytics.internal.layers.api.broadcasts.SessionStartBroadcast;
import com.zennetec.analytics.internal.layers.api.broadcasts.StartSessionBroadcast;
import com.zennetec.analytics.internal.layers.api.broadcasts.StopTrackingBroadcast;
import com.zennetec.analytics.internal.layers.detection.action.broadcasts.ActionBroadcast;
import com.zennetec.analytics.internal.layers.detection.action.broadcasts.ActionType2;
import com.zennetec.analytics.internal.layers.detection.action.ActionLayer;
import com.zennetec.analytics.internal.layers.detection.action.ActionTracker;
import com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action.TouchGestureDetector;
import com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action.TouchGestureListener;
import com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action.TouchGestureDetector2;
import com.zennetec.analytics.internal.layers.detection.anr.AnrDetector;
import com.zennetec.analytics.internal.layers.detection.base.FragmentHost;
import com.zennetec.analytics.internal.layers.detection.base.DetectionLayer;
import com.zennetec.analytics.internal.layers.detection.base.TouchGestureHub;
import com.zennetec.analytics.internal.layers.detection.base.WindowCallbackHost;
import com.zennetec.analytics.internal.layers.detection.broadcasts.FlagBroadcast;
import com.zennetec.analytics.internal.layers.detection.crash.CrashDetector;
import com.zennetec.analytics.internal.layers.detection.DetectionInitializer;
import com.zennetec.analytics.internal.layers.detection.display_config.DisplayConfigMonitor;
import com.zennetec.analytics.internal.layers.detection.KeyboardDetectionLayer;
import com.zennetec.analytics.internal.layers.detection.menu.MenuDetector;
import com.zennetec.analytics.internal.layers.detection.menu.MenuLayer;
import com.zennetec.analytics.internal.layers.detection.performance.PerformanceEvent;
import com.zennetec.analytics.internal.layers.detection.screen_change.ScreenChangeDetector;
import com.zennetec.analytics.internal.layers.detection.screen_change.ScreenChangeDetector2;
import com.zennetec.analytics.internal.layers.detection.screen_change.ScreenChangeType;
import com.zennetec.analytics.internal.layers.detection.screen_change.broadcasts.ScreenBroadcast;
import com.zennetec.analytics.internal.layers.lifecycle.sdk.LifecycleController;
import com.zennetec.analytics.internal.layers.lifecycle.sdk.LifecycleState;
import com.zennetec.analytics.internal.layers.lifecycle.sdk.SdkConfig;
import com.zennetec.analytics.internal.layers.lifecycle.sdk.SdkState;
import com.zennetec.analytics.internal.layers.lifecycle.sdk.broadcasts.LifecycleBroadcast;
import com.zennetec.analytics.internal.layers.lifecycle.sdk.broadcasts.LifecycleBroadcast2;
import com.zennetec.analytics.internal.layers.lifecycle.session.SessionLifecycleManager;
import com.zennetec.analytics.internal.layers.lifecycle.users.UserIdentity;
import com.zennetec.analytics.internal.layers.lifecycle.users.UserManager;
import com.zennetec.analytics.internal.layers.lifecycle.users.broadcasts.UserDataBroadcast;
import com.zennetec.analytics.internal.layers.network.Networker;
import com.zennetec.analytics.internal.layers.network.UploadManager;
import com.zennetec.analytics.internal.layers.network.configs.ConfigFlags;
import com.zennetec.analytics.internal.layers.network.configs.ConfigSyncLayer;
import com.zennetec.analytics.internal.layers.store.SessionRecorder;
import com.zennetec.analytics.internal.layers.store.SessionStoreManager;
import com.zennetec.analytics.internal.layers.store.StoreWriter;
import com.zennetec.analytics.internal.utils.AnalyticsLogger;
import com.zennetec.analytics.internal.utils.AnalyticsLogger2;
import com.zennetec.analytics.internal.utils.AppContextHolder;
import com.zennetec.analytics.internal.utils.Clock;
import com.zennetec.analytics.internal.utils.HandlerUtils;
import com.zennetec.analytics.internal.utils.JsonSanitizer;
import com.zennetec.analytics.internal.utils.PreferenceStore;
import com.zennetec.analytics.internal.utils.StringUtils2;
import com.zennetec.analytics.internal.utils.ThirdPartyRegistry;
import com.zennetec.analytics.internal.utils.broadcasts.EventBus;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Lightweight mobile agent to collect usage data from various events. This component is a typical singleton that
 * offers static methods to configure SDK settings, cache user information, as well as to track custom events such as
 * screen rendering, user actions, and metrics. Following code snippet shows how Analytics can be initialized within
 * your Application class.
 * <pre>
 * {@code
 * ...
 * public class DemoApplication extends Application {
 *
 *   @Override
 *   public void onCreate() {
 *     super.onCreate();
 *     AnalyticsSdk.initialize(this);
 *   }
 * }
 * ...
 * }
 * </pre>
 */
public final class AnalyticsSdk {

    static public final EventBus broadcastBus = new EventBus(ConstantStrings.decodeString(""));
    public static Handler uiHandler;
    public static Handler sdkHandler;
    private static Handler backgroundHandler;
    private static Handler networkHandler;
    private static Handler workerHandler;
    private static Handler trackingHandler;

    private static Networker networker;
    public static String serverEndpoint = "";
    public static String logPrefix = "";
    public static int defaultLogLevel = Log.INFO;
    public static String domainId;
    public static String domainName;

    private static volatile SNAnalyticsTrackingLevel trackingLevel;
    public static volatile LifecycleState sdkController;
    private static UserIdentity userStore;
    public static SNAnalyticsListener listener;

    protected AnalyticsSdk() {
    }

    /**
     * Initializes Analytics, usually from your Application class.
     *
     * @param context context used to set up the SDK
     */
    public static void initialize(final Context context) {
        AnalyticsLogger.setLogHandler(trackingHandler = HandlerUtils.newHandlerThread(ConstantStrings.decodeString("")));
        Handler localBackgroundThread = HandlerUtils.newHandlerThread(ConstantStrings.decodeString(""));

        AppContextHolder.setContext(context);
        FragmentHost contextRef = AnalyticsUtils.createDetectionConfig();
        AppContextHolder.setContextProvider(contextRef);
        WindowCallbackHost windowRef = AnalyticsUtils.createDetectionLayer(contextRef);

        new ActivityLifecycleTracker(contextRef).start();

        //Abort initialization if it can't work
        if (!JsonSanitizer.hasRequiredPermissions()) {
            return;
        }

        uiHandler = HandlerUtils.newHandlerThread(ConstantStrings.decodeString(""));
        sdkHandler = HandlerUtils.newHandlerThread(ConstantStrings.decodeString(""));
        backgroundHandler = HandlerUtils.newHandlerThread(ConstantStrings.decodeString(""));
        workerHandler = HandlerUtils.newHandlerThread(ConstantStrings.decodeString(""));
        networkHandler = localBackgroundThread;
        networker = new Networker();

        //register the networker's broadcast receiver
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            AppContextHolder.getContext().registerReceiver(networker, new IntentFilter(networker.getClass().getName()), Context.RECEIVER_NOT_EXPORTED);
        } else {
            AppContextHolder.getContext().registerReceiver(networker, new IntentFilter(networker.getClass().getName()));
        }

        new DetectionInitializer(broadcastBus, contextRef).startLayer();

        MenuDetector menuDetector = new MenuDetector(broadcastBus, windowRef);
        menuDetector.observeCondition(ConfigFlags.IS_CONNECTED, HandlerUtils.mainHandler);

        MenuLayer menuLayer = new MenuLayer(broadcastBus, windowRef, contextRef);
        menuLayer.observeCondition(ConfigFlags.IS_SYNCED, HandlerUtils.mainHandler);

        CrashDetector crashTrap = new CrashDetector(broadcastBus);
        crashTrap.observeCondition(ConfigFlags.IS_ENABLED, HandlerUtils.mainHandler);

        DetectionLayer[] providers = new DetectionLayer[]{
                new TouchGestureListener(backgroundHandler, broadcastBus, windowRef, new TouchGestureHub(windowRef)),
                new ScreenChangeDetector(backgroundHandler, broadcastBus, contextRef, windowRef),
                new ScreenChangeDetector2(broadcastBus, windowRef),
                new ActionLayer(broadcastBus, windowRef),
                new TouchGestureDetector(broadcastBus),
                new AnrDetector(broadcastBus, backgroundHandler),
                new KeyboardDetectionLayer(windowRef, contextRef, broadcastBus),
                new ActionTracker(windowRef, broadcastBus),
                crashTrap,
                new TouchGestureDetector2(broadcastBus, windowRef),
                new DisplayConfigMonitor(broadcastBus, contextRef)
        };

        broadcastBus.newSubscriptionBuilder(LifecycleBroadcast.class, ev -> dispatchLifecycle(providers, ev))
                .setHandler(HandlerUtils.mainHandler)
                .register();

        broadcastBus.newSubscriptionBuilder(UserDataBroadcast.class, ev -> onUsersLoaded(ev)).setHandlerSticky(backgroundHandler, true).register();
        broadcastBus.newSubscriptionBuilder(LifecycleBroadcast2.class, ev -> setSdkController(ev)).setHandlerSticky(backgroundHandler, true).register();
        broadcastBus.newSubscriptionBuilder(LifecycleBroadcast.class, ev -> onTrackingLevelChanged(ev)).setHandlerSticky(backgroundHandler, true).register();

        new LifecycleController(broadcastBus, backgroundHandler);
        new SessionLifecycleManager(broadcastBus, backgroundHandler, Clock::now);
        new ConfigSyncLayer(broadcastBus, networkHandler, networker);
        new SessionStoreManager(broadcastBus, backgroundHandler, new StoreWriter(backgroundHandler, workerHandler));
        new UploadManager(broadcastBus, networkHandler, networker);
        new UserManager(broadcastBus, backgroundHandler);
    }

    /**
     * Posts a task to the background handler
     *
     * @param task to run tracking info or transfer data to server
     */
    private static void runInBackground(@NonNull Runnable task) {
        HandlerUtils.post(backgroundHandler, task);
    }

    /**
     * Tracks events with custom data based on argument, and posts through broadcasts
     *
     * @param name     event name
     * @param metadata event data, may be null
     * @param label    additional label of the event, may be null
     */
    public static void trackEventInternal(@NonNull final String name, @Nullable Map<String, Object> metadata, @Nullable String label) {
        try {
            String message = (metadata == null) ? ConstantStrings.decodeString("") : ConstantStrings.decodeString("");
            AnalyticsLogger.log(Log.VERBOSE, message);
            if (HandlerUtils.isOnMainThread()) {
                HandlerUtils.postToMain(new EventTask(name, metadata, label));
                return;
            }
            broadcastBus.post(new BroadcastEvent(name, metadata, label));
        } catch (Exception ex) {
            AnalyticsLogger2.logError(ex, ConstantStrings.decodeString(""));
        }
    }

    /**
     * updates global user values
     *
     * @param event result
     */
    private static void onUsersLoaded(UserDataBroadcast event) throws Exception {
        userStore = event.getUser();
    }

    /**
     * updates the global tracking level
     *
     * @param event result
     */
    private static void onTrackingLevelChanged(LifecycleBroadcast event) throws Exception {
        trackingLevel = event.getTrackingLevel();
    }

    /**
     * Starts the analytics service with an application identifier, a session identifier and start options.
     *
     * @param appId     unique application identifier
     * @param sessionId current session identifier
     * @param options   optional settings applied on start
     */
    public static void start(String appId, String sessionId, StartOptions options) {
        try {
            if (options.getServerEndpoint() != null) {
                String endpoint = options.getServerEndpoint();
                setServerEndpoint(endpoint);
            }
            startSession(appId, sessionId);
            if (options.getConfigurations() != null) {
                broadcastBus.post(new LogFeaturesBroadcast(options.getConfigurations()));
            }
            if (options.getTrackingConsent() != null) {
                SNAnalyticsTrackingLevel level = options.getTrackingConsent();
                setTrackingLevel(level);
            }
            if (options.getUserId() != null) {
                String userId = options.getUserId();
                identifyUser(userId);
            }
            if (options.getDomainId() != null) {
                domainId = options.getDomainId();
            }
            if (options.getDomainName() != null) {
                domainName = options.getDomainName();
            }
        } catch (Exception ex) {
            AnalyticsLogger2.logError(ex, ConstantStrings.decodeString(""));
        }
    }

    /**
     * Starts a session with caller supplied application and session identifiers.
     *
     * @param appId     unique application identifier
     * @param sessionId current session identifier
     */
    public static void startSession(@Nullable String appId, @Nullable String sessionId) {
        PerformanceTraceImpl.attach(broadcastBus);

        try {
            serverEndpoint = String.format(serverEndpoint, StringUtils2.truncatedDigestHex(appId, 32));
        } catch (Exception e) {
            AnalyticsLogger2.logError(e, ConstantStrings.decodeString(""));
        }
        try {
            AnalyticsLogger.logFormatted(Log.VERBOSE, ConstantStrings.decodeString(""), logPrefix, "");
            broadcastBus.post(new StartSessionBroadcast(new SdkConfig(appId, sessionId)));
            broadcastBus.post(new LifecycleStartBroadcast());
            broadcastBus.post(new SessionStartBroadcast());
        } catch (Exception e) {
            AnalyticsLogger2.logError(e, ConstantStrings.decodeString(""));
        }
    }

    /**
     * Sets the log level of the SDK.
     *
     * @param logLevel level to apply
     */
    public static void setLogLevel(SNAnalyticsLogLevel logLevel) {
        AnalyticsLogger.setLogLevel(logLevel.getValue());
    }

    /**
     * Sets the log level to verbose or debug
     *
     * @param debug true for verbose, false for debug
     */
    public static void setDebugLogging(boolean debug) {
        int levelInt = debug ? Log.VERBOSE : Log.DEBUG;
        try {
            AnalyticsLogger.setLogLevel(levelInt);
        } catch (Exception ex) {
            AnalyticsLogger2.logError(ex, ConstantStrings.decodeString(""));
        }
    }

    /**
     * Sets an external logger that receives the SDK's log output.
     *
     * @param logger logger to use
     */
    public static void setExternalLogger(ExternalLogger logger) {
        AnalyticsLogger.setExternalLogger(logger);
    }

    /**
     * Sets the listener of the SDK.
     *
     * @param listener listener to use
     */
    public static void setListener(SNAnalyticsListener listener) {
        try {
            AnalyticsLogger.log(Log.VERBOSE, ConstantStrings.decodeString(""));
            AnalyticsSdk.listener = listener;
        } catch (Exception ex) {
            AnalyticsLogger2.logError(ex, ConstantStrings.decodeString(""));
        }
    }

    /**
     * Tracks event with custom data based on argument.
     *
     * @param eventName event name
     * @param metrics   event data
     */
    public static void trackEventWithData(@NonNull final String eventName, @Nullable Map<String, Object> metrics) {
        trackEventInternal(eventName, metrics, null);
    }

    /**
     * Tracks event without any custom data.
     *
     * @param eventName event name
     */
    public static void trackEvent(@NonNull final String eventName) {
        trackEventWithData(eventName, null);
    }

    /**
     * Removes user attribute for user specified key.
     *
     * @param key label should match used along with addition function used for collection
     */
    public static void clearUserAttribute(String key) {
        setUserAttribute(key, null);
    }

    /**
     * Stores a user location on the background handler.
     *
     * @param latitude  user provided location
     * @param longitude user provided location
     * @param accuracy  user provided location
     * @param altitude  user provided location
     */
    public static void setLocation(final double latitude, final double longitude, final float accuracy, final float altitude) {
        runInBackground(() -> recordLocation(latitude, longitude, accuracy, altitude));
    }

    /**
     * Passes the location to the session recorder.
     *
     * @param latitude  user provided location
     * @param longitude user provided location
     * @param accuracy  user provided location
     * @param altitude  user provided location
     */
    private static void recordLocation(double latitude, double longitude, float accuracy, float altitude) {
        try {
            AnalyticsLogger.log(Log.VERBOSE, ConstantStrings.decodeString(""));
            SessionRecorder.getInstance().setAppInfo(new LocationData(latitude, longitude, accuracy, altitude));
        } catch (Exception ex) {
            AnalyticsLogger2.logError(ex, ConstantStrings.decodeString(""));
        }
    }

    /**
     * Tracks a screen by name.
     *
     * @param screen screen name
     */
    public static void trackScreen(@NonNull String screen) {
        runInBackground(() -> trackScreenChange(screen));
    }

    /**
     * Posts a screen broadcast for the given screen.
     *
     * @param tag screen name
     */
    private static void trackScreenChange(@NonNull String tag) {
        try {
            AnalyticsLogger.logFormatted(Log.VERBOSE, ConstantStrings.decodeString(""), tag);
            broadcastBus.post(new ScreenBroadcast(ScreenChangeType.MANUAL, tag, null, null, false));
        } catch (Exception ex) {
            AnalyticsLogger2.logError(ex, ConstantStrings.decodeString(""));
        }
    }

    public static void prepare() {
        // intentionally empty
    }

    /**
     * Reads a value from the third party registry.
     *
     * @param key          key of the value
     * @param jsonExtended flag passed to the registry
     */
    public static String getSessionValue(@NonNull String key, boolean jsonExtended) {
        try {
            return ThirdPartyRegistry.getInstance().getOrCreateId(key, jsonExtended);
        } catch (Throwable throwable) {
            AnalyticsLogger2.logError(throwable, ConstantStrings.decodeString(""));
            return null;
        }
    }

    /**
     * Writes a value to the third party registry.
     *
     * @param key          key of the value
     * @param value        value to store
     * @param jsonExtended flag passed to the registry
     */
    private static void writeLogEntry(@NonNull String key, @NonNull String value, boolean jsonExtended) {
        try {
            AnalyticsLogger.log(Log.VERBOSE, ConstantStrings.decodeString(""));
            ThirdPartyRegistry registry = ThirdPartyRegistry.getInstance();
            registry.putId(key, value, jsonExtended);
        } catch (Exception ex) {
            AnalyticsLogger2.logError(ex, ConstantStrings.decodeString(""));
        }
    }

    public static PreferenceStore getConfig() {
        PreferenceStore store = sdkController.getSessionStore();
        return store;
    }

    /**
     * Passes a label to the session recorder on the background handler.
     *
     * @param label label value
     */
    public static void removeData(@NonNull String label) {
        runInBackground(() -> removeStoredData(label));
    }

    /**
     * Passes a label to the session recorder.
     *
     * @param label label value
     */
    private static void removeStoredData(@NonNull String label) {
        try {
            AnalyticsLogger.log(Log.VERBOSE, ConstantStrings.decodeString(""));
            SessionRecorder.getInstance().setLabel(label);
        } catch (Exception ex) {
            AnalyticsLogger2.logError(ex, ConstantStrings.decodeString(""));
        }
    }

    /**
     * Posts a session start broadcast.
     */
    public static void startTracking() {
        broadcastBus.post(new SessionStartBroadcast());
    }

    /**
     * Posts a stop tracking broadcast.
     */
    public static void stopTracking() {
        try {
            AnalyticsLogger.log(Log.VERBOSE, ConstantStrings.decodeString(""));
            broadcastBus.post(new StopTrackingBroadcast());
        } catch (Exception ex) {
            AnalyticsLogger2.logError(ex, ConstantStrings.decodeString(""));
        }
    }

    /**
     * Sets custom property for current user.
     *
     * @param key   property key
     * @param value property value
     */
    public static void setUserAttribute(@NonNull String key, @Nullable Object value) {
        runInBackground(() -> putUserAttribute(key, value));
    }

    /**
     * Adds a single attribute to the current user's data.
     *
     * @param key      user defined key
     * @param property user defined property value
     */
    private static void putUserAttribute(@NonNull String key, @Nullable Object property) {
        try {
            HashMap<String, Object> map = new HashMap<>();
            map.put(key, property);
            userStore.getData().fromMap(map);
        } catch (Exception ex) {
            AnalyticsLogger2.logError(ex, ConstantStrings.decodeString(""));
        }
    }

    /**
     * Add a key-value pair to an existing user data.
     *
     * @param key   property key
     * @param value property value
     */
    public static void setUserProperty(@NonNull String key, @NonNull String value) {
        runInBackground(() -> storeUserProperty(key, value));
    }

    /**
     * Adds a string property to the current user's data.
     *
     * @param key      user defined key value
     * @param property user defined property value
     */
    private static void storeUserProperty(@NonNull String key, @NonNull String property) {
        try {
            userStore.getData().setString(key, property);
        } catch (Exception ex) {
            AnalyticsLogger2.logError(ex, ConstantStrings.decodeString(""));
        }
    }

    /**
     * Sets custom properties for the current user.
     *
     * @param attributes properties and their values
     */
    public static void setUserAttributes(@Nullable Map<String, Object> attributes) {
        runInBackground(() -> storeUserAttributes(attributes));
    }

    /**
     * Adds incoming properties to the current user's data.
     *
     * @param data custom data properties
     */
    private static void storeUserAttributes(@Nullable Map data) {
        try {
            userStore.getData().fromMap(data);
        } catch (Exception ex) {
            AnalyticsLogger2.logError(ex, ConstantStrings.decodeString(""));
        }
    }

    /**
     * Unregisters the current user, clears the stored user and resets the user id.
     *
     * @return always true
     */
    public static boolean clearUser() {
        runInBackground(() -> {
            try {
                LifecycleBroadcast2 ctx = broadcastBus.getStickyEvent(LifecycleBroadcast2.class);
                if (ctx != null && ctx.getLifecycle() != null) {
                    //Unregister user information
                    LifecycleState curCtx = ctx.getLifecycle();
                    networker.unregister(curCtx, userStore.getUserId());
                }
            } catch (Exception ex) {
                AnalyticsLogger2.logError(ex, ConstantStrings.decodeString(""));
            } finally {
                if (sdkController != null) {
                    sdkController.getSessionStore().setUserId(null);
                }
            }
        });
        identifyUser(null);
        return true;
    }

    /**
     * Creates a performance trace.
     *
     * @param category name categorizing to related group or process
     * @param label    identifier of the trace
     * @return the trace, or null if category or label is blank
     */
    public static PerformanceTrace startPerformanceTrace(String category, String label) {
        if (StringUtils2.isBlank(category) || StringUtils2.isBlank(label)) {
            AnalyticsLogger.infoFormat("", ConstantStrings.decodeString(""));
            return null;
        }
        return new PerformanceTraceImpl(category, label);
    }

    /**
     * Records a performance trace with a given start time and duration.
     *
     * @param category   name categorizing to related group or process
     * @param label      identifier of the trace
     * @param startTime  start time of the trace
     * @param duration   duration of the trace
     * @param properties user provided data to include
     */
    public static void recordPerformanceWithTimes(String category, String label, long startTime, long duration, Map<String, String> properties) {
        if (StringUtils2.isBlank(category) || StringUtils2.isBlank(label)) {
            AnalyticsLogger.infoFormat("", ConstantStrings.decodeString(""));
            return;
        }

        duration = PerformanceTraceImpl.normalizeDuration(duration);

        PerformanceTraceImpl t = new PerformanceTraceImpl(category, label, startTime, duration, properties);
        broadcastBus.post(new PerformanceEvent(t));
    }

    /**
     * Records a performance trace with a given start date and duration.
     *
     * @param category   name categorizing to related group or process
     * @param label      identifier of the trace
     * @param startTime  start time of the trace
     * @param duration   duration of the trace
     * @param properties user provided data to include
     */
    public static void recordPerformanceTrace(String category, String label, Date startTime, long duration, Map<String, String> properties) {
        if (StringUtils2.isBlank(category) || StringUtils2.isBlank(label)) {
            AnalyticsLogger.infoFormat("", ConstantStrings.decodeString(""));
            return;
        }
        duration = PerformanceTraceImpl.normalizeDuration(duration);
        long startTimeMs = startTime.getTime();
        PerformanceTraceImpl t = new PerformanceTraceImpl(category, label, startTimeMs, duration, properties);
        broadcastBus.post(new PerformanceEvent(t));
    }

    /**
     * Records a performance trace that ends now and lasted the given duration
     *
     * @param category   name categorizing to related group or process
     * @param label      identifier of the trace
     * @param duration   duration of the trace
     * @param properties user provided data to include
     */
    public static void recordPerformance(String category, String label, long duration, Map<String, String> properties) {
        if (StringUtils2.isBlank(category) || StringUtils2.isBlank(label)) {
            AnalyticsLogger.infoFormat("", ConstantStrings.decodeString(""));
            return;
        }

        duration = PerformanceTraceImpl.normalizeDuration(duration);

        long end = System.currentTimeMillis();

        long start = end - duration;

        PerformanceTraceImpl t = new PerformanceTraceImpl(category, label, start, duration, properties);
        broadcastBus.post(new PerformanceEvent(t));
    }

    /**
     * Sets up tracking of a web view on the main thread.
     *
     * @param webView web view to track
     */
    public static void trackWebView(WebView webView) {
        if (webView == null) {
            return;
        }
        HandlerUtils.postToMain(new JavascriptInterfaceTask(webView));
    }

    /**
     * Sets the server endpoint; a trailing suffix is dropped.
     *
     * @param serverEndpoint server endpoint, must not be blank
     */
    public static void setServerEndpoint(@NonNull String serverEndpoint) {
        if (StringUtils2.isBlank(serverEndpoint)) {
            throw new IllegalArgumentException(ConstantStrings.decodeString(""));
        }
        serverEndpoint = serverEndpoint.endsWith(ConstantStrings.decodeString("")) ? StringUtils2.dropLastChar(serverEndpoint) : serverEndpoint;
        AnalyticsSdk.serverEndpoint = serverEndpoint;
    }

    /**
     * Posts the current user's id.
     *
     * @param identity current user's id
     */
    public static void identifyUser(String identity) {
        AnalyticsLogger.logFormatted(Log.VERBOSE, ConstantStrings.decodeString(""), identity);
        broadcastBus.post(new ApiUserBroadcast(identity));
    }

    /**
     * updates global session/controller values
     *
     * @param event result
     */
    private static void setSdkController(LifecycleBroadcast2 event) throws Exception {
        sdkController = event.getLifecycle();
    }

    /**
     * Writes a value to the third party registry on the background handler
     *
     * @param key   key of the value
     * @param value value to store
     * @param bool  flag passed to the registry
     */
    public static void logEntry(@NonNull String key, @NonNull String value, boolean bool) {
        runInBackground(() -> writeLogEntry(key, value, bool));
    }

    /**
     * Retrieves known tracking level
     */
    public static SNAnalyticsTrackingLevel getTrackingLevel() {
        return trackingLevel;
    }

    /**
     * Function save tracking consent level
     *
     * @param level an enum type
     */
    public static void setTrackingLevel(@Nullable SNAnalyticsTrackingLevel level) {
        if (level == null) {
            return;
        }
        try {
            trackingLevel = level;
            broadcastBus.post(new TrackingLevelBroadcast(level));
        } catch (Exception ex) {
            AnalyticsLogger2.logError(ex, ConstantStrings.decodeString(""));
        }
    }

    /**
     * Function save service metric data
     *
     * @param key   metric key
     * @param value numerical data value
     */
    public static void recordMetric(@NonNull String key, double value) {
        runInBackground(() -> storeUserMetric(key, value));
    }

    /**
     * Adds a metric to the current user's data
     *
     * @param key   string key for metric
     * @param value double of the metric
     */
    private static void storeUserMetric(@NonNull String key, double value) {
        try {
            userStore.getData().setNumber(key, value);
        } catch (Exception ex) {
            AnalyticsLogger2.logError(ex, ConstantStrings.decodeString(""));
        }
    }

    /**
     * Function sends an action
     *
     * @param actionName string label for action
     */
    public static void trackAction(String actionName) {
        runInBackground(() -> sendAction(actionName));
    }

    /**
     * Posts a flush broadcast
     */
    public static void flushEvents() {
        try {
            broadcastBus.post(new FlushBroadcast());
        } catch (Exception ex) {
            AnalyticsLogger2.logError(ex, ConstantStrings.decodeString(""));
        }
    }

    /**
     * Toggles recording
     *
     * @param persistent if true, posts only when a flag broadcast exists and is not enabled
     * @param enabled    state passed by users
     */
    public static void setRecordingEnabled(boolean persistent, boolean enabled) {
        AnalyticsLogger.logFormatted(Log.VERBOSE, ConstantStrings.decodeString(""), persistent, enabled);

        if (persistent) {
            FlagBroadcast broadcast = broadcastBus.getStickyEvent(FlagBroadcast.class);
            if (broadcast == null || broadcast.isEnabled()) {
                return;
            }
        }

        broadcastBus.post(new RecordingBroadcast(enabled));
    }

    /**
     * Posts an action broadcast unless the action name is blank
     *
     * @param actionName string label for action
     */
    private static void sendAction(String actionName) {
        try {
            if (!StringUtils2.isBlank(actionName)) {
                AnalyticsLogger.logFormatted(Log.VERBOSE, ConstantStrings.decodeString(""), actionName);
                broadcastBus.post(new ActionBroadcast(ActionType2.CUSTOM, actionName));
                return;
            }
            AnalyticsLogger.log(Log.VERBOSE, ConstantStrings.decodeString(""));
        } catch (Exception ex) {
            AnalyticsLogger2.logError(ex, ConstantStrings.decodeString(""));
        }
    }

    /**
     * Starts or stops all detection layers depending on the SDK state
     *
     * @param payload of event
     */
    private static void dispatchLifecycle(DetectionLayer[] providers, LifecycleBroadcast payload) throws Exception {
        SdkState lifecycle = payload.getContext();
        if (lifecycle == SdkState.STARTED) {
            for (DetectionLayer detection : providers) {
                detection.startLayer();
            }
        } else {
            for (DetectionLayer detection : providers) {
                detection.stopLayer();
            }
        }
    }

}
