package ui.scroll;

import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import javax.inject.Inject;

/**
 * Follows a list's touches and scrolls to tell which way the user is scrolling: a list registers
 * one detector both as its item touch listener and as its scroll listener. It only watches, so
 * touches always go on to the list.
 */
public class ScrollDirectionDetector extends RecyclerView.OnScrollListener implements RecyclerView.OnItemTouchListener {

    private float lastTouchY;
    private boolean scrollingDown;

    @Inject
    public ScrollDirectionDetector() {
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView recyclerView, @NonNull MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastTouchY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // A finger moving up scrolls the list down.
            scrollingDown = event.getY() < lastTouchY;
            lastTouchY = event.getY();
        }
        return false;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView recyclerView, @NonNull MotionEvent event) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        if (dy != 0) {
            scrollingDown = dy > 0;
        }
    }

    /** True when the latest scroll moved the list's content down (towards its end). */
    public boolean isScrollingDown() {
        return scrollingDown;
    }
}
