/*
 * Routes posted events through a ListenerRegistry to subscriptions for the event's class and its
 * supertypes, after recording them in a sticky store. Every delivery ends in invoke, which runs
 * inline or through a Handler. Cancelling marks the event and re-posts it wrapped in a StickyEvent
 * so listeners learn of it. Completion tracking counts down once per delivery.
 */
package com.zennetec.analytics.internal.utils.broadcasts;

import android.os.Handler;

import com.zennetec.analytics.internal.utils.AnalyticsLogger2;
import com.zennetec.analytics.internal.utils.CollectionUtils;
import com.zennetec.analytics.internal.utils.FileUtils;
import com.zennetec.analytics.internal.utils.HandlerUtils;

import java.util.Collection;
import java.util.List;

/**
 * An in memory event bus that supports broadcasting events and sticky subscribers.
 *
 */
public final class EventBus {

    /**
     * Only PRIORITY_DEFAULT (Integer.MIN_VALUE) is delivered during the registry loop; every other
     * value, PRIORITY_LOW included, goes through the ordered PostQueue.
     */
    public static final int PRIORITY_HIGHEST = Integer.MAX_VALUE;
    public static final int PRIORITY_HIGHER = Integer.MAX_VALUE / 2;
    public static final int PRIORITY_NORMAL = 0;
    public static final int PRIORITY_LOW = Integer.MIN_VALUE + 1;
    public static final int PRIORITY_LOWER = Integer.MIN_VALUE / 2 - 1;
    public static final int PRIORITY_DEFAULT = Integer.MIN_VALUE;
    public static final String EMPTY_STRING = "";

    private ListenerRegistry registry;
    private AttachmentItem stickyStore;
    private String name;

    public EventBus(String name) {
        registry = new ListenerRegistry(this);
        stickyStore = new AttachmentItem(this);
        this.name = name;
    }

    /* Reverses the xor with alternating keys applied to obfuscated strings */
    public static String decode(Object encoded) {
        // Walks backward from the last character two at a time, XOR-ing the character at the
        // current index with 0x4a and the one before it with 0x48; for length 3, indexes 2 and 0
        // get 0x4a and index 1 gets 0x48.
        String text = (String) encoded;
        int length = text.length();
        char[] chars = new char[length];
        int index = length - 1;
        while (index >= 0) {
            char current = text.charAt(index);
            int previous = index - 1;
            chars[index] = (char) (current ^ 0x4a);
            if (previous < 0) {
                break;
            }
            index -= 2;
            chars[previous] = (char) (text.charAt(previous) ^ 0x48);
        }
        return new String(chars);
    }

    final void deliverTo(Subscription s, Event2 event, boolean withCompletion, Completable c) {
        deliver(event, s.getHandler(), s.getListener(), s.sticky, withCompletion, c);
    }

    private void deliverOnHandler(Listener listener, Event2 event, boolean withCompletion, Completable completable) {
        invoke(listener, event, withCompletion, completable);
    }

    /**
     * A sticky subscription whose handler is on the calling looper is invoked synchronously; any
     * other handler means a posted delivery, so a non-sticky subscriber on the current looper
     * still gets the event later.
     */
    private void deliver(Event2 event, Handler handler, Listener listener, boolean sticky, boolean withCompletion, Completable completable) {
        if (handler != null) {
            if (sticky && HandlerUtils.isCurrentLooper(handler)) { /* sync execution within current looper */
                invoke(listener, event, withCompletion, completable);
            } else if (HandlerUtils.isMainLooper(handler)) { /* on main looper */
                HandlerUtils.post(handler, /* enqueue that event */
                        new InvokeTask(this, listener, event, withCompletion, completable));
            } else {
                HandlerUtils.post(handler, () -> deliverOnHandler(listener, event, withCompletion, completable)); /* enqueue that event on different looper */
            }
        } else {
            invoke(listener, event, withCompletion, completable); /* deliver serially */
        }
    }

