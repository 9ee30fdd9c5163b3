package app.trace.parameters

/**
 * Where a traced screen was opened from: how the user got there, the entry point and report type,
 * and the application scope it belongs to. Empty strings stand for values that are not known.
 */
data class TraceParameters(
    val navigationMethod: String,
    val entryPointId: String,
    val reportType: String,
    val appScope: String,
    val appScopeSysId: String,
)
