// Stand-in for AndroidSwipeLayout (com.daimajia.swipe). The AAR that Maven Central serves is built on
// the pre-AndroidX support library (android.support.v4.widget.ViewDragHelper), which is not in this
// build, so it could not run; this one drags with androidx's ViewDragHelper. The last child is the
// surface; the child before it is the bottom view revealed from the drag edge (right by default).
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;
import java.util.ArrayList;
import java.util.List;

public class SwipeLayout extends FrameLayout {
    public enum DragEdge { Left, Top, Right, Bottom }

    public enum ShowMode { LayDown, PullOut }

    public enum Status { Middle, Open, Close }

    public interface SwipeListener {
        void onStartOpen(SwipeLayout layout);

        void onOpen(SwipeLayout layout);

        void onStartClose(SwipeLayout layout);

        void onClose(SwipeLayout layout);

        void onUpdate(SwipeLayout layout, int leftOffset, int topOffset);

        void onHandRelease(SwipeLayout layout, float xvel, float yvel);
    }

    private final ViewDragHelper dragHelper;
    private final List<SwipeListener> swipeListeners = new ArrayList<>();
    private DragEdge dragEdge = DragEdge.Right;
    private ShowMode showMode = ShowMode.PullOut;
    private boolean swipeEnabled = true;
    private boolean clickToClose = false;
    private Status lastStatus = Status.Close;

    public SwipeLayout(Context context) { this(context, null); }

