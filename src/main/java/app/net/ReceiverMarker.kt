package app.net

/**
 * Receives the management policy's order to wipe the app's data and log the user out.
 */
interface ReceiverMarker {
    fun wipeDataAndLogout()
}
