/*
 * Wraps a view's OnTouchListener so that WindowEventDispatcher hears each touch both before and
 * after the delegate runs.
 */
package com.zennetec.analytics.internal.layers.detection.base;

import android.view.MotionEvent;
import android.view.View;

/**
 * Wrapper for another touch listener, to track down touch events through
 * unified Tracker api.
 *
 */
public final class TouchListenerWrapper implements TouchListener {
  final WindowEventDispatcher tracker;

  private final View.OnTouchListener delegate;

  public TouchListenerWrapper(WindowEventDispatcher tracker, View.OnTouchListener delegate) {
    this.tracker = tracker;
    this.delegate = delegate;
  }

  @Override
  public boolean onTouch(View view, MotionEvent event) {
    // Pre-increments the shared counter; if it was 7, both calls get 8 unless the delegate raises
    // it again in between.
    tracker.dispatchPointer(event, view, ++tracker.lastTimestamp);
    // With no delegate the result is false, so the touch is reported as not consumed.
    boolean result =
      null != delegate && delegate.onTouch(view, event)
    ;
    tracker.dispatchPointerEvent(event, view, result, tracker.lastTimestamp);
    return result;
  }
}
