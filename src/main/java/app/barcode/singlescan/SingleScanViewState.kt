/*
 * Immutable single-scan UI state; the binder reads the item, the scanner-disabled flag and two
 * derived camera values from it.
 */
package app.barcode.singlescan

import barcode.BarcodeItem
import strings.StringUtils2

data class SingleScanViewState(
    val barcodeItem: BarcodeItem = BarcodeItem(),
    val setFullScreen: Boolean? = null,
    val setCameraToggleVisibility: Boolean? = null,
    val isScannerDisabled: Boolean? = null,
) {
    val viewExpansions: ViewExpansions
        get() = ViewExpansions(isQRCameraShown = isQRCameraShow, isCameraToggleShown = setCameraToggleVisibility)

    // Stays null until the full-screen flag has been set
    val isQRCameraShow: Boolean?
        get() = setFullScreen?.let {
            // For example, blank input with setFullScreen false gives true, while any input or
            // setFullScreen true gives false.
            StringUtils2.isBlank(barcodeItem.inputString) && !it
        }
}
