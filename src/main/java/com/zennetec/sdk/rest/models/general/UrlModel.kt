/*
 * Wraps one redirect URL and resolves it against the current environment from EnvironmentManager.
 * getFullUrl is the hub: it escapes strings that java.net.URI rejects and keeps environment,
 * custom-scheme and absolute URLs as they are. It prefixes relative ones with the environment
 * value. The video, Uri, asset, validity and host checks all build on its result, and only
 * redirectURL is parceled, compared and hashed.
 */
package com.zennetec.sdk.rest.models.general

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.webkit.URLUtil
import com.google.gson.annotations.SerializedName
import com.zennetec.sdk.EnvironmentManager
import com.zennetec.sdk.utils.VideoUrlUtils
import app.network2.DeepLinkOpener
import logging.Logger
import reporting.logException
import java.net.URI
import java.net.URISyntaxException

open class UrlModel(@SerializedName("RedirectURL") val redirectURL: String? = null) : Parcelable {
    internal open fun getEnvironmentUrl(): String? {
        return EnvironmentManager.getInstance().environmentId
    }

    /**
     * Escaping happens only when java.net.URI rejects the string. Double quotes become %22, then
     * Uri.encode escapes everything outside the listed characters, which keep reserved URL
     * characters and existing % escapes intact, so "a b" turns into "a%20b".
     */
    private fun getProcessedUrl(urlString: String): String {
        val replacementMap = mapOf("\"" to "%22")
        var processedUrl = urlString
        try {
            URI(urlString)
        } catch (e: URISyntaxException) {
            replacementMap.forEach { processedUrl = processedUrl.replace(it.key, it.value) }
            processedUrl = Uri.encode(processedUrl, "-_.~!*'();:@&=+$,/?%")
            Logger.d("processed URL = %s", processedUrl)
        }
        return processedUrl
    }

    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }
        // Comparing javaClass means a subclass instance never equals a plain UrlModel, even with
        // the same redirectURL.
        if (javaClass != obj?.javaClass) {
            return false
        }

        val other = obj as UrlModel
        if (redirectURL != other.redirectURL) {
            return false
        }

        return true
    }

    fun getFullUrl(): String {
        redirectURL?.takeUnless { it.isBlank() }?.let { url ->
            var processedUrl = getProcessedUrl(url)
            try {
                val uri = URI(processedUrl)

                if (processedUrl.orEmpty().contains(getEnvironmentUrl().toString(), ignoreCase = true)) {
                    return processedUrl
                } else if (DeepLinkOpener.isCustomScheme(processedUrl)) {
                    return processedUrl
                } else {
                    val parsedUri = Uri.parse(processedUrl)
                    // A relative path gets the environment value in front, with a slash added only
                    // when the original url lacks a leading one. With environment E, both "docs/a"
                    // and "/docs/a" become "E/docs/a".
                    if (parsedUri.isRelative || !uri.isAbsolute) {
                        val environmentUrl = getEnvironmentUrl()
                        processedUrl = "${if (!url.startsWith("/")) "$environmentUrl/" else environmentUrl}$processedUrl"
                    }
                }
            } catch (ex: Exception) {
                // On a parse failure the escaped but unprefixed string is still returned below.
                ex.logException("Invalid form for redirectURL: $url")
            }
            return processedUrl
        }
        return ""
    }

    fun getFullVideoUrl() = getFullUrl().run {
        if (VideoUrlUtils.isVideoPageUrl(this) || VideoUrlUtils.isShortVideoUrl(this)) VideoUrlUtils.toVideoUrl(this) else this
    }

    fun getUri(): Uri = Uri.parse(getFullUrl())

    override fun hashCode(): Int = redirectURL?.hashCode() ?: 0

    fun isAssetsUri() = getFullUrl().startsWith(ASSETS_PROTOCOL)

    fun isEmpty() = redirectURL.isNullOrBlank()

    fun isUrlHostSameAsEnvironment(): Boolean {
        val environmentUrlStr = getEnvironmentUrl()
        val contentUrlStr = getFullUrl()

        // An empty environment or URL, or a non-hierarchical one, is never a match, while a
        // hierarchical relative content URL always is.
        if (environmentUrlStr.isNullOrEmpty() || contentUrlStr.isEmpty()) {
            return false
        }
        val environmentUri = Uri.parse(environmentUrlStr)
        if (!environmentUri.isHierarchical) {
            return false
        }

        val contentUri = Uri.parse(contentUrlStr)
        if (!contentUri.isHierarchical) {
            return false
        } else if (contentUri.isRelative) {
            return true
        }

        val sameHost = environmentUri.host.equals(contentUri.host, ignoreCase = false)
        val sameScheme = environmentUri.scheme.equals(contentUri.scheme, ignoreCase = false)
        val sameAuthority = environmentUri.authority.equals(contentUri.authority, ignoreCase = false)
        val samePort = (environmentUri.port == contentUri.port)

        return sameHost && sameScheme && sameAuthority && samePort
    }

    fun isValidUrl(): Boolean = URLUtil.isValidUrl(getFullUrl())

    /**
     * Only redirectURL is written, so CREATOR always rebuilds a plain UrlModel and a subclass
     * loses its type and any extra state.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(redirectURL)
        }
    }

    override fun describeContents() = 0

    companion object {
        private const val ASSETS_PROTOCOL = "file:///android_asset"

        @JvmField
        val CREATOR = object : Parcelable.Creator<UrlModel> {
            override fun createFromParcel(dest: Parcel?): UrlModel =
                with(dest!!) {
                    UrlModel(readString())
                }

            override fun newArray(p0: Int): Array<UrlModel?> = arrayOfNulls(p0)
        }
    }
}
