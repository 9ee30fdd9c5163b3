package com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action

/**
 * What a touch strategy decides about a touch target: report the gesture, suppress it, or leave
 * the decision to the next strategy.
 */
enum class GestureDecision {
    ALLOW,
    BLOCK,
    NONE
}
