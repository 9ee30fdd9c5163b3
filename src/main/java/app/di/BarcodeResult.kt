package app.di

/**
 * A barcode the camera read: its decoded text.
 */
data class BarcodeResult(val value: String)
