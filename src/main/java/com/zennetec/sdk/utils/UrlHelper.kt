package com.zennetec.sdk.utils

import android.net.Uri
import android.webkit.URLUtil
import com.zennetec.sdk.AppConstants
import com.zennetec.sdk.rest.models.general.UrlModel
import timber.log.Timber
import java.util.Locale
import javax.inject.Inject

/**
 * Url Helper
 */
class UrlHelper @Inject internal constructor(
    private val constants: AppConstants,
) {

    /**
     * Drop the last two labels of a hostname and lowercase the rest
     */
    private fun stripFirstLabel(host: String): String {
        // A host with no dot is returned as it is, without lowercasing.
        val lastDot = host.lastIndexOf(".")
        if (lastDot == -1) return host
        val previousDot = host.lastIndexOf(".", lastDot - 1)
        // A host with exactly one dot has no previous dot, so substring(0, -1) throws and
        // normalizeHost returns null.
        return host.substring(0, previousDot).lowercase(Locale.getDefault())
    }

    // Matches IPv4 addresses
    private val ipPattern = Regex("^\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}.\\d{1,3}$")

    /** Normalize a URL to a company instance name. */
    fun normalizeHost(url: String?): String? {
        return try {
            // Null, empty or unparsable input gives null instead of an exception.
            if (url == null || url.isEmpty()) return null
            val uri: Uri = Uri.parse(url)
            val hostname: String? = uri.host
            if (hostname == null || hostname.isEmpty()) {
                null
            } else if (hostname == constants.defaultHost()) {
                constants.defaultInstanceName()
            } else if (ipPattern.matches(hostname)) {
                hostname
            } else {
                stripFirstLabel(hostname)
            }
        } catch (e: Exception) {
            Timber.e(e)
            null
        }
    }

    /** Checks if a given url represents a web URL. */
    fun isHttpUrl(uri: Uri?): Boolean {
        // A null uri becomes the string "null", which is not an http URL, so the result is false.
        return URLUtil.isHttpUrl(uri.toString()) || URLUtil.isHttpsUrl(uri.toString())
    }

    /** Checks if a given url represents the same host as the host environment */
    fun isSameHostAsEnvironment(url: String): Boolean {
        return UrlModel(url).isUrlHostSameAsEnvironment()
    }

    /** Checks if a given url is valid URL. */
    fun isValidUrl(uri: Uri?): Boolean {
        return URLUtil.isValidUrl(uri.toString())
    }
}
