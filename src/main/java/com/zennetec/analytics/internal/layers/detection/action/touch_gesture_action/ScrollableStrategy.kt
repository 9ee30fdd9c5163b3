package com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action

import com.zennetec.analytics.constants.ConstantStrings
import android.view.View
import android.widget.Filter
import android.widget.HorizontalScrollView
import android.widget.ScrollView
import com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action.GestureDecision.ALLOW
import com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action.GestureDecision.BLOCK
import com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action.GestureDecision.NONE
import com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action.GestureState.TAP
import com.zennetec.analytics.internal.layers.detection.base.TouchGestureHub
import com.zennetec.analytics.internal.utils.AnalyticsLogger
import com.zennetec.analytics.internal.utils.ViewUtils

internal object ScrollableStrategy : TouchStrategy() {
    override fun decide(touchTarget: View, state: GestureState): GestureDecision {
        val candidate = ViewUtils.findTouchTarget(touchTarget) ?: return NONE
        if (isSwipeRefreshLayout(candidate)) return NONE

        if (candidate == touchTarget) return NONE

        AnalyticsLogger.logFormatted(
            0,
            TouchGestureHub.decodeString(""),
            ViewUtils.describe(candidate),
            ViewUtils.describe(touchTarget)
        )

        return when (candidate) {
            is Filter.FilterListener -> {
                if (state == TAP || state.isDirectTouch) ALLOW
                else NONE
            }

            is ScrollView, is HorizontalScrollView -> {
                if (state.isDirectTouch) ALLOW
                else NONE
            }

            else -> {
                if (isScrollingView(candidate)) {
                    if (state.isDirectTouch || state.isRecursive) ALLOW
                    else BLOCK
                } else NONE
            }
        }
    }

    override fun toString(): String {
        return ConstantStrings.decodeString("")
    }
}
