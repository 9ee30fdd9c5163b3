/*
 * Shows a video cell inside a server-driven layout by inflating a player overlay and then choosing
 * one of three displays for it. When cells arrive through bindDecoration or onCellsLoaded, the
 * view looks up its own cell and override style by key, and onBind then picks what to show. The
 * choice depends on the media cell's redirect URL, the player's current URL, and whether startup
 * had completed when the view was inflated. The three outcomes are starting playback, showing a
 * placeholder, or showing a fallback that also caches the URL. createView must run before anything
 * else, because binding is lateinit and every display method writes to it.
 */
package com.zennetec.sdk.ui.sgv.views

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import callback.VideoCallback
import com.zennetec.sdk.ColorIds
import com.zennetec.sdk.EnvironmentManager
import com.zennetec.sdk.StringResources
import com.zennetec.sdk.rest.models.general.MediaModel
import com.zennetec.sdk.rest.models.sgv.OverrideStyle
import com.zennetec.sdk.rest.models.sgv.SGVDecorationItem
import com.zennetec.sdk.rest.models.sgv.cells.Cell
import com.zennetec.sdk.rest.models.sgv.cells.MediaCell
import com.zennetec.sdk.rest.models.sgv.views.LinearLayoutSGVModel
import com.zennetec.sdk.rest.models.sgv.views.VideoSGVModel
import com.zennetec.sdk.utils.NetworkUtils
import com.zennetec.sdk.utils.VideoUrlUtils
import app.player.binding.PlayerOverlayBinding
import javax.inject.Provider
import app.model.ThemeColors

class VideoSGVView(context: Context, videoSGVModel: VideoSGVModel, parentOrientation: LinearLayoutSGVModel.Orientation?, parentKey: String?, themeColors: Provider<ThemeColors>) : BaseSGVView(context, videoSGVModel, LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT), parentOrientation, null, null, parentKey, themeColors) {
    var videoCallback: VideoCallback? = null
    private var redirectUrl: String? = null
    /**
     * startPlayback overwrites this with the cell's mode, which may be null; in that case
     * FULL_SCREEN is supplied again at the loadVideo call.
     */
    private var playbackMode: MediaModel.PlaybackMode? = MediaModel.PlaybackMode.FULL_SCREEN
    private var autoPlayAllowed = false

    lateinit var binding: PlayerOverlayBinding

    override val model: VideoSGVModel
        get() = super.model as VideoSGVModel

    override fun createView(context: Context): View {
        val inflater = LayoutInflater.from(context)
        binding = PlayerOverlayBinding.inflate(inflater, null, false)
        // This is captured only once, so a view inflated before startup completes keeps false even
        // after startup finishes.
        autoPlayAllowed = EnvironmentManager.getInstance().isStartupComplete
        return binding.root
    }

    override fun applyLayoutParams() {
        // The content fills the parent in both directions, unlike the MATCH_PARENT by WRAP_CONTENT
        // params passed to the base constructor.
        contentView.layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
    }

    override fun setClickListener(onClickListener: View.OnClickListener?) {
        binding.root.setOnClickListener(onClickListener)
    }

    /**
     * @suppress
     */
    override fun bindDecoration(sgvDecorationItem: SGVDecorationItem?, themeMap: Map<String, String>) {
        // The decoration's lists become maps keyed by id, where a later entry with a duplicate id
        // replaces an earlier one, and a null decoration yields null maps.
        onCellsLoaded(sgvDecorationItem?.cells?.associateBy { it.id }, sgvDecorationItem?.overrideStyles?.associateBy { it.id }, themeMap)
    }

    override fun onCellsLoaded(cells: Map<String, Cell>?, overrideStyles: Map<String, OverrideStyle>?, themeMap: Map<String, String>) {
        this.themeMap = themeMap
        // A missing key leaves cell or overrideStyle null, and loadMedia then finds no redirect
        // URL.
        cell = cells?.get(cellKey)
        overrideStyle = overrideStyles?.get(overrideKey)
        onBind()
    }

    override fun onBind() {
        // The base binding runs first, and then the media display is chosen from the current cell.
        super.onBind()
        loadMedia()
    }

    private fun loadMedia() {
        // This is null when the cell is not a MediaCell or has no URL.
        redirectUrl = (cell as? MediaCell)?.media?.url?.redirectURL
        val hasRedirectUrl = VideoUrlUtils.isValidVideoUrl(redirectUrl)

        val currentUrl = binding.videoView.videoUrl
        // Example: if startup was not complete at inflation, the player has no URL yet, and the
        // cell has a redirect URL, the overlay branch is taken. If startup was complete, or the
        // redirect URL is null, showFallback runs instead.
        val shouldShowOverlay = (!autoPlayAllowed && (currentUrl == null || NetworkUtils.isSupportedUrl(currentUrl))) && redirectUrl != null

        if (shouldShowOverlay) {
            // Within the overlay branch, a URL that isValidVideoUrl rejects gives the placeholder,
            // and an accepted one starts playback.
            if (!hasRedirectUrl) {
                showPlaceholder()
            } else {
                startPlayback()
            }
        } else {
            showFallback()
        }
    }

    private fun showPlaceholder() {
        binding.leftLayout.visibility = View.INVISIBLE
        // Explicit heights from 1 to 107 pixels hide the icon. WRAP_CONTENT and MATCH_PARENT are
        // negative constants and 0 lies outside the range, so those cases show it.
        if (binding.root.layoutParams.height in 1..107) {
            binding.iconView.visibility = View.GONE
        } else {
            binding.iconView.setImageResource(ColorIds.placeholderIcon)
        }
        binding.titleView.setText(StringResources.placeholderText)
        binding.footerLayout.visibility = View.VISIBLE
    }

    private fun startPlayback() {
        binding.leftLayout.visibility = View.VISIBLE
        binding.footerLayout.visibility = View.GONE
        playbackMode = (cell as? MediaCell)?.media?.playbackMode

        // Inside apply the receiver is the video view, so the class's playbackMode is reached
        // through this@VideoSGVView.
        binding.videoView.apply {
            loadVideo(redirectUrl, parentKey, this@VideoSGVView.playbackMode ?: MediaModel.PlaybackMode.FULL_SCREEN)
        }
    }

    private fun showFallback() {
        binding.leftLayout.visibility = View.INVISIBLE
        if (binding.root.layoutParams.height in 1..107) {
            binding.iconView.visibility = View.GONE
        } else {
            binding.iconView.setImageResource(ColorIds.fallbackIcon)
        }
        binding.titleView.setText(StringResources.fallbackText)
        binding.footerLayout.visibility = View.VISIBLE
        // redirectUrl is passed here even when it is null.
        binding.videoView.cacheVideo(redirectUrl)
    }
}
