package access

import session.SessionAccessInfoEntity

/**
 * The access a session has under the zero-trust session access policy, read from the session
 * access info that comes with each token. Default means no token has told anything yet.
 */
sealed class AccessState {

    /** No session access info has been received yet. */
    object Default : AccessState()

    /** The session access feature is off for this session: nothing is restricted. */
    object Unrestricted : AccessState()

    /** The feature is on and the session has full access. */
    object FullAccess : AccessState()

    /** Full access came back after the session had been relegated. */
    object Restored : AccessState()

    /** The feature is on and the session's access is reduced, with the reason when one is given. */
    data class Relegated(val reason: String? = null) : AccessState()

    companion object {

        /**
         * Maps the session access info of a token: no info, or no flag in it, is Default; the
         * feature turned off is Unrestricted; the feature on with an access hash is Relegated, and
         * on without a hash is FullAccess.
         */
        @JvmStatic
        fun from(info: SessionAccessInfoEntity?): AccessState {
            val enabled = info?.sessionAccessEnabled ?: return Default
            if (!enabled) return Unrestricted
            return if (info.sessionAccessHash.isNullOrEmpty()) FullAccess else Relegated()
        }
    }
}
