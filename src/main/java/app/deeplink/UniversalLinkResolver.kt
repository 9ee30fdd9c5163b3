package app.deeplink

import android.content.res.Resources
import app.attachment.WebViewDestinationFactory
import app.res.OfflineModeManager
import app.res.ResourceIds2
import com.zennetec.mobilesky.repository.DocumentRepository
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreen
import com.zennetec.sdk.RestClient
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker.Disabled
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker.EventAttribute.OFFLINE_MODE
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker.EventAttribute.SCREEN_ID
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker.EventAttribute.SCREEN_NAME
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker.EventAttribute.ULINK_ORIGINATING_LINK
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker.EventAttribute.ULINK_SCREEN_ID
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker.EventAttribute.ULINK_SCREEN_TYPE
import com.zennetec.sdk.properties.ServerPropertiesStore
import com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateType
import com.zennetec.sdk.rest.models.general.UrlModel
import com.zennetec.sdk.rest.responces.UniversalLinkDocumentResponse
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject
import javax.inject.Provider

/**
 * Service responsible for resolving a URL to a [DestinationScreen].
 *
 * It orchestrates the following flow:
 * 1. Accepts a URL from a Universal Link.
 * 2. Fetches the document from the server via [RestClient].
 * 3. Tracks the opened screen and caches the document via [DocumentRepository].
 * 4. Converts the response into an in-app Destination screen via [UniversalLinkScreenMapper],
 *    falling back to a WebView destination on error or when nothing is returned.
 */
