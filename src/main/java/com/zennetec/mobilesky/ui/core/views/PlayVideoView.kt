package com.zennetec.mobilesky.ui.core.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import app.model.ThemeColors
import com.zennetec.sdk.rest.models.general.UrlModel

/**
 * A video's place in a list or cell: a play button over the media background. Tapping it hands the
 * video over to the screen's player through the [LaunchListener]; the view does not play itself.
 */
class PlayVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    /** Starts playing the video the view shows. */
    fun interface LaunchListener {
        fun onLaunch()
    }

    private val playButton = ImageView(context).apply {
        setImageResource(android.R.drawable.ic_media_play)
    }
    private var launchListener: LaunchListener? = null

    /** The video the view stands for; null until one is set. */
    var videoUrl: UrlModel? = null
        private set

    init {
        addView(playButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        setOnClickListener { if (videoUrl != null) launchListener?.onLaunch() }
    }

    fun setVideoURL(urlModel: UrlModel) {
        videoUrl = urlModel
    }

    fun setLaunchListener(listener: LaunchListener?) {
        launchListener = listener
    }

    companion object {
        /** Tints the play button with the theme's icon color; without colors it keeps its own. */
        @JvmStatic
        fun applyThemeColors(view: PlayVideoView, themeColors: ThemeColors?) {
            themeColors ?: return
            view.playButton.setColorFilter(themeColors.iconColor)
        }
    }
}
