package tracking

/**
 * Sends the fentelin (directions) map's analytics events; a tracker of its own beside
 * [IndoorMapEventTracker], which the reservation map uses.
 */
interface IndoorMapEventTracker2 {
    fun track(event: IndoorMapEvent)
}
