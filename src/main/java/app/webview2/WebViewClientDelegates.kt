package app.webview2

/**
 * What a [ManagedWebViewClient] is initialised with for its webview: the app's source of the HTTP
 * client behind the webview's requests (ActiveEnvironmentOkHttpClientProvider).
 */
interface WebViewClientDelegates
