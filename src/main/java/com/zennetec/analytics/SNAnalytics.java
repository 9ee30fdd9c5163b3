package com.zennetec.analytics;

import android.content.Context;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zennetec.analytics.internal.layers.lifecycle.sdk.LifecycleState;
import com.zennetec.analytics.internal.utils.AnalyticsLogger;
import com.zennetec.analytics.internal.utils.StringUtils2;
import com.zennetec.analytics.legacy.AnalyticsSdk;
import com.zennetec.analytics.valk.AnalyticsCore;

import java.util.Map;

/**
 * Main API for SNAnalytics. <p>All methods are static</p>
 * Also, see {@link SNAnalyticsListener SNAnalyticsListener} for additional API via callbacks.
 */
public final class SNAnalytics {

    private static  String sendTo = "Legacy";
    private static Boolean legacyEnabled = true;

    /**
     * An api to track events
     *
     * @param name {@link String String}
     */
    public static void addEvent(final String name) {
        switch (sendTo){
            case "Valk":
                AnalyticsCore.trackEvent(name);
                break;
            case "Both":
                if(legacyEnabled) {
                    AnalyticsSdk.trackEvent(name);
                }
                AnalyticsCore.trackEvent(name);
                break;
            case "Legacy":
            default:
                if(legacyEnabled) {
                    AnalyticsSdk.trackEvent(name);
                }
                break;
        }
    }

    /**
     * Changes the log level of the SDK's logs.
     *
     * @param logLevel <b>{@link SNAnalyticsLogLevel} SNAnalyticsLogLevel</b>
     */
    public static void setLogLevel(@NonNull final SNAnalyticsLogLevel logLevel) {
        if(legacyEnabled) { //legacy
            AnalyticsSdk.setLogLevel(logLevel);
        }
        AnalyticsCore.setLogLevel(logLevel);
    }

    /**
     * <b>API used to start a session</b>
     *
     * @param applicationName The name of the application
     * @param version         The version of your application.
     * @param startOptions    Options for determining telemetry options at the time of session start
     */
    public static void start(@NonNull final String applicationName,
                             @Nullable final String version,
                             @NonNull StartOptions startOptions) {

         setSendTo(startOptions);
        dispatchSNAnalyticsControl(applicationName, version, startOptions);
    }

    /**
     * <b>API used to start a session on the legacy pipeline</b>
     *
     * @param applicationName <b>{@link String String}</b>
     * @param initialVersion  <b>{@link String String}</b>
     */
    public static void start(@NonNull final String applicationName, @Nullable final String initialVersion) {
        if(legacyEnabled) {
            AnalyticsSdk.startSession(applicationName, initialVersion);
        }
    }

    /**
     * Changes the log level of the legacy pipeline's logs.
     *
     * @param logLevel the numeric log level
     */
    public static void setLogLevel(final int logLevel) {
        if(legacyEnabled) {
            AnalyticsSdk.defaultLogLevel = logLevel;
        }
    }

    /**
     * Tracks an event with properties.
     * <b>E.g.:</b>
     * <b><br>&nbsp;&nbsp;&nbsp;- user tapped a button in your UI:</b> <code>SNAnalytics.addEvent("submit_button_tapped", properties);</code>
     *
     * @param name {@link String String}
     * @param properties properties of the event
     */
    public static void addEvent(final String name, @NonNull final Map<String, Object> properties) {

        switch (sendTo){
            case "Valk":
                AnalyticsCore.trackEventWithData(name, properties);
                break;
            case "Both":
                if(legacyEnabled) {
                    AnalyticsSdk.trackEventWithData(name, properties);
                }
                AnalyticsCore.trackEventWithData(name, properties);
                break;
            case "Legacy":
            default:
                if(legacyEnabled) {
                    AnalyticsSdk.trackEventWithData(name, properties);
                }
                break;
        }
    }

    /**
     * Used for web view
     * @param name {@link String}
     * @param data {@link Map}
     * @param attributes {@link String}
     */
    public static void addEvent(final String name, @NonNull final Map<String,Object> data, @NonNull final String attributes) {

        switch (sendTo){
            case "Valk":
                AnalyticsCore.trackEventInternal(name,data,attributes);
                break;
            case "Both":
                if(legacyEnabled) {
                    AnalyticsSdk.trackEventInternal(name, data, attributes);
                }
                AnalyticsCore.trackEventInternal(name,data,attributes);
                break;
            case "Legacy":
            default:
                if(legacyEnabled) {
                    AnalyticsSdk.trackEventInternal(name, data, attributes);
                }
                break;
        }
    }

