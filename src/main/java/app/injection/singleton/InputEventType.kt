/*
 * Closed set of two singleton event kinds whose toString gives the labels "Slider" and "Text".
 */
package app.injection.singleton

sealed class InputEventType {
    data object SliderEvent : InputEventType() {
        override fun toString() = "Slider"
    }
    data object SliderTextEvent : InputEventType() {
        override fun toString() = "Text"
    }
}
