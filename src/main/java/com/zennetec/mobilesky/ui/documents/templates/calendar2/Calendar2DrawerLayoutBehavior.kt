/*
 * Coordinator behavior for the calendar drawer. It expands like ExpandableLayoutBehavior but hands
 * dependency tracking to an internal StickToLayoutBehavior, so the drawer follows the view it
 * sticks to. Dragging may start only within the dragging area's horizontal span, anywhere from the
 * top of the parent down to the area's bottom edge.
 */
package com.zennetec.mobilesky.ui.documents.templates.calendar2

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.zennetec.sdk.ui.layoutbehaviors.ExpandableLayoutBehavior
import com.zennetec.sdk.ui.layoutbehaviors.StickToLayoutBehavior
import ranges.RangeUtils

class Calendar2DrawerLayoutBehavior<V : View>(
    context: Context? = null,
    attrs: AttributeSet? = null
) : ExpandableLayoutBehavior<V>(context, attrs) {

    private val stickToBehavior = StickToLayoutBehavior<V>(context, attrs)

    override fun layoutDependsOn(parent: CoordinatorLayout, child: V, dependency: View): Boolean {
        return stickToBehavior.layoutDependsOn(parent, child, dependency)
    }

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: V, dependency: View): Boolean {
        return stickToBehavior.onDependentViewChanged(parent, child, dependency)
    }

    /**
     * Returns false when there is no drawer view. Event x is compared with the area's left and
     * right edges, but y is checked from 0 rather than from the area's top. For example, with left
     * 0, right 400 and bottom 120, a touch at (200, 50) counts as inside.
     */
    override fun isTouchInDraggingArea(motionEvent: MotionEvent, draggingAreaView: View, drawerView: View?): Boolean {
        return drawerView?.let {
            val isXPosInRange = RangeUtils.rangeOf(draggingAreaView.left.toFloat(), draggingAreaView.right.toFloat())
                .contains(motionEvent.x)
            val isYPosInRange = RangeUtils.rangeOf(0f, draggingAreaView.bottom.toFloat())
                .contains(motionEvent.y)
            isXPosInRange && isYPosInRange
        } ?: false
    }

    companion object {
        /**
         * Returns null only for a null view. A view outside a CoordinatorLayout, or one with
         * another behavior, makes require throw IllegalArgumentException.
         */
        fun fromView(view: View?): Calendar2DrawerLayoutBehavior<*>? {
            if (view != null) {
                val layoutParams = view.layoutParams
                require(layoutParams is CoordinatorLayout.LayoutParams) { "The view is not a child of CoordinatorLayout" }
                val behavior = layoutParams.behavior
                require(behavior is Calendar2DrawerLayoutBehavior<*>) {
                    "The view is not associated with Calendar2DrawerLayoutBehavior"
                }
                return behavior
            }
            return null
        }
    }
}