    public static void addPerformanceTrace(String name, String type, long timeMilliseconds, Map<String, String> attributes){
        switch (sendTo){
            case "Valk":
                AnalyticsCore.recordPerformance(name, type, timeMilliseconds, attributes);
                break;
            case "Both":
                if(legacyEnabled) {
                    AnalyticsSdk.recordPerformance(name, type, timeMilliseconds, attributes);
                }
                AnalyticsCore.recordPerformance(name, type, timeMilliseconds, attributes);
                break;
            case "Legacy":
            default:
                if(legacyEnabled) {
                    AnalyticsSdk.recordPerformance(name, type, timeMilliseconds, attributes);
                }
                break;
        }
    }


    /**
     * A site event API to track user action on the Screen
     *
     * @param name {@link String String}
     */
    public static void addScreenAction(@NonNull final String name) {
        if(legacyEnabled) {
            AnalyticsSdk.trackAction(name);
        }
    }

    private static void dispatchSNAnalyticsControl(@NonNull String applicationName,
                                                   @Nullable String version,
                                                   @NonNull StartOptions startOptions) {
        switch (sendTo){
            case "Valk":
                AnalyticsCore.start(startOptions);
                break;
            case "Both":
                if(legacyEnabled) {
                    AnalyticsSdk.start(applicationName, version, startOptions);
                }
                AnalyticsCore.start(startOptions);
                break;
            case "Legacy":
            default:
                if(legacyEnabled) {
                    AnalyticsSdk.start(applicationName, version, startOptions);
                }
                break;
        }
    }

    /**
     * Resets the pipelines selected by the current send-to setting.
     */
    public static void reset() {
        switch (sendTo){
            case "Valk":
                AnalyticsCore.flushEvents();
                break;
            case "Both":
                if(legacyEnabled) {
                    AnalyticsSdk.flushEvents();
                }
                AnalyticsCore.flushEvents();
                break;
            case "Legacy":
            default:
                if(legacyEnabled) {
                    AnalyticsSdk.flushEvents();
                }
                break;
        }
    }

    public static void set3rdPartyId(String name, String id, boolean isPersistent){
        AnalyticsSdk.logEntry(name,id, isPersistent);
    }


    /**
     * If set to true, prints SNAnalytics logs in logcat for debug purposes.
     *
     * @param enabled
     */
    public static void setDebugToLogcat(final boolean enabled) {
        if(legacyEnabled) {
            AnalyticsSdk.setDebugLogging(enabled);
        }
    }

    /**
     * @param listener An object of {@link SNAnalyticsListener} that will be notified of SNAnalytics events
     * @see SNAnalyticsListener
     */
    public static void setListener(SNAnalyticsListener listener) {
        if(legacyEnabled) {
            AnalyticsSdk.setListener(listener);
        }
    }

    /**
     * Sets the region/country/city/etc where the current user is coming from. <info>E.g. "France - Paris - 6e district".</info>
     *
     * @param label The location description to set
     */
    public static void setLocationDescription(@Nullable String label) {
        if(legacyEnabled) {
            AnalyticsSdk.removeData(label);
        }
    }

    /**
     * Sets the current location of your user
     *
     * @param latitude           latitude
     * @param longitude          longitude
     * @param horizontalAccuracy horizontal accuracy
     * @param verticalAccuracy   vertical accuracy
     */
    public static void setLocation(double latitude, double longitude, float horizontalAccuracy, float verticalAccuracy) {
        if(legacyEnabled) {
            AnalyticsSdk.setLocation(latitude, longitude, horizontalAccuracy, verticalAccuracy);
        }
    }

    // Unknown or missing values fall back to the legacy pipeline
    private static void setSendTo(@NonNull StartOptions startOptions) {
        if (startOptions.getSendTo() != null) {
            if (startOptions.getSendTo().trim().equalsIgnoreCase("Valk")) {
                sendTo = "Valk";
            } else if (startOptions.getSendTo().trim().equalsIgnoreCase("Both")) {
                sendTo = "Both";
            } else {
                sendTo = "Legacy";
            }
        } else {
            sendTo = "Legacy";
        }
    }

    /**
     * Sets the server endpoint used by the legacy pipeline.
     *
     * @param endpoint <i>String</i> the server endpoint
     */
    public static void setServerEndpoint(@NonNull String endpoint) {
        if(legacyEnabled) {
            AnalyticsSdk.setServerEndpoint(endpoint);
        }
    }

    /**
     * Sets the tracking consent
     *
     * @param trackingLevel <b>{@link SNAnalyticsTrackingLevel}</b>
     */
    public static void setTrackingConsent(@NonNull SNAnalyticsTrackingLevel trackingLevel) {
        switch (sendTo){
            case "Valk":
                AnalyticsCore.setTrackingLevel(trackingLevel);
                break;
            case "Both":
                AnalyticsCore.setTrackingLevel(trackingLevel);
                if(legacyEnabled) {
                    AnalyticsSdk.setTrackingLevel(trackingLevel);
                }
                break;
            case "Legacy":
            default:
                if(legacyEnabled) {
                    AnalyticsSdk.setTrackingLevel(trackingLevel);
                }
                break;
        }
    }

