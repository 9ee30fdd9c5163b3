/*
 * Implements PerformanceTracker for the debug drawer by keeping DebugTrace objects in start order
 * and forwarding each recorded request or transaction to every trace in progress. Each entry point
 * except clearTraces and the getters first asks the provider whether collection is on, checked on
 * every call, and does nothing if not. After each change the manager's own list, not a snapshot,
 * is posted to liveTraces.
 */
package app.debugdrawer

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.trace.Trace2 as Trace
import app.trace.TraceAttribute2 as TraceAttribute
import com.zennetec.sdk.PerformanceTracker
import com.zennetec.sdk.RestClient

class PerformanceTraceManager @javax.inject.Inject constructor(
	private var restClientProvider: javax.inject.Provider<RestClient>,
	private var shouldCollectDebugDrawerTraceProvider: javax.inject.Provider<Boolean>
) : PerformanceTracker {
	private val traces: ArrayList<DebugTrace> = arrayListOf()
	private val liveTraces = MutableLiveData<List<DebugTrace>>()

	override fun recordRequest(path: String, duration: Long) {
		if (shouldCollectDebugDrawerTraceProvider.get().not()) {
			return
		}
		traces.filter { trace -> trace.status == TraceStatus.IN_PROGRESS }
			.forEach { trace -> trace.recordRequest(path, duration) }

		liveTraces.postValue(traces)
	}

	override fun recordTransaction(path: String, transactionId: String, duration: Long) {
		if (shouldCollectDebugDrawerTraceProvider.get().not()) {
			return
		}
		traces.filter { trace -> trace.status == TraceStatus.IN_PROGRESS }
			.forEach { trace -> trace.recordTransaction(path, duration, transactionId) }

		liveTraces.postValue(traces)
	}

	fun clearTraces() {
		traces.forEach { it.dispose() }
		traces.clear()
		liveTraces.postValue(traces)
	}

	fun getCompletedTraces(): List<DebugTrace> {
		return traces.filter { it.status == TraceStatus.COMPLETE }.toList()
	}

	/**
	 * Ids are assigned as the list size at start, so an id equals the trace's index; after
	 * clearTraces ids restart at 0.
	 */
	fun getTrace(debugTraceId: Int): DebugTrace? {
		return traces.getOrNull(debugTraceId)
	}

	fun getTraces(): ArrayList<DebugTrace> {
		return traces
	}

	fun getLiveTraces(): LiveData<List<DebugTrace>> {
		return liveTraces
	}

	/**
	 * Returns the entry at index 0, the earliest trace added since the last clear.
	 */
	fun getLatestTrace(): DebugTrace? {
		return traces.firstOrNull()
	}

	fun getLatestTraceLiveData(): LiveData<DebugTrace?> {
		return getLiveTraces().map { debugTraceList -> debugTraceList.firstOrNull() }
	}

	fun startTrace(traceName: String, attributes: Map<String, String>) {
		if (shouldCollectDebugDrawerTraceProvider.get().not()) {
			return
		}
		val resolvedTraceName = resolveTraceName(traceName, attributes)
		// The raw name is kept for matching in stopTrace; the resolved name is only for display.
		val trace = DebugTrace(traces.size, traceName, attributes, resolvedTraceName, restClientProvider.get())
		trace.start()
		traces.add(trace)

		liveTraces.postValue(traces)
	}

	fun stopTrace(traceName: String) {
		if (shouldCollectDebugDrawerTraceProvider.get().not()) {
			return
		}
		// Completes every in-progress trace with this name; nothing is posted when none match.
		val tracesToComplete = traces.filter { debugTrace ->
			debugTrace.traceName == traceName && debugTrace.status == TraceStatus.IN_PROGRESS
		}
		if (tracesToComplete.isEmpty()) {
			return
		}
		tracesToComplete.forEach { debugTrace ->
			debugTrace.complete()
		}

		liveTraces.postValue(traces)
	}

	/**
	 * Only the two known traces get an attribute appended; for example, an OpenAppletTrace whose
	 * Name attribute is "Home" displays as its trace name, ": ", the attribute name and "=Home". A
	 * missing attribute prints as null.
	 */
	private fun resolveTraceName(traceName: String, traceAttribute: Map<String, String>): String {
		return when (traceName) {
			Trace.OpenAppletTrace.name -> {
				formatTraceName(
					Trace.OpenAppletTrace,
					TraceAttribute.Name,
					traceAttribute[TraceAttribute.Name.attributeName]
				)
			}
			Trace.LoadWebViewTrace.name -> {
				formatTraceName(
					Trace.LoadWebViewTrace,
					TraceAttribute.Title,
					traceAttribute[TraceAttribute.Title.attributeName]
				)
			}
			else -> {
				traceName
			}
		}
	}

	private fun formatTraceName(
		performanceTrace: Trace,
		traceAttribute: TraceAttribute,
		traceAttributeValue: String?
	): String {
		return "${performanceTrace.name}: ${traceAttribute.attributeName}=$traceAttributeValue"
	}
}
