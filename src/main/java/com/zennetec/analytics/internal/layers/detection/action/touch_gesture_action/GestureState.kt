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
    COMPLETE;

    /** A finished gesture that went down and up on the view without moving away. */
    val isDirectTouch: Boolean
        get() = this == COMPLETE

    /** A tap, or a finished gesture: the views around the target may answer for it. */
    val isRecursive: Boolean
        get() = this == TAP || this == COMPLETE
}
