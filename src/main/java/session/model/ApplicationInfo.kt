package session.model

/**
 * The application a session event is reported for, identified by its app id.
 */
data class ApplicationInfo(
    val appId: String,
)
