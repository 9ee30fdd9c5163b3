/*
 * Builds a video thumbnail card from ThumbnailBinding. When the view is created, it shows one of
 * two states: a placeholder (offline, or error when there is no valid URL) or a loading thumbnail.
 * A thumbnail that fails to load falls back to the error placeholder and overwrites the stored
 * preview URL for that video. Cells and override styles are looked up by this view's keys and
 * bound directly, from either a cell map or a decoration item. The layout params are always full
 * width and wrap_content height.
 */
package com.zennetec.sdk.ui.sgv.views

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import app.player.binding.ThumbnailBinding
import app.model.ThemeColors
import logging.Logger
import com.zennetec.sdk.EnvironmentManager
import com.zennetec.sdk.ColorIds
import com.zennetec.sdk.StringResources
import com.zennetec.sdk.rest.models.general.UrlModel
import com.zennetec.sdk.rest.models.sgv.OverrideStyle
import com.zennetec.sdk.rest.models.sgv.SGVDecorationItem
import com.zennetec.sdk.rest.models.sgv.cells.Cell
import com.zennetec.sdk.rest.models.sgv.views.LinearLayoutSGVModel
import com.zennetec.sdk.rest.models.sgv.views.VideoPreviewSGVModel
import com.zennetec.sdk.ui.views.ImageOptions
import com.zennetec.sdk.ui.views.NowImageView
import com.zennetec.sdk.utils.NetworkUtils
import com.zennetec.sdk.utils.VideoProgressStore
import com.zennetec.sdk.utils.VideoUrlUtils
import javax.inject.Provider

class VideoPreviewSGVView(
    context: Context,
    videoPreviewSGVModel: VideoPreviewSGVModel,
    parentOrientation: LinearLayoutSGVModel.Orientation?,
    parentKey: String?,
    themeColors: Provider<ThemeColors>)
    : BaseSGVView(context, videoPreviewSGVModel,
    LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT),
    parentOrientation, null, null, parentKey, themeColors){

    /**
     * This is read from the model once in createView and reused when the thumbnail URL is built
     * and when a load error is handled.
     */
    private var videoUrl: String? = null
    private var offlineMode = false
    /**
     * This is assigned in createView. configureImageView reads it, so configureImageView must not
     * run before createView.
     */
    private lateinit var nowImageView: NowImageView
    lateinit var binding: ThumbnailBinding

    /**
     * The cast cannot fail for a model passed through this constructor, because that argument is
     * typed as VideoPreviewSGVModel.
     */
    override val model: VideoPreviewSGVModel
        get() = super.model as VideoPreviewSGVModel


    override fun onCellsLoaded(
        cellMap: Map<String, Cell>?,
        styleMap: Map<String, OverrideStyle>?,
        themeMap: Map<String, String>
    ) {
        // A null map leaves both the cell and the override style null before onBind runs.
        cell = cellMap?.get(cellKey)
        overrideStyle = styleMap?.get(this.overrideKey)
        onBind()
    }
    override fun applyLayoutParams() {
        contentView.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
    }

    override fun bindDecoration(
        item: SGVDecorationItem?,
        themeMap: Map<String, String>
    ) {
        // When two cells or styles share an id, associateBy keeps the last one. A null item passes
        // null maps on.
        val cells = item?.cells?.associateBy { it.id }
        val styles = item?.overrideStyles?.associateBy { it.id }
        onCellsLoaded(cells, styles, themeMap)
    }

    override fun onBind() {
        super.onBind()
    }

    override fun configureImageView() {
        super.configureImageView()
        // This is set after the base configuration, so CENTER replaces whatever scale type the
        // base class chose.
        nowImageView.scaleType = ImageView.ScaleType.CENTER
    }

    override fun createView(context: Context): View {
        binding = ThumbnailBinding.inflate(LayoutInflater.from(context), null, false)
        videoUrl = model.getVideoUrl()
        nowImageView = binding.iconView
        offlineMode = EnvironmentManager.getInstance().isStartupComplete()
        val hasUrlResource =  VideoUrlUtils.isValidVideoUrl(videoUrl)
        // The unavailable placeholder takes priority, so an invalid URL is never checked when that
        // branch applies.
        if (offlineMode || context != null && !NetworkUtils.isConnected(context)) {
            showUnavailablePlaceholder()
        } else if (!hasUrlResource) {
            showPlaceholder()
        } else {
            // The left layout holds the thumbnail and the right layout holds the placeholder, so
            // exactly one of them is shown.
            binding.leftLayout.visibility = View.VISIBLE
            binding.rightLayout.visibility = View.GONE
            loadPreviewImage()
        }
        return binding.root
    }

    private fun loadPreviewImage() {
        // These are the root's measured sizes at the time of the call, and they are passed
        // straight to buildThumbnailUrl.
        val width = binding.root.measuredWidth
        val height = binding.root.measuredHeight
        val url = VideoUrlUtils.buildThumbnailUrl(videoUrl, width, height)
        // A null or empty thumbnail URL, or a disabled view, shows the error placeholder without
        // starting a load.
        if (url.isNullOrEmpty() || !enabled) {
            showPlaceholder()
            return
        }
        nowImageView.setLoadListener(object : ImageOptions.LoadListener {
            override fun onComplete() {}
            override fun onError(e: Exception?) {
                val uuid = VideoUrlUtils.extractVideoId(videoUrl)
                Logger.forest.d("nowImageView onFailed $uuid")
                // The store is written only when an id can be extracted from the URL.
                uuid?.let { VideoProgressStore.putPreviewUrl(it, "") }
                showPlaceholder()
            }
        })
        nowImageView.loadUrlModel(UrlModel(url))
    }

    private fun showPlaceholder() {
        binding.leftLayout.visibility = View.INVISIBLE
        val height = binding.root.measuredHeight
        // A measured height from 1 to 107 hides the thumbnail image entirely. A height of 0 or of
        // 108 or more sets the error icon instead.
        if (height in 1..107) {
            binding.thumbImage.visibility = View.GONE
        }
        else binding.thumbImage.setImageResource(ColorIds.videoPreviewErrorIcon)
        binding.titleView.setText(StringResources.videoPreviewError)
        binding.rightLayout.visibility = View.VISIBLE
    }

    private fun showUnavailablePlaceholder() {
        binding.leftLayout.visibility = View.INVISIBLE
        val height = binding.root.measuredHeight
        // This uses the same height rule as showPlaceholder, but with the offline icon and the
        // offline text.
        if (height in 1..107) {
            binding.thumbImage.visibility = View.GONE
        }
        else binding.thumbImage.setImageResource(ColorIds.videoPreviewOfflineIcon)
        binding.titleView.setText(StringResources.videoPreviewOffline)
        binding.rightLayout.visibility = View.VISIBLE
    }
}
