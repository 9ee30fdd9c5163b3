/*
 * Bridges the app's Tracer interface to Firebase Performance custom traces, keyed by trace name.
 * startCustomTrace, called directly or through startRequestTrace, merges caller attributes with
 * instance attributes, then creates and starts a Firebase trace and records a wall-clock start
 * time. stopCustomTrace, called directly or through recordTrace, logs the elapsed milliseconds,
 * stops the trace and drops both map entries. Both maps use the name as key, so a trace is stopped
 * by the same name it was started with.
 */
package app.debugdrawer

import android.content.res.Resources
import app.logging.Logs
import com.zennetec.mobilesky.R
import app.trace.Trace2
import app.trace.TraceHandle
import app.trace.Tracer
import logging.Logger
import com.google.firebase.perf.metrics.Trace
import com.zennetec.sdk.ApiVersion
import com.zennetec.sdk.utils.UrlHelper
import com.google.firebase.perf.FirebasePerformance
import javax.inject.Inject
import javax.inject.Provider

class FirebasePerformanceTracker @Inject constructor(
    private val firebasePerformance: FirebasePerformance,
    private val environmentUrlProvider: Provider<String?>,
    private val urlUtils: UrlHelper,
    private val resources: Resources,
    private val apiVersionProvider: Provider<ApiVersion>
) : Tracer {
    /**
     * Holds running traces by name; starting the same name twice replaces the earlier entry, which
     * can then no longer be stopped here.
     */
    private val traces = mutableMapOf<String, Trace>()
    private val traceStartTimes = mutableMapOf<String, Long>()

    /**
     * Rebuilt on every start, so host and API version reflect the providers at that moment; a null
     * host becomes empty text, as in "host:|v:" followed by the version name.
     */
    private fun buildInstanceAttributes(): Map<String, String> =
        mapOf(
            "instance_details" to
                "host:${urlUtils.normalizeHost(environmentUrlProvider.get()).orEmpty()}|v:${apiVersionProvider.get().name}",
            "app_type" to resources.getString(R.string.app_type_value)
        )

    override fun startRequestTrace(traceRequest: Trace2, attributes: Map<String, String>): TraceHandle<Any> {
        startCustomTrace(traceRequest.name, attributes)
        return TraceHandle(traceRequest)
    }

    override fun recordTrace(trace: Trace2) {
        stopCustomTrace(trace.name)
    }

    /**
     * An unknown name only clears the maps and returns; any exception thrown while stopping is
     * logged, not rethrown.
     */
    override fun stopCustomTrace(name: String) {
        try {
            traceStartTimes[name]?.let { start ->
                Logger.log(
                    "FIREBASE PERFORMANCE TRACE TIME " +
                        "$name - time:${System.currentTimeMillis() - start}"
                )
            }
            traceStartTimes.remove(name)
            traces[name]?.stop()
            traces.remove(name) ?: return
        } catch (e: Exception) {
            Logs.logException(e, "Failed to stop custom trace: $name")
        }
    }

    /**
     * Starts a custom Firebase trace with the given name and attributes,
     * adding the instance attributes.
     * Trace attributes need to be all Strings.
     */
    override fun startCustomTrace(
        name: String,
        attributes: Map<String, String>
    ) {
        // Instance attributes are put last, so they override any caller keys "instance_details" or
        // "app_type".
        attributes.toMutableMap()
            .apply { putAll(buildInstanceAttributes()) }
            .also { attrs ->
                firebasePerformance.newTrace(name)
                    .also { trace -> attrs.forEach { (k, v) -> trace.putAttribute(k, v) } }
                    .also { traces[name] = it }
                    ?.start()
            }
        traceStartTimes[name] = System.currentTimeMillis()
    }
}
