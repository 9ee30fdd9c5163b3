/*
 * Shows a campaign video with its title in the player overlay layout. createView inflates the
 * binding, and onBind fills the title. When the URL passes VideoUrlUtils.isValidVideoUrl, onBind
 * loads the video full screen; otherwise it hides the left layout and shows the footer. The host
 * callback is added to the player as a state listener both when it is assigned and after a video
 * loads, so it reaches the player whether it is set before or after binding.
 */
package com.zennetec.sdk.ui.sgv.views

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.model.ThemeColors
import app.player.binding.PlayerOverlayBinding
import callback.VideoCallback
import com.zennetec.sdk.rest.models.general.MediaModel
import com.zennetec.sdk.rest.models.sgv.views.CampaignVideoSGVModel
import com.zennetec.sdk.rest.models.sgv.views.LinearLayoutSGVModel
import com.zennetec.sdk.utils.VideoUrlUtils
import javax.inject.Provider
import player.VideoListener

/**
 * A campaign video with its title: a valid video URL is loaded into the player, any other URL
 * shows only the title.
 */
class CampaignVideoView(
    context: Context,
    model: CampaignVideoSGVModel,
    parentLayoutParams: LinearLayout.LayoutParams?,
    parentOrientation: LinearLayoutSGVModel.Orientation?,
    parentKey: String?,
    themeColors: Provider<ThemeColors>,
) : BaseSGVView(context, model, parentLayoutParams, parentOrientation, null, null, parentKey, themeColors) {

    override val model: CampaignVideoSGVModel
        get() = super.model as CampaignVideoSGVModel

    /**
     * Assigned only by createView; registerCallback checks that it is initialized before reading
     * it.
     */
    lateinit var binding: PlayerOverlayBinding

    /** The host's callback; one that listens to player states is registered with the player. */
    var videoCallback: VideoCallback? = null
        set(value) {
            field = value
            // The setter can run before createView has inflated the binding; registerCallback then
            // does nothing, and onBind registers the callback later.
            registerCallback()
        }

    override fun createView(context: Context): View {
        binding = PlayerOverlayBinding.inflate(LayoutInflater.from(context), null, false)
        return binding.root
    }

    override fun onBind() {
        super.onBind()
        binding.titleView.text = model.title ?: ""
        val url = model.url
        if (VideoUrlUtils.isValidVideoUrl(url)) {
            binding.leftLayout.visibility = View.VISIBLE
            binding.footerLayout.visibility = View.GONE
            binding.videoView.loadVideo(url, parentKey, MediaModel.PlaybackMode.FULL_SCREEN)
            registerCallback()
        } else {
            // INVISIBLE, unlike GONE, keeps the left layout's space in the row.
            binding.leftLayout.visibility = View.INVISIBLE
            binding.footerLayout.visibility = View.VISIBLE
        }
    }

    private fun registerCallback() {
        // A callback that is not a VideoListener is never registered.
        val listener = videoCallback as? VideoListener ?: return
        if (this::binding.isInitialized) {
            binding.videoView.addStateListener(listener)
        }
    }
}
