package app.filter

/**
 * Listener notified when the on-left state changes
 */
interface OnLeftChangedListener {
    /**
     * The flag carries the new on-left state.
     */
    fun onLeftChanged(isOnLeftChanged: Boolean)
}
