/*
 * Injectable class with an empty constructor and no members.
 */
package app.webview2

import javax.inject.Inject

class WebViewClientProvider @Inject constructor()
