package app.webview.delegates

import javax.inject.Inject

/**
 * The webview's OkHttpClient source used when no active environment supplies one; handed to
 * ActiveEnvironmentOkHttpClientProvider.
 */
class DefaultWebviewOkHttpClientProvider @Inject constructor()
