package com.zennetec.sdk

import app.trace.TraceAttribute2

/**
 * Times a named call: the trace starts when the call is made, with any attributes, and stops
 * when it ends.
 */
interface ReportAction {

    fun startTrace(name: String, attributes: Map<TraceAttribute2, String> = emptyMap())

    fun stopTrace(name: String)
}
