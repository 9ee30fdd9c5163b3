/*
 * Warms web view caches in the background once the homepage reports loading complete. A LiveData
 * observer bound to the given lifecycle owner starts a coroutine on the IO dispatcher, which walks
 * the site rules in order. Each site is checked against the API version, offline mode and
 * validated network. Only then is a web view configured and loaded on the main dispatcher. Nothing
 * happens until initialize is called.
 */
package com.zennetec.mobilesky.utils

import android.annotation.SuppressLint
import androidx.lifecycle.LifecycleOwner
import app.webview2.ManagedWebViewClient
import com.zennetec.mobilesky.ui.cabrillo.AuthenticatedWebView
import com.zennetec.sdk.ApiVersion
import com.zennetec.sdk.rest.models.general.UrlModel
import com.zennetec.sdk.utils.NetworkMonitor
import app.homepage.CloudViewBinder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import app.logging.Logs
import app.res.AppDispatchers
import app.res.OfflineModeTracker
import app.webview2.WebViewClientDelegates
import app.attachment.WebViewProvider

/**
 * Accomplishes the following:
 * (1) Observes {@link HomepageLoadingTracker#getLoadingComplete}.
 * (2) When true, primes each site in turn, waiting 2s between sites.
 * (3) For each applicable site, loads its URL in a web view from the provider.
 */
class WebViewCachePrimer @javax.inject.Inject constructor(
    private val authenticatedWebViewProvider: WebViewProvider,
    private val apiVersion: ApiVersion,
    private val homepageLoadingCompleteTracker: CloudViewBinder,
    private val adaptiveAuthWebViewClientProvider: javax.inject.Provider<ManagedWebViewClient>,
    private val webviewClientDelegates: WebViewClientDelegates,
    private val offlineModeTracker: OfflineModeTracker,
    private val connectivityHelper: NetworkMonitor,
    private val cachePrimerSiteProvider: SupportedUrls,
    private val coroutineDispatchers: AppDispatchers,
) {

    fun initialize(lifecycleOwner: LifecycleOwner) {
        homepageLoadingCompleteTracker.getLoadingComplete().observe(lifecycleOwner, ::onLoadingComplete)
    }

    private fun onLoadingComplete(loadingComplete: Boolean) {
        Logger.log("Loading complete: $loadingComplete")
        if (loadingComplete) {
            // Each true emission starts a separate pass in a new scope, which is not cancelled
            // with the lifecycle owner; false only logs.
            CoroutineScope(coroutineDispatchers.ioDispatcher).launch {
                cachePrimerSiteProvider.buildRules().forEachIndexed { index, site ->
                    if (index > 0) {
                        delay(2000L)
                    }
                    primeWebViewCache(site)
                }
            }
        }
    }

    /**
     * Loads the URL of [site] in a web view to prime its cache; skipped when the site does not apply,
     * in offline mode or without a network.
     *
     * @param site site to visit
     */
    @SuppressLint("SetJavaScriptEnabled")
    private suspend fun primeWebViewCache(site: SupportedUrls.UrlRule) {
        // All three skip checks run on the IO dispatcher before any switch to the main thread.
        if (!site.isApplicable(apiVersion)) {
            Logs.log("skipping priming webview cache for ${site.url}; not applicable for current instance")
            return
        }
        if (offlineModeTracker.isOffline) {
            Logs.log("In offline mode - skipping priming webview cache for ${site.url}")
            return
        }
        if (!connectivityHelper.hasValidatedNetwork()) {
            Logs.log("No network detected - skipping priming webview cache for ${site.url}")
            return
        }
        // Android web views must be created and used on the main thread, so the view is obtained,
        // configured and loaded there.
        withContext(coroutineDispatchers.mainDispatcher) {
            val webView: AuthenticatedWebView = authenticatedWebViewProvider.get()
            Logs.log("Kicking off webview cache primer for ${site.url} on $webView")
            // Settings are applied before the client is attached and the URL opened, so the page
            // loads with JavaScript, DOM storage and database enabled.
            with(webView.settings) {
                javaScriptEnabled = true
                domStorageEnabled = true
                databaseEnabled = true
            }
            // Each primed web view gets its own client from the Provider, attached before it is
            // initialized with the shared delegates.
            val client = adaptiveAuthWebViewClientProvider.get()
            webView.webViewClient = client
            client.initialize(webView, webviewClientDelegates)

            webView.openUrl(UrlModel(site.url))
        }
    }
}
