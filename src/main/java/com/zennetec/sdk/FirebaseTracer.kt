package com.zennetec.sdk

import app.trace.TraceAttribute2

/**
 * Reports performance traces. A trace with attributes starts a trace; a plain one stops it.
 * The calls traced through [ReportAction] are API calls, kept out of the debug drawer.
 */
interface FirebaseTracer : ReportAction {

    fun recordTrace(name: String, isApi: Boolean, isVisibleForDebugDrawer: Boolean)

    fun recordTraceWithAttributes(
        name: String,
        attributes: Map<TraceAttribute2, String>,
        isApi: Boolean,
        isVisibleForDebugDrawer: Boolean
    )

    /** An event is a trace with its attributes that starts and stops at once. */
    fun recordEvent(name: String, attributes: Map<TraceAttribute2, String>) {
        recordTraceWithAttributes(name, attributes, isApi = false, isVisibleForDebugDrawer = false)
        recordTrace(name, isApi = false, isVisibleForDebugDrawer = false)
    }

    override fun startTrace(name: String, attributes: Map<TraceAttribute2, String>) =
        recordTraceWithAttributes(name, attributes, isApi = true, isVisibleForDebugDrawer = false)

    override fun stopTrace(name: String) =
        recordTrace(name, isApi = true, isVisibleForDebugDrawer = false)
}
