package com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action

import com.zennetec.analytics.constants.ConstantStrings
import android.view.View
import android.widget.AbsListView
import android.widget.ImageView
import android.widget.ScrollView
import com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action.GestureDecision.BLOCK
import com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action.GestureDecision.NONE
import com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action.GestureState.TAP

internal object ScrollContainerStrategy : TouchStrategy() {

    override fun decide(touchTarget: View, state: GestureState): GestureDecision {
        return when {
            touchTarget is AbsListView ||
                touchTarget is ScrollView ||
                hasScrollContainerTag(touchTarget) ||
                    touchTarget is ImageView -> if (state == TAP) BLOCK else NONE
            isButtonBarLayout(touchTarget) -> BLOCK
            else -> NONE
        }
    }

    override fun toString(): String = ConstantStrings.decodeString("")
}
