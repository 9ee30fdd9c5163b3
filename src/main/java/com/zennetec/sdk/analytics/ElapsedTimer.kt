/*
 * Measures milliseconds since start() with the injected clock; before start(), startTimeMillis is
 * 0, so the clock's raw value is returned.
 */
package com.zennetec.sdk.analytics

import com.zennetec.sdk.utils.TimeSource

class ElapsedTimer @javax.inject.Inject constructor(private val currentTimeMillisProvider: TimeSource) {
    private var startTimeMillis: Long = 0

    fun start() {
        startTimeMillis = currentTimeMillisProvider.now()
    }

    fun getElapsedMillis(): Long {
        return currentTimeMillisProvider.now() - startTimeMillis
    }

}
