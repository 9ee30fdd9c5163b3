package com.zennetec.sdk.ui.sgv.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.widget.FrameLayout
import com.zennetec.sdk.rest.models.application.report.documents.templates.OnSGVIewClickListener
import com.zennetec.sdk.rest.models.sgv.SGVDecorationItem

/**
 * The Android view that holds an SGV node tree (built by [SGViewFactory]) and binds items onto it.
 */
@SuppressLint("ViewConstructor")
class RootSGViewContainer(
    context: Context,
    val rootSGView: BaseSGVView,
) : FrameLayout(context) {

    init {
        addView(rootSGView.contentView)
    }

    /**
     * Binds the item's cells, override styles and buttons onto every node. The theme map gives the
     * colours for colour names in the layout (see app.sgv.SgvStyle.fromTheme).
     */
    fun bind(item: SGVDecorationItem?, themeMap: Map<String, String>) {
        rootSGView.bindDecoration(item, themeMap)
    }

    /** Hands taps on the tree's buttons and rating icons to the listener; null stops them. */
    fun setOnSGVIewClickListener(listener: OnSGVIewClickListener<BaseSGVView>?) {
        setListener(rootSGView, listener)
    }

    private fun setListener(view: BaseSGVView, listener: OnSGVIewClickListener<BaseSGVView>?) {
        when (view) {
            is SGViewGroup -> view.getSubViews().forEach { setListener(it, listener) }
            is AbstractButtonSGVView -> view.setOnItemClickListener(listener)
            is RatingSelectOneSGVView -> view.setOnItemClickListener(listener)
        }
    }

    /** Draws a border in the given colour ("#RRGGBB") around the tree; null or an invalid colour removes it. */
    fun setBorder(color: String?) {
        val borderColor = try {
            color?.let { Color.parseColor(it) }
        } catch (e: IllegalArgumentException) {
            null
        }
        background = borderColor?.let {
            GradientDrawable().apply {
                setColor(Color.TRANSPARENT)
                setStroke(
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, BORDER_WIDTH_DP, resources.displayMetrics).toInt(),
                    it
                )
            }
        }
    }

    private companion object {
        const val BORDER_WIDTH_DP = 2f
    }
}
