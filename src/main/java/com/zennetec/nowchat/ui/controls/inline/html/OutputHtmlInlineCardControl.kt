package com.zennetec.nowchat.ui.controls.inline.html

import android.annotation.SuppressLint
import android.graphics.Color
import android.webkit.CookieManager
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import com.zennetec.nowchat.R
import com.zennetec.nowchat.databinding.InlineControlContainerBinding
import com.zennetec.nowchat.databinding.InlineControlHtmlCardBinding
import com.zennetec.nowchat.helpers.UrlUtils
import com.zennetec.nowchat.network.ThemingManager
import com.zennetec.nowchat.ui.InflatedLayoutInlineControlViewHolder
import com.zennetec.nowchat.ui.controls.inline.InlineControl
import com.zennetec.nowchat.ui.menu.LongClickMenuManager
import com.zennetec.nowchat.ui.models.InlineViewModel
import com.zennetec.nowchat.ui.models.OutputHtmlCardViewModel
import com.zennetec.nowchat.utilities.dpToPx
import javax.inject.Inject

/**
 * Inline control for an HTML card (OutputHtmlCardViewModel): the URL or raw HTML in a WebView
 * inside the card layout, sized by the card's width and height when given; the container's click
 * and long-click open the message menu.
 */
class OutputHtmlInlineCardControl @Inject constructor(
    private val outputwebViewClient: OutputHtmlWebViewClient,
    private val chromeClient: OutputHtmlWebChromeClient,
    val baseUrl: String,
    val urlUtils: UrlUtils,
    private val longClickMenuManager: LongClickMenuManager
) : InlineControl {
    override fun configure(
        inlineControlContainerBinding: InlineControlContainerBinding,
        composeView: ComposeView
    ): OutputHtmlCardViewHolder {
        return OutputHtmlCardViewHolder(inlineControlContainerBinding, composeView)
    }

    @SuppressLint("SetJavaScriptEnabled")
    inner class OutputHtmlCardViewHolder(
        inlineControlContainerBinding: InlineControlContainerBinding,
        composeView: ComposeView
    ) : InflatedLayoutInlineControlViewHolder(
        inlineControlContainerBinding,
        R.layout.inline_control_html_card,
        composeView,
        longClickMenuManager = longClickMenuManager
    ) {
        private val binding: InlineControlHtmlCardBinding = InlineControlHtmlCardBinding.bind(holderView)

        var themingManager: ThemingManager? = null

        init {
            CookieManager.getInstance().setAcceptCookie(true)
            CookieManager.getInstance().setAcceptThirdPartyCookies(binding.webview, true)
            binding.webview.webViewClient = outputwebViewClient
            binding.webview.settings.setSupportMultipleWindows(true)
            binding.webview.webChromeClient = chromeClient
            binding.webview.isVerticalScrollBarEnabled = false
            binding.webview.settings.javaScriptEnabled = true
            binding.webview.settings.setSupportZoom(false)
        }

        override fun bind(
            inlineViewModel: InlineViewModel?,
            recyclerView: RecyclerView,
            onClick: () -> Unit
        ) {
            // The container's click and long-click go to the message menu.
            super.bind(inlineViewModel, recyclerView, onClick)
            if (inlineViewModel is OutputHtmlCardViewModel) {
                val width = inlineViewModel.width ?: 0
                val height = inlineViewModel.height ?: 0
                if (width > 0 && height > 0) {
                    binding.webview.layoutParams = binding.webview.layoutParams.apply {
                        this.width = width.dpToPx
                        this.height = height.dpToPx
                    }
                }
                if (inlineViewModel.isUrl) {
                    binding.webview.loadUrl(urlUtils.absolutePathifyUrlString(inlineViewModel.content))
                } else {
                    binding.webview.loadDataWithBaseURL(
                        baseUrl,
                        inlineViewModel.content,
                        "text/html",
                        "utf-8",
                        null
                    )
                }
                binding.webview.setBackgroundColor(Color.TRANSPARENT)
            }
        }

        override fun theme(themingManager: ThemingManager) {
            this.themingManager = themingManager
        }
    }
}
