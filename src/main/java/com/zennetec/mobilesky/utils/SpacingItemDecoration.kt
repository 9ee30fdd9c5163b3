/*
 * RecyclerView decoration that adds a fixed gap after items. The size is converted to pixels once,
 * when the decoration is built.
 */
package com.zennetec.mobilesky.utils

import android.content.Context
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class SpacingItemDecoration(
    context: Context,
    size: Float,
    unit: Int,
    private val orientation: Int,
    val lastItemPaddingEnabled: Boolean = false,
) : RecyclerView.ItemDecoration() {
    companion object

    /**
     * Uses one of the TypedValue.COMPLEX_UNIT_* values; for example 8 dp at density 2.0 gives 16
     * px, which toInt truncates where needed.
     */
    protected val spacingPx = TypedValue.applyDimension(unit, size, context.resources.displayMetrics)

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        val itemPosition = parent.getChildAdapterPosition(view)
        // The last item gets no gap unless lastItemPaddingEnabled is true.
        if (lastItemPaddingEnabled.not() && itemPosition == state.itemCount - 1) return

        if (orientation == RecyclerView.VERTICAL) {
            outRect.bottom = spacingPx.toInt()
        } else {
            // In horizontal lists the gap goes on the end side, which is right in LTR and left in
            // RTL.
            if (parent.layoutDirection == View.LAYOUT_DIRECTION_LTR) {
                outRect.right = spacingPx.toInt()
            } else {
                outRect.left = spacingPx.toInt()
            }
        }
    }
}
