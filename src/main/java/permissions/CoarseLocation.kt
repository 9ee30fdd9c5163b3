/*
 * Permission case for the coarse location manifest permission string.
 */
package permissions

import android.Manifest.permission.ACCESS_COARSE_LOCATION

object CoarseLocation : Permission(ACCESS_COARSE_LOCATION)
