/*
 * Bundles an event type with the session details and the application info it belongs to.
 */
package session.model

data class SessionEvent(
    val eventType: EventType,
    val sessionData: SessionDetails,
    val applicationInfo: ApplicationInfo
)
