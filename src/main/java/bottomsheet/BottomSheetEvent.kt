/*
 * User actions raised by the bottom sheet's buttons; each is a singleton with no data, compared by
 * identity.
 */
package bottomsheet

sealed class BottomSheetEvent {
    object EditLocation : BottomSheetEvent()
    object GetDirections : BottomSheetEvent()
    object ViewSteps : BottomSheetEvent()
    object ViewMap : BottomSheetEvent()
    object Directions : BottomSheetEvent()
    object CustomAction : BottomSheetEvent()
    object CustomMoreAction : BottomSheetEvent()
}
