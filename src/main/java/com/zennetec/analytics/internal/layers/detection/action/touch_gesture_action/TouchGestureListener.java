/*
 * Collects touches from two child sources, a window-callback delegate for whole windows and a
 * gesture listener for the views the hub reports, and routes both into onTouch. onTouch runs on
 * the caller's thread: it copies the event, fills a broadcast with one record per pointer and
 * posts track through HandlerUtils with the handler. track therefore builds sequences on the
 * handler's side, keeping the open one in current, opening it on a down and handing it on when an
 * up or cancel closes it. onStopped drops any open sequence without handing it on.
 */
package com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action.broadcasts.SequenceStatus;
import com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action.broadcasts.TouchEventBroadcast;
import com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action.broadcasts.TouchSequence;
import com.zennetec.analytics.internal.layers.detection.base.DetectionLayer;
import com.zennetec.analytics.internal.layers.detection.base.GestureListener;
import com.zennetec.analytics.internal.layers.detection.base.Startable;
import com.zennetec.analytics.internal.layers.detection.base.TouchGestureHub;
import com.zennetec.analytics.internal.layers.detection.base.WindowCallbackDelegate;
import com.zennetec.analytics.internal.layers.detection.base.WindowCallbackHost;
import com.zennetec.analytics.internal.utils.HandlerUtils;
import com.zennetec.analytics.internal.utils.broadcasts.EventBus;

/**
 * Turns the touches of the application's windows (and of the views the hub hooks) into
 * {@link TouchEventBroadcast}s, and the touches from a first pointer down to the last pointer up
 * into one {@link TouchSequence}, posted when it ends.
 */
public final class TouchGestureListener extends DetectionLayer {

    private final Handler handler;
    private final WindowCallbackHost windowHost;
    private final TouchGestureHub hub;
    /**
     * The sequence still collecting events, or null between sequences; only track and onStopped
     * assign it.
     */
    private TouchSequence current;

    public TouchGestureListener(Handler handler, EventBus bus, WindowCallbackHost windowHost, TouchGestureHub hub) {
        super(bus);
        this.handler = handler;
        this.windowHost = windowHost;
        this.hub = hub;
    }

    @Override
    public Startable[] createChildren() {
        return new Startable[]{
                new WindowCallbackDelegate(windowHost) {
                    @Override
                    public void dispatchPointerCapture(MotionEvent event, boolean handled, long timestamp) {
                        // Window path: no view is passed, so its records are never marked focused,
                        // and handled is the window's own dispatch result.
                        onTouch(null, event, handled);
                    }
                },
                new GestureListener(hub) {
                    @Override
                    public void onGestureTouch(View touchedView, MotionEvent event) {
                        // The view path always reports the event as not handled, since the
                        // listener gives no such result.
                        onTouch(touchedView, event, false);
                    }
                }
        };
    }

    private void onTouch(View view, MotionEvent event, boolean handled) {
        // The copy keeps the coordinates and action readable after the framework recycles the
        // original event, which matters because track reads it later on the handler.
        final MotionEvent copy = MotionEvent.obtain(event);
        final TouchEventBroadcast broadcast = new TouchEventBroadcast(copy);
        broadcast.setConsumed(handled);
        if (view != null) {
            broadcast.setView(view);
        }
        GestureKind kind = GestureKind.fromAction(copy.getActionMasked());
        boolean focused = view != null && view.hasWindowFocus();
        for (int i = 0; i < copy.getPointerCount(); i++) {
            GestureKind pointerKind = kind;
            // Only the pointer at the action index keeps a down or up kind; every other pointer is
            // recorded as MOVE. Example: with two fingers down, the second lifting (action index
            // 1) gives pointer 0 as MOVE and pointer 1 with the kind fromAction returned. MOVE and
            // CANCEL apply unchanged to all pointers.
            if (kind != GestureKind.MOVE && kind != GestureKind.CANCEL && i != copy.getActionIndex()) {
                pointerKind = GestureKind.MOVE;
            }
            // fromAction can return null, and a pointer with no kind adds no record to the
            // broadcast.
            if (pointerKind != null) {
                // The float coordinates are narrowed to short: 120.9 becomes 120, and a value past
                // 32767, such as 40000, wraps to -25536.
                broadcast.addAction((short) copy.getPointerId(i), (short) copy.getX(i), (short) copy.getY(i),
                        pointerKind, focused);
            }
        }
        HandlerUtils.post(handler, () -> track(broadcast));
    }

    private void track(TouchEventBroadcast broadcast) {
        int action = broadcast.getMotionEvent().getActionMasked();
        // A down always opens a fresh sequence, dropping any unended one without handing it on;
        // any other event arriving with no open sequence also opens one, so a sequence can begin
        // mid-gesture, for example right after onStopped.
        if (action == MotionEvent.ACTION_DOWN || current == null) {
            current = new TouchSequence();
            current.status = SequenceStatus.IN_PROGRESS;
        }
        current.addEvent(broadcast);
        unsubscribe(broadcast);
        // current is cleared before the handoff so the next event opens a new sequence. A
        // cancelled sequence is marked INACTIVE first: TouchGestureDetector.classify skips any
        // state other than NONE, and complete ends it instead of making it a gesture.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            TouchSequence ended = current;
            current = null;
            if (action == MotionEvent.ACTION_CANCEL) {
                ended.gestureState = GestureState.INACTIVE;
            }
            unsubscribe(ended);
        }
    }

    @Override
    protected void onStopped() {
        current = null;
    }
}
