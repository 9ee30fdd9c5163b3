/*
 * Timing operations for a ReservationMetric, including a start that also accepts TraceParameters.
 */
package indoormap.performance

import app.trace.parameters.TraceParameters

interface ReservationPerformanceTracker {

    fun startTrace(metric: ReservationMetric)

    fun startTraceWithParameters(metric: ReservationMetric, parameters: TraceParameters)

    fun stopTrace(metric: ReservationMetric)
}
