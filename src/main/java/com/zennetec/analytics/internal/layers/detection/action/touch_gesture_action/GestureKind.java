package com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action;

import android.view.MotionEvent;

/**
 * What one pointer did in a motion event; the ordinal is what the session data holds.
 */
public enum GestureKind {
    DOWN,
    MOVE,
    UP,
    CANCEL;

    /** The kind of a motion event's masked action, null for actions that aren't recorded. */
    public static GestureKind fromAction(int actionMasked) {
        switch (actionMasked) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                return DOWN;
            case MotionEvent.ACTION_MOVE:
                return MOVE;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                return UP;
            case MotionEvent.ACTION_CANCEL:
                return CANCEL;
            default:
                return null;
        }
    }
}
