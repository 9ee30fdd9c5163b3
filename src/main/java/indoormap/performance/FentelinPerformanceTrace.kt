/*
 * Logs each Fentelin map trace start or stop, then forwards the metric's trace event to the
 * reporter: sendTrace on start, sendPerformanceTrace on stop.
 */
package indoormap.performance

import app.debugdrawer.PerformanceTraceReporter
import logging.Logger

class FentelinPerformanceTrace(private val performanceTraceRepository: PerformanceTraceReporter) :
    FentelinPerformanceTracker {
    override fun startTrace(metric: FentelinMetric) {
        Logger.log("MapFentelinPerformanceTrace START- Event | ${metric.eventName.name}")
        performanceTraceRepository.sendTrace(metric.eventName)
    }

    override fun stopTrace(metric: FentelinMetric) {
        Logger.log("MapFentelinPerformanceTrace STOP- Event | ${metric.eventName.name}")
        performanceTraceRepository.sendPerformanceTrace(metric.eventName)
    }
}
