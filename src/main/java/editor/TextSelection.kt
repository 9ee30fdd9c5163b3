package editor

/**
 * The part of a text field's text that an action works on: nothing, or the characters from
 * [Range.start] (inclusive) to [Range.end] (exclusive) of [Range.text].
 */
sealed class TextSelection {

    /** No selection; restoring it leaves the field's current selection as it is. */
    data object None : TextSelection()

    data class Range(val text: String, val start: Int, val end: Int) : TextSelection()
}
