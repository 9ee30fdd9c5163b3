/*
 * Defines a closed set of scanner commands: actions without data are singleton objects, and those
 * carrying a label, a flag or a barcode list are data classes compared by value, so a when over
 * ScanCommand can be exhaustive.
 */
package app.barcode.multiscan

import app.factory.InputValue
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input

sealed class ScanCommand {
    object ResetScanner : ScanCommand()
    object CloseScanner : ScanCommand()
    data class HideScanButton(val label: String) : ScanCommand()
    data class MoveCursorByInputLabel(val inputLabel: String?) : ScanCommand()
    object FocusNextInput : ScanCommand()
    object FocusPreviousInput : ScanCommand()
    object StartScanning : ScanCommand()
    /**
     * Data-class equality compares this nested list element by element, down to each InputValue.
     */
    data class SaveBarcodeList(val barcodeList: List<List<InputValue<Input>>>) : ScanCommand()
    object ShowBarcodeReview : ScanCommand()
    object ClearBarcodeList : ScanCommand()
    data class ShowScanButton(val label: String) : ScanCommand()
    object HideKeyboard : ScanCommand()
    data class TweakScannerState(val needResume: Boolean) : ScanCommand()
}
