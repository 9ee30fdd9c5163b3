package session

/**
 * How the access token that came with a new access state was obtained: by a new sign-in, or by
 * refreshing the session's token (then the instance is refreshed before the banner shows).
 */
enum class SessionAccessTokenType {
    NEW_TOKEN,
    REFRESHED_TOKEN
}
