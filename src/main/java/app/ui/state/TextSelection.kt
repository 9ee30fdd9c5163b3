package app.ui.state

/**
 * The part of an input's text that a refinement works on: nothing chosen, or the characters from
 * [Range.start] up to [Range.end].
 */
sealed class TextSelection {
    data object None : TextSelection()

    data class Range(val start: Int, val end: Int) : TextSelection()
}
