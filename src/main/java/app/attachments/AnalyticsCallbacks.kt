/*
 * Declares the callbacks an analytics client receives: a session tracker, an update callback, a
 * reset signal and an analytics logger.
 */
package app.attachments

import com.zennetec.sdk.analytics.AppseeAnalyticsTracker
import app.network.AnalyticsLogger
import app.network.Callback

interface AnalyticsCallbacks {
    fun onSession(session: AppseeAnalyticsTracker)
    fun onUpdate(update: Callback)
    fun onReset()
    fun onAnalytics(analytics: AnalyticsLogger)
}
