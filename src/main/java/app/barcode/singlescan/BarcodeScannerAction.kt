/*
 * Sealed set of actions that the barcode single-scan view model receives through dispatch. Data
 * classes carry typed text, a scanned string, a toggle state or init data, and the objects are
 * payload-free signals.
 */
package app.barcode.singlescan

import com.zennetec.mobilesky.utils.DocumentKey
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input

sealed class BarcodeScannerAction {
    data class OnBarcodeScanTextChanged(val textChanged: String) : BarcodeScannerAction()

    data class OnCameraToggleChanged(val state: Boolean) : BarcodeScannerAction()

    data class OnBarcodeScanned(val barcode: String) : BarcodeScannerAction()

    object OnScanReset : BarcodeScannerAction()

    object OnScanDismissed : BarcodeScannerAction()

    object OnScanStarted : BarcodeScannerAction()

    object OnCameraPermissionGranted : BarcodeScannerAction()

    object OnRetryRequested : BarcodeScannerAction()

    /**
     * Only input lacks a default, and it may be null, so every other field can be omitted.
     */
    data class Init(
        val input: Input?,
        val documentKey: DocumentKey? = null,
        val value: Any? = null,
        val showDivider: Boolean = false
    ) : BarcodeScannerAction()
}
