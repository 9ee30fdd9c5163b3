/*
 * Forwards search trace events to PerformanceTraceReporter. The query methods send metadata
 * bundles built from the term by TraceMetadataFactory. The other two send fixed Trace2 traces. No
 * state is kept, so calls can happen in any order.
 */
package app.globalsearch

import app.trace.Trace2
import app.trace.TraceMetadataFactory
import app.debugdrawer.PerformanceTraceReporter
import javax.inject.Inject

class SearchPerformanceTracker @Inject constructor(
    private val performanceTraceRepository: PerformanceTraceReporter
) {
    /**
     * Uses the query-refresh bundle, while trackQueryEnded uses the plain query bundle.
     */
    fun trackQueryStarted(queryTerm: String) {
        val traceMetaData = TraceMetadataFactory.bundleForQueryRefresh(queryTerm)
        performanceTraceRepository.sendTraceMetadata(traceMetaData)
    }

    fun trackQueryEnded(queryTerm: String) {
        val traceMetaData = TraceMetadataFactory.bundleForQuery(queryTerm)
        performanceTraceRepository.sendTraceMetadata(traceMetaData)
    }

    fun trackVoiceSearchStarted() {
        performanceTraceRepository.sendPerformanceTrace(Trace2.DeleteSearchSuggestionTrace)
    }
    fun trackImageSearchStarted() {
        performanceTraceRepository.sendPerformanceTrace(Trace2.LoadSearchSuggestionTrace)
    }
}
