/*
 * Answers location questions for the app: whether fine or coarse location permission is held, and
 * which last known fix is the most accurate. The instance properties delegate to the companion
 * functions with the application context. findBestLocation checks hasAnyPermission first, so
 * without either foreground permission it returns null without querying LocationManager. The
 * background permission is exposed to callers but is not checked here.
 */
package app.ui.components

import android.Manifest
import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import androidx.core.content.ContextCompat
import javax.inject.Inject

class AppNotifier @Inject constructor(private val application: Application) {

    val lastKnownLocation: Location?
        get() = findBestLocation(application)

    val hasLocationPermission: Boolean
        get() = hasAnyPermission(application)

    companion object {
        private val FOREGROUND_PERMISSIONS = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
        private val BACKGROUND_PERMISSIONS = arrayOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION)

        @JvmStatic
        val backgroundPermissions: Array<String>
            get() = BACKGROUND_PERMISSIONS

        @JvmStatic
        val foregroundPermissions: Array<String>
            get() = FOREGROUND_PERMISSIONS

        @JvmStatic
        fun hasAnyPermission(context: Context): Boolean {
            // True when either permission is granted, so coarse alone is enough.
            return foregroundPermissions.any {
                ContextCompat.checkSelfPermission(
                    context, it
                ) == PackageManager.PERMISSION_GRANTED
            }
        }

        @SuppressLint("MissingPermission")
        @JvmStatic
        fun findBestLocation(context: Context): Location? {
            var result: Location? = null
            if (hasAnyPermission(context)) {
                val locationManager = context.getSystemService(
                    LocationManager::class.java
                ) ?: return result
                locationManager.getProviders(true).forEach {
                    val location = locationManager.getLastKnownLocation(it)
                    // Location.accuracy is a radius in metres, so the smaller value wins: a 5 m
                    // fix beats a 30 m one. Providers with no cached fix are skipped, and if no
                    // provider has one the result stays null.
                    if (location != null && (result == null || location.accuracy < result!!.accuracy)) {
                        result = location
                    }
                }
            }
            return result
        }
    }
}
