/*
 * Logs each reservation map trace start or stop and passes it to the PerformanceTraceReporter:
 * sendTrace to start and sendPerformanceTrace to stop the metric's trace event.
 */
package indoormap.performance

import app.debugdrawer.PerformanceTraceReporter
import logging.Logger
import app.trace.ScreenLoadTrace
import app.trace.TraceMetadataFactory
import app.trace.parameters.TraceParameters

class ReservationPerformanceTrace(private val performanceTraceRepository: PerformanceTraceReporter) :
    ReservationPerformanceTracker {
    override fun startTrace(metric: ReservationMetric) {
        Logger.log("MapReservationsPerformanceTrace START- Event | ${metric.eventName.name}")
        performanceTraceRepository.sendTrace(metric.eventName)
    }

    /**
     * The metric only reaches the log line; the reporter gets a prepared metadata bundle through
     * sendTraceRequest instead of a trace event.
     */
    override fun startTraceWithParameters(metric: ReservationMetric, parameters: TraceParameters) {
        Logger.log("MapReservationsPerformanceTrace START- Event with parameters | ${metric.eventName.name}")
        // The request is always built for the custom map screen load trace; the given parameters are not forwarded.
        val bundle = TraceMetadataFactory.bundleForCustomTrace(
            ScreenLoadTrace.CustomMapScreenLoadTrace,
            emptyMap()
        )
        performanceTraceRepository.sendTraceRequest(bundle)
    }

    /**
     * For RESERVATION_SCREEN_LOAD the event is CustomMapScreenLoadTrace, the same trace that
     * startTraceWithParameters starts.
     */
    override fun stopTrace(metric: ReservationMetric) {
        Logger.log("MapReservationsPerformanceTrace STOP- Event | ${metric.eventName.name}")
        performanceTraceRepository.sendPerformanceTrace(metric.eventName)
    }
}
