package com.zennetec.sdk.ui.sgv.views

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.model.ThemeColors
import com.zennetec.sdk.mam.ui.views.TextView
import com.zennetec.sdk.rest.models.clp.sections.AlpCarouselSectionModel
import com.zennetec.sdk.rest.models.sgv.views.CampaignImageSGVModel
import com.zennetec.sdk.rest.models.sgv.views.LinearLayoutSGVModel
import com.zennetec.sdk.ui.videoplayer.SixteenByNineFrameLayout
import com.zennetec.sdk.ui.views.NowImageView
import javax.inject.Provider

/**
 * A campaign image in 16:9 with its title over the bottom of the image, on a dark or light band
 * as the model's display theme asks.
 */
class CampaignImageView(
    context: Context,
    model: CampaignImageSGVModel,
    parentLayoutParams: LinearLayout.LayoutParams?,
    parentOrientation: LinearLayoutSGVModel.Orientation?,
    parentKey: String?,
    themeColors: Provider<ThemeColors>,
) : BaseSGVView(context, model, parentLayoutParams, parentOrientation, null, null, parentKey, themeColors) {

    override val model: CampaignImageSGVModel
        get() = super.model as CampaignImageSGVModel

    private lateinit var imageView: NowImageView
    lateinit var titleTextView: TextView

    override fun createView(context: Context): View {
        val frame = SixteenByNineFrameLayout(context)
        imageView = NowImageView(context).apply {
            layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
        titleTextView = TextView(context).apply {
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM
            )
            val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, TITLE_PADDING_DP, resources.displayMetrics).toInt()
            setPadding(padding, padding, padding, padding)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, TITLE_TEXT_SIZE_SP)
            maxLines = TITLE_MAX_LINES
        }
        frame.addView(imageView)
        frame.addView(titleTextView)
        return frame
    }

    override fun onBind() {
        super.onBind()
        imageView.loadUrlString(model.url)
        titleTextView.text = model.title ?: ""
        titleTextView.visibility = if (model.title.isNullOrEmpty()) View.GONE else View.VISIBLE
        // Light cards: dark text on a light band; dark cards: white text on a dark band.
        if (model.displayTheme == CampaignImageSGVModel.DisplayTheme.LIGHT) {
            titleTextView.setTextColor(Color.BLACK)
            titleTextView.setBackgroundColor(Color.argb(LIGHT_BAND_ALPHA, 255, 255, 255))
        } else {
            titleTextView.setTextColor(Color.WHITE)
            titleTextView.setBackgroundColor(Color.argb(DARK_BAND_ALPHA, 0, 0, 0))
        }
    }

    companion object {
        private const val TITLE_PADDING_DP = 12f
        private const val TITLE_TEXT_SIZE_SP = 16f
        private const val TITLE_MAX_LINES = 2
        private const val LIGHT_BAND_ALPHA = 178
        private const val DARK_BAND_ALPHA = 229

        /**
         * The height in pixels of a carousel of campaign images: a 16:9 image (its title is drawn
         * over it) at the width of one of spanCount columns of the list (the screen width before
         * the list is laid out). Every item has that height, whatever the section holds.
         */
        @Suppress("UNUSED_PARAMETER")
        fun measureHeight(recyclerView: RecyclerView, model: AlpCarouselSectionModel, spanCount: Int): Int {
            val listWidth = recyclerView.width.takeIf { it > 0 } ?: recyclerView.resources.displayMetrics.widthPixels
            val itemWidth = listWidth / spanCount.coerceAtLeast(1)
            return itemWidth * 9 / 16
        }
    }
}
