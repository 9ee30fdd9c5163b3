package com.zennetec.mobilesky.parameter

/**
 * Switch for the parameter screen's input loading checks; while skipped, string inputs count as
 * loaded.
 */
object LoadingChecks {

    @Volatile
    private var skipped = false

    @JvmStatic
    fun isSkipped(): Boolean = skipped
}
