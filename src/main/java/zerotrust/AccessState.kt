package zerotrust

import com.google.gson.annotations.SerializedName

/**
 * What the zero-trust check last told the app about the session: an access hash, whether the
 * session-access feature is on, or nothing yet.
 */
sealed class AccessState {

    data class AccessHash(
        @SerializedName("accessHash")
        val accessHash: String,
    ) : AccessState()

    data class SessionAccessFeature(
        @SerializedName("sessionAccessFeatureEnabled")
        val sessionAccessFeatureEnabled: Boolean,
    ) : AccessState()

    object Unset : AccessState()
}
