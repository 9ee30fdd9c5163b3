package com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action

import com.zennetec.analytics.constants.ConstantStrings
import android.view.View
import com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action.GestureDecision.ALLOW
import com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action.GestureDecision.BLOCK
import com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action.GestureDecision.NONE
import com.zennetec.analytics.internal.layers.network.configs.NetworkConfigs
import com.zennetec.analytics.internal.utils.AnalyticsLogger
import com.zennetec.analytics.internal.utils.ViewUtils

internal class TouchGestureResolver(
    private val defaultDecision: GestureDecision,
) {
    private val strategies: List<TouchStrategy> = listOf(
        InteractiveStrategy,
        ClickableStrategy,
        ScrollableStrategy,
        SwipeRefreshStrategy,
        TextViewStrategy,
        ScrollContainerStrategy,
    )

    fun resolve(touchTarget: View?, state: GestureState): GestureDecision {
        if (NetworkConfigs.getInstance().isRawMode) {
            return ALLOW
        }
        if (touchTarget == null) return NONE
        AnalyticsLogger.logFormatted(
            0,
            ConstantStrings.decodeString(""),
            ViewUtils.describe(touchTarget))
        if (!touchTarget.isShown) {
            AnalyticsLogger.logFormatted(
                0,
                decodeString(""),
                ViewUtils.describe(touchTarget))
            return BLOCK
        }
        if (!touchTarget.isEnabled) {
            AnalyticsLogger.logFormatted(
                0,
                ConstantStrings.decodeString(""),
                ViewUtils.describe(touchTarget))
            return BLOCK
        }

        return resolveWithStrategies(touchTarget, state)
    }

    private fun resolveWithStrategies(touchTarget: View, state: GestureState): GestureDecision {
        for (strategy in strategies) {
            val decision = strategy.decide(touchTarget, state)
            if (decision != GestureDecision.NONE) {
                AnalyticsLogger.logFormatted(
                    0,
                    decodeString(""),
                    ViewUtils.describe(touchTarget),
                    decision.name,
                    strategy.toString(),
                )

                return decision
            }
        }
        return defaultDecision
    }

    companion object {
        // Walks the text from the end in pairs, XOR-ing the last char of each pair with 0x79 and the other with 0x1f.
        fun decodeString(text: Any?): String {
            val value = text as String
            val chars = CharArray(value.length)
            for (index in chars.indices.reversed() step 2) {
                val char = value[index].code
                val resultFirst = (char xor 0x79)
                chars[index] = resultFirst.toChar()
                if (index - 1 < 0) break
                val char2 = value[index-1].code
                val result = char2 xor 0x1f
                chars[index-1] = result.toChar()
            }
            return String(chars)
        }
    }
}
