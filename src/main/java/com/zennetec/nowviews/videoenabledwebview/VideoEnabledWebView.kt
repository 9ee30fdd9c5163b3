package com.zennetec.nowviews.videoenabledwebview

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebChromeClient
import com.zennetec.sdk.mam.ui.views.WebView

/**
 * A WebView whose HTML5 videos can go full screen: it is meant to be paired with a
 * [VideoEnabledWebChromeClient], which moves a video's custom view into the full-screen layout.
 */
open class VideoEnabledWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : WebView(context, attrs, defStyleAttr) {

    private var videoEnabledWebChromeClient: VideoEnabledWebChromeClient? = null

    /** True while a video of this page is shown full screen. */
    val isVideoFullscreen: Boolean
        get() = videoEnabledWebChromeClient?.isVideoFullscreen == true

    override fun setWebChromeClient(client: WebChromeClient?) {
        videoEnabledWebChromeClient = client as? VideoEnabledWebChromeClient
        super.setWebChromeClient(client)
    }
}
