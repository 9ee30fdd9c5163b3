/*
 * Holds one pointer sample as an immutable value: all six fields are final, set only by the
 * constructor, and the getters return them as given. The coordinates are shorts, so whoever builds
 * a record must narrow pixel values to fit.
 */
package com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action;

/**
 * One pointer's position at one moment of a touch, in pixels of the window.
 */
public final class TouchGestureRecord {
    private final short pointerId;
    private final short x;
    private final short y;
    private final long timestamp;
    private final GestureKind kind;
    /**
     * Whether the touched view had window focus, exactly as the creator passed it.
     */
    private final boolean focused;

    public TouchGestureRecord(short pointerId, short x, short y, long timestamp, GestureKind kind, boolean focused) {
        this.pointerId = pointerId;
        this.x = x;
        this.y = y;
        this.timestamp = timestamp;
        this.kind = kind;
        this.focused = focused;
    }

    public short getPointerId() {
        return pointerId;
    }

    public short getX() {
        return x;
    }

    public short getY() {
        return y;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public GestureKind getKind() {
        return kind;
    }

    public boolean isFocused() {
        return focused;
    }
}
