/*
 * Routes analytics calls to the static SNAnalytics API behind an injectable instance. Most methods
 * forward one call unchanged. Others first log, skip null input, default a null key, or map the
 * tracking level. Because setListener ignores null, clearListener is the only way here to detach a
 * listener.
 */
package com.zennetec.sdk.analytics

import android.webkit.WebView
import logging.Logger
import com.zennetec.analytics.PerformanceTrace
import com.zennetec.analytics.SNAnalytics
import com.zennetec.analytics.SNAnalyticsListener
import com.zennetec.analytics.SNAnalyticsLogLevel
import com.zennetec.analytics.SNAnalyticsTrackingLevel
import com.zennetec.analytics.StartOptions
import javax.inject.Inject

/**
 * Thin wrapper around the [SNAnalytics] SDK API.
 * Most methods forward to a single SDK call.
 */
class AnalyticsFacade @Inject constructor(){

    fun setListener(listener: SNAnalyticsListener?) {
        // A null listener is ignored, so any listener already set stays registered.
        listener?.let { SNAnalytics.setListener(listener) }
    }

    fun setLogLevel(logLevel: SNAnalyticsLogLevel) {
        SNAnalytics.setLogLevel(logLevel)
    }

    fun resetAnalytics() {
        SNAnalytics.reset()
    }

    fun addAnalyticsEvent(eventName: String) {
        SNAnalytics.addEvent(eventName)
    }

    fun stopAnalytics() {
        SNAnalytics.stop()
    }

    fun addAnalyticsEventWithProperties(eventName: String, propertyMap: Map<String, Any>) {
        Logger.forest
            .info("Adding Appsee event: $eventName with propertyMap: $propertyMap")
        // The property map is logged in full before it is sent.
        SNAnalytics.addEvent(eventName, propertyMap)
    }

    fun addScreenAction(actionName: String) {
        SNAnalytics.addScreenAction(actionName)
    }

    fun startScreen(screenName: String) {
        Logger.forest.info("Starting Appsee screen: $screenName")
        SNAnalytics.startScreen(screenName)
    }

    fun startPerformanceTrace(key: String, type: String): PerformanceTrace {
        return SNAnalytics.startPerformanceTrace(key, type)
    }

    fun setLegacyPipelineEnabled(legacyPipelineEnabled: Boolean) {
        SNAnalytics.setlegacyPipelineEnabled(legacyPipelineEnabled)
    }

    fun startAnalytics(key:String?, auth:String?, startOptions: StartOptions){
        // A null key becomes an empty string, while a null auth is passed through as null.
        SNAnalytics.start(key.orEmpty(), auth, startOptions)
    }

    fun setTrackingLevel(trackingLevel: OptLevel) {
        // NO_OPT maps to Disabled. Any other level's type must exactly match an
        // SNAnalyticsTrackingLevel constant name, or valueOf throws IllegalArgumentException.
        var optLevel = SNAnalyticsTrackingLevel.Disabled
        if (trackingLevel != OptLevel.NO_OPT) {
            optLevel = SNAnalyticsTrackingLevel.valueOf(trackingLevel.type)
        }
        Logger.forest.info("Setting analytics tracking level: $optLevel")
        SNAnalytics.setTrackingConsent(optLevel)
    }

    fun setUserProperty(name: String, value: Any?) {
        // A null value is logged as a warning and never reaches the SDK.
        value?.let {
            SNAnalytics.setUserProperty(name, it)
        } ?: run {
            Logger.forest.warn("Attempting to set null user property $name in AppseeFacade")
        }
    }

    fun incrementUserProperty(propertyName: String, incrementBy: Double) {
        SNAnalytics.incUserProperty(propertyName, incrementBy)
    }

    fun installJavascriptInterface(webView: WebView){
        SNAnalytics.installJavascriptInterface(webView)
    }

    fun clearListener() {
        // Passes null directly, bypassing the null guard in setListener.
        SNAnalytics.setListener(null)
    }
}
