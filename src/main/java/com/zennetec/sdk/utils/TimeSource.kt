package com.zennetec.sdk.utils

import javax.inject.Inject

/**
 * The wall clock, injected so that callers can be given another one.
 */
open class TimeSource @Inject constructor() {

    /**
     * The current time in milliseconds since the epoch.
     */
    open fun now(): Long = System.currentTimeMillis()
}
