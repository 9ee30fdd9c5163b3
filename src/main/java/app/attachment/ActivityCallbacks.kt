package app.attachment

/**
 * Callback hooks the host implements; both are invoked by callers, never by this interface.
 */
interface ActivityCallbacks {
    /** To be called when the first action has occurred */
    fun onFirstAction()

    /** To be called when the second action has occurred */
    fun onSecondAction()

}
