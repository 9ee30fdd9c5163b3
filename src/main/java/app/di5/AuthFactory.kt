package app.di5

import android.content.Context
import com.zennetec.sdk.auth.AuthConfigProvider
import net.openid.appauth.AppAuthConfiguration
import net.openid.appauth.AuthorizationService
import net.openid.appauth.browser.BrowserSelector
import net.openid.appauth.connectivity.ConnectionBuilder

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
     * @param connectionBuilder [ConnectionBuilder] supplies the configs for establishing the connection.
     * @return an [AuthorizationService], or null if creating it failed with a [NullPointerException].
     */
    fun createAuthService(context: Context, browserMatcherProvider: AuthConfigProvider, connectionBuilder: ConnectionBuilder) =
        AppAuthConfiguration.Builder().setConnectionBuilder(connectionBuilder).
        setBrowserMatcher(browserMatcherProvider.getConfiguration()).build().let {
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
     * @return the [net.openid.appauth.browser.BrowserDescriptor] picked by [BrowserSelector]
     */
    fun createBrowserMatcher(context: Context, browserMatcherProvider: AuthConfigProvider) =
        BrowserSelector.select(context, browserMatcherProvider.getConfiguration())
}