    /**
     * Canceled events skip onEvent and reach only CancelAwareListener instances, through
     * onCanceledEvent; listener exceptions are logged and swallowed.
     */
    final void invoke(Listener<Object> listener, Event2 event, boolean resetPendingCount, Completable completable) {
        try {
            if (!event.isCanceled()) {
                listener.onEvent(event);
            } else /* handle event cancelation */
                if (listener instanceof CancelAwareListener) {
                    ((CancelAwareListener) listener).onCanceledEvent(event);
                }
        } catch (Exception e) {
            AnalyticsLogger2.logError(e, FileUtils.decode(""));
        } finally {
            // Runs even after an exception; with three subscribers the third decrement reaches
            // zero and complete fires once.
            if (resetPendingCount && event.decrementPendingCount()) {
                completable.complete();
            }
        }
    }

    /**
     * Returns false when the registry refuses a listener that is already registered.
     */
    public <T> boolean subscribe(Object owner, Class<T> eventType, Listener<T> listener, Handler handler, int priority, boolean sticky) { /* register for notifs */        Subscription<T> subscription = registry.register(owner, eventType, listener, handler, priority, sticky);
        if (subscription == null) {
            return false;
        }
        stickyStore.addSubscription(subscription);
        return true;
    }

    public void unregister(Object listener) {
        registry.unregisterOwner(listener);
    }

    public void post(Event2 event) {
        postEvent(event, false, false, null);
    }

    /**
     * Each stored event of the type is marked canceled and re-posted as a StickyEvent, which the
     * registry unwraps so CancelAwareListener subscribers get onCanceledEvent.
     */
    public void removeStickyEvents(Class<? extends Event2> eventType) {
        Collection<? extends Event2> stickyEvents = stickyStore.collectEventsOfType(eventType);
        for (Event2 stickyEvent : stickyEvents) {
            stickyEvent.canceled = true;
            postEvent(new StickyEvent<>(stickyEvent), true, false, null);
        }
    }

    /**
     * With no matching subscription the pending count starts at zero and nothing counts it down,
     * so complete is not called.
     */
    public void postWithCompletion(Event2 event, Completable completable) {
        postEvent(event, false, true, completable);
    }

    public String getName() {
        return name;
    }

    /**
     * within lets StickyEvent wrappers past the canceled check; the first post binds the event to
     * this bus, and posting it on another bus throws.
     */
    private void postEvent(Event2 event, boolean within, boolean withCompletion, Completable completable) {
        if (event.bus != null && event.bus != this) {
            throw new UnsupportedOperationException(CollectionUtils.decode(EMPTY_STRING));
        } else {
            event.bus = this;
            if (within || !event.isCanceled()) {
                stickyStore.recordEvent(event);
                registry.dispatch(event, withCompletion, completable);
            }
        }
    }

    public <T extends Event2> boolean unsubscribe(Listener<T> listener) {
        return registry.unregisterListener(listener);
    }

    public <T extends Event2> List<T> getStickyEvents(Class<T> eventType) {
        return stickyStore.eventsOfType(eventType);
    }

    public <T extends Event2> SubscriptionBuilder<T> newSubscriptionBuilder(Class<T> eventType, Listener<T> listener) {
        return new SubscriptionBuilder<T>().setEventType(eventType).setListener(listener).setBus(this);
    }

    /**
     * Unlike removeStickyEvents, this also drops the event from the sticky store first.
     */
    public void cancelEvent(Event2 event) {
        event.canceled = true;
        stickyStore.removeEvent(event);
        postEvent(new StickyEvent(event), true, false, null);
    }

    @SuppressWarnings("unchecked")
    public <T extends Event2> T getStickyEvent(Class<T> type) {
        // Looked up by the exact class passed; the cast is unchecked.
        return (T) stickyStore.events.get(type);
    }
}
