package com.zennetec.mobilesky.ui.core.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.MediaController
import android.widget.VideoView
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.zennetec.sdk.rest.models.general.UrlModel
import java.io.File

/**
 * Full-screen preview of one image or video: a local file (an attachment being uploaded or one
 * downloaded to the device) or a remote address. Nothing is shown without a location.
 */
class PreviewMediaActivity : AppCompatActivity() {

    enum class PreviewMedia {
        IMAGE,
        VIDEO
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val location = intent.getStringExtra(EXTRA_LOCATION)
        if (location.isNullOrEmpty()) {
            finish()
            return
        }
        val media = intent.getSerializableExtra(EXTRA_MEDIA) as? PreviewMedia ?: PreviewMedia.IMAGE
        val container = FrameLayout(this)
        setContentView(container)
        when (media) {
            PreviewMedia.IMAGE -> showImage(container, location)
            PreviewMedia.VIDEO -> showVideo(container, location)
        }
    }

    private fun showImage(container: FrameLayout, location: String) {
        val imageView = ImageView(this).apply { scaleType = ImageView.ScaleType.FIT_CENTER }
        container.addView(imageView, matchParent())
        Glide.with(this).load(toUri(location)).into(imageView)
    }

    /**
     * Playback starts at once, with the system's play/pause/seek controls over the video.
     */
    private fun showVideo(container: FrameLayout, location: String) {
        val videoView = VideoView(this)
        container.addView(
            videoView,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER)
        )
        val controller = MediaController(this)
        controller.setAnchorView(videoView)
        videoView.setMediaController(controller)
        videoView.setVideoURI(toUri(location))
        videoView.start()
    }

    private fun matchParent() =
        FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

    companion object {
        private const val EXTRA_LOCATION = "extra_preview_media_location"
        private const val EXTRA_MEDIA = "extra_preview_media_type"

        /**
         * A location with a scheme (http, https, content, file) is used as it is; anything else is
         * taken as a path on the device.
         */
        private fun toUri(location: String): Uri {
            val uri = Uri.parse(location)
            return if (uri.scheme.isNullOrEmpty()) Uri.fromFile(File(location)) else uri
        }

        /**
         * Opens the preview for a file path or an address; does nothing without a context or a
         * location.
         */
        @JvmStatic
        fun start(context: Context?, location: String?, media: PreviewMedia) {
            if (context == null || location.isNullOrEmpty()) return
            val intent = Intent(context, PreviewMediaActivity::class.java)
                .putExtra(EXTRA_LOCATION, location)
                .putExtra(EXTRA_MEDIA, media)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        /**
         * Opens the preview for a server address, resolved against the current instance.
         */
        @JvmStatic
        fun start(context: Context?, url: UrlModel?, media: PreviewMedia) {
            start(context, url?.getFullUrl(), media)
        }
    }
}
