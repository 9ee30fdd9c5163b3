package app.network

import app.trace.TraceAttribute
import com.zennetec.sdk.ReportAction
import qw.x_2

internal open class TracedRestService(private val performanceTracker: ReportAction?) {
    /**
     * For Completables. The trace starts on subscribe and stops on complete or error.
     */
    protected fun qw.b.addFirebaseTracing(
        name: String,
        attributes: Map<TraceAttribute, String> = emptyMap()
    ): qw.b =
        B { performanceTracker?.startTrace(name, attributes) }
            .x { performanceTracker?.stopTrace(name) }

    /**
     * The same for Singles. A disposed subscription never reaches the stop callback.
     */
    protected fun <T : Any?> x_2<T>.addFirebaseTracing(
        name: String,
        attributes: Map<TraceAttribute, String> = emptyMap()
    ): x_2<T> =
        r { performanceTracker?.startTrace(name, attributes) }
            .o { performanceTracker?.stopTrace(name) }
}
