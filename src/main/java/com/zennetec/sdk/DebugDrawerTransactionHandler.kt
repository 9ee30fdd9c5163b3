package com.zennetec.sdk

/**
 * Receives each network transaction for the debug drawer: the request url, the transaction id
 * the instance answered with (null when it sent none) and the time the call took.
 */
interface DebugDrawerTransactionHandler {
    fun record(url: String, transactionId: String?, responseTime: Long)
}
