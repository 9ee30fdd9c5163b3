package app.carousel

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Snaps a horizontal carousel a screen at a time: a fling moves to the next or previous group of
 * [itemsPerScreen] items, and the first item of the group lines up with the start of the list.
 */
class CarouselSnapHelper(itemsPerScreen: Int) : LinearSnapHelper() {

    private val pageSize = itemsPerScreen.coerceAtLeast(1)
    private var horizontalHelper: OrientationHelper? = null

    override fun calculateDistanceToFinalSnap(
        layoutManager: RecyclerView.LayoutManager,
        targetView: View,
    ): IntArray {
        val out = IntArray(2)
        if (layoutManager.canScrollHorizontally()) {
            val helper = helperFor(layoutManager)
            out[0] = helper.getDecoratedStart(targetView) - helper.startAfterPadding
        }
        return out
    }

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
        val linear = layoutManager as? LinearLayoutManager ?: return super.findSnapView(layoutManager)
        val first = linear.findFirstVisibleItemPosition()
        if (first == RecyclerView.NO_POSITION) return null
        // The page start nearest to what is shown: the current one, or the next when less than
        // half of the current item is left on screen.
        val firstView = linear.findViewByPosition(first) ?: return null
        val helper = helperFor(layoutManager)
        val visible = helper.getDecoratedEnd(firstView) - helper.startAfterPadding
        val pageStart = first - first % pageSize
        val target = if (visible < helper.getDecoratedMeasurement(firstView) / 2 && first == pageStart + pageSize - 1) {
            pageStart + pageSize
        } else {
            pageStart
        }
        return linear.findViewByPosition(target.coerceAtMost(linear.itemCount - 1)) ?: firstView
    }

    override fun findTargetSnapPosition(
        layoutManager: RecyclerView.LayoutManager,
        velocityX: Int,
        velocityY: Int,
    ): Int {
        val linear = layoutManager as? LinearLayoutManager
            ?: return super.findTargetSnapPosition(layoutManager, velocityX, velocityY)
        val first = linear.findFirstVisibleItemPosition()
        if (first == RecyclerView.NO_POSITION) return RecyclerView.NO_POSITION
        val pageStart = first - first % pageSize
        val target = if (velocityX > 0) pageStart + pageSize else pageStart
        return target.coerceIn(0, (linear.itemCount - 1).coerceAtLeast(0))
    }

    private fun helperFor(layoutManager: RecyclerView.LayoutManager): OrientationHelper {
        val current = horizontalHelper
        if (current != null && current.layoutManager === layoutManager) return current
        return OrientationHelper.createHorizontalHelper(layoutManager).also { horizontalHelper = it }
    }
}
