package com.zennetec.mobilesky.ui.core.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * The pull-to-refresh container of the chart screens (ChartsDashboardBinding, DocumentChartsBinding,
 * FragmentNowDataVisualizationBinding): a SwipeRefreshLayout that can be laid out from XML; the
 * screens set its listener, refreshing and enabled state.
 *
 * The data visualization screen keeps the chart's own gestures away from the pull: a pull only
 * starts from a touch inside the viewport, that is above the bottom viewport edge (chart below) and,
 * when a start edge is set, past it (chart beside, at the start). While touch blocking is on (no data
 * or an error is shown) the pull may start anywhere and the content gets no touches.
 */
class CustomSwipeToRefresh @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : SwipeRefreshLayout(context, attrs) {

    private var bottomViewPort: Int = NO_EDGE
    private var startViewPort: Int = NO_EDGE
    private var enableTouchBlocked: Boolean = false
    private var pullAllowed: Boolean = true

    fun setBottomViewPort(bottom: Int) {
        bottomViewPort = bottom
    }

    fun setStartViewPort(start: Int) {
        startViewPort = start
    }

    fun setEnableTouchBlocked(blocked: Boolean) {
        enableTouchBlocked = blocked
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) {
            pullAllowed = enableTouchBlocked || isInViewPort(ev.x, ev.y)
        }
        if (enableTouchBlocked) {
            super.onInterceptTouchEvent(ev)
            return true
        }
        return pullAllowed && super.onInterceptTouchEvent(ev)
    }

    private fun isInViewPort(x: Float, y: Float): Boolean {
        if (bottomViewPort != NO_EDGE && y > bottomViewPort) return false
        if (startViewPort != NO_EDGE) {
            val rtl = layoutDirection == View.LAYOUT_DIRECTION_RTL
            if (rtl && x > startViewPort) return false
            if (!rtl && x < startViewPort) return false
        }
        return true
    }

    private companion object {
        const val NO_EDGE = -1
    }
}
