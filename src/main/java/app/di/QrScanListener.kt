package app.di

/**
 * Receives the codes the QR scanner fragment reads.
 */
fun interface QrScanListener {
    fun onQrCodeScanned(qrCode: String)
}