class UniversalLinkResolver @Inject constructor(
    private val restClient: RestClient?,
    private val documentRepository: DocumentRepository,
    private val resources: Resources,
    private val appseeAnalyticsTracker: AppseeAnalyticsTracker?,
    private val offlineModeTracker: OfflineModeManager,
    private val cabrilloDestinationScreenFactory: WebViewDestinationFactory,
    private val universalLinkDestinationScreenFactory: UniversalLinkScreenMapper,
    private val serverPropertiesRepoProvider: Provider<ServerPropertiesStore>,
) {

    /**
     * Resolves a raw [url] from a Universal Link into a [DestinationScreen].
     *
     * The work is deferred until subscription; see [resolveUrlAsync].
     *
     * @param url The raw URL string extracted from the universal link intent.
     * @return The final [DestinationScreen] to display.
     */
    fun resolveUrl(url: String?): Single<DestinationScreen> {
        // Deferring means the null checks and the request run again on every subscription, not
        // once when resolveUrl is called.
        return Single.defer { resolveUrlAsync(url, this) }
    }

    /**
     * Fetches the document at [url] from the server and returns a [DestinationScreen].
     *
     * Fails with [errorScreen] when [url] or the [RestClient] is missing. Blocked documents are
     * skipped unless the server property allows them. On any error, or when no document is
     * returned, a WebView destination for [url] built via [cabrilloDestinationScreenFactory] is emitted.
     *
     * @param url The URL to fetch via [RestClient].
     * @return The resolved [DestinationScreen] or the WebView fallback.
     */
    private fun resolveUrlAsync(url: String?, resolver: UniversalLinkResolver): Single<DestinationScreen> {
        // A missing url or missing RestClient fails with the error message instead of using the
        // WebView fallback, because no fallback can be built without a url.
        url ?: return resolver.errorScreen()
        resolver.restClient ?: return resolver.errorScreen()

        // The fallback is built eagerly, once per subscription, and is reused both on error and
        // when the result is empty.
        val resolving = resolver.cabrilloDestinationScreenFactory.createWebViewDestination(UrlModel(url), null)
        return resolver.restClient.fetchUniversalLink(url)
            .flatMap { response ->
                if (!resolver.readServerProperty() && resolver.isBlockedDocument(response)) {
                    // Skipping a blocked document completes the Maybe empty, so defaultIfEmpty
                    // turns it into the WebView fallback rather than an error.
                    Maybe.empty()
                } else {
                    Maybe.just(response)
                }
            }
            .map { response ->
                resolver.trackScreenOpened(response.fullDocumentNetworkModel, url)
                // Tracking runs before caching, so analytics reads metadata that was already in
                // the repository before this document is cached.
                response
            }
            .map { response -> resolver.attachContext(response) }
            .flatMapSingle { response -> resolver.createScreenObservable(response) }
            .onErrorReturn { resolving }
            .defaultIfEmpty(resolving)
    }

    /**
     * Caches the document together with its context (as a JSON string, if present) in the document repository.
     */
    private fun attachContext(response: UniversalLinkDocumentResponse): UniversalLinkDocumentResponse {
        // If the context is null it is passed as null rather than as the string "null".
        documentRepository.cacheDocument(response.fullDocumentNetworkModel, null, null, response.context?.toString())
        return response
    }

    /**
     * Returns a [Single] that fails with the localized error message.
     */
    private fun errorScreen(): Single<DestinationScreen> {
        return Single.error(Throwable(resources.getString(ResourceIds2.ERROR_SCREEN_MESSAGE)))
    }

    /**
     * Converts [universalLinkDocumentResponse] into a [DestinationScreen], deferred until subscription.
     *
     * @return A [Single] emitting the mapped [DestinationScreen], or failing with [errorScreen].
     */
    private fun createScreenObservable(universalLinkDocumentResponse: UniversalLinkDocumentResponse): Single<DestinationScreen> {
        return Single.defer { buildScreenOrFallback(this, universalLinkDocumentResponse) }
    }

    /**
     * Maps [universalLinkDocumentResponse] to a [DestinationScreen] via [UniversalLinkScreenMapper.toScreen],
     * falling back to [errorScreen] when no screen can be produced.
     */
    private fun buildScreenOrFallback(
        resolver: UniversalLinkResolver,
        universalLinkDocumentResponse: UniversalLinkDocumentResponse,
    ): Single<DestinationScreen> {

        val screen = resolver.universalLinkDestinationScreenFactory.toScreen(
            universalLinkDocumentResponse
        )
        if (screen != null) {
            return Single.just(screen)
        } else {
            return resolver.errorScreen()
        }
    }

    /**
     * Reports the opened universal link screen, with its document metadata, to analytics.
     */
    private fun trackScreenOpened(fullDocumentNetworkModel: FullDocumentNetworkModel?, originatingLink: String) {
        val fullDocumentModel = fullDocumentNetworkModel
        // A missing document id becomes an empty string, which is then used both for the metadata
        // lookup and for the analytics attributes.
        val screenId = fullDocumentModel?.id ?: ""
        val screenType = if (fullDocumentModel?.content?.template?.type != null) {
            when (fullDocumentModel?.content?.template?.type) {
                TemplateType.URL -> "Browser"
                TemplateType.LIST -> "List"
                TemplateType.FORM -> "Form"
                else -> "Unknown"
            }
        } else {
            "Unknown"
        }
        val params = HashMap<String, String>()
        params[ULINK_SCREEN_TYPE.value] = screenType
        params[ULINK_SCREEN_ID.value] = fullDocumentModel?.id ?: ""
        params[ULINK_ORIGINATING_LINK.value] = originatingLink
        // When no metadata is returned, screen name and screen id are simply left out of the event
        // parameters, and the tracker is still called with null metadata.
        val metadata = documentRepository.getDocumentMetadata(screenId)
        appseeAnalyticsTracker?.trackMetadata(metadata)
        metadata?.let {
            params[SCREEN_NAME.value] = metadata.name.toString()
            params[SCREEN_ID.value] = metadata.id.toString()
        }
        params[OFFLINE_MODE.value] = offlineModeTracker.isOffline().toString()
        appseeAnalyticsTracker?.loadAppScopeInfo(screenId, metadata)
        appseeAnalyticsTracker?.trackEvent(Disabled.UNIVERSAL_LINK_SCREEN_OPENED.eventName, params)
    }

    /**
     * Documents whose id appears in this list are suppressed unless readServerProperty returns
     * true.
     */
    private fun isBlockedDocument(universalLinkDocumentResponse: UniversalLinkDocumentResponse): Boolean {
        return universalLinkDocumentResponse.fullDocumentNetworkModel?.id in
            listOf("d4da5e440ced32eba3479b57d9cd0c31", "6cd533c9d9e649a77b3538dcab7af676")
    }

    /** Whether the server property enables the universal links default document. */
    private fun readServerProperty(): Boolean {
        // The provider is read on each call, so the property value is current at the moment the
        // response arrives.
        return serverPropertiesRepoProvider.get().isUniversalLinksDefaultDocumentEnabled()
    }
}
