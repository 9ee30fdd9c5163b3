/*
 * Reserves space below each agenda row except the last and paints a theme-coloured bar into that
 * space. The bar's height comes from the screen density, not a fixed pixel.
 */
package calendar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.model.ThemeColorsLiveData
import kotlin.math.roundToInt

/**
 * Draws a one-pixel divider in the theme's divider color under every agenda row except the last.
 */
class AgendaItemDecoration(
    context: Context,
    private val themeColors: ThemeColorsLiveData
) : RecyclerView.ItemDecoration() {

    /**
     * The density is rounded and kept at one or more: 2.75 gives 3 pixels and 0.75 gives 1.
     */
    private val dividerHeight = context.resources.displayMetrics.density.roundToInt().coerceAtLeast(1)
    private val paint = Paint()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // With no adapter, last is -1, so no row gets an offset.
        val last = (parent.adapter?.itemCount ?: 0) - 1
        outRect.set(0, 0, 0, if (position != RecyclerView.NO_POSITION && position < last) dividerHeight else 0)
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Until the theme has a value nothing is drawn, though the space is still reserved.
        val colors = themeColors.value ?: return
        paint.color = colors.dividerColor
        val last = (parent.adapter?.itemCount ?: 0) - 1
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION || position >= last) continue
            // Adding translationY keeps the bar under a row while the row is animated.
            val top = child.bottom + child.translationY
            canvas.drawRect(parent.paddingLeft.toFloat(), top, (parent.width - parent.paddingRight).toFloat(), top + dividerHeight, paint)
        }
    }
}
