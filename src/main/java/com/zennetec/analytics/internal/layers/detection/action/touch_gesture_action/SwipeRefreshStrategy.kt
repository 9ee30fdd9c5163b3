package com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action

import android.view.View
import com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action.GestureDecision.ALLOW
import com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action.GestureDecision.NONE
import com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action.GestureState.SWIPE
import com.zennetec.analytics.internal.layers.detection.base.DetectionStrings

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

    override fun toString(): String = DetectionStrings.decodeString("")
}
