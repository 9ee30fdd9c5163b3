/*
 * Draws a thin divider between rows of a RecyclerView. getItemOffsets reserves the divider's
 * intrinsic height above every row except the first, and onDraw paints the divider into that gap
 * below each visible child, inset 16dp from the padded edges. A null divider gives no gap and
 * draws nothing.
 */
package com.zennetec.nowchat.ui.topicpicker

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.zennetec.nowchat.utilities.dpToPx

class TopicPickerDividerItemDecoration(
    private val mDivider: Drawable?,
    private val themeColor: Int?
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // The first adapter item gets no top gap, since nothing sits above it.
        if (parent.getChildAdapterPosition(view) == 0) {
            return
        }

        outRect.top = mDivider?.intrinsicHeight ?: 0
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val dividerLeft = parent.paddingLeft + 16.dpToPx
        val dividerRight = parent.width - parent.paddingRight - 16.dpToPx

        val childCount = parent.childCount
        // Stops one short of the last visible child so no divider is drawn after it; with fewer
        // than two children the range is empty.
        for (i in 0 until childCount - 1) {
            val child: View = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            val dividerTop = child.bottom + params.bottomMargin
            val dividerBottom = dividerTop + (mDivider?.intrinsicHeight ?: 0)
            mDivider?.setBounds(dividerLeft, dividerTop, dividerRight, dividerBottom)
            mDivider?.draw(canvas)
            themeColor?.let {
                mDivider?.setTint(themeColor)
            }
        }
    }
}
