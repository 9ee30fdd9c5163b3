/*
 * Abstracts locking an activity's screen orientation for landscape or portrait.
 */
package app.orientation

import android.app.Activity

interface OrientationController {
  fun lockLandscape(activity: Activity)
  fun lockPortrait(activity: Activity)
}
