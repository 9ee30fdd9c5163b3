/*
 * Wraps a backend trace object privately behind a covariant typed handle.
 */
package app.trace

class TraceHandle<out PerformanceTraceItem : Any>(private val trace: PerformanceTraceItem)
