package app.networkmetrics

/**
 * Builds the callbacks that tell a cold start from a process restart, for the time the
 * application started.
 */
fun interface ProcessRestartActivityCompositionFactory {
    fun create(appStartTime: Long): AppStartActivityCallbacks
}
