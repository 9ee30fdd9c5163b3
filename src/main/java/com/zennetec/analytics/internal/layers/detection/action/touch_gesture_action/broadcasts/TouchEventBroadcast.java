/*
 * Carries one MotionEvent through the session broadcast path, along with the gesture records taken
 * from it, two flags that listeners set (blocked and consumed) and a weak link to the view it hit.
 * Records enter only through addAction, and each is stamped with this broadcast's own timestamp.
 * iterator, forEach and spliterator all read the same list, so records come back in the order they
 * were added. TouchSequence.addEvent walks these records to collect pointer ids, so records should
 * be added before the event joins a sequence.
 */
package com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action.broadcasts;

import com.zennetec.analytics.constants.ConstantStrings;
import android.view.MotionEvent;
import android.view.View;

import com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action.GestureKind;
import com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action.TouchGestureRecord;
import com.zennetec.analytics.internal.layers.detection.broadcasts.SessionBroadcast;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Spliterator;
import java.util.function.Consumer;

/**
 * Broadcast of a single motion event and the gesture records taken from it.
 * @see SessionBroadcast
 */
public final class TouchEventBroadcast extends SessionBroadcast implements Iterable<TouchGestureRecord> {

  private final MotionEvent motionEvent;
  private boolean blocked = false;
  private boolean consumed;
  /**
   * Owned by this broadcast and written only by addAction; the initial capacity of 2 is just a
   * sizing hint.
   */
  private List<TouchGestureRecord> actions = new ArrayList<>(2);
  /**
   * Held weakly so the broadcast does not keep the view alive.
   */
  private WeakReference<View> viewRef;

  public TouchEventBroadcast(MotionEvent motionEvent) {
    this.motionEvent = motionEvent;
  }

  public void setConsumed(boolean consumed) {
    this.consumed = consumed;
  }

  public void setView(View view) {
    this.viewRef = new WeakReference<>(view);
  }

  @Override public void forEach(Consumer<? super TouchGestureRecord> action) {
    actions.forEach(action);
  }

  @Override
  public boolean isSupported() {
    // Returns the blocked flag, so isSupported is true exactly when setBlocked(true) was the last
    // call.
    return isBlocked();
  }

  @Override public Iterator<TouchGestureRecord> iterator() {
    return actions.iterator();
  }

  public boolean isBlocked() {
    return blocked;
  }

  public View getView() {
    // Gives null both when setView was never called and when the view has since been collected.
    return viewRef != null ? viewRef.get() : null;
  }

  public boolean isConsumed() {
    return consumed;
  }

  @Override public Spliterator<TouchGestureRecord> spliterator() {
    return actions.spliterator();
  }

  public void addAction(short pointerId, short x, short y, GestureKind kind, boolean isFocused) {
    // Every record takes getTimestamp() of this broadcast and not the time inside the MotionEvent,
    // so all records of one event share one time.
    actions.add(new TouchGestureRecord(pointerId, x, y, getTimestamp(), kind, isFocused));
  }

  @Override public String toString() {
    return ConstantStrings.decodeString("") + blocked +
        ConstantStrings.decodeString("") + (motionEvent == null ? ConstantStrings.decodeString("") : motionEvent.getAction());
  }

  public void setBlocked(boolean b) {
    this.blocked = b;
  }

  public MotionEvent getMotionEvent() {
    return motionEvent;
  }
}
