package com.zennetec.sdk.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Patterns
import android.webkit.URLUtil
import javax.inject.Inject

/**
 * Connectivity and url checks. The checks are static; an instance is injected where a class
 * takes its helpers through its constructor.
 */
class NetworkUtils @Inject constructor() {

    companion object {

        /** True when the active network can reach the internet; false with no network at all. */
        @JvmStatic
        fun isConnected(context: Context): Boolean {
            val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                ?: return false
            val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
            return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        }

        /** An http or https url, the only ones the players and web views load. */
        @JvmStatic
        fun isSupportedUrl(url: String?): Boolean = URLUtil.isNetworkUrl(url)

        /** A url that is not a well-formed web address (an instance url the user typed, say). */
        @JvmStatic
        fun isInvalidUrl(url: String?): Boolean = url.isNullOrBlank() || !Patterns.WEB_URL.matcher(url).matches()

        @JvmStatic
        fun isEmptyUrl(url: String?): Boolean = url.isNullOrBlank()
    }
}
