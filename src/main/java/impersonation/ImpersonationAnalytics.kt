package impersonation

import com.zennetec.sdk.analytics.AppseeAnalyticsTracker
import com.zennetec.sdk.analytics.ElapsedTimer

class ImpersonationAnalytics @javax.inject.Inject constructor(
    private val appseeAnalyticsTracker: AppseeAnalyticsTracker,
    private val stopwatch: ElapsedTimer
) {

    /**
     * Log the impersonation start to Appsee with no additional params.
     * Starts stopwatch after log.
     */
    fun logStartImpersonation() {
        appseeAnalyticsTracker.trackEvent(AppseeAnalyticsTracker.ImpersonationActions.START_IMPERSONATION.key)
        // The stopwatch starts only after the start event is sent, so the end duration excludes
        // tracking time.
        stopwatch.start()
    }

    /**
     * Log the impersonation end to Appsee with a duration parameter.
     */
    fun logEndImpersonation() {
        // Duration is sent as a string of milliseconds, e.g. 90000 for a ninety-second session.
        val params = mapOf(AppseeAnalyticsTracker.ImpersonationParam.DURATION.key to stopwatch.getElapsedMillis().toString())
        appseeAnalyticsTracker.trackEvent(AppseeAnalyticsTracker.ImpersonationActions.END_IMPERSONATION.key, params)
    }
}
