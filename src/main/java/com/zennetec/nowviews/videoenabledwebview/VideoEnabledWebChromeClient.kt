package com.zennetec.nowviews.videoenabledwebview

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.widget.FrameLayout

/**
 * A WebChromeClient that shows a page's full-screen video: the video's view is added to
 * [videoLayout], which is shown while [nonVideoLayout] is hidden, and both are swapped back when
 * the video leaves full screen. [loadingView], when given, is shown while the video buffers.
 */
open class VideoEnabledWebChromeClient(
    protected val context: Context,
    private val nonVideoLayout: View?,
    private val videoLayout: ViewGroup?,
    private val loadingView: View?,
    private val webView: VideoEnabledWebView?,
) : WebChromeClient() {

    private var videoView: View? = null
    private var videoViewCallback: CustomViewCallback? = null

    var isVideoFullscreen: Boolean = false
        private set

    override fun onShowCustomView(view: View, callback: CustomViewCallback) {
        videoView = view
        videoViewCallback = callback
        isVideoFullscreen = true
        nonVideoLayout?.visibility = View.INVISIBLE
        videoLayout?.addView(
            view,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        videoLayout?.visibility = View.VISIBLE
    }

    override fun onHideCustomView() {
        if (!isVideoFullscreen) return
        videoLayout?.visibility = View.INVISIBLE
        videoView?.let { videoLayout?.removeView(it) }
        nonVideoLayout?.visibility = View.VISIBLE
        videoViewCallback?.onCustomViewHidden()
        isVideoFullscreen = false
        videoView = null
        videoViewCallback = null
    }

    override fun getVideoLoadingProgressView(): View? {
        return loadingView?.also { it.visibility = View.VISIBLE } ?: super.getVideoLoadingProgressView()
    }

    /** Leaves full screen when a video shows it; true when it did. */
    fun onBackPressed(): Boolean {
        if (!isVideoFullscreen) return false
        onHideCustomView()
        return true
    }
}
