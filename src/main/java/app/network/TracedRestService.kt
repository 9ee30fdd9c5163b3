/*
 * Base for rest-service wrappers. Subclasses call these extensions on the Single or Completable a
 * delegate returns, so that a named trace brackets each request.
 */
package app.network

import app.trace.TraceAttribute2
import com.zennetec.sdk.ReportAction
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

internal open class TracedRestService(private val performanceTracker: ReportAction?) {
    /**
     * Starts the trace with its attributes when subscribed and stops it after completion or error.
     * With a null tracker both calls are skipped.
     */
    protected fun Completable.addFirebaseTracing(
        name: String,
        attributes: Map<TraceAttribute2, String> = emptyMap()
    ): Completable =
        doOnSubscribe { performanceTracker?.startTrace(name, attributes) }
            .doAfterTerminate { performanceTracker?.stopTrace(name) }

    protected fun <T : Any> Single<T>.addFirebaseTracing(
        name: String,
        attributes: Map<TraceAttribute2, String> = emptyMap()
    ): Single<T> =
        doOnSubscribe { performanceTracker?.startTrace(name, attributes) }
            .doAfterTerminate { performanceTracker?.stopTrace(name) }

    /**
     * Same behaviour as addFirebaseTracing under a second name; traceSingle below does the same
     * for Single.
     */
    protected fun Completable.traceCompletable(
        name: String,
        attributes: Map<TraceAttribute2, String> = emptyMap()
    ): Completable = addFirebaseTracing(name, attributes)

    protected fun <T : Any> Single<T>.traceSingle(
        name: String,
        attributes: Map<TraceAttribute2, String> = emptyMap()
    ): Single<T> = addFirebaseTracing(name, attributes)
}
