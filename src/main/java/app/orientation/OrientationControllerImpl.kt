/*
 * Applies an orientation by setting the activity's requestedOrientation.
 */
package app.orientation

import android.app.Activity
import android.content.pm.ActivityInfo

class OrientationControllerImpl : OrientationController {
  override fun lockLandscape(activity: Activity) {
    // FULL_SENSOR lets the device sensor choose among all four orientations.
    activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
  }

  override fun lockPortrait(activity: Activity) {
    activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
  }
}
