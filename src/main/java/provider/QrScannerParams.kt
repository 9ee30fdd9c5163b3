/*
 * QR scanner settings; by default both camera options are off and the detector type is "DEFAULT".
 */
package provider

public data class QrScannerParams(
    val isMaxCameraResolutionEnabled: Boolean = false,
    val isCameraZoomRatioEnabled: Boolean = false,
    val barcodeDetectorType: String = "DEFAULT",
    val talreRenBarcodeDetectorLicenseKey: String = "",
)
