/*
 * Collects the arguments for EventBus.subscribe through chained setters and passes them on in
 * register. Defaults are no owner, no handler, non-sticky and PRIORITY_DEFAULT, which the registry
 * delivers directly rather than through its queue.
 */
package com.zennetec.analytics.internal.utils.broadcasts;

import android.os.Handler;

public final class SubscriptionBuilder<T extends Event2> {
    private Listener<T> listener;
    private Handler handler;
    private Object owner;
    private Class<T> type;
    private int priority;
    private boolean sticky;
    private EventBus bus;

    {
        owner = null;
        handler = null;
        priority = EventBus.PRIORITY_DEFAULT;
        sticky = false;
    }

    public SubscriptionBuilder<T> setListener(Listener<T> listener) {
        this.listener = listener;
        return this;
    }

    public SubscriptionBuilder<T> setHandlerSticky(Handler handler, boolean sticky) {
        this.handler = handler;
        this.sticky = true;
        return this;
    }

    public SubscriptionBuilder<T> setHandler(Handler handler) {
        this.handler = handler;
        return this;
    }

    public SubscriptionBuilder<T> setEventType(Class<T> type) {
        this.type = type;
        return this;
    }

    public SubscriptionBuilder<T> setBus(EventBus bus) {
        this.bus = bus;
        return this;
    }

    public SubscriptionBuilder<T> setOwner(Object owner) {
        this.owner = owner;
        return this;
    }

    public SubscriptionBuilder<T> setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public boolean isSticky() {
        return sticky;
    }

    /**
     * Needs setBus first, as newSubscriptionBuilder does; returns false when the listener is
     * already registered on that bus.
     */
    public boolean register() {
        return bus.subscribe(owner, type, listener, handler, priority, sticky);
    }
}
