/*
 * Gathers touch event broadcasts into one ordered sequence, keeping the first and last events and
 * the union of pointer ids found in their gesture records. Once an event is added, the timestamp
 * comes from the first event, and the session falls back to it when the sequence has none of its
 * own. status and gestureState are public fields that any code may write. isSupported and
 * isCompleteGesture both require status IN_PROGRESS, so a sequence still PENDING is neither
 * supported nor complete.
 */
package com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action.broadcasts;

import com.zennetec.analytics.constants.ConstantStrings;
import android.graphics.Rect;

import com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action.GestureState;
import com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action.TouchGestureRecord;
import com.zennetec.analytics.internal.layers.detection.broadcasts.SessionBroadcast;
import com.zennetec.analytics.internal.layers.lifecycle.session.Session;
import com.zennetec.analytics.internal.utils.MultiMap;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.Spliterator;
import java.util.function.Consumer;

/**
 * Broadcast holding a sequence of touch event broadcasts.
 *
 * @see SessionBroadcast
 */
public final class TouchSequence extends SessionBroadcast
  implements Iterable<TouchEventBroadcast> {

  private ArrayList<TouchEventBroadcast> events = new ArrayList<>();
  /**
   * A set, so an id that shows up in many events is kept once; for example, events with ids {0}
   * and then {0, 1} give {0, 1}.
   */
  private Set<Short> pointerIds = new HashSet<>();
  /**
   * Starts true and stays so until setConsumable(false) is called.
   */
  private boolean consumable = true;
  private TouchEventBroadcast firstEvent;
  private TouchEventBroadcast lastEvent;
  private Rect bounds;
  /** Defines Gesture State. */
  public GestureState gestureState = GestureState.NONE;
  /** Defines sequence status. */
  public SequenceStatus status = SequenceStatus.PENDING;

  /**
   * Before any event is added this falls back to the SessionBroadcast timestamp; after that it is
   * the first event's time.
   */
  @Override public long getTimestamp() {
    if (firstEvent == null) {
      return super.getTimestamp();
    } else {
      return firstEvent.getTimestamp();
    }
  }

  public SequenceStatus getStatus() {
    return status;
  }

  public void addEvent(TouchEventBroadcast event) {
    // firstEvent is set only once, by the first add, while lastEvent is replaced on every add.
    if (firstEvent == null) {
      firstEvent = event;
    }
    events.add(event);
    lastEvent = event;
    // Reads the event's records at the moment it is added; records added to the event later never
    // reach pointerIds.
    for (TouchGestureRecord action : event) {
      pointerIds.add(action.getPointerId());
    }
  }

  @Override
  public void forEach(Consumer<? super TouchEventBroadcast> action) {
    events.forEach(action);
  }

  public TouchEventBroadcast getLastEvent() {
    return lastEvent;
  }

  @Override
  public boolean isSupported() {
    // Supported only while status is IN_PROGRESS.
    return isInProgress();
  }

  public boolean isInProgress() {
    return SequenceStatus.IN_PROGRESS == status;
  }

  @Override public Iterator<TouchEventBroadcast> iterator() {
    return events.iterator();
  }

  public Rect getBounds() {
    return bounds;
  }

  public void setBounds(Rect bounds) {
    this.bounds = bounds;
  }

  public boolean isCompleteGesture() {
    // Both conditions must hold; a COMPLETE gesture whose status is still PENDING gives false.
    return isInProgress() && gestureState == GestureState.COMPLETE;
  }

  public void setConsumable(boolean consumable) {
    this.consumable = consumable;
  }

  public GestureState getGestureState() {
    return gestureState;
  }

  public boolean isConsumable() {
    return consumable;
  }

  @Override public Spliterator<TouchEventBroadcast> spliterator() {
    return events.spliterator();
  }

  @Override public String toString() {
    return super.toString() + ConstantStrings.decodeString("") +
      gestureState + MultiMap.decode("") + status;
  }

  public Collection<Short> getPointerIds() {
    // Returns the live set, so callers see later additions and can change it.
    return pointerIds;
  }

  @Override
  public Session getSession() {
    // A session set on this sequence wins; otherwise the first event's session is used, and null
    // is returned when neither exists.
    Session session = super.getSession();
    if (session != null) {
      return session;
    }
    if (firstEvent != null) {
      return firstEvent.getSession();
    }
    return null;
  }
}
