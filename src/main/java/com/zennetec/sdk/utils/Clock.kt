/*
 * Supplies the current wall-clock time in epoch milliseconds through an injectable class.
 */
package com.zennetec.sdk.utils

import javax.inject.Inject

class Clock @Inject constructor() {
    fun now(): Long {
        return System.currentTimeMillis()
    }
}
