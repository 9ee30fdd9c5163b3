/*
 * Drives a WebView's page lifecycle: start and finish events go to a WebviewViewController,
 * history updates toggle the back button through a BackButtonVisibilityHandler, and navigations,
 * resource requests and HTTP errors are checked with ServicePortalReAuthManager. Those checks
 * share authFailedUrls, which this class fills and passes back to the manager, and an
 * AuthNeedsInvalidation result fires authInvalidCallback. After setPreLogin(true) all reauth
 * checks are skipped. Counters of started, finished and overridden loads let onPageFinished tell
 * when a load and its redirects have settled, so the first settled page can be kept as initialUrl.
 */
package com.zennetec.cabrillo;

import android.graphics.Bitmap;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import app.injection2.NetworkTokenWebViewClient;

import app.auth.networktoken.WebViewClientNetworkTokenHandler;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * Default WebViewClient used for Cabrillo browsing. Intercepts and handles requests that should be handled externally
 * and invalidates authentication when a request needs it.
 */
public class CabrilloWebViewClient extends NetworkTokenWebViewClient {
    /**
     * Must be implemented by classes that control the visibility of the back button for the web view.
     */
    public interface BackButtonVisibilityHandler {
        void resetBackButtonState();
        void webviewClientHideBackButton();
        void webviewClientShowBackButton();
        boolean isBackButtonHidden();
    }

    /**
     * Must be implemented by classes that need to handle session invalidation.
     */
    public interface InvalidAuthHandler {
        void authInvalidCallback();
    }

    /**
     * Must be implemented by classes that need to provide callbacks for various webview page loading events.
     */
    public interface WebviewViewController {
        void initializePage(String url);
        boolean shouldLoadRequestExternal(WebView view, final WebResourceRequest request);
        void loadExternalUrl(String url);
        String isFavoritePageFinish(String url);
        void pageLoadingStarted(boolean changePage, String url);
        void pageLoadingFinished();
    }

    /**
     * Counts shouldOverrideUrlLoading calls made outside pre-login; like counterStarted and
     * counterFinish it is only ever incremented here, so the three act as running totals that
     * onPageFinished compares.
     */
    private int counterOverLoad;
    private boolean doUpdateVisitedHistoryEnabled = false;
    /**
     * Holds URLs the reauth manager judged as looping or needing invalidation, each with the time
     * it was last stored; the same map is handed to every reAuthNeeded call.
     */
    private Map<String, Date> authFailedUrls = new HashMap<>();
    private WebviewViewController webviewViewController;
    private InvalidAuthHandler invalidAuthHandler;
    private BackButtonVisibilityHandler backButtonVisibilityHandler;
    private int counterStarted;
    private ServicePortalReAuthManager servicePortalReAuthManager;
    /**
     * Set from the first isFavoritePageFinish result once loads balance; while that result is null
     * it stays null and capture is tried again on a later balanced finish.
     */
    private String initialUrl;
    private int counterFinish = 0;
    private boolean isPreLogin = false;

    @Inject
    public CabrilloWebViewClient(CabrilloWebViewClient.WebviewViewController webviewViewController,
                                 CabrilloWebViewClient.InvalidAuthHandler invalidAuthHandler,
                                 CabrilloWebViewClient.BackButtonVisibilityHandler backButtonVisibilityHandler,
                                 WebViewClientNetworkTokenHandler webViewClientNetworkTokenHandler,
                                 ServicePortalReAuthManager servicePortalReAuthManager) {
        // The network token handler goes to the superclass, whose shouldInterceptRequest and
        // shouldOverrideUrlLoading results this class returns whenever it does not decide itself.
        super(webViewClientNetworkTokenHandler);

        this.webviewViewController = webviewViewController;
        this.invalidAuthHandler = invalidAuthHandler;
        this.backButtonVisibilityHandler = backButtonVisibilityHandler;
        this.servicePortalReAuthManager = servicePortalReAuthManager;
    }

    /**
     * Records or refreshes the failure time for a URL; storing a URL already present replaces its
     * date without growing the map.
     */
    private void storeAuthFailedUrl(String url) {
        authFailedUrls.put(url, new Date());
        // Bounds the map by dropping every entry at once: the 101st distinct URL triggers the
        // clear, so that URL is lost too and the map restarts empty.
        if (authFailedUrls.size() > 100) {
            authFailedUrls.clear();
        }
    }

