/*
 * Permission case for the fine location manifest permission string.
 */
package permissions

import android.Manifest.permission.ACCESS_FINE_LOCATION

object FineLocation : Permission(ACCESS_FINE_LOCATION)
