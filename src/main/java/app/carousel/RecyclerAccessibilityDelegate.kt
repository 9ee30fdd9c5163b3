/*
 * Intercepts accessibility scroll-backward requests on a RecyclerView so that, in a left-to-right
 * linear layout, a backward scroll is refused while the first visible item's view holds
 * accessibility focus; every other action and case goes to RecyclerViewAccessibilityDelegate.
 */
package app.carousel

import android.os.Bundle
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerViewAccessibilityDelegate
import chart.description.ViewProvider

/**
 * Skips ACTION_SCROLL_BACKWARD in a left-to-right layout when the view of the first
 * visible item already has accessibility focus; otherwise defers to the super class.
 */
class RecyclerAccessibilityDelegate(private val recyclerView: RecyclerView) :
    RecyclerViewAccessibilityDelegate(recyclerView) {
    override fun performAccessibilityAction(
        host: View,
        action: Int,
        args: Bundle?
    ): Boolean {
        val rtnValue: Boolean
        rtnValue = if (action == AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD) {
            val currentVisibleItem =
                (recyclerView.layoutManager as? LinearLayoutManager)
            // A layout manager other than LinearLayoutManager, or a right-to-left direction, skips
            // the focus check and goes straight to the super call.
            if (currentVisibleItem != null && currentVisibleItem.layoutDirection == View.LAYOUT_DIRECTION_LTR) {
                val firstVisibleItemIndex =
                    currentVisibleItem.findFirstVisibleItemPosition()
                val viewHolder =
                    recyclerView.findViewHolderForAdapterPosition(firstVisibleItemIndex)
                val isAccessibilityFocused =
                    (viewHolder as? ViewProvider)?.view?.isAccessibilityFocused ?: false
                if (isAccessibilityFocused) {
                    // Returns without calling super, so the delegate performs no scroll and
                    // reports the action as not handled.
                    return false
                }
            }
            super.performAccessibilityAction(host, action, args)
        } else {
            super.performAccessibilityAction(host, action, args)
        }
        return rtnValue
    }
}
