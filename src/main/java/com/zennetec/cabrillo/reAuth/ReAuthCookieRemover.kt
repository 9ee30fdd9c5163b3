/*
 * Clears the session cookies for a URL from the WebKit cookie store by overwriting each one with
 * an empty value and an expiry date in the past, which makes the store drop it.
 */
package com.zennetec.cabrillo.reAuth

import android.webkit.CookieManager
import javax.inject.Inject

class ReAuthCookieRemover @Inject constructor(
    private val webkitCookieManager: CookieManager
) {
    private val JSESSIONID_KEY = "JSESSIONID"
    private val GLIDE_USER_ACTIVITY_KEY = "glide_user_activity"

    private fun removeCookie(
        cookieManager: CookieManager,
        url: String,
        name: String
    ) {
        cookieManager.setCookie(
            url,
            "$name=; Expires=Wed, 01 Jan 1970 00:00:00 GMT"
        )
    }

    /**
     * Method to remove authentication cookies used to maintain session from WebKit Instance.
     */
    fun removeAuthCookies(url: String?) {
        // A null URL leaves all cookies untouched.
        if (url == null) {
            return
        } else {
            removeCookie(webkitCookieManager, url, JSESSIONID_KEY)
            removeCookie(webkitCookieManager, url, GLIDE_USER_ACTIVITY_KEY)
        }
    }
}
