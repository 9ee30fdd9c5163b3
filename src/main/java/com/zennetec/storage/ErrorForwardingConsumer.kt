package com.zennetec.storage

/**
 * Sends stream errors to the given log tree.
 */
class ErrorForwardingConsumer(private val logTree: c60.a_2.a_3) : tw.f<Throwable> {
    override fun accept(t: Throwable) {
        logTree.e(t)
    }
}
