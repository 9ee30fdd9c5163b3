/*
 * Holds immutable state for the multi-scan screen. barcodeList holds rows of input values: the
 * last row is the entry being filled, and earlier rows are saved scans. The getters derive counts,
 * the last-scan text and the focus position from that list.
 */
package app.barcode.multiscan

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input
import app.factory.InputValue

data class MultiScanViewState(
    val toolbarTitle: String = "",
    val maxEntries: Int = Int.MAX_VALUE,
    val isInScanState: Boolean = true,
    val isFirstLoad: Boolean = false,
    val inputNameFocused: String? = null,
    val setBottomSheetState: Int = BottomSheetBehavior.STATE_EXPANDED,
    val isFromGroupScan: Boolean = false,
    val isAllInputsAreReadOnly: Boolean? = null,
    val refreshListFlag: Pair<Boolean, Boolean> = Pair(false, false),
    val barcodeList: List<List<InputValue<Input>>> = emptyList(),
    /** The scanner must be reset and started again (cleared by ScanEvent.OnScanStopped). */
    val isScannerResumed: Boolean = false

) {

    fun isBottomSheetVisible() = isBottomSheetOpen()

    /**
     * True only on exact equality. With maxEntries 3 and four rows, three are saved, so 3 - 3 = 0
     * gives true.
     */
    val isMaxScanNumberReached: Boolean get() =
        (maxEntries - (barcodeList.size - 1)) == 0

    val isLastScanDeleteButtonShow: Boolean get() = !lastScanText.isBlank()

    /** A scan was saved already, so the last-scan row and the manual entry show. */
    val showLastScanContainer: Boolean get() = barcodeList.size > 1

    /**
     * True for any state other than STATE_EXPANDED, for example STATE_COLLAPSED.
     */
    private fun isBottomSheetOpen() =
        setBottomSheetState != BottomSheetBehavior.STATE_EXPANDED

    /**
     * A group scan always reports scanning as inactive.
     */
    fun isScanningActive() = if(isFromGroupScan) false else isInScanState

    val reviewNumberString: String get() = "${barcodeList.size - 1}"

    val lastScanText: String get() = if (barcodeList.size > 1) {
        // Shows the first value of the second-to-last row, which is the most recent saved scan.
        barcodeList[barcodeList.size - 2][0].value.toString()
    } else {
        ""
    }

    // Position of the first blank text value in the latest (current) row
    val currentSelectedIndex: Int get() {

        if(barcodeList.isEmpty())
            return 0

        var index = 0
        // Non-String values are skipped but still counted. For values "a", "", "" the result is 1.
        // If no String value is blank, the result is -1.
        for (entry in barcodeList.last()) {
            val value = entry.value as? String
            if (value != null && value.isBlank())
                return index
            index++
        }
        return -1
    }
}
