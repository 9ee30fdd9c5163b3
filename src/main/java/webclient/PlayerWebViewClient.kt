package webclient

import android.webkit.WebViewClient

/**
 * The web view client the player pages are loaded with; each page's view adds what runs once the
 * page has loaded.
 */
open class PlayerWebViewClient : WebViewClient()
