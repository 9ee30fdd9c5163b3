package com.zennetec.sdk.utils

import android.content.Context
import android.util.Patterns
import android.webkit.URLUtil
import com.zennetec.mobilesky.utils.NetworkHelper
import javax.inject.Inject

/**
 * Connectivity and url checks. The checks are static; an instance is injected where a class
 * takes its helpers through its constructor.
 */
class NetworkUtils @Inject constructor() {

    companion object {

        /** True when the active network can reach the internet, as [NetworkHelper] answers it. */
        @JvmStatic
        fun isConnected(context: Context): Boolean = NetworkHelper().isConnected(context)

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
