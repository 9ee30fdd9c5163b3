package app.custommap

import app.debugdrawer.PerformanceTraceReporter
import app.trace.Trace2
import javax.inject.Inject

/**
 * Times the download of a custom map: started when the map request is subscribed, stopped when
 * the map file arrives or the download fails.
 */
class CustomMapPerformanceTracker @Inject constructor(
    private val performanceTraceReporter: PerformanceTraceReporter
) {
    fun startTracking() {
        performanceTraceReporter.sendTrace(Trace2.CustomMapDownloadTrace)
    }

    fun stopTracking() {
        performanceTraceReporter.sendPerformanceTrace(Trace2.CustomMapDownloadTrace)
    }
}
