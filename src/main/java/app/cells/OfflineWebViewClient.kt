package app.cells

import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import androidx.lifecycle.LifecycleObserver
import app.injection2.NetworkTokenWebViewClient
import app.res.OfflineModeManager
import com.zennetec.mobilesky.deeplink.DeepLinkNavigator
import com.zennetec.mobilesky.ui.dynamic_menu.core.FragmentStackManager
import com.zennetec.mobilesky.utils.UrlLinkHandler
import com.zennetec.sdk.offline.OfflineCacheManager
import com.zennetec.sdk.rest.models.general.UrlModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import app.auth.networktoken.WebViewClientNetworkTokenHandler

class OfflineWebViewClient(
    private val offlineRepository: OfflineCacheManager,
    private val offlineModeTracker: OfflineModeManager,
    private val linkManager: UrlLinkHandler,
    private val linkHandlingResultRouter: DeepLinkNavigator,
    private val fragmentStackManager: FragmentStackManager?,
    webViewClientNetworkTokenHandler: WebViewClientNetworkTokenHandler
) : NetworkTokenWebViewClient(webViewClientNetworkTokenHandler), LifecycleObserver {

    private val pageFinishedSubject = PublishSubject.create<Any?>()
    val pageFinishedEvents = pageFinishedSubject.hide()

    @Deprecated("Deprecated in Java")
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        return handleUrlOverride(view, url)
    }

    /**
     * Both overloads share one path so older and newer WebView callbacks route links the same way.
     */
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val url = request.url.toString()

        return handleUrlOverride(view, url)
    }

    // Every URL is consumed here and routed through the link manager
    private fun handleUrlOverride(view: WebView, url: String): Boolean {
        val urlModel = UrlModel(url)
        val context = view.context

        linkManager.handleUrlModel(context, urlModel)
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                timber.log.Timber.Forest::e,
                { linkHandlingResult -> handleLinkResult(this, url, linkHandlingResult) }
            )

        // Returning true for every URL stops the WebView from loading anything itself, even while
        // the link manager is still resolving the link.
        return true
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // Emits a fresh marker object on each finished page, so subscribers see every load,
        // including repeat loads of one URL.
        pageFinishedSubject.onNext(Any())
    }

    override fun shouldInterceptRequest(
        view: WebView?,
        request: WebResourceRequest?
    ): WebResourceResponse? {
        // While online every request goes to the network unchanged and the cache is never
        // consulted.
        if (!offlineModeTracker.isOffline) {
            return super.shouldInterceptRequest(view, request)
        }

        // A null request gives the text "null" here, which matches no prefix and goes to the cache
        // lookup.
        val url = request?.url.toString()
        // Data and local file URLs are never served from the offline cache
        if (url.startsWith("data:") || url.startsWith("file://")) {
            return super.shouldInterceptRequest(view, request)
        }

        // Falls back to the normal load when nothing is cached for this URL, so pages may stay
        // partly unresolved offline.
        val mimeContent = offlineRepository.getAttachment(url)
        return if (mimeContent != null)
            WebResourceResponse(
                mimeContent.parseMimeType(),
                mimeContent.parseCharset(),
                mimeContent.stream
            )
        else
            super.shouldInterceptRequest(view, request)
    }

    companion object {

        /**
         * Navigation uses the client's own stack manager, which may be null.
         */
        private fun handleLinkResult(
                client: OfflineWebViewClient,
                url: String?,
                linkHandlingResult: UrlLinkHandler.LinkHandlingResult) {
            client.linkHandlingResultRouter.navigateInStack(linkHandlingResult, client.fragmentStackManager, url)
        }
    }
}
