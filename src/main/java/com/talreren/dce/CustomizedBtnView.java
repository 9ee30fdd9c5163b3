/*
 * Routes touch events to a GestureDetector built from the listener given through
 * setGestureListener; when no detector is set, or after the view is detached, the default View
 * touch handling applies.
 */
package com.talreren.dce;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class CustomizedBtnView extends View {

    private GestureDetector gestureDetector;

    public CustomizedBtnView(Context context) {
        super(context);
    }

    public CustomizedBtnView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public CustomizedBtnView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomizedBtnView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Each call replaces the earlier detector, so only the latest listener receives gestures.
     */
    public final void setGestureListener(GestureDetector.OnGestureListener listener) {
        gestureDetector = new GestureDetector(getContext(), listener);
    }

    @Override
    protected final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // After the view is reattached, touches use default handling until setGestureListener is
        // called again.
        gestureDetector = null;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent e) {
        // The detector's result decides whether the event counts as consumed.
        if (gestureDetector != null)
            return gestureDetector.onTouchEvent(e);
        return super.onTouchEvent(e);
    }
}
