/*
 * Holds the current user's id, auth token, CSRF token and token state in memory, builds the
 * Authorization header from the token, and counts as logged in only once the state is marked
 * VALID.
 */
package com.zennetec.nowchat.repo

import com.zennetec.nowchat.AuthToken
import com.zennetec.nowchat.NowChatScope
import javax.inject.Inject

@NowChatScope
class AuthTokenRepo @Inject constructor() {
    var userSysId: String? = null
    var authToken: AuthToken? = null
        set(value) {
            field = value
            if (value != null) {
                tokenState = TokenState.PENDING
            }
        }
    var csrfUserToken: String? = null
    var tokenState: TokenState? = null

    fun authorizationHeader(): String? {
        return authToken?.let {
            val type = when (it.type) {
                AuthToken.Type.BASIC_AUTH -> "Basic"
                // For example, an ACCESS token "abc" yields "Bearer abc".
                AuthToken.Type.ACCESS, AuthToken.Type.ID -> "Bearer"
            }
            "$type ${it.value}"
        }
    }

    fun clear() {
        userSysId = null
        authToken = null
        tokenState = null
        csrfUserToken = null
    }

    fun isLoggedIn(): Boolean = userSysId != null && authToken != null && tokenState == TokenState.VALID

    enum class TokenState {
        PENDING,
        VALID,
        INVALID
    }
}
