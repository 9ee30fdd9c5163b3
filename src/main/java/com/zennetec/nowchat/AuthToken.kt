package com.zennetec.nowchat

/**
 * A user credential handed over by the host app: its kind decides the authorization scheme
 * (Basic for BASIC_AUTH, Bearer otherwise).
 */
data class AuthToken(
    val type: Type,
    val value: String,
    val tokenType: TokenType
) {
    enum class Type {
        ACCESS,
        ID,
        BASIC_AUTH
    }

    enum class TokenType {
        OAuthAccess
    }
}
