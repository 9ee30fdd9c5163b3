package session

/**
 * Why the stored auth state of a session was updated. A new CSRF token alone changes nothing
 * about the session's access, so it fires no session event.
 */
enum class AuthUpdateReason {
    NEW_TOKEN,
    NEW_CSRF_TOKEN,
    REFRESH_TOKEN,
}
