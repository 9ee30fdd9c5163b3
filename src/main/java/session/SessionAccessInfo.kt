package session

import h9.c

/**
 * Both fields are nullable, so a payload missing either key still deserializes.
 */
data class SessionAccessInfoEntity(
    @c("session_access_enabled") val sessionAccessEnabled: Boolean?,
    @c("session_access_hash") val sessionAccessHash: String?
)
