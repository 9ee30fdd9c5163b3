/*
 * Closed set of supported runtime permissions, each holding its manifest string; the companion
 * extension maps a string back to the matching object.
 */
package permissions

import android.Manifest.permission.BLUETOOTH_SCAN

sealed class Permission(val manifestValue: String) {
    object BluetoothScan : Permission(BLUETOOTH_SCAN)

    companion object {
        /**
         * Throws IllegalArgumentException for any string other than the three known manifest
         * values.
         */
        fun String.fromManifestValue(): Permission =
            when(this) {
                CoarseLocation.manifestValue ->
                    CoarseLocation
                FineLocation.manifestValue ->
                    FineLocation
                BluetoothScan.manifestValue ->
                    BluetoothScan
                else ->
                    throw IllegalArgumentException()
            }
    }
}
