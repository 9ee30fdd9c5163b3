/*
 * Pairs a listener with its event type, optional Handler, priority and sticky flag, stamped with
 * its creation time. Equality and hash follow the listener alone, and ordering puts higher
 * priority first, with older subscriptions ahead on ties.
 */
package com.zennetec.analytics.internal.utils.broadcasts;

import android.os.Handler;

import com.zennetec.analytics.internal.utils.Clock;

final class Subscription<T> implements Comparable<Subscription> {

    final EventBus bus;
    final int priority;
    final boolean sticky;
    private final Handler handler;
    private final Listener<T> listener;
    private final long timestamp; /* for sorted insertion */
    private final Class<T> eventType;

    public Subscription(EventBus bus, Class eventType, Listener listener, Handler handler, int priority, boolean sticky) {
        this.bus = bus;
        this.handler = handler;
        this.listener = listener;
        this.priority = priority;
        this.sticky = sticky;
        this.timestamp = Clock.now();
        this.eventType = eventType;
    }

    /**
     * A Subscription also equals its bare Listener, so a listener can be matched against stored
     * subscriptions.
     */
    @Override
    public boolean equals(Object listener1) {
        if(this == listener1) {
            return true;
        } else if (listener1.getClass() == Subscription.class) {
            Subscription s = (Subscription) listener1;
            return listener.equals(s.listener);
        } else if (Listener.class.isAssignableFrom(listener1.getClass())) {
            return listener.equals(listener1);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return listener.hashCode();
    }

    public Handler getHandler() {
        return handler;
    }

    public Listener<T> getListener() {
        return listener;
    }

    public int getPriority() {
        return priority;
    }

    public Class<T> getEventType() {
        return eventType;
    }

    @Override
    public int compareTo(Subscription subscription) {
        // Arguments are swapped so a larger priority sorts first: priority 5 against 0 gives
        // compare(0, 5) = -1. Equal priorities fall back to ascending timestamp.
        int ret = Integer.compare(subscription.priority, this.priority);
        return ret == 0 ? Long.compare(timestamp, subscription.timestamp) : ret;
    }

    @Override
    public String toString() {
        return listener.getClass().getSimpleName();
    }
}
