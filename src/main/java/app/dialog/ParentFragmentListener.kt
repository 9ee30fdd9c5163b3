package app.dialog

/**
 * Visibility callbacks with no arguments; implementers keep their own state.
 */
interface ParentFragmentListener {
    fun onShow()
    fun onHide()

    /**
     * Reloads the activity streams among the parent's pages.
     */
    fun refreshActivityStreams()

    /**
     * Reloads the parent screen.
     */
    fun onRefresh()

    /**
     * An embedded page's content changed, which shows in the activity of the parent's record.
     */
    fun onContentChanged() = refreshActivityStreams()

    /**
     * An embedded page asks the parent screen to reload.
     */
    fun onRefreshRequested() = onRefresh()

    /**
     * An embedded activity stream asks the parent to reload the record it belongs to.
     */
    fun refresh() = onRefresh()
}
