/*
 * Holds the session access flag and hash, read by Gson from snake_case keys; either may be null.
 */
package session

import com.google.gson.annotations.SerializedName

data class SessionAccessInfoEntity(
    @SerializedName("session_access_enabled") val sessionAccessEnabled: Boolean?,
    @SerializedName("session_access_hash") val sessionAccessHash: String?
)
