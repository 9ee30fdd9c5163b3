package tracking

/**
 * Sends the indoor map's analytics events.
 */
interface IndoorMapEventTracker {
    fun track(event: IndoorMapEvent)
}
