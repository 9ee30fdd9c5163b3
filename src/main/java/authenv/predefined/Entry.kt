package authenv.predefined

import authconfig.AuthConfiguration
import net.openid.appauth.browser.BrowserAllowList
import net.openid.appauth.browser.VersionedBrowserMatcher

/**
 * The predefined browser settings an environment may store (its authentication / external browser
 * property): each names the browsers AppAuth may use for sign-in. None carries an instance url of
 * its own, so [url] is null and callers keep their configured url.
 */
enum class Entry(private val key: String, private val configuration: AuthConfiguration) {
    CHROME(
        "chrome",
        BrowserAllowList(VersionedBrowserMatcher.CHROME_CUSTOM_TAB, VersionedBrowserMatcher.CHROME_BROWSER),
    ),
    FIREFOX(
        "firefox",
        BrowserAllowList(VersionedBrowserMatcher.FIREFOX_CUSTOM_TAB, VersionedBrowserMatcher.FIREFOX_BROWSER),
    ),
    SAMSUNG(
        "samsung",
        BrowserAllowList(VersionedBrowserMatcher.SAMSUNG_CUSTOM_TAB, VersionedBrowserMatcher.SAMSUNG_BROWSER),
    ),
    ;

    fun config(): AuthConfiguration = configuration

    fun url(): String? = null

    companion object {
        /** The entry whose key (or constant name) matches the stored value, ignoring case. */
        fun find(value: String?): Entry? =
            if (value.isNullOrBlank()) {
                null
            } else {
                entries.firstOrNull { it.key.equals(value, true) || it.name.equals(value, true) }
            }
    }
}
