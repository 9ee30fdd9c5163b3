package com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action;

import android.view.MotionEvent;

import com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action.broadcasts.SequenceStatus;
import com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action.broadcasts.TouchEventBroadcast;
import com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action.broadcasts.TouchSequence;
import com.zennetec.analytics.internal.layers.detection.base.DetectionLayer;
import com.zennetec.analytics.internal.utils.Clock;
import com.zennetec.analytics.internal.utils.broadcasts.EventBus;

/**
 * Decides what an ended touch sequence was. Before the other layers see it, a sequence whose first
 * pointer stayed within the touch slop becomes a tap and any other a swipe; after they have decided
 * whether it counts, a sequence still consumable is marked complete and posted once more, so that
 * an action is made of it, and is then ended.
 */
public final class TouchGestureDetector extends DetectionLayer {

    /** How far, in dp, a pointer may move for the touch to stay a tap. */
    private static final float TOUCH_SLOP_DP = 8f;

    public TouchGestureDetector(EventBus bus) {
        super(bus);
    }

    @Override
    protected void onStarted() {
        listenWithPriority(TouchSequence.class, this::classify, EventBus.PRIORITY_HIGHEST);
        listenWithPriority(TouchSequence.class, this::complete, EventBus.PRIORITY_LOW);
    }

    private void classify(TouchSequence sequence) {
        if (!sequence.isInProgress() || sequence.getGestureState() != GestureState.NONE) {
            return;
        }
        sequence.gestureState = movedBeyondSlop(sequence) ? GestureState.SWIPE : GestureState.TAP;
    }

    private void complete(TouchSequence sequence) {
        if (!sequence.isInProgress() || sequence.isCompleteGesture()) {
            if (sequence.isCompleteGesture()) {
                sequence.status = SequenceStatus.ENDED;
            }
            return;
        }
        GestureState state = sequence.getGestureState();
        if (sequence.isConsumable() && (state == GestureState.TAP || state == GestureState.SWIPE)) {
            sequence.gestureState = GestureState.COMPLETE;
            unsubscribe(sequence);
        } else {
            sequence.status = SequenceStatus.ENDED;
        }
    }

    static boolean movedBeyondSlop(TouchSequence sequence) {
        float slop = TOUCH_SLOP_DP * Clock.density;
        MotionEvent first = null;
        for (TouchEventBroadcast event : sequence) {
            MotionEvent motion = event.getMotionEvent();
            if (first == null) {
                first = motion;
                continue;
            }
            float dx = motion.getX() - first.getX();
            float dy = motion.getY() - first.getY();
            if (dx * dx + dy * dy > slop * slop) {
                return true;
            }
        }
        return false;
    }
}
