package app.di5

import android.content.Context
import com.zennetec.sdk.auth.AuthConfigProvider
import net.openid.appauth.AuthorizationService

/**
 * Both methods read the browser matcher from the same provider configuration, so auth and browser
 * selection stay consistent.
 */
class AuthFactory {
    /**
     * Creates an AppAuth [AuthorizationService] for authorization and authentication with the server using the AppAuth
     * framework.
     * @param context Software application context
     * @param browserMatcherProvider [AuthConfigProvider] supplies the browser matcher used by AppAuth.
     * @param connectionBuilder [b20.a_2] supplies the configs for establishing the connection.
     * @return an [AuthorizationService], or null if creating it failed with a [NullPointerException].
     */
    fun createAuthService(context: Context, browserMatcherProvider: AuthConfigProvider, connectionBuilder: b20.a_2) =
        z10.a_2.b().c(connectionBuilder).
        b(browserMatcherProvider.getConfiguration()).a().let {
            // A NullPointerException while constructing the service becomes a null result, so
            // callers must handle a missing service.
            try {
                AuthorizationService(context, it)
            } catch (e: NullPointerException) {
                null
            }
        }

    /**
     * Selects a browser for the matcher supplied by the provider.
     * @param context Software application context
     * @param browserMatcherProvider [AuthConfigProvider] supplies the browser matcher used by AppAuth.
     * @return the [a20.b] picked by [a20.d]
     */
    fun createBrowserMatcher(context: Context, browserMatcherProvider: AuthConfigProvider) =
        a20.d.d(context, browserMatcherProvider.getConfiguration())
}
