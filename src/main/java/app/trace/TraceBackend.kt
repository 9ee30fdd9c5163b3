/*
 * Lists the tracing backends a Trace2 can target; Firebase is the default.
 */
package app.trace

enum class TraceBackend {
    Firebase,
    Appsee,
    Unknown,
    Test
}
