package ui.scroll

/**
 * An edit field that a picker drives while the user edits it: it grows for editing, takes the
 * picked [T] at the cursor, and shrinks back when editing ends.
 */
interface EditTextCallback<T> {
    /** Editing began: the field may take more room. */
    fun onEditStarted()

    /** Editing ended: the field goes back to its resting size. */
    fun onEditFinished()

    /** Where the cursor ends in the field's text. */
    fun getEditTextSelectionEnd(): Int

    /** The user picked [result]; it is placed at the cursor. */
    fun onEditResult(result: T)

    /** Moves the cursor to [index]. */
    fun setEditTextSelection(index: Int)
}
