/*
 * Shows chat output as HTML inside a WebView that sits in an inline control container. configure
 * builds an OutputHtmlViewHolder, whose init sets cookie and WebView settings once per holder and
 * attaches the WebViewClient and WebChromeClient injected into the enclosing control. bind then
 * loads the view model's content, either as a URL made absolute by urlUtils or as an HTML string
 * resolved against baseUrl. Because the holder is an inner class, every holder made by one control
 * shares that control's two client instances and its baseUrl.
 */
package com.zennetec.nowchat.ui.controls.inline.html

import android.annotation.SuppressLint
import android.graphics.Color
import android.webkit.CookieManager
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import com.zennetec.nowchat.R
import com.zennetec.nowchat.databinding.InlineControlContainerBinding
import com.zennetec.nowchat.databinding.InlineControlHtmlBinding
import com.zennetec.nowchat.helpers.UrlUtils
import com.zennetec.nowchat.network.ThemingManager
import com.zennetec.nowchat.ui.InflatedLayoutInlineControlViewHolder
import com.zennetec.nowchat.ui.controls.inline.InlineControl
import com.zennetec.nowchat.ui.models.InlineViewModel
import com.zennetec.nowchat.ui.models.OutputHtmlViewModel
import javax.inject.Inject

class OutputHtmlInlineControl @Inject constructor(
    private val outputwebViewClient: OutputHtmlWebViewClient,
    private val chromeClient: OutputHtmlWebChromeClient,
    val baseUrl: String,
    val urlUtils: UrlUtils
) : InlineControl {
    override fun configure(
        inlineControlContainerBinding: InlineControlContainerBinding,
        composeView: ComposeView
    ): OutputHtmlViewHolder {
        // Each call inflates a new holder; it reaches the outer control's clients, baseUrl and
        // urlUtils through the inner-class link.
        return OutputHtmlViewHolder(inlineControlContainerBinding, composeView)
    }

    @SuppressLint("SetJavaScriptEnabled")
    inner class OutputHtmlViewHolder(
        inlineControlContainerBinding: InlineControlContainerBinding,
        composeView: ComposeView
    ) : InflatedLayoutInlineControlViewHolder(
        inlineControlContainerBinding, R.layout.inline_control_html, composeView
    ) {
        /**
         * Binds the generated view binding to holderView, the layout inflated from
         * R.layout.inline_control_html by the base holder.
         */
        private val binding: InlineControlHtmlBinding = InlineControlHtmlBinding.bind(holderView)

        var themingManager: ThemingManager? = null

        /**
         * These settings run once per holder, not per bind, so a recycled holder keeps them when
         * it is bound to new content.
         */
        init {
            // Setup cookies
            CookieManager.getInstance().setAcceptCookie(true)
            // Third-party cookie acceptance is set per WebView, so it needs this holder's webview
            // instance.
            CookieManager.getInstance().setAcceptThirdPartyCookies(binding.webview, true)
            // Setup output webview
            binding.webview.webViewClient = outputwebViewClient
            // With multiple windows supported, new-window requests go to
            // chromeClient.onCreateWindow, which hands the link to the LinkLauncher.
            binding.webview.settings.setSupportMultipleWindows(true)
            binding.webview.webChromeClient = chromeClient
            binding.webview.isVerticalScrollBarEnabled = false
            // JavaScript must be on for page scripts and for the asset script that the
            // WebViewClient runs in onPageFinished.
            binding.webview.settings.javaScriptEnabled = true
            binding.webview.settings.setSupportZoom(false)
        }

        override fun bind(
            inlineViewModel: InlineViewModel?,
            recyclerView: RecyclerView,
            onClick: () -> Unit
        ) {
            // A view model of any other type is ignored, so the WebView keeps whatever it showed
            // before.
            if (inlineViewModel is OutputHtmlViewModel) {
                // Load the html
                if (inlineViewModel.isUrl) {
                    // Content flagged as a URL is passed through urlUtils so a relative path
                    // becomes a loadable absolute URL.
                    binding.webview.loadUrl(
                        urlUtils.absolutePathifyUrlString(
                            inlineViewModel.content
                        )
                    )
                } else {
                    // Raw HTML is loaded with baseUrl as its origin so relative links and assets
                    // in it resolve against that base; the history URL is null.
                    binding.webview.loadDataWithBaseURL(
                        baseUrl,
                        inlineViewModel.content,
                        "text/html",
                        "utf-8",
                        null
                    )
                }
                // Set the background transparent
                binding.webview.setBackgroundColor(Color.TRANSPARENT)
            }
        }

        override fun theme(themingManager: ThemingManager) {
            // Only stored on the holder; nothing in bind reads it.
            this.themingManager = themingManager
        }
    }

}
