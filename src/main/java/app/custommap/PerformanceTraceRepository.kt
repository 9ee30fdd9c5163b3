package app.custommap

import app.debugdrawer.PerformanceTraceReporter
import app.trace.Trace2

/**
 * Times the custom map screen: the screen load (start to content shown), the map render and the
 * wait for the user's position. Each stop ends the trace of the same name its start began.
 */
class PerformanceTraceRepository(
    private val performanceTraceReporter: PerformanceTraceReporter
) {
    fun startTrace() {
        performanceTraceReporter.sendTrace(Trace2.CustomMapLoadTrace)
    }

    fun stopTrace() {
        performanceTraceReporter.sendPerformanceTrace(Trace2.CustomMapLoadTrace)
    }

    fun startMapLoadTrace() {
        performanceTraceReporter.sendTrace(Trace2.CustomMapRenderTrace)
    }

    fun stopMapLoadTrace() {
        performanceTraceReporter.sendPerformanceTrace(Trace2.CustomMapRenderTrace)
    }

    fun startLocationTrace() {
        performanceTraceReporter.sendTrace(Trace2.CustomMapIdentifyUserPositionTrace)
    }

    fun stopLocationTrace() {
        performanceTraceReporter.sendPerformanceTrace(Trace2.CustomMapIdentifyUserPositionTrace)
    }
}