    /**
     * Back-button updates run only after setDoUpdateVisitedHistoryEnabled(true); the flag starts
     * false, so by default only the superclass sees history changes.
     */
    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        super.doUpdateVisitedHistory(view, url, isReload);
        // The back button is shown only when it is not hidden and the web view can go back.
        if (doUpdateVisitedHistoryEnabled) {
            if (!backButtonVisibilityHandler.isBackButtonHidden() && view.canGoBack()) {
                backButtonVisibilityHandler.webviewClientShowBackButton();
            } else {
                backButtonVisibilityHandler.webviewClientHideBackButton();
            }
            backButtonVisibilityHandler.resetBackButtonState();
        }
    }

    public boolean isPreLogin() {
        return isPreLogin;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        webviewViewController.pageLoadingFinished();

        counterFinish++;
        // True when the totals balance, e.g. one start, no override and one finish gives 1 == 0 +
        // 1; with two starts, one override and one finish the second test gives 2 == 1 + 1.
        boolean isRedirectOrFinshed = counterFinish == (counterOverLoad + counterStarted)
                || counterStarted == (counterOverLoad + counterFinish);

        // While initialUrl is null and the counters balance, the controller's answer for the
        // current URL becomes initialUrl.
        if (initialUrl == null && isRedirectOrFinshed) {
            initialUrl = webviewViewController.isFavoritePageFinish(view.getUrl());
        } else {
            // Every other finish sends the current URL only if it equals initialUrl and null
            // otherwise, and the answer is ignored; before capture the comparison with null fails,
            // so null is sent.
            webviewViewController.isFavoritePageFinish(view.getUrl().equals(initialUrl) ? view.getUrl() : null);
        }

        super.onPageFinished(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);

        counterStarted++;

        webviewViewController.initializePage(url);

        webviewViewController.pageLoadingStarted(true, url);
    }

    // Checks HTTP errors for authentication failures.
    @Override
    public void onReceivedHttpError (WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);

        String errorUrl = request.getUrl() == null ? null : request.getUrl().toString();

        if (errorUrl != null) {
            if (!isPreLogin()) {
                // This overload also receives the error response, along with the URL and the
                // failed-URL map.
                ReAuthResult reAuthNeeded = servicePortalReAuthManager.reAuthNeeded(errorResponse, errorUrl.toString(), authFailedUrls);

                // AuthLoop only records the URL; AuthNeedsInvalidation also asks the handler to
                // invalidate the session; any other result does nothing.
                switch (reAuthNeeded) {
                    case AuthLoop:
                        storeAuthFailedUrl(errorUrl);
                        break;
                    case AuthNeedsInvalidation:
                        storeAuthFailedUrl(errorUrl);
                        invalidAuthHandler.authInvalidCallback();
                        break;
                    default:
                        break;
                }
            }
        }
    }

    public void setDoUpdateVisitedHistoryEnabled(boolean enabled) {
        doUpdateVisitedHistoryEnabled = enabled;
    }

    public void setPreLogin(boolean preLogin) {
        isPreLogin = preLogin;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // Requests without a URL and every pre-login request go straight to the superclass
        // handling.
        if (request.getUrl() == null || isPreLogin()) {
            return super.shouldInterceptRequest(view, request);
        }

        String requestUrl = request.getUrl().toString();
        ReAuthResult reAuthNeeded = servicePortalReAuthManager.reAuthNeeded(requestUrl, authFailedUrls);

        switch (reAuthNeeded) {
            case AuthNeedsInvalidation:
                storeAuthFailedUrl(requestUrl);
                invalidAuthHandler.authInvalidCallback();
                // Returning null bypasses the superclass response, so under the WebViewClient
                // contract the WebView loads the resource itself.
                return null;
            case AuthLoop:
                storeAuthFailedUrl(requestUrl);
                break;
            default:
                break;
        }

        return super.shouldInterceptRequest(view, request);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, final WebResourceRequest request) {
        if (!isPreLogin()) {
            // Incremented before the null check, so overrides with no URL still count toward the
            // balance in onPageFinished.
            counterOverLoad++;
            if (request.getUrl() == null) {
                return false;
            }

            ReAuthResult reAuthNeeded = servicePortalReAuthManager.reAuthNeeded(request.getUrl().toString(), authFailedUrls);

            switch (reAuthNeeded) {
                case AuthNeedsInvalidation:
                    storeAuthFailedUrl(request.getUrl().toString());
                    invalidAuthHandler.authInvalidCallback();
                    return true;
                case AuthLoop:
                    storeAuthFailedUrl(request.getUrl().toString());
                    // False lets the WebView load a looping URL itself, skipping both the external
                    // check and the superclass.
                    return false;
                default:
                    break;
            }
        }

        // Reached by every pre-login request and by those the reauth check let through; an
        // external URL is handed to the controller and true stops the WebView from loading it.
        if (webviewViewController.shouldLoadRequestExternal(view, request)) {
            String url = request.getUrl().toString();
            webviewViewController.loadExternalUrl(url);
            return true;
        }

        return super.shouldOverrideUrlLoading(view, request);
    }
}
