/*
 * Lays items out horizontally and shrinks each child by its distance from the layout's center.
 * After each completed layout and each horizontal scroll, scaleViews recomputes every child's
 * scale from its decorated bounds. smoothScrollToPosition uses a scroller whose snap side depends
 * on the direction of travel.
 */
package com.zennetec.nowchat.ui.controls.inline.imageCarousel

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/**
 * Horizontal LayoutManager that scales items down the further they are from the center of the
 * recycler view.
 */
open class HorizontalPickerLayoutManager(
    context: Context,
    val smallSizeScale: Float
) :
    LinearLayoutManager(
        context, LinearLayoutManager.HORIZONTAL, /* reverseLayout= */false
    ) {
    private fun scaleViews() {
        // mid is half the layout width; d is 1 at the center and falls off linearly with distance
        // from it.
        val mid: Float = width / 2.0f
        for (i in 0..childCount) {
            val child: View = getChildAt(i) ?: continue
            val childMid = (getDecoratedLeft(child).toFloat() + getDecoratedRight(child)) / 2.0f
            val d = (1.0f - abs(mid - childMid) / mid)
            // With width 1000 (mid 500), a child centered at 250 gives d = 0.5; with
            // smallSizeScale 0.6 the scale is 0.6 + 0.4 × 0.5 = 0.8, and a centered child gets
            // 1.0.
            val scale = smallSizeScale + (1.0f - smallSizeScale) * d
            child.scaleX = scale
            child.scaleY = scale
        }
    }

    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        // Scaling after layout means items get their size on first display, before any scroll.
        scaleViews()
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        val scrolled = super.scrollHorizontallyBy(dx, recycler, state)
        // Children move on every scroll step, so their scales are refreshed before the scrolled
        // distance is returned.
        scaleViews()
        return scrolled
    }

    override fun smoothScrollToPosition(
        recyclerView: RecyclerView,
        state: RecyclerView.State?,
        position: Int
    ) {
        val linearSmoothScroller: LinearSmoothScroller = object : LinearSmoothScroller(
            recyclerView.context
        ) {
            override fun getHorizontalSnapPreference(): Int {
                // Snap to the start when scrolling forwards and to the end when scrolling backwards
                return if (position > findFirstVisibleItemPosition()) SNAP_TO_START else SNAP_TO_END
            }
        }
        // The snap rule is read while the scroll runs, so it compares position with the first
        // visible item at that time.
        linearSmoothScroller.targetPosition = position
        startSmoothScroll(linearSmoothScroller)
    }
}
