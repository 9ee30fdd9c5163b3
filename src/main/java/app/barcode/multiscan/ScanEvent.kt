/*
 * Models a closed set of scan-screen events: set-up, camera and tab toggles, bottom sheet state,
 * scanned or typed barcodes, focus changes and taps on scan and review items. Events without data
 * are singleton objects, and the rest are data classes compared by value.
 */
package app.barcode.multiscan

import com.zennetec.mobilesky.utils.DocumentKey
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input

sealed class ScanEvent {
    /**
     * Only inputList has to be given, and it may be null. The rest default to null or false, so
     * Init(inputs) alone builds a non-group set-up, and maxEntries is kept as a String.
     */
    data class Init(
        val inputList: List<Input>?,
        val documentKey: DocumentKey? = null,
        val isFromGroupScan: Boolean = false,
        val maxEntries: String? = null,
        val groupScanToolbarTitle: String? = null
    ) : ScanEvent()

    data class OnCameraToggleChanged(val state: Boolean) : ScanEvent()

    object OnScanButtonTapped : ScanEvent()

    data class SetBottomSheetState protected constructor(val state: Int) : ScanEvent()

    data class BottomSheetStateChanged(val state: Int) : ScanEvent()

    data class OnBarcodeScanned(val code: String) : ScanEvent()

    data class OnScanItemFocusedChanged(
        val inputName: String,
        val focused: Boolean,
        val position: Int,
        val label: String
    ) : ScanEvent()

    object OnScanStarted : ScanEvent()

    object OnScanStopped : ScanEvent()

    data class OnReviewDoneButtonClicked(
        val inputStr: String,
        val position: Int,
        val inputName: String
    ) : ScanEvent()

    data class OnScanRemoveButtonClicked(
        val inputName: String
    ) : ScanEvent()

    object OnScanSheetClosed : ScanEvent()

    data class OnScanDoneButtonClicked(
        val inputStr: String,
        val inputName: String
    ) : ScanEvent()

    data class OnScanRescanButtonClicked(val inputName: String) : ScanEvent()

    data class OnReviewListItemRemove(val position: Int) : ScanEvent()

    object OnCancelTapped : ScanEvent()

    object OnBottomSheetDismissed : ScanEvent()

    object OnBackPressed : ScanEvent()

    /**
     * Has the same fields as OnScanBarcodeTextChanged but is a separate type, so a when branch can
     * tell the two sources apart even when the text is equal.
     */
    data class OnBluetoothExternalScannerTabButtonTapped(
        val inputName: String,
        val textChanged: String
    ) : ScanEvent()

    data class OnSelectedTabChanged(
        val selectedTab: ScanTab
    ) : ScanEvent()

    data class OnScanBarcodeTextChanged(
        val inputName: String,
        val textChanged: String
    ) : ScanEvent()
}
