package app.indoormap.analytics

import app.core.EventHandler
import app.res.BuildConfigWrapper
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker
import javax.inject.Provider
import tracking.IndoorMapEvent
import tracking.IndoorMapEventTracker2

/**
 * Sends the fentelin (directions) map's events the same way IndoorMapEventTrackerImpl sends the
 * reservation map's: under their analytics names, only logged in debug builds.
 */
class IndoorMapEventTracker2Impl(
    private val appseeAnalyticsTracker: Provider<AppseeAnalyticsTracker>,
    private val buildConfigWrapper: BuildConfigWrapper,
    private val indoorMapLogger: EventHandler,
) : IndoorMapEventTracker2 {
    override fun track(event: IndoorMapEvent) {
        sendIndoorMapEvent(appseeAnalyticsTracker, buildConfigWrapper, indoorMapLogger, event)
    }
}
