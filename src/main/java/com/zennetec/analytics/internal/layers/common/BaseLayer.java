/*
 * Base for layers that share an EventBus. Each layer registers listeners on the bus under its own
 * identity and posts events through it, and it owns the Handler that delivers its callbacks by
 * default. destroy unregisters the layer, stops that handler's looper and then calls the onRelease
 * hook.
 */
package com.zennetec.analytics.internal.layers.common;

import android.os.Handler;

import com.zennetec.analytics.internal.utils.broadcasts.Completable;
import com.zennetec.analytics.internal.utils.broadcasts.Listener;
import com.zennetec.analytics.internal.utils.broadcasts.Event2;
import com.zennetec.analytics.internal.utils.broadcasts.EventBus;

/** Base class for all layers in the event bus hierarchy. */
public class BaseLayer {
  private final Handler handler;
  protected final EventBus bus;

  public BaseLayer(final EventBus bus, final Handler handler) {
    this.bus = bus;
    this.handler = handler;
  }

  public EventBus getBus() {
    return bus;
  }

  public <T> void subscribeWithPriority(
      final Class<T> contentOverride,
      final Listener<T> listener,
      final int priority) {
    // The layer itself is the subscriber key, so unregister(this) in destroy removes every
    // subscription it made here.
    bus.subscribe(this, contentOverride, listener, handler, priority, true);
  }

  public <T> void subscribeOnWithPriority(
      final Class<T> contentOverride,
      final Listener<T> listener,
      final Handler handlerOverride,
      final int priority) {
    bus.subscribe(this, contentOverride, listener, handlerOverride, priority, true);
  }

  public <T> void subscribeOn(
      final Class<T> contentOverride,
      final Listener<T> listener,
      final Handler handlerOverride) {
    // Subscriptions made without a priority use Integer.MIN_VALUE, the smallest int value.
    bus.subscribe(this, contentOverride, listener, handlerOverride, Integer.MIN_VALUE, true);
  }

  public <T> void subscribe(
      final Class<T> contentOverride, final Listener<T> listener) {
    bus.subscribe(this, contentOverride, listener, handler, Integer.MIN_VALUE, true);
  }

  public final Handler getHandler() {
    return handler;
  }

  protected <T extends Event2> void publish(final T content) {
    bus.post(content);
  }

  protected <T extends Event2> void publishWithCallback(
      final T content, final Completable completableEvent) {
    bus.postWithCompletion(content, completableEvent);
  }

  protected void onRelease() {}

  /**
   * The layer is unregistered first so that no more events are routed to it. Then its handler's
   * looper is quit, which stops any messages that are still queued. onRelease runs last, so
   * subclasses clean up after delivery has ended.
   */
  public final void destroy() {
    bus.unregister(this);
    // Layers built with a null handler skip the looper shutdown.
    if (handler != null) {
      handler.getLooper().quit();
    }
    onRelease();
  }
}
