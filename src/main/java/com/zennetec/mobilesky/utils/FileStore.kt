/*
 * Routes a link to a handler and reports the outcome as a LinkHandlingResult inside a Single.
 * Phone and mail links and app links claimed by DeepLinkAppHandler are acted on at once, and
 * invalid URLs get a dialog. Every other link goes to DeepLinkResolver, whose result passes
 * through DeepLinkResultMapper and, on error, ErrorFallbackMapper. Those mappers call back into
 * the private handlers through the companion bridges. The mutable fallbackEnabled flag, shared by
 * both handlers, decides whether an unmatched or custom-scheme link is still acted on or left to
 * the caller.
 */
package com.zennetec.mobilesky.utils

import android.content.Context
import android.net.Uri
import androidx.core.net.toUri
import com.zennetec.sdk.CustomTabsCustomizer
import browser.ExternalBrowserManager
import email.ExternalEmailManager
import com.zennetec.mobilesky.deeplink.MobileDeepLinkActivity
import app.res.StringResources
import com.zennetec.sdk.auth.AuthConfigProvider
import com.zennetec.sdk.properties.ServerPropertiesStore
import com.zennetec.sdk.rest.models.general.UrlModel
import com.zennetec.sdk.utils.UrlHelper
import app.deeplink.DeepLinkResolver
import app.deeplink.MobileDeepLink
import io.reactivex.rxjava3.core.Single
import java.util.NoSuchElementException
import javax.inject.Inject
import javax.inject.Provider
import res.ResourceIds

/**
 * Handles URL-based navigation, deep linking, and external app routing.
 *
 * This class centralizes the logic for deciding whether a given link:
 * - Should be left to the caller (not handled here).
 * - Should be routed to a mobile deep link.
 * - Should be opened in an external browser.
 * - Needs special handling (e.g., emails, phone numbers, or app links).
 *
 * It uses URL parsing, app link resolution, and environment checks to ensure
 * links are handled correctly based on context and configuration.
 *
 * @constructor Creates an instance with all necessary dependencies for link resolution and execution.
 *
 */
