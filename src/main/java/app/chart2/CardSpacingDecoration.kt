/*
 * Sizes and spaces the cards of a RecyclerView on every offset pass. After the base spacing is
 * applied, each card's width is set so all cards fill the parent's inner width between the gaps.
 * When they cannot fit, the width is fixed to a per-view-type value, and edge margins go on the
 * first and last card.
 */
package app.chart2

import android.content.Context
import android.graphics.Rect
import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.res.ResourceIds
import com.zennetec.mobilesky.utils.SpacingItemDecoration
import com.zennetec.sdk.utils.ViewUtils

class CardSpacingDecoration(context: Context) : SpacingItemDecoration(
    context,
    size = context.resources.getDimension(ResourceIds.cardSpacing),
    0,
    0,
    false
) {
    private val edgeMargin: Float = context.resources.getDimension(ResourceIds.edgeMargin)
    private val itemSpacing: Int = context.resources.getDimensionPixelSize(ResourceIds.itemSpacing)
    private val headerSpacing: Int = context.resources.getDimensionPixelSize(ResourceIds.headerSpacing)


    /**
     * Both header types map to headerSpacing; every other view type gets itemSpacing.
     */
    private fun spacingForType(itemType: Int): Int {
        return when (itemType) {
            HeaderType.DURATION_HEADER.value -> headerSpacing
            HeaderType.LONG_HEADER_WITH_SUBTITLE.value -> headerSpacing
            else -> itemSpacing
        }
    }

    private fun applyCardMargin(isLast: Boolean, isFirst: Boolean, card: View) {
        val margin = edgeMargin
        when {
            isFirst -> ViewUtils.applyEdgeMargin(card, margin, Gravity.START)
            isLast -> ViewUtils.applyEdgeMargin(card, margin, Gravity.END)
            else -> ViewUtils.applyEdgeMargin(card, 0f, 0)
        }
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {

        super.getItemOffsets(outRect, view, parent, state)

        // Nothing is changed without an adapter or when there are no items.
        val adapter = parent.adapter ?: return
        val totalItemCount = state.itemCount
        if (totalItemCount == 0) return

        val position = parent.getChildAdapterPosition(view)
        val itemViewType = adapter.getItemViewType(position)
        val headerPadding = spacingForType(itemViewType)

        // ---- Width adjustment ----
        val numSpaces = if (lastItemPaddingEnabled) totalItemCount else totalItemCount - 1
        val availableParentWidth = (parent.width - parent.paddingStart - parent.paddingEnd).toFloat()

        // Example: inner width 1000, 4 cards, spacingPx 20 and no last-item padding give 3 gaps.
        // With a per-type value of 300 the total of 1260 exceeds 1000, so each card takes width
        // 300. With 200 the total of 860 fits, and each card gets (1000 - 60) / 4 = 235.
        if ((headerPadding * totalItemCount) + (spacingPx * numSpaces) > availableParentWidth && totalItemCount > 1) {
            // Layout is requested only when the width actually changes, so repeated offset passes
            // settle instead of laying out again.
            if (view.layoutParams?.width != headerPadding) {
                view.layoutParams?.width = headerPadding
                view.requestLayout()
            }
        } else {
            val updatedSpacing = (availableParentWidth - (numSpaces * spacingPx)) / (totalItemCount)
            if (view.layoutParams?.width != updatedSpacing.toInt()) {
                view.layoutParams?.width = updatedSpacing.toInt()
                view.requestLayout()
            }
        }

        // ---- Card margin ----
        if (totalItemCount == 1) {
            // A lone card gets the edge margin with no gravity.
            ViewUtils.applyEdgeMargin(view, edgeMargin, 0)
        } else {
            // With two or more cards, the first gets the start margin, the last gets the end
            // margin, and middle cards have their margin cleared.
            applyCardMargin(
                isLast = (position == totalItemCount - 1),
                isFirst = (position == 0),
                card = view
            )
        }

    }
}
