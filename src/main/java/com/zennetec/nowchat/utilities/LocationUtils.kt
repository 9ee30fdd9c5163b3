/*
 * Checks whether location permission is held and picks the most accurate last-known fix from the
 * enabled providers. The instance methods pass the injected Application to the static companion
 * versions, which take any Context. A grant of either fine or coarse permission is enough for
 * both.
 */
package com.zennetec.nowchat.utilities

import android.Manifest
import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.location.Location
import android.location.LocationManager
import androidx.core.content.ContextCompat
import javax.inject.Inject

class LocationUtils @Inject constructor(private val application: Application) {

    fun getLastKnownLocation(): Location? {
        return getLastKnownLocation(application)
    }

    fun isLocationPermissionGranted(): Boolean {
        return isLocationPermissionGranted(application)
    }

    companion object {
        const val LOCATION_REQUEST_CODE = 1

        private val locationPermissions = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )

        /**
         * The provider calls run only after isLocationPermissionGranted returns true, and the lint
         * suppression covers them.
         */
        @SuppressLint("MissingPermission")
        @JvmStatic
        fun getLastKnownLocation(context: Context): Location? {
            var bestLocation: Location? = null
            if (isLocationPermissionGranted(context)) {
                val locationManager = context.getSystemService(LocationManager::class.java)
                if (locationManager != null) {
                    // Only enabled providers are listed, so when none is enabled, or none has a
                    // stored fix, the method returns null.
                    val providers = locationManager.getProviders(true)
                    for (provider in providers) {
                        val location = locationManager.getLastKnownLocation(provider)
                        // A smaller accuracy value is a tighter radius, so a 12 m fix replaces a
                        // 40 m one. On a tie the provider checked first is kept.
                        if (location != null &&
                            (bestLocation == null || location.accuracy < bestLocation.accuracy)
                        ) {
                            bestLocation = location
                        }
                    }
                }
            }
            return bestLocation
        }

        /**
         * Because of any, a coarse-only grant returns true, so the fixes returned may be only
         * coarse.
         */
        fun isLocationPermissionGranted(context: Context) =
            locationPermissions.any {
                ContextCompat.checkSelfPermission(context, it) == android.content.pm.PackageManager.PERMISSION_GRANTED
            }
    }
}
