package com.zennetec.mobilesky.parameter

/**
 * Switch for the screen-type inputs of parameter screens; while disabled they do not open.
 */
object ScreenInputs {

    @Volatile
    private var disabled = false

    @JvmStatic
    fun isDisabled(): Boolean = disabled
}
