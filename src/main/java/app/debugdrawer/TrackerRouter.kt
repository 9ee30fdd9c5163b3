/*
 * Maps a TraceBackend to a tracer taken from its provider on each call. Unknown, Test and null
 * yield no tracer, so callers must handle null by skipping that backend.
 */
package app.debugdrawer

import app.trace.TraceBackend
import app.trace.Tracer
import com.zennetec.sdk.analytics.AppseePerformanceTracer
import javax.inject.Inject
import javax.inject.Provider

class TrackerRouter @Inject constructor(
    private val firebasePerformanceAnalyticsTracker: Provider<FirebasePerformanceTracker>,
    private val appseePerformanceTracker: Provider<AppseePerformanceTracer>
) {

    fun trackerFor(apiType: TraceBackend?): Tracer? {
        return when (apiType) {
            TraceBackend.Firebase -> firebasePerformanceAnalyticsTracker.get()
            TraceBackend.Appsee -> appseePerformanceTracker.get()
            TraceBackend.Unknown,
            TraceBackend.Test,
            null -> null
        }
    }
}
