/*
 * Sends reservation map analytics events through one shared function, which the directions tracker
 * also calls. Each track overload hands its dependencies to sendIndoorMapEvent; debug builds only
 * log the event name, while other builds resolve the tracker from its Provider per event and log a
 * thrown failure instead of passing it on.
 */
package app.indoormap.analytics

import app.core.EventHandler
import app.core.IndoorMapEvent as LogEvent
import app.res.BuildConfigWrapper
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker
import javax.inject.Provider
import tracking.IndoorMapEvent
import tracking.IndoorMapEventTracker

/**
 * Sends the reservation map's events under their analytics event names. The analytics tracker is
 * resolved at each event; debug builds only log the event, and a failed send is logged.
 */
class IndoorMapEventTrackerImpl(
    private val appseeAnalyticsTracker: Provider<AppseeAnalyticsTracker>,
    private val buildConfigWrapper: BuildConfigWrapper,
    private val indoorMapLogger: EventHandler,
) : IndoorMapEventTracker {
    override fun track(event: IndoorMapEvent) {
        sendIndoorMapEvent(appseeAnalyticsTracker, buildConfigWrapper, indoorMapLogger, event)
    }

    override fun track(event: IndoorMapEvent, properties: Map<String, String>) {
        // The one-argument overload leaves properties at their null default.
        sendIndoorMapEvent(appseeAnalyticsTracker, buildConfigWrapper, indoorMapLogger, event, properties)
    }
}

internal fun sendIndoorMapEvent(
    appseeAnalyticsTracker: Provider<AppseeAnalyticsTracker>,
    buildConfigWrapper: BuildConfigWrapper,
    indoorMapLogger: EventHandler,
    event: IndoorMapEvent,
    properties: Map<String, String>? = null,
) {
    val eventName = event.event.eventName
    // Returning here means debug builds never send to the analytics tracker.
    if (buildConfigWrapper.isDebugBuild()) {
        indoorMapLogger.onEvent(LogEvent.MessageEvent("Analytics event: $eventName"))
        return
    }
    // Both the Provider lookup and trackEvent run inside runCatching, so neither failure reaches
    // the caller.
    runCatching { appseeAnalyticsTracker.get().trackEvent(eventName, properties) }
        .onFailure { indoorMapLogger.onEvent(LogEvent.ErrorLogEvent("Analytics event $eventName failed: ${it.message}")) }
}
