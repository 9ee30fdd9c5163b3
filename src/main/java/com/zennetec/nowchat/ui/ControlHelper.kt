package com.zennetec.nowchat.ui

import android.content.Intent

/**
 * Helper that facilitates communicating "up" the ui controller ladder to a host activity.
 *
 */
interface ControlHelper {
    /**
     * Trigger a host activity to start a new activity for result and receive a callback with the results.
     *
     * @param func lambda that is invoked with two ints and a nullable
     * Intent (resultant data).
     */
    fun startActivityForController(
        intent: Intent,
        requestCode: Int,
        func: (Int, Int, Intent?) -> Unit
    )
}
