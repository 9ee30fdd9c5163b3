package com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action

/**
 * Where a touch sequence stands: nothing recognised yet, not tracked, a tap, a swipe, or a
 * finished gesture.
 */
enum class GestureState {
    NONE,
    INACTIVE,
    TAP,
    SWIPE,
    COMPLETE
}
