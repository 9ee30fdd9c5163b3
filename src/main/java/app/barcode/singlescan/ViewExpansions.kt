/*
 * Pairs the camera and toggle flags; null means not yet known.
 */
package app.barcode.singlescan

data class ViewExpansions(
    val isQRCameraShown: Boolean?,
    val isCameraToggleShown: Boolean?,
)
