package tracking

/**
 * Sends the indoor map's analytics events.
 */
interface IndoorMapEventTracker {
    fun track(event: IndoorMapEvent)

    /** Sends [event] with these extra properties (AppseeAnalyticsTracker.ScopeKey keys). */
    fun track(event: IndoorMapEvent, properties: Map<String, String>)
}
