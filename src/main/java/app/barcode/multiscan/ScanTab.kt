/*
 * Two singleton tab choices, carried by OnSelectedTabChanged.
 */
package app.barcode.multiscan

sealed class ScanTab {
    object CameraTab : ScanTab()
    object BluetoothTab : ScanTab()
}
