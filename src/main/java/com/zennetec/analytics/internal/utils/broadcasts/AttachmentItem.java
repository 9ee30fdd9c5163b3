package com.zennetec.analytics.internal.utils.broadcasts;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The sticky-event store of an {@link EventBus}. An event whose class declares
 * {@code STICKINESS = STICKY} is kept (the latest one of its type), {@code STICKY_ALL} keeps every
 * one; other events are not kept. Sticky subscribers get the kept events of their type as soon as
 * they subscribe.
 */
final class AttachmentItem {

    private final EventBus bus;

    /** The latest kept event of each type. */
    final Map<Class<?>, Event2> events = new HashMap<>();

    /** Every kept event of each type, oldest first. */
    private final Map<Class<?>, List<Event2>> history = new HashMap<>();

    AttachmentItem(EventBus bus) {
        this.bus = bus;
    }

    /**
     * Hands the kept events of the subscription's type to a sticky subscriber.
     */
    void addSubscription(Subscription<?> subscription) {
        if (!subscription.sticky) {
            return;
        }
        for (Event2 event : snapshotOfType(subscription.getEventType())) {
            bus.deliverTo(subscription, event, false, null);
        }
    }

    /**
     * Keeps the event if its type is sticky.
     */
    synchronized void recordEvent(Event2 event) {
        Stickiness stickiness = stickinessOf(event);
        if (stickiness != Stickiness.STICKY && stickiness != Stickiness.STICKY_ALL) {
            return;
        }
        Class<?> type = event.getClass();
        List<Event2> list = history.get(type);
        if (list == null) {
            list = new ArrayList<>();
            history.put(type, list);
        } else if (stickiness == Stickiness.STICKY) {
            list.clear();
        }
        list.add(event);
        events.put(type, event);
    }

    /**
     * Forgets one kept event.
     */
    synchronized void removeEvent(Event2 event) {
        Class<?> type = event.getClass();
        List<Event2> list = history.get(type);
        if (list != null) {
            list.remove(event);
            if (list.isEmpty()) {
                history.remove(type);
            }
        }
        if (events.get(type) == event) {
            if (list != null && !list.isEmpty()) {
                events.put(type, list.get(list.size() - 1));
            } else {
                events.remove(type);
            }
        }
    }

    /**
     * Removes and returns every kept event of the given type (or of its subtypes).
     */
    synchronized Collection<? extends Event2> collectEventsOfType(Class<? extends Event2> eventType) {
        List<Event2> collected = new ArrayList<>();
        Iterator<Map.Entry<Class<?>, List<Event2>>> it = history.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<Class<?>, List<Event2>> entry = it.next();
            if (eventType.isAssignableFrom(entry.getKey())) {
                collected.addAll(entry.getValue());
                events.remove(entry.getKey());
                it.remove();
            }
        }
        return collected;
    }

    /**
     * The kept events of the given type (or of its subtypes), oldest first.
     */
    @SuppressWarnings("unchecked")
    <T extends Event2> List<T> eventsOfType(Class<T> eventType) {
        List<T> result = new ArrayList<>();
        for (Event2 event : snapshotOfType(eventType)) {
            result.add((T) event);
        }
        return result;
    }

    private synchronized List<Event2> snapshotOfType(Class<?> eventType) {
        List<Event2> result = new ArrayList<>();
        for (Map.Entry<Class<?>, List<Event2>> entry : history.entrySet()) {
            if (eventType.isAssignableFrom(entry.getKey())) {
                result.addAll(entry.getValue());
            }
        }
        return result;
    }

    /**
     * The STICKINESS that the event's class declares (Event2's NORMAL when it declares none).
     */
    private static Stickiness stickinessOf(Event2 event) {
        try {
            Field field = event.getClass().getField("STICKINESS");
            Object value = field.get(null);
            if (value instanceof Stickiness) {
                return (Stickiness) value;
            }
        } catch (NoSuchFieldException | IllegalAccessException | NullPointerException e) {
            // no declared stickiness
        }
        return Event2.STICKINESS;
    }
}
