/*
 * Start and stop operations for timing a FentelinMetric.
 */
package indoormap.performance

interface FentelinPerformanceTracker {

    fun startTrace(metric: FentelinMetric)

    fun stopTrace(metric: FentelinMetric)
}
