package app.links

import android.net.Uri
import android.webkit.URLUtil
import androidx.core.util.PatternsCompat

class UrlValidator @javax.inject.Inject constructor() {

    /**
     * Checks whether [url] is a network URL, matches the web URL pattern,
     * or is a relative URI that has a path.
     */
    fun isValidUrl(url: String): Boolean {
        // The network-URL and web-pattern checks run first, so only strings matching neither reach
        // the relative-URI fallback.
        if (URLUtil.isNetworkUrl(url) || PatternsCompat.WEB_URL.matcher(url).matches()) {
            return true
        }
        return try {
            val parsed = Uri.parse(url)
            // A relative URI passes only when it has a path, so a bare fragment or query alone is
            // rejected.
            parsed.isRelative && parsed.path != null
        } catch (exception: Exception) {
            false
        }
    }
}