    public SwipeLayout(Context context, AttributeSet attrs) { this(context, attrs, 0); }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        dragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) { return swipeEnabled && child == getSurfaceView(); }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                int reach = getDragDistance();
                if (dragEdge == DragEdge.Right) return Math.max(getPaddingLeft() - reach, Math.min(getPaddingLeft(), left));
                if (dragEdge == DragEdge.Left) return Math.max(getPaddingLeft(), Math.min(getPaddingLeft() + reach, left));
                return getPaddingLeft();
            }

            @Override
            public int clampViewPositionVertical(View child, int top, int dy) {
                int reach = getDragDistance();
                if (dragEdge == DragEdge.Bottom) return Math.max(getPaddingTop() - reach, Math.min(getPaddingTop(), top));
                if (dragEdge == DragEdge.Top) return Math.max(getPaddingTop(), Math.min(getPaddingTop() + reach, top));
                return getPaddingTop();
            }

            @Override
            public int getViewHorizontalDragRange(View child) { return isHorizontal() ? getDragDistance() : 0; }

            @Override
            public int getViewVerticalDragRange(View child) { return isHorizontal() ? 0 : getDragDistance(); }

            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                for (SwipeListener l : new ArrayList<>(swipeListeners)) l.onHandRelease(SwipeLayout.this, xvel, yvel);
                float moved = isHorizontal() ? Math.abs(releasedChild.getLeft() - getPaddingLeft()) : Math.abs(releasedChild.getTop() - getPaddingTop());
                // Only the distance moved decides here: past a quarter of the bottom view's size
                // it opens, otherwise it closes, and xvel and yvel reach listeners but not the
                // choice, unlike the library, which also opens or closes on a fling faster than
                // its minimum velocity.
                if (moved > getDragDistance() / 4f) open(true);
                else close(true);
            }

            @Override
            public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
                dispatchSwipeEvent(left, top);
                invalidate();
            }
        });
    }

    private boolean isHorizontal() { return dragEdge == DragEdge.Left || dragEdge == DragEdge.Right; }

    private int getDragDistance() {
        View bottom = getCurrentBottomView();
        if (bottom == null) return 0;
        return isHorizontal() ? bottom.getMeasuredWidth() : bottom.getMeasuredHeight();
    }

    public View getSurfaceView() { return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1); }

    public View getCurrentBottomView() { return getChildCount() < 2 ? null : getChildAt(getChildCount() - 2); }

    private void dispatchSwipeEvent(int surfaceLeft, int surfaceTop) {
        Status status = getOpenStatus();
        if (status != lastStatus) {
            for (SwipeListener l : new ArrayList<>(swipeListeners)) {
                if (lastStatus == Status.Close && status != Status.Close) l.onStartOpen(this);
                if (lastStatus == Status.Open && status != Status.Open) l.onStartClose(this);
                if (status == Status.Open) l.onOpen(this);
                if (status == Status.Close) l.onClose(this);
            }
        }
        for (SwipeListener l : new ArrayList<>(swipeListeners)) l.onUpdate(this, surfaceLeft - getPaddingLeft(), surfaceTop - getPaddingTop());
        lastStatus = status;
        if (showMode == ShowMode.PullOut) layoutBottom();
    }

    private void layoutBottom() {
        View surface = getSurfaceView();
        View bottom = getCurrentBottomView();
        if (surface == null || bottom == null) return;
        int w = bottom.getMeasuredWidth(), h = bottom.getMeasuredHeight();
        int l, t;
        switch (dragEdge) {
            case Left: l = surface.getLeft() - w; t = getPaddingTop(); break;
            case Top: l = getPaddingLeft(); t = surface.getTop() - h; break;
            case Bottom: l = getPaddingLeft(); t = surface.getBottom(); break;
            default: l = surface.getRight(); t = getPaddingTop(); break;
        }
        if (showMode == ShowMode.LayDown) {
            switch (dragEdge) {
                case Left: l = getPaddingLeft(); break;
                case Top: t = getPaddingTop(); break;
                case Bottom: t = getMeasuredHeight() - getPaddingBottom() - h; break;
                default: l = getMeasuredWidth() - getPaddingRight() - w; break;
            }
        }
        bottom.layout(l, t, l + w, t + h);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        View surface = getSurfaceView();
        if (surface != null) {
            int l = getPaddingLeft(), t = getPaddingTop();
            if (lastStatus == Status.Open) {
                int d = getDragDistance();
                switch (dragEdge) {
                    case Left: l += d; break;
                    case Right: l -= d; break;
                    case Top: t += d; break;
                    case Bottom: t -= d; break;
                }
            }
            surface.layout(l, t, l + surface.getMeasuredWidth(), t + surface.getMeasuredHeight());
        }
        layoutBottom();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!swipeEnabled) return false;
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!swipeEnabled) return super.onTouchEvent(event);
        dragHelper.processTouchEvent(event);
        // This closes on any ACTION_UP that arrives while the layout is open, the end of a drag
        // included, unlike the library, which closes only on a single tap that lands on the
        // surface view.
        if (clickToClose && event.getActionMasked() == MotionEvent.ACTION_UP && getOpenStatus() == Status.Open) close();
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) ViewCompat.postInvalidateOnAnimation(this);
    }

    public Status getOpenStatus() {
        View surface = getSurfaceView();
        if (surface == null) return Status.Close;
        int offset = isHorizontal() ? surface.getLeft() - getPaddingLeft() : surface.getTop() - getPaddingTop();
        if (offset == 0) return Status.Close;
        return Math.abs(offset) >= getDragDistance() ? Status.Open : Status.Middle;
    }

    public void open() { open(true); }

    public void open(boolean smooth) {
        View surface = getSurfaceView();
        if (surface == null) return;
        int d = getDragDistance();
        int l = getPaddingLeft(), t = getPaddingTop();
        switch (dragEdge) {
            case Left: l += d; break;
            case Right: l -= d; break;
            case Top: t += d; break;
            case Bottom: t -= d; break;
        }
        moveSurface(surface, l, t, smooth);
    }

    public void close() { close(true); }

    public void close(boolean smooth) {
        View surface = getSurfaceView();
        if (surface == null) return;
        moveSurface(surface, getPaddingLeft(), getPaddingTop(), smooth);
    }

    private void moveSurface(View surface, int left, int top, boolean smooth) {
        if (smooth && dragHelper.smoothSlideViewTo(surface, left, top)) {
            ViewCompat.postInvalidateOnAnimation(this);
        } else {
            surface.offsetLeftAndRight(left - surface.getLeft());
            surface.offsetTopAndBottom(top - surface.getTop());
            dispatchSwipeEvent(surface.getLeft(), surface.getTop());
            invalidate();
        }
    }

    public void toggle() { toggle(true); }

    public void toggle(boolean smooth) {
        if (getOpenStatus() == Status.Open) close(smooth);
        else if (getOpenStatus() == Status.Close) open(smooth);
    }

    public void addSwipeListener(SwipeListener l) { swipeListeners.add(l); }

    public void removeSwipeListener(SwipeListener l) { swipeListeners.remove(l); }

    public void removeAllSwipeListener() { swipeListeners.clear(); }

    public void setSwipeEnabled(boolean enabled) { swipeEnabled = enabled; }

    public boolean isSwipeEnabled() { return swipeEnabled; }

    public void setShowMode(ShowMode mode) {
        showMode = mode;
        requestLayout();
    }

    public ShowMode getShowMode() { return showMode; }

    public void setDragEdge(DragEdge edge) {
        dragEdge = edge;
        requestLayout();
    }

    public DragEdge getDragEdge() { return dragEdge; }

    public void setClickToClose(boolean clickToClose) { this.clickToClose = clickToClose; }

    public boolean isClickToClose() { return clickToClose; }
}
