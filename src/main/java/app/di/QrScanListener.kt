package app.di

/**
 * Receives the codes the QR scanner fragment reads.
 */
fun interface QrScanListener {
    fun onQrCodeScanned(qrCode: String)

    /** Text typed in place of a scan; listeners that take only scans ignore it. */
    fun onTextEntered(text: String) {}
}
