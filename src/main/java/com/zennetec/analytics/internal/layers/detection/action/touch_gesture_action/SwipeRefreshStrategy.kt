package com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action

import com.zennetec.analytics.constants.ConstantStrings
import android.view.View
import com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action.GestureDecision.ALLOW
import com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action.GestureDecision.NONE
import com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action.GestureState.SWIPE

internal object SwipeRefreshStrategy : TouchStrategy() {

    private fun findSwipeRefreshAncestor(view: View): View? {
        var current: View? = view
        while (current != null) {
            if (isSwipeRefreshLayout(current)) return current
            current = current.parent as? View
        }
        return null
    }

    override fun decide(touchTarget: View, state: GestureState): GestureDecision {
        val srlAncestor = findSwipeRefreshAncestor(touchTarget)
        return if (srlAncestor != null && state == SWIPE) ALLOW
        else NONE
    }

    override fun toString(): String = ConstantStrings.decodeString("")
}
