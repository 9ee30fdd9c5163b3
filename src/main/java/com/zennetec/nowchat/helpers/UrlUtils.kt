package com.zennetec.nowchat.helpers

import android.net.Uri
import javax.inject.Inject
import javax.inject.Provider

/**
 * Turns the relative paths the server sends (images, avatars, links) into absolute URLs on the
 * instance. The base URL is read on every call, so a change of instance is seen at once.
 */
class UrlUtils @Inject constructor(
    val baseUrl: Provider<String>
) {

    /**
     * An absolute URL (one with a scheme) is returned unchanged; a relative one is resolved
     * against the base URL, e.g. "/a.png" on "https://host/" gives "https://host/a.png".
     */
    fun absolutePathifyUrlString(url: String): String {
        if (Uri.parse(url).scheme != null) return url
        val base = baseUrl.get().orEmpty().trimEnd('/')
        return base + "/" + url.trimStart('/')
    }

    /**
     * Avatar paths come relative to the instance root, like other attachments.
     */
    fun absolutePathifyAvatar(avatarPath: String): String = absolutePathifyUrlString(avatarPath)

    /**
     * Null when the uri is relative and there is no base URL to resolve it against.
     */
    fun absolutePathifyUri(uri: Uri): Uri? {
        if (!uri.isRelative) return uri
        if (baseUrl.get().isNullOrBlank()) return null
        return Uri.parse(absolutePathifyUrlString(uri.toString()))
    }
}
