/*
 * Pairs one performance trace with the string attributes recorded alongside it.
 */
package app.trace

data class TraceMetadataBundle(
    val performanceTrace: Trace2,
    val traceAttributes: Map<TraceAttribute2, String> = emptyMap(),
)
