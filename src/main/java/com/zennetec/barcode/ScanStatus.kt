/*
 * Describes a scanner failure, with a code and message, for onScannerError.
 */
package com.zennetec.barcode

sealed class ScanStatus {
    class Failure(val code: Int, val message: String) : ScanStatus()
}
