package app.dialog

/**
 * Visibility callbacks with no arguments; implementers keep their own state.
 */
interface ParentFragmentListener {
    fun onShow()
    fun onHide()
}
