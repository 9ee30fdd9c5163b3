package com.zennetec.adaptive_auth.ui

/**
 * Where a device-trust QR scan stands: the scanned code could not be read as a registration code,
 * it was read, registration failed on the network, or registration is complete.
 */
enum class ScanState {
    QR_FORMAT_ERROR,
    QR_FORMAT_GOOD,
    NETWORK_ERROR,
    COMPLETE,
}
