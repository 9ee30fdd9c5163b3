/*
 * Implements WebViewClientDelegates using an optional session, the environment manager, a crash
 * logger and a default OkHttp client provider. In this body, the only member beyond the
 * constructor properties is the error message for a missing active-environment client.
 */
package app.webview

import app.logging.AppLogger
import app.webview.delegates.DefaultWebviewOkHttpClientProvider
import app.webview2.WebViewClientDelegates
import com.zennetec.sdk.EnvironmentManager
import com.zennetec.sdk.ServiceNowSession
import javax.inject.Inject

class ActiveEnvironmentOkHttpClientProvider @Inject constructor(
    private val environment: ServiceNowSession?,
    private val serviceNow: EnvironmentManager,
    private val snCrashLogger: AppLogger,
    private val defaultWebviewOkHttpClientProvider: DefaultWebviewOkHttpClientProvider
) : WebViewClientDelegates {

    private val errorMessage = "no active environment okhttpclient available." +
            " this may mean a webview is trying to initialize outside an active environment."

}
