/*
 * Turns WebView page-load callbacks into a one-shot Completable: pageLoaded completes when a page
 * finishes and errors on an SSL, resource or HTTP error. A CompletableSubject passes on only its
 * first terminal event, so each client can report just one load.
 */
package com.zennetec.sdk.scripts

import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import io.reactivex.rxjava3.subjects.CompletableSubject
import android.webkit.WebViewClient

class ScriptWebViewClient : WebViewClient() {
    private val pageLoadSubject = CompletableSubject.create()
    /**
     * hide() stops callers from casting back to the subject and signalling it themselves.
     */
    val pageLoaded = pageLoadSubject.hide()

    override fun onPageFinished(view: WebView?, url: String?) {
        pageLoadSubject.onComplete()
    }

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        pageLoadSubject.onError(Throwable("Error loading webview $error"))
    }

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        pageLoadSubject.onError(Throwable("Error loading webview $error"))
    }

    override fun onReceivedHttpError(
        view: WebView?,
        request: WebResourceRequest?,
        errorResponse: WebResourceResponse?
    ) {
        pageLoadSubject.onError(Throwable("Error loading webview $errorResponse"))
    }
}
