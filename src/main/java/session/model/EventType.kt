package session.model

/**
 * What a session event reports.
 */
enum class EventType {
    SESSION_START,
}
