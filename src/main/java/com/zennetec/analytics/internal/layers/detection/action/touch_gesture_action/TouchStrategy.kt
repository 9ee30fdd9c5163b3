package com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action

import android.view.View
import androidx.appcompat.widget.ButtonBarLayout
import androidx.core.view.ScrollingView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.tabs.TabLayout
import com.zennetec.analytics.internal.utils.ViewTags
import com.zennetec.analytics.internal.utils.ViewUtils

internal abstract class TouchStrategy {
    private val priority: Int = 100

    abstract fun decide(touchTarget: View, state: GestureState): GestureDecision
    protected fun hasScrollContainerTag(view: View): Boolean {
        return ViewUtils.hasTag(ViewTags.CONTAINER, view)
    }

    protected fun isButtonBarLayout(view: View): Boolean {
        return try {
            view is ButtonBarLayout
        } catch (_: NoClassDefFoundError) {
            false
        }
    }

    protected fun isScrollingView(view: View): Boolean {
        return try {
            view is ScrollingView
        } catch (_: NoClassDefFoundError) {
            false
        }
    }

    protected fun isSwipeRefreshLayout(view: View): Boolean {
        return try {
            view is SwipeRefreshLayout
        } catch (_: NoClassDefFoundError) {
            false
        }
    }


    protected fun hasTabLayoutAncestor(view: View): Boolean {
        var current: View? = view
        while (current != null) {
            if (isTabLayout(current)) return true
            current = current.parent as? View
        }
        return false
    }

    companion object {
        private fun isTabLayout(view: View): Boolean {
            return try {
                view is TabLayout
            } catch (_: NoClassDefFoundError) {
                false
            }
        }
    }
}
