/*
 * Builds a new AuthenticatedWebView on the injected activity on every get() call, so each caller
 * receives its own view.
 */
package app.attachment

import androidx.appcompat.app.AppCompatActivity
import com.zennetec.mobilesky.ui.cabrillo.AuthenticatedWebView
import javax.inject.Inject
import javax.inject.Provider

class WebViewProvider @Inject constructor(private val appCompatActivity: AppCompatActivity) : Provider<AuthenticatedWebView> {
    override fun get() = AuthenticatedWebView(appCompatActivity)
}