class UrlLinkHandler @Inject constructor(
    private val externalBrowserManager: ExternalBrowserManager,
    private val externalEmailManager: ExternalEmailManager,
    private val deepLinkAppHandler: DeepLinkAppHandler,
    private val customTabsOptions: Provider<CustomTabsCustomizer>,
    private val linkManagerAlertHandler: DialogPresenter,
    private val deepLinkParser: DeepLinkResolver,
    private val urlUtils: UrlHelper,
    private val intentFactory: IntentFactory,
    private val serverPropertiesRepo: Provider<ServerPropertiesStore>,
    private val browserMatcherProvider: Provider<AuthConfigProvider>,
) {

    /**
     * Read when a mapper runs, not when the Single is built, so a later setFallbackEnabled call
     * affects any chain that has not yet reached the handlers.
     */
    private var fallbackEnabled = false

    /**
     * The checks run in a fixed order and the first match wins. A tel:, mailto: or app link is
     * acted on before isValidUrl is consulted, and each of these returns a handled result without
     * calling DeepLinkResolver.
     */
    private fun resolveUrl(
        urlModel: UrlModel,
        context: Context
    ): Single<LinkHandlingResult> {
        val fullUrl = urlModel.getFullUrl()

        if (fullUrl.startsWith("tel:")) {
            deepLinkAppHandler.handleTelLink(context, fullUrl)
            return Single.just(LinkHandlingResult(true))
        }
        if (fullUrl.startsWith("mailto:")) {
            externalEmailManager.sendEmail(
                context,
                fullUrl,
                null,
                null,
                null,
                ResourceIds.emailChooserTitle,
                ResourceIds.noEmailAppMessage
            )
            return Single.just(LinkHandlingResult(true))
        }
        if (deepLinkAppHandler.handleAppLink(context, fullUrl)) {
            return Single.just(LinkHandlingResult(true))
        }
        if (!urlModel.isValidUrl()){
            linkManagerAlertHandler.showSimpleDialog(context);
            return Single.just(LinkHandlingResult(true));
        }
        // An empty resolution surfaces from toSingle as NoSuchElementException, which
        // handleLinkError treats as no deep-link match. Any other error is passed on.
        return deepLinkParser
            .resolve(urlModel.getUri())
            .map(DeepLinkResultMapper(this, urlModel, context, fullUrl))
            .toSingle()
            .onErrorResumeNext(ErrorFallbackMapper(this, urlModel, context, fullUrl))
    }

    // ============== PUBLIC API ==============
    fun handleUri(context: Context, uri: Uri): Single<LinkHandlingResult> {
        return handleUrlModel(context, UrlModel(uri.toString()))
    }

    fun handleUrlModel(context: Context, urlModel: UrlModel): Single<LinkHandlingResult> {
        // defer postpones every side effect (dialer, mail chooser, dialog, activity start) until
        // subscription and repeats it for each subscriber, so subscribing twice acts on the link
        // twice.
        return Single.defer { resolveUrl(urlModel, context) }
    }

    fun handleUrl(context: Context, url: String): Single<LinkHandlingResult> {
        return handleUrlModel(context, UrlModel(url))
    }

    fun isDeepLinkUrl(url: String): Boolean =
        deepLinkParser.canHandle(Uri.parse(url))

    /** True for links on the host of the environment the user is signed in to. */
    fun isInstanceUrl(url: String): Boolean =
        urlUtils.isSameHostAsEnvironment(url)

    /** True when [url] is on [host] (case-insensitive); a URL without a host never matches. */
    fun isSameHost(url: String, host: String?): Boolean =
        Uri.parse(url).host?.equals(host, ignoreCase = true) == true

    /** True for links the app opens itself: instance pages and supported deep links. */
    fun isInternalLink(url: String): Boolean =
        isInstanceUrl(url) || isDeepLinkUrl(url)

    fun openInBrowser(context: Context, fullUrl: String) {
        externalBrowserManager.openUrl(
            context = context,
            options = customTabsOptions.get(),
            url = fullUrl,
            urlDescription = StringResources.linkDescription,
            shouldOnlyOpenExternalApps = serverPropertiesRepo.get()?.isHandleAppLinkWithIntent()
                ?: false,
            instanceUrl = browserMatcherProvider.get().getInstanceUrl()
        )
    }

    fun setFallbackEnabled(value: Boolean) {
        fallbackEnabled = value
    }

    fun isMobileLink(url: String): Boolean {
        return (urlUtils.isSameHostAsEnvironment(url) && !deepLinkParser.isSupported(
            Uri.parse(
                url
            )
        ))
    }

    /**
     * Hosts match when the requested host ends with the pre-login host or equals it after its
     * first label is dropped. For pre-login b.c, requested a.b.c passes the first test. Either
     * host being null gives false.
     */
    private fun isSameLoginHost(preLoginUrlHost: String?, requestedUrlHost: String?): Boolean {
        if (preLoginUrlHost == null || requestedUrlHost == null) return false

        // Requested host ends with the pre-login host
        if (requestedUrlHost.endsWith(preLoginUrlHost)) return true

        // Compare the requested host without its first label
        val normalizedRequested = requestedUrlHost.substringAfter(".")

        return normalizedRequested == preLoginUrlHost
    }

    /**
     * True only for a host under one of the listed domains and not the bare domain itself, because
     * substring(1) drops the leading dot. A URL with no host gives false.
     */
    private fun isExternalInstanceHost(url: String?): Boolean {
        val host = Uri.parse(url).host
        val instanceDomains = listOf(
            ".service-now.com",
            ".zennetec.com"
        )

        return instanceDomains.any { domain ->
            host?.endsWith(domain) == true && host != domain.substring(1)
        }
    }

    fun isPreLoginRedirect(
        requestedUrl: String?,
        preLoginUrlHost: String?,
    ): Boolean {
        val host = Uri.parse(requestedUrl).host
        val hasSameLoginHost = isSameLoginHost(preLoginUrlHost, host)

        val isMatch = preLoginUrlHost == host

        val isInstanceDomain = isExternalInstanceHost(requestedUrl)

        // Any of the three host tests qualifies, but a URL the deep-link parser supports is never
        // treated as a pre-login redirect.
        return (isMatch || isInstanceDomain || hasSameLoginHost) && !deepLinkParser.isSupported(
            Uri.parse(requestedUrl)
        )
    }

    // ============== DATA CLASSES ==============
    data class LinkHandlingResult(
        val isHandled: Boolean,
        val mobileDeepLink: MobileDeepLink? = null,
        val isMobileDeepLink: Boolean = mobileDeepLink != null,
        val externalLink: ExternalLink? = null
    )

    /**
     * Holds the URL the caller should open itself when fallback is on and no deep link matched.
     */
    data class ExternalLink(val url: String)

    companion object {
        // ============== ACCESS FOR MAPPERS ==============
        internal fun handleMobileDeepLinkResult(
            fileStore: UrlLinkHandler,
            mobileDeepLink: MobileDeepLink,
            urlModel: UrlModel,
            context: Context,
            url: String
        ): LinkHandlingResult {
            // These bridges let the mapper classes reach the private handlers of the given
            // instance.
            return fileStore.handleMobileDeepLink(mobileDeepLink, urlModel, context, url)
        }

        internal fun handleErrorWithFallback(
            fileStore: UrlLinkHandler,
            error: Throwable,
            urlModel: UrlModel,
            context: Context,
            fullUrl: String
        ): Single<LinkHandlingResult> {
            return fileStore.handleLinkError(error, urlModel, context, fullUrl)
        }
    }

    private fun handleMobileDeepLink(
        mobileDeepLink: MobileDeepLink,
        urlModel: UrlModel,
        context: Context,
        url: String
    ): LinkHandlingResult {
        // isFirebaseLink without a custom-scheme match opens a view intent, and neither flag goes
        // to MobileDeepLinkActivity. A custom-scheme match starts MobileDeepLinkActivity only when
        // fallback is on or the host differs from the environment. Otherwise it is returned
        // unhandled with the link, so isMobileDeepLink defaults to true.
        return when {
            (mobileDeepLink.isFirebaseLink && !mobileDeepLink.isCustomSchemeMatch) -> {
                context.startActivity(intentFactory.createViewIntent(url.toUri()))
                LinkHandlingResult(true)
            }

            (mobileDeepLink.isFirebaseLink || mobileDeepLink.isCustomSchemeMatch).not() -> {
                MobileDeepLinkActivity.start(context, url.toUri())
                LinkHandlingResult(true)
            }

            fallbackEnabled || urlModel.isUrlHostSameAsEnvironment().not() -> {
                MobileDeepLinkActivity.start(context, url.toUri())
                LinkHandlingResult(true)
            }

            else -> {
                LinkHandlingResult(false, mobileDeepLink)
            }
        }
    }

    private fun handleLinkError(
        error: Throwable,
        urlModel: UrlModel,
        context: Context,
        fullUrl: String
    ): Single<LinkHandlingResult> {
        // Only NoSuchElementException is recovered. An environment-host URL comes back unhandled,
        // with fallback on the caller gets an ExternalLink, and otherwise the browser opens and
        // the result counts as handled. The environment check comes first, so fallback never
        // applies to such URLs.
        return when (error) {
            is NoSuchElementException -> when {
                urlModel.isUrlHostSameAsEnvironment() -> {
                    Single.just(LinkHandlingResult(false))
                }

                fallbackEnabled -> {
                    Single.just(LinkHandlingResult(false, externalLink = ExternalLink(fullUrl)))
                }

                else -> {
                    openInBrowser(context, fullUrl)
                    Single.just(LinkHandlingResult(true))
                }
            }

            else -> {
                Single.error(error)
            }
        }
    }
}
