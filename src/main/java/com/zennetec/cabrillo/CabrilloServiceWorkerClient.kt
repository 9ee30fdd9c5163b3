/*
 * Checks each service-worker request with ServicePortalReAuthManager, passing the URLs that
 * already failed auth and when they failed. On AuthNeedsInvalidation, it records the URL and fires
 * the invalid-auth callback. On AuthLoop, it only records the URL. Every branch leaves the request
 * to load normally.
 */
package com.zennetec.cabrillo

import android.webkit.ServiceWorkerClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import java.util.Date
import java.util.HashMap
import javax.inject.Inject

class CabrilloServiceWorkerClient @Inject constructor(private val servicePortalReAuthManager: ServicePortalReAuthManager,
                                                      private val invalidAuthHandler: CabrilloWebViewClient.InvalidAuthHandler)
    : ServiceWorkerClient() {

    private val authFailedUrls: MutableMap<String, Date> = HashMap()

    override fun shouldInterceptRequest(request: WebResourceRequest): WebResourceResponse? {
        val url = request.url?.toString() ?: return super.shouldInterceptRequest(request)
        return when (servicePortalReAuthManager.reAuthNeeded(url, authFailedUrls)) {
            ReAuthResult.AuthNeedsInvalidation -> {
                storeAuthFailedUrl(url)
                invalidAuthHandler.authInvalidCallback()
                null
            }
            ReAuthResult.AuthLoop -> {
                storeAuthFailedUrl(url)
                super.shouldInterceptRequest(request)
            }
            ReAuthResult.NoActionNeeded -> super.shouldInterceptRequest(request)
        }
    }

    private fun storeAuthFailedUrl(url: String) {
        authFailedUrls[url] = Date()

        // Once more than 100 URLs are stored, the whole map is cleared. This bounds its size but
        // forgets every earlier failure.
        if (authFailedUrls.size > 100)
            authFailedUrls.clear()
    }
}
