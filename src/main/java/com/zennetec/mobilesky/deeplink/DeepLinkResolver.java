/*
 * Turns an incoming deep-link Uri into an asynchronous DestinationScreen result. resolveDeepLink
 * first tries parsed params and dispatches on their action to redirect, launch-button, open-URL or
 * universal-link resolution. If no params are parsed, it falls back to a path-based redirect form,
 * and anything else ends in the missing-payload error. Redirects fetch a Redirection on the io
 * scheduler and look up document metadata before building the destination. Failures are returned
 * as Maybe.error rather than thrown, so callers see them in their subscription.
 */
package com.zennetec.mobilesky.deeplink;

import android.content.Context;
import android.net.Uri;

import app.attachment.WebViewDestinationFactory;
import app.deeplink.ActionDestinationScreenLoader;
import app.deeplink.DeepLinkException;
import app.deeplink.DeepLinkParamsParser;
import app.deeplink.UniversalLinkResolver;

import com.zennetec.mobilesky.repository.DocumentRepository;
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationFactory;
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreen;
import com.zennetec.mobilesky.utils.InstanceResolver;
import com.zennetec.mobilesky.utils.UrlLinkHandler;
import com.zennetec.sdk.RestClient;
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;
import com.zennetec.sdk.rest.models.application.report.documents.DocumentMetadata;
import com.zennetec.sdk.rest.models.general.Redirection;
import com.zennetec.sdk.rest.models.general.UrlModel;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.MaybeSource;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeepLinkResolver {
    private final DeepLinkParamsParser deepLinkParser;
    private final UniversalLinkResolver universalLinkResolver;
    private final InstanceResolver featureFlags;

    private final UrlLinkHandler documentDownloader;
    private final DocumentRepository documentRepository;

    private ActionDestinationScreenLoader launchButtonResolver;

    private final Context context;

    private final RestClient serviceNowClient;

    private final AppseeAnalyticsTracker analyticsTracker;

    private final WebViewDestinationFactory urlModelResolver;

    @javax.inject.Inject
    public DeepLinkResolver(
            Context context,
            RestClient serviceNowClient,
            DeepLinkParamsParser deepLinkParser,
            UniversalLinkResolver universalLinkResolver,
            InstanceResolver featureFlags,
            UrlLinkHandler documentDownloader,
            DocumentRepository documentRepository,
            ActionDestinationScreenLoader launchButtonResolver,
            AppseeAnalyticsTracker analyticsTracker,
            WebViewDestinationFactory urlModelResolver
    ) {
        this.context = context;
        this.serviceNowClient = serviceNowClient;
        this.deepLinkParser = deepLinkParser;
        this.universalLinkResolver = universalLinkResolver;
        this.featureFlags = featureFlags;
        this.documentDownloader = documentDownloader;
        this.documentRepository = documentRepository;
        this.launchButtonResolver = launchButtonResolver;
        this.analyticsTracker = analyticsTracker;
        this.urlModelResolver = urlModelResolver;
    }

    /**
     * Parsed params take precedence over the path-based redirect form. A null client or Uri fails
     * before any parsing. The analytics event is sent only when the caller asks for it and a
     * tracker is present.
     */
    public Maybe<DestinationScreen> resolveDeepLink(Uri uri, boolean shouldTrackAppseeEvent) {
        if (serviceNowClient == null) {
            return errorResult(this.context.getString(res.ResourceIds.deep_link_error_missing_payload));
        }

        if (uri == null) {
            return errorResult(this.context.getString(res.ResourceIds.deep_link_error_missing_payload));
        }

        // A null result falls through to the path-based redirect check below.
        DeepLinkParams deepLinkParams = deepLinkParser.parseParams(uri);
        if (deepLinkParams != null) {
            if (shouldTrackAppseeEvent && analyticsTracker != null) {
                analyticsTracker.prepareTracking();
                final Map<String, String> attributes = new HashMap<>();
                // A missing action is still recorded, as "null value", even though resolveAction
                // will then fail with the missing-payload error.
                String deepLinkType = deepLinkParams.getAction() != null ? deepLinkParams.getAction().name() : "null value";
                attributes.put(AppseeAnalyticsTracker.ScopeKey.DEEP_LINK_TYPE.getKey(), deepLinkType);
                analyticsTracker.trackEvent(AppseeAnalyticsTracker.Disabled.MOBILE_APP_STORE_AWARE_DEEPLINK.getEventName(), attributes);
            }
            // The full Uri string is passed along so an instance-mismatch error can carry the link
            // as received.
            return resolveAction(deepLinkParams, uri.toString());
        }

        // Example: a path of /x/redirect/abc gives the segments [x, redirect, abc], which is
        // recognised as a redirect with the id "abc".
        if (isRedirectUri(uri)) {
            final String redirectId = getRedirectId(uri);
            return resolveRedirect(redirectId);
        }

        return errorResult(this.context.getString(res.ResourceIds.deep_link_error_missing_payload));
    }

    @SuppressWarnings("ConstantConditions")
    private Maybe<DestinationScreen> resolveAction(DeepLinkParams deepLinkParams, String originalUrl) {
        DeepLinkParams.Action action = deepLinkParams.getAction();
        if (action == null) {
            timber.log.Timber.i("DeepLink params action is missing");
            return errorResult(this.context.getString(res.ResourceIds.deep_link_error_missing_payload));
        }

        boolean isInstanceMatch = featureFlags.matchesCurrentInstance(deepLinkParams.getInstanceId(), false);
        if (!isInstanceMatch) {
            // A missing URL is replaced by an empty string so the mismatch error always gets
            // non-null data.
            String data = deepLinkParams.getUrl() == null ? "" : deepLinkParams.getUrl();

            return Maybe.error(new DeepLinkException(new DeepLinkError.InstanceMismatchError(
                    data,
                    originalUrl,
                    deepLinkParams.getInstanceId(),
                    deepLinkParams.getInstanceName(),
                    deepLinkParams.getInstanceLabel())
            ));
        }

        switch (action) {
            case REDIRECT:
                return resolveRedirect(deepLinkParams.getId());
            case LAUNCH_BUTTON:
                return resolveLaunchButton(deepLinkParams.getId());
            case OPEN_URL: {
                String url = deepLinkParams.getUrl();
                if (url == null) {
                    return Maybe.error(new Throwable("Open URL is missing"));
                }

                // The handler's result decides the outcome: if it already handled the URL nothing
                // is emitted, otherwise a web-view destination is built, as resolveOpenUrl shows.
                return documentDownloader.handleUrl(this.context, url)
                        .flatMapMaybe(linkResult -> resolveOpenUrl(url, linkResult));
            }
            case UNIVERSAL_LINK:
                String link = deepLinkParams.getUrl();
                if (link == null) {
                    return Maybe.error(new Throwable("Universal link is missing"));
                }
                // A link that the handler does not treat as a mobile link is rejected with an
                // ExternalLinkError carrying that link, and universal resolution is not attempted.
                if (!documentDownloader.isMobileLink(link)) {
                    return Maybe.error(new DeepLinkException(
                            new DeepLinkError.ExternalLinkError(link)));
                }

                return universalLinkResolver.resolveUrl(link).toMaybe();
            // Any other action value falls back to the generic missing-payload error.
            default:
                return errorResult(this.context.getString(res.ResourceIds.deep_link_error_missing_payload));
        }
    }

    @SuppressWarnings("SameParameterValue")
    private Maybe<DestinationScreen> errorResult(String message) {
        // The Throwable holds only the message, unlike the DeepLinkException errors, which carry a
        // typed DeepLinkError.
        return Maybe.error(new Throwable(message));
    }

    private Maybe<DestinationScreen> resolveRedirect(String redirectID) {
        if (redirectID == null) {
            return errorResult(this.context.getString(res.ResourceIds.deep_link_error_missing_payload));
        }

        // subscribeOn(io) moves both the network call and the mapping step, which reads the
        // document repository, off the caller's thread.
        return serviceNowClient.getRedirection(redirectID)
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .map(redirection -> buildRedirectDestination(redirection))
                .toMaybe();
    }

    // The redirection id is the path segment that follows a second segment equal to "redirect".
    private String getRedirectId(Uri uri) {
        if (uri == null) {
            return null;
        }
        final List<String> pathSegment = uri.getPathSegments();
        if (pathSegment.size() < 2) {
            return null;
        }
        return pathSegment.get(2);
    }

    private boolean isRedirectUri(Uri uri) {
        if (uri == null) {
            return false;
        }
        final List<String> pathSegment = uri.getPathSegments();
        if (pathSegment.size() < 3) {
            return false;
        }
        // At least three segments are required, so an id segment exists after "redirect".
        return pathSegment.get(1).equals("redirect");
    }

    /**
     * Returns an empty Maybe when the link is already handled, so the caller completes with no
     * screen. Otherwise it emits a web-view destination for the URL, passing null as the second
     * argument.
     */
    private MaybeSource resolveOpenUrl(String url, UrlLinkHandler.LinkHandlingResult linkResult) throws Throwable {
        // A link that was already handled needs no destination screen.
        if (linkResult.isHandled()) {
            return Maybe.empty();
        }

        return Maybe.just(urlModelResolver.createWebViewDestination(
                new UrlModel(url),
                null));
    }

    private Maybe<DestinationScreen> resolveLaunchButton(String sysLabel) {
        if (sysLabel == null) {
            return errorResult(this.context.getString(res.ResourceIds.deep_link_error_missing_payload));
        }

        // The screen lookup for the label is subscribed on the io scheduler, the same as
        // redirects.
        return this.launchButtonResolver.loadRedirectScreen(sysLabel)
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .toMaybe();
    }

    private DestinationScreen buildRedirectDestination(Redirection redirection) throws Throwable {
        // If the metadata lookup gives null, the destination is built with null params instead of
        // failing.
        DocumentMetadata metadata = documentRepository.getDocumentMetadata(redirection.getDestinationDocumentId());

        return DestinationFactory.fromRedirection(
                redirection,
                metadata != null ? redirection.getParams(metadata) : null,
                null,
                null,
                null);
    }
}
