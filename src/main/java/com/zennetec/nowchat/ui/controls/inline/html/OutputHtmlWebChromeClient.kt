/*
 * Extends a video-capable WebChromeClient bound to the chat activity's view container and
 * full-screen video layout. It supplies a fallback video poster and sends new-window requests to
 * the LinkLauncher instead of opening a window.
 */
package com.zennetec.nowchat.ui.controls.inline.html

import android.graphics.Bitmap
import android.net.Uri
import android.os.Message
import android.webkit.WebView
import com.zennetec.nowchat.R
import com.zennetec.nowchat.ui.ChatActivity
import com.zennetec.nowchat.utilities.LinkLauncher
import javax.inject.Inject
import com.zennetec.nowviews.videoenabledwebview.VideoEnabledWebChromeClient

/**
 * A minimal video-capable WebChromeClient that opens links from new-window requests with the LinkLauncher
 */
class OutputHtmlWebChromeClient @Inject constructor(
    activity: ChatActivity,
    private val linkLauncher: LinkLauncher
) : VideoEnabledWebChromeClient(
    activity, activity.findViewById(R.id.view_container), activity.findViewById(
        R.id.full_screen_video_layout
    ), null, null
) {

    override fun getDefaultVideoPoster(): Bitmap {
        var videoPoster = super.getDefaultVideoPoster()
        if (videoPoster == null) {
            // When the base class gives no poster, a 1×1 bitmap is returned so the non-null return
            // type holds.
            videoPoster = Bitmap.createBitmap(1, 1, Bitmap.Config.RGB_565)
        }
        return videoPoster
    }


    override fun onCreateWindow(
        view: WebView, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message
    ): Boolean {
        // extra holds the URL of the link under the last touch; returning true without sending
        // resultMsg means no WebView window is created.
        val extra = view.hitTestResult.extra
        if (extra != null) {
            linkLauncher.launch(view.context, Uri.parse(extra))
            return true
        }
        return false
    }
}
