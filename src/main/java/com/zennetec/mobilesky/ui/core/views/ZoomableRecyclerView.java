package com.zennetec.mobilesky.ui.core.views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A vertical list that can be pinched to zoom and, while zoomed, dragged sideways; a double tap
 * zooms in, or back out when zooming out by double tap is enabled. The rows are drawn scaled, so
 * they keep their own layout.
 */
public class ZoomableRecyclerView extends RecyclerView {
    private static final float MAX_SCALE = 4f;
    private static final float DOUBLE_TAP_SCALE = 2f;

    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    private float scale = 1f;
    private float minScale = 1f;
    private float translateX = 0f;
    private float translateY = 0f;
    private boolean doubleTapToZoomOut = false;

    public ZoomableRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public ZoomableRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomTo(scale * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (scale > minScale && doubleTapToZoomOut) {
                    zoomTo(minScale, e.getX(), e.getY());
                } else if (scale < DOUBLE_TAP_SCALE) {
                    zoomTo(DOUBLE_TAP_SCALE, e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, @NonNull MotionEvent e2, float distanceX, float distanceY) {
                // Vertical scrolling stays with the list; sideways dragging moves the zoomed pages.
                if (scale > 1f) {
                    translateX -= distanceX;
                    clampTranslation();
                    invalidate();
                }
                return false;
            }
        });
    }

    /** The smallest scale pinching can reach; 1 keeps pages from shrinking below their width. */
    public void setMinZoomScaleFactor(float minZoomScaleFactor) {
        minScale = minZoomScaleFactor;
        if (scale < minScale) {
            zoomTo(minScale, getWidth() / 2f, getHeight() / 2f);
        }
    }

    public void setDoubleTapToZoomOut(boolean doubleTapToZoomOut) {
        this.doubleTapToZoomOut = doubleTapToZoomOut;
    }

    private void zoomTo(float newScale, float focusX, float focusY) {
        float clamped = Math.max(minScale, Math.min(MAX_SCALE, newScale));
        // The point under the focus stays where it is on screen.
        translateX = focusX - (focusX - translateX) * clamped / scale;
        translateY = focusY - (focusY - translateY) * clamped / scale;
        scale = clamped;
        clampTranslation();
        invalidate();
    }

    private void clampTranslation() {
        float maxX = 0f;
        float minX = getWidth() - getWidth() * scale;
        translateX = Math.max(Math.min(translateX, maxX), Math.min(minX, maxX));
        float minY = getHeight() - getHeight() * scale;
        translateY = Math.max(Math.min(translateY, 0f), Math.min(minY, 0f));
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        scaleDetector.onTouchEvent(e);
        gestureDetector.onTouchEvent(e);
        // While pinching the list does not scroll.
        if (scaleDetector.isInProgress()) {
            return true;
        }
        return super.onTouchEvent(e);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        canvas.save();
        canvas.translate(translateX, translateY);
        canvas.scale(scale, scale);
        super.dispatchDraw(canvas);
        canvas.restore();
    }
}
