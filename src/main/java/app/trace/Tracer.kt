/*
 * Defines trace recording: request traces take Trace2 and may return a handle, while custom traces
 * start and stop by name.
 */
package app.trace

interface Tracer {

    fun startRequestTrace(traceRequest: Trace2, attributes: Map<String, String>): TraceHandle<Any>?

    fun recordTrace(trace: Trace2)

    fun stopCustomTrace(name: String)

    fun startCustomTrace(name: String, attributes: Map<String, String> = emptyMap())
}
