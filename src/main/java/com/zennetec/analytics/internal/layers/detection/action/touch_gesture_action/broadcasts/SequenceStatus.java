package com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action.broadcasts;

/**
 * Where a touch sequence stands: waiting for its first event, collecting events, or ended.
 */
public enum SequenceStatus {
    PENDING,
    IN_PROGRESS,
    ENDED
}