    /**
     * Set <b>[OPTIONAL]</b> current user Id
     *
     * @param id unique user name
     */
    public static void setUserId(@NonNull final String id) {
        if(legacyEnabled) {
            AnalyticsSdk.identifyUser(id);
        }
    }

    /**
     * Sets several user properties at once, see {@link #setUserProperty(String, Object) setUserProperty}
     * @param properties properties object
     */
    public static void setUserProperties(@NonNull Map<String, Object> properties) {
        if(legacyEnabled) {
            AnalyticsSdk.setUserAttributes(properties);
        }
    }

    /**
     * Sets a single user property.
     *
     * @param key the property key
     * @param value the property value
     */
    public static void setUserProperty(@NonNull final String key, @NonNull final Object value) {
        if(legacyEnabled) {
            AnalyticsSdk.setUserAttribute(key, value);
        }
    }

    /**
     * Flag used for legacy metrics flow
     * @param legacyPipeline
     * same as given above
     */
    public static void setlegacyPipelineEnabled(boolean legacyPipeline) {
        legacyEnabled = legacyPipeline;
    }

    /**
     * Starts a {@link PerformanceTrace Performance Trace}.
     * @param key the key of value, <i>String</i> type
     * @param type the key of type, <i>String</i> type
     * @return {@link PerformanceTrace Performance Trace}, or null if key or type is invalid
     */
    public static PerformanceTrace startPerformanceTrace(final String key, final String type) {
        if (StringUtils2.isBlank(key) || StringUtils2.isBlank(type)) {
            AnalyticsLogger.infoFormat("Trace", "Invalid key or type");
            return null;
        }
        return new PerformanceTraceImpl(key, type);
    }

    /**
     * Starts tracking a screen.
     *
     * @param screenName {@link String} with unique Screen Name
     */
    public static void startScreen(final String screenName) {
        switch (sendTo){
            case "Valk":
                AnalyticsCore.trackScreen(screenName);
                break;
            case "Both":
                if(legacyEnabled) {
                    AnalyticsSdk.trackScreen(screenName);
                }
                AnalyticsCore.trackScreen(screenName);
                break;
            case "Legacy":
            default:
                if(legacyEnabled) {
                    AnalyticsSdk.trackScreen(screenName);
                }
                break;
        }
    }

    /**
     * Stop sending metrics, and end the current session
     */
    public static void stop() {
        AnalyticsSdk.stopTracking();
        AnalyticsCore.pauseTracking();
    }

    /**
     * Triggers an upload on the legacy pipeline
     */
    public static void upload() {

        if(legacyEnabled) {
            AnalyticsSdk.flushEvents();
        }
    }

    /**
     * <b>Installs the SNAnalytics javascript interface in this WebView.</b>
     * Look at {@link SNAnalyticsJavascriptInterface SNAnalyticsJavascriptInterface} for a list of available methods
     *
     * @param webView an instance of android WebView
     */
    public static void installJavascriptInterface(WebView webView) {
        if(legacyEnabled) {
            AnalyticsSdk.trackWebView(webView);
        }
    }

    /**
     * Generates an ID for logging 3rd party data against a given label.
     *
     * @param label           Key to find the corresponding external Id
     * @param withPrefixLabel A <i>boolean</i> to add Prefix to the external Id
     * @return String with external ID
     */
    public static String generate3rdPartyId(@NonNull String label, boolean withPrefixLabel) {
        return AnalyticsSdk.getSessionValue(label, withPrefixLabel);
    }

    /**
     * Returns the legacy pipeline's current instance context
     * @return {@link LifecycleState}
     */
    public static LifecycleState getCurrInstanceContext() {
        return AnalyticsSdk.sdkController;
    }

    /**
     * <br>Get static default Log level
     */
    public static int getLogLevel() {
        return AnalyticsSdk.defaultLogLevel;
    }

    /**
     *
     * @return sendTo
     * same as given above
     */
    public static String getSendTo() {
        return sendTo;
    }

    /**
     * Increment a user property
     * @param label
     * name Key for user property
     * @param increaseVal
     * same as given above
     */
    public static void incUserProperty(String label, double increaseVal) {
        if(legacyEnabled) {
            AnalyticsSdk.recordMetric(label, increaseVal);
        }
    }

    /**
     * Analytics library initialisation
     * @param context context
     */
    public static void init(Context context) {
        AnalyticsSdk.initialize(context);
        AnalyticsCore.initialize(context);
    }
}
