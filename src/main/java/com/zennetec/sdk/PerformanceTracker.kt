package com.zennetec.sdk

/**
 * Told the time each REST request and each server transaction took, for the performance traces
 * of the debug drawer. Durations are in milliseconds.
 */
interface PerformanceTracker {
    fun recordRequest(path: String, duration: Long)

    fun recordTransaction(path: String, transactionId: String, duration: Long)
}
