package app.indoormap.permission

import android.os.Build
import permissions.CoarseLocation
import permissions.FineLocation
import permissions.Permission

/**
 * Returns the correct list of location permissions based on current SDK Version.
 */
class SdkAwareLocationPermissionsProvider : LocationPermissionsProvider {
    override val permissions: List<Permission> get() {
        // Android 12 and later also need Bluetooth scan permission for indoor positioning.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            listOf(Permission.BluetoothScan, CoarseLocation, FineLocation)
        } else {
            // Older versions list fine location first, unlike the newer branch.
            listOf(FineLocation, CoarseLocation)
        }
    }
}
