/*
 * Sends fixed trace objects to the injected PerformanceTraceReporter, one method per moment in the
 * search and document flow. Only traceDocumentLoad takes input: it wraps the document id in a
 * metadata bundle.
 */
package app.action

import app.debugdrawer.PerformanceTraceReporter
import app.trace.ScreenLoadTrace
import app.trace.Trace2
import app.trace.TraceMetadataFactory
import javax.inject.Inject

/**
 * Wrapper around [PerformanceTraceReporter] that sends specific trace events.
 */
class PerformanceTraceTracker @Inject constructor(
  private val performanceTraceRepository: PerformanceTraceReporter
) {


  /**
   * Sent through sendTrace, while traceStop sends the same OpenParameterScreenTrace through
   * sendPerformanceTrace.
   */
  fun startSearchTrace() { performanceTraceRepository.sendTrace(Trace2.OpenParameterScreenTrace) }
  fun traceDocumentLoad(documentId: String) { performanceTraceRepository.sendTraceMetadata(
    TraceMetadataFactory.bundleForDocumentOnly(documentId)
  ) }
  /**
   * Two traces go out for one search, in this order.
   */
  fun traceDocumentSearch() {
    performanceTraceRepository.sendPerformanceTrace(ScreenLoadTrace.InputFormScreenLoadTrace)
    performanceTraceRepository.sendPerformanceTrace(Trace2.TelemScreenLoadTrace)
  }
  fun traceStop() { performanceTraceRepository.sendPerformanceTrace(Trace2.OpenParameterScreenTrace) }
  fun traceCancel() { performanceTraceRepository.sendPerformanceTrace(Trace2.FetchParameterScreenContentTrace)
  }
}
