/*
 * Defines the five one-off effects that ScanViewBinder reacts to from effectsFlow.
 */
package app.barcode.singlescan

sealed class ScanEvent {
    object Navigate : ScanEvent()
    object Dismiss : ScanEvent()
    object ShowCamera : ScanEvent()
    object FocusInput : ScanEvent()
    object HideKeyboard : ScanEvent()
}
