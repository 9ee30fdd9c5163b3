package authprovider

import com.zennetec.sdk.auth.AuthenticationManager

/**
 * Gives the indoor map the signed-in session's authentication manager; no session comes back as a
 * failure.
 */
interface AuthManagerProvider {
    fun getAuthManager(): Result<AuthenticationManager>
}
