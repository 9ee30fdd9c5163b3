/*
 * Turns SDK-facing trace calls into Trace2 values and fans each one out to two places: the tracer
 * that TrackerRouter picks by the trace's apiType, and the debug drawer repository when the trace
 * is marked visible. recordTrace goes through sendPerformanceTrace, which stops traces.
 * recordTraceWithAttributes and the bundle-taking send methods start them. Attribute keys are
 * flattened to their name property before they are passed on, because tracers take plain String
 * maps. A backend with no tracer is skipped, but the drawer still receives visible traces.
 */
package app.debugdrawer

import app.trace.Trace2
import app.trace.TraceAttribute2
import app.trace.TraceBackend
import app.trace.TraceMetadataBundle
import app.trace.TraceMetadataFactory
import app.trace.Tracer
import com.zennetec.sdk.FirebaseTracer
import javax.inject.Provider
import javax.inject.Inject

class PerformanceTraceReporter @Inject constructor(
    private val performanceTrackerProvider: Provider<TrackerRouter>,
    private val debugDrawerRepository: PerformanceTraceManager
) : FirebaseTracer {
    /** Simple trace. */
    override fun recordTrace(
        name: String,
        isApi: Boolean,
        isVisibleForDebugDrawer: Boolean
    ) {
        // isApi true builds an ApiCallTrace and false builds a NamedTrace; both are stopped here,
        // not started.
        if (isApi) {
            sendPerformanceTrace(Trace2.ApiCallTrace(name, isVisibleForDebugDrawer))
        } else {
            sendPerformanceTrace(Trace2.NamedTrace(name, isVisibleForDebugDrawer))
        }
    }

    /** Trace with metadata attributes. */
    override fun recordTraceWithAttributes(
        name: String,
        attributes: Map<TraceAttribute2, String>,
        isApi: Boolean,
        isVisibleForDebugDrawer: Boolean
    ) {
        // API calls get their bundle from TraceMetadataFactory, while other names are wrapped
        // directly with the given attributes; either bundle is then started.
        if (isApi) {
            sendTraceMetadata(
                TraceMetadataFactory.bundleForApiCall(
                    apiName = name,
                    attributes = attributes,
                    isVisibleForDebugDrawer = isVisibleForDebugDrawer
                )
            )
        } else {
            sendTraceMetadata(
                TraceMetadataBundle(
                    performanceTrace = Trace2.NamedTrace(name, isVisibleForDebugDrawer),
                    traceAttributes = attributes
                )
            )
        }
    }

    /** Returns the Firebase tracker. */
    fun getFirebaseTracker(): Tracer? = performanceTrackerProvider.get().trackerFor(TraceBackend.Firebase)

    /**
     * Starts each bundle in list order through sendTraceRequest; an empty list does nothing.
     */
    fun recordTraceBundles(traceRequests: List<TraceMetadataBundle>) {
        traceRequests.forEach { traceRequest ->
            sendTraceRequest(traceRequest)
        }
    }

    fun sendTrace(trace: Trace2) {
        val tracker = performanceTrackerProvider.get() ?: return
        // The routed tracer gets no caller attributes, so anything it records comes from the
        // tracer itself.
        val attributes = mapOf<String, String>()
        val firebaseTracer = tracker.trackerFor(trace.apiType)
        firebaseTracer?.startCustomTrace(trace.name, attributes)
        if (trace.visibleForDebugDrawer) {
            debugDrawerRepository.startTrace(trace.name, attributes)
        }
    }

    fun sendTraceMetadata(traceMetadataBundle: TraceMetadataBundle) {
        val tracker = performanceTrackerProvider.get() ?: return
        val trace = traceMetadataBundle.performanceTrace
        // A key whose name is "X" mapped to "1" becomes "X" to "1"; if two keys share a name, the
        // later one wins in toMap.
        val attributes = traceMetadataBundle.traceAttributes.map { it.key.name to it.value }.toMap()
        val firebaseTracer = tracker.trackerFor(trace.apiType)
        firebaseTracer?.startCustomTrace(trace.name, attributes)
        if (trace.visibleForDebugDrawer) {
            debugDrawerRepository.startTrace(trace.name, attributes)
        }
    }

    /**
     * Sends a performance trace request
     */
    fun sendTraceRequest(bundle: TraceMetadataBundle) {
        val tracker = performanceTrackerProvider.get() ?: return

        val trace = bundle.performanceTrace
        val traceFields = bundle.traceAttributes.map { it.key.name to it.value }.toMap()

        // Unlike sendTraceMetadata, this hands the Trace2 itself to startRequestTrace rather than
        // only its name.
        tracker.trackerFor(trace.apiType)
            ?.startRequestTrace(trace, traceFields)
        if (trace.visibleForDebugDrawer) {
            debugDrawerRepository.startTrace(trace.name, traceFields)
        }
    }

    /**
     * Sends a performance trace
     */
    fun sendPerformanceTrace(performanceTrace: Trace2) {
        val tracker = performanceTrackerProvider.get() ?: return

        // The drawer is stopped by name, which must match the name an earlier send call used to
        // start it.
        tracker.trackerFor(performanceTrace.apiType)?.recordTrace(performanceTrace)
        if (performanceTrace.visibleForDebugDrawer) {
            debugDrawerRepository.stopTrace(performanceTrace.name)
        }
    }
}
