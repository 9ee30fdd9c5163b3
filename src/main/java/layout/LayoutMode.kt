package layout

/**
 * How far a two-state layout has moved between its states: [fraction] 0..1 and the state it is in.
 */
data class LayoutMode(val fraction: Float, val type: Type) {
    enum class Type {
        Layout1,
        Layout2
    }
}
