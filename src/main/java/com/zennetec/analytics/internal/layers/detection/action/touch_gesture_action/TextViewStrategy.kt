package com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action

import android.view.View
import android.widget.TextView
import com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action.GestureDecision.ALLOW
import com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action.GestureDecision.BLOCK
import com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action.GestureDecision.NONE

internal object TextViewStrategy : TouchStrategy() {

    override fun decide(touchTarget: View, state: GestureState): GestureDecision {
        if (touchTarget !is TextView) return NONE

        return if (touchTarget.movementMethod != null)
            ALLOW ?: BLOCK
        else BLOCK
    }

    override fun toString(): String = TouchGestureResolver.decodeString("")
}
