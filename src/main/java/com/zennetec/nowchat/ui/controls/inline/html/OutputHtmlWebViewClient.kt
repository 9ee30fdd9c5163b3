/*
 * Handles page events for the HTML output WebView. Every navigation is sent to the LinkLauncher,
 * so the WebView never navigates itself. After each page finishes, the script asset at MD2HTML is
 * read with getContent and run in the page. HTTP errors and intercepted requests are first
 * reported to the NowChat callback.
 */
package com.zennetec.nowchat.ui.controls.inline.html

import android.annotation.SuppressLint
import android.content.res.AssetManager
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.zennetec.nowchat.NowChat
import com.zennetec.nowchat.NowChatLog
import com.zennetec.nowchat.utilities.LinkLauncher
import java.io.BufferedReader
import java.io.IOException
import java.io.Reader
import javax.inject.Inject

@SuppressLint("MAMProgrammaticViewDerivationIssue")
class OutputHtmlWebViewClient @Inject constructor(
    private val linkLauncher: LinkLauncher,
    private val assets: AssetManager,
    private val nowChat: NowChat
) : WebViewClient() {
    /**
     * The String overload is the older callback; both overloads launch externally and return true
     * to cancel the in-WebView load.
     */
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        linkLauncher.launch(view.context, Uri.parse(url))
        return true
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        linkLauncher.launch(view.context, request.url)
        return true
    }

    /**
     * Reads all lines from the reader, each followed by the line separator
     */
    @Throws(IOException::class)
    internal fun getContent(inputReader: Reader): StringBuilder {
        // Every line, the last included, gets a line separator; an empty reader gives an empty
        // builder.
        val content = StringBuilder()
        BufferedReader(inputReader).use { reader ->
            var line: String? = reader.readLine()
            while (line != null) {
                content.append(line).append(System.getProperty("line.separator"))
                line = reader.readLine()
            }
        }
        return content
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        try {
            view?.let {
                // The asset is read again on every page finish and run with no result callback;
                // IOException is only logged.
                val assetManager = assets.open(MD2HTML)
                val content = getContent(assetManager.reader()).toString()
                view.evaluateJavascript(content, null)
                assetManager.close()
            }
        } catch (e: IOException) {
            NowChatLog.e("OutputHtmlInlineControl: $e")
        }
    }

    override fun onReceivedHttpError(
        view: WebView?,
        request: WebResourceRequest,
        errorResponse: WebResourceResponse
    ) {
        // The callback returns true when it has handled the error; otherwise the default
        // WebViewClient handling runs.
        if (!nowChat.nowChatCallback.onReceivedWebViewErrorResponse(errorResponse)) {
            super.onReceivedHttpError(view, request, errorResponse)
        }
    }

    override fun shouldInterceptRequest(
        view: WebView,
        request: WebResourceRequest
    ): WebResourceResponse? {
        // The callback only observes the request; the super result is returned, so the WebView
        // loads the resource normally.
        nowChat.nowChatCallback.onWebViewInterceptRequest(request)
        return super.shouldInterceptRequest(view, request)
    }

    companion object {
        /**
         * Asset path of the script evaluated in onPageFinished.
         */
        const val MD2HTML = "js/MD2HTML.js"
    }
}
