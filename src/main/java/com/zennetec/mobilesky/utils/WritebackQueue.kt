package com.zennetec.mobilesky.utils

import logging.Logger

/**
 * Collects pending write-back actions so they can be replayed together and then dropped.
 */
class WritebackQueue {
    /**
     * Equal entries are stored once and iterated in insertion order.
     */
    private val pendingWritebacks = mutableSetOf<WritebackDetails>()

    fun clearWritebacks() {
        Logger.d("clearWritebackActions, size = %s", pendingWritebacks.size)
        pendingWritebacks.clear()
    }

    /**
     * The set is not emptied here, so it must be cleared with clearWritebacks.
     */
    fun flushWritebacks() {
        Logger.d("number of saved actions = %s", pendingWritebacks.size)
        for (action in pendingWritebacks) {
            action.actionManager.executeAction(action.writeBackAction, action.showDialog, action.shouldUpdateUI)
        }
    }

    fun addWriteback(writebackDetails: WritebackDetails) {
        pendingWritebacks.add(writebackDetails)
    }
}
