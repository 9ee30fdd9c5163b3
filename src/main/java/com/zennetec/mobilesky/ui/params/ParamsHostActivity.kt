package com.zennetec.mobilesky.ui.params

/**
 * The activity that hosts the parameter screens. Its fragments call back when the user has
 * finished entering values, and the host submits them (directly or after a confirmation).
 */
interface ParamsHostActivity {
    fun onParamsSubmitted()
}
