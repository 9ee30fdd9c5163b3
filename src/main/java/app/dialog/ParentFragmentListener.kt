package app.dialog

/**
 * Visibility callbacks with no arguments; implementers keep their own state.
 */
interface ParentFragmentListener {
    fun onShow()
    fun onHide()

    /** An embedded child's content (status) changed. */
    fun onContentChanged()

    /** An embedded child asks the parent to reload. */
    fun onRefreshRequested()

    /** An event in a child concerns the parent's record: the parent reloads it. */
    fun refresh()
}
