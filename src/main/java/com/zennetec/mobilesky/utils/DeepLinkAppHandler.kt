package com.zennetec.mobilesky.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import timber.log.Timber
import javax.inject.Inject

/**
 * Hands links meant for other apps to them: tel: links to the dialer, and links whose scheme is
 * not a web scheme (market:, another app's scheme) to the app that handles them.
 */
class DeepLinkAppHandler @Inject constructor() {

    /** Opens the dialer with the number of [url] filled in; the user places the call. */
    fun handleTelLink(context: Context, url: String) {
        start(context, Intent(Intent.ACTION_DIAL, Uri.parse(url)))
    }

    /**
     * True when [url] was started in another app. Web links, links this app handles itself and
     * links no app handles return false, so the caller goes on with them.
     */
    fun handleAppLink(context: Context, url: String): Boolean {
        val uri = Uri.parse(url)
        val scheme = uri.scheme?.lowercase() ?: return false
        if (scheme in WEB_SCHEMES) return false
        val intent = Intent(Intent.ACTION_VIEW, uri)
        val target = intent.resolveActivity(context.packageManager) ?: return false
        if (target.packageName == context.packageName) return false
        return start(context, intent)
    }

    private fun start(context: Context, intent: Intent): Boolean = try {
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        true
    } catch (e: ActivityNotFoundException) {
        Timber.e(e)
        false
    }

    private companion object {
        val WEB_SCHEMES = setOf("http", "https", "tel", "mailto", "file", "about", "javascript")
    }
}
