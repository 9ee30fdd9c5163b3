/*
 * Fixes an activity's requested orientation to match the display's current rotation, and later
 * hands the choice back to the system; both calls do nothing for a null activity.
 */
package app.screen.orientation

import android.app.Activity
import android.content.pm.ActivityInfo
import android.view.Surface
import android.view.WindowManager
import javax.inject.Inject

class ScreenOrientationLocker @Inject constructor() {

    private fun getOrientationForRotation(windowManager: WindowManager): Int {
        val rotation = windowManager.defaultDisplay.rotation
        // ROTATION_0 and any value not listed fall through to portrait.
        return when (rotation) {
            Surface.ROTATION_90 -> ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE // Horizontal
            Surface.ROTATION_180 -> ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT // Reverse Vertical
            Surface.ROTATION_270 -> ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE // Reverse Horizontal
            else -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT // Vertical
        }
    }

    fun lockToCurrentRotation(activity: Activity?) {
        if (activity == null) return

        activity.requestedOrientation = getOrientationForRotation(activity.windowManager)
    }

    fun unlockOrientation(activity: Activity?) {
        if (activity == null) return
        // Unspecified lets the system choose the orientation again.
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    }
}
