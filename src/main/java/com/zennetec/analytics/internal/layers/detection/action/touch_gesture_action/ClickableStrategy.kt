package com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action

import android.view.View
import com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action.GestureDecision.ALLOW
import com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action.GestureDecision.NONE
import com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action.GestureState.TAP

internal object ClickableStrategy : TouchStrategy() {

    private fun hasClickableAncestor(view: View): Boolean {
        var current: View? = view
        while (current != null) {
            if (isClickableView(current)) return true
            current = current.parent as? View
        }
        return false
    }

    private fun isClickableView(view: View): Boolean {
        return view.hasOnClickListeners() && view.isClickable
    }

    override fun decide(touchTarget: View, state: GestureState): GestureDecision {
        val hasClickable = hasClickableAncestor(touchTarget)
        return if (hasClickable && state == TAP) ALLOW
        else NONE
    }

    override fun toString(): String = TouchGestureResolver.decodeString("")
}
