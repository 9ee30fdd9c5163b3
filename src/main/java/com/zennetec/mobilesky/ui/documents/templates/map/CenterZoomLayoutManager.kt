/*
 * A LinearLayoutManager that shrinks each visible child by its distance from the middle of the
 * list after every scroll, giving a centre-zoom look. The scale goes linearly from 1.0 at the
 * centre to 0.85 at 90% of the half-size and stays there beyond that. Horizontal lists scale only
 * the height, while vertical lists scale both axes.
 */
package com.zennetec.mobilesky.ui.documents.templates.map

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import kotlin.math.min

class CenterZoomLayoutManager(context: Context, orientation: Int, reverseLayout: Boolean) :
    LinearLayoutManager(context, orientation, reverseLayout) {
    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        super.onLayoutChildren(recycler, state)
        // A zero-length scroll applies the scaling right after layout. In vertical orientation it
        // returns 0 without scaling, so vertical children are scaled only once scrolled.
        scrollHorizontallyBy(0, recycler, state)
    }

    /**
     * The largest fraction a child shrinks by, giving a minimum scale of 0.85.
     */
    private val shrinkFactor = 0.15f
    /**
     * The distance from the centre, as a fraction of half the width or height, at which the full
     * shrink is reached.
     */
    private val centerRadiusFactor = 0.9f

    override fun scrollHorizontallyBy(
        dx: Int,
        recycler: RecyclerView.Recycler?,
        state: RecyclerView.State?
    ): Int {
        if (orientation == HORIZONTAL) {
            val scrolled = super.scrollHorizontallyBy(dx, recycler, state)
            val midpoint = width / 2f
            val centerRadius = midpoint * centerRadiusFactor
            val d0 = 1.0f
            val d1 = 1.0f - shrinkFactor
            for (i in 0 until childCount) {
                val child = getChildAt(i) ?: continue
                val midChild = (getDecoratedRight(child) + getDecoratedLeft(child)) / 2f
                val dpct0 = midpoint - midChild
                val dpct1 = min(centerRadius, abs(dpct0))
                val dct0 = 0.0f
                val dct1 = centerRadius
                // For width 1000, midpoint is 500 and centerRadius is 450. A child centred at 275
                // is 225 away, so the fraction is 0.5 and scaleY is 1 − 0.15 × 0.5 = 0.925. A
                // child centred at 950 or beyond is clamped to fraction 1, which gives 0.85.
                val decoratedFraction = (dpct1 - dct0) / (dct1 - dct0)
                val scaleY = d0 + (d1 - d0) * decoratedFraction
                child.scaleY = scaleY
            }
            return scrolled
        }
        // Returning 0 consumes no horizontal scroll for vertical lists.
        return 0
    }

    override fun scrollVerticallyBy(
        dy: Int,
        recycler: RecyclerView.Recycler?,
        state: RecyclerView.State?
    ): Int {
        if (orientation == VERTICAL) {
            val scrolled = super.scrollVerticallyBy(dy, recycler, state)
            val midpoint = height / 2f
            val centerRadius = midpoint * centerRadiusFactor
            val d0 = 1.0f
            val d1 = 1.0f - shrinkFactor
            for (i in 0 until childCount) {
                val child = getChildAt(i) ?: continue
                val midChild = (getDecoratedBottom(child) + getDecoratedTop(child)) / 2f
                val dpct0 = midpoint - midChild
                val dpct1 = min(centerRadius, abs(dpct0))
                val dct0 = 0.0f
                val dct1 = centerRadius
                val decoratedFraction = (dpct1 - dct0) / (dct1 - dct0)
                val scale = d0 + (d1 - d0) * decoratedFraction
                child.scaleX = scale
                // Unlike the horizontal case, both axes are scaled here.
                child.scaleY = scale
            }
            return scrolled
        }
        return 0
    }
}
