/*
 * Holds the subscriptions for each event class, the one class each listener is registered for, and
 * the listeners grouped by owner, and turns a posted event into ordered deliveries. dispatch
 * unwraps StickyEvent and gathers the subscriptions for the event's class and its supertypes,
 * sorted by priority. It delivers Integer.MIN_VALUE ones straight through the bus and queues the
 * rest on a fresh PostQueue that runs them one after another. Registration, lookup and removal
 * synchronize on the registry.
 */
package com.zennetec.analytics.internal.utils.broadcasts;

import android.os.Handler;

import com.zennetec.analytics.internal.utils.CollectionUtils;
import com.zennetec.analytics.internal.utils.ReflectionUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

final class ListenerRegistry {

    final EventBus bus;

    private HashMap<Class, List<Subscription>> subscribersByType;

    /**
     * Holds one entry per registered listener; its presence is what makes register refuse a second
     * registration of the same listener.
     */
    private HashMap<Listener, Class> typeByListener;

    private HashMap<Object, List<Listener>> listenersByOwner;

    ListenerRegistry(EventBus bus) {
        this.bus = bus;
        subscribersByType = new HashMap<>();
        typeByListener = new HashMap<>();
        listenersByOwner = new HashMap<>();
    }

    /**
     * Copies from an array snapshot of the stored list rather than iterating the list itself.
     */
    private static void addAllTo(ArrayList<Subscription> subscriptions, List<Subscription> subscriptions1) {
        for (Subscription s : subscriptions1.toArray(new Subscription[subscriptions1.size()])) {
            subscriptions.add(s);
        }
    }

    private static List newOwnerList() {
        return new ArrayList<Listener>();
    }

    private static List newSubscriberList() {
        return new ArrayList<Subscription>();
    }

    private void unregisterListeners(List<Listener> listeners) {
        for (Listener listener : listeners) {
            unregisterListener(listener);
        }
    }

    public void dispatch(Event2 anEvent, boolean withCompletion, Completable completable) {
        if (anEvent instanceof StickyEvent) {
            dispatch(((StickyEvent) anEvent).getEvent(), withCompletion, completable);
            return;
        }

        Collection<Subscription> subscriptions = findSubscriptions(anEvent.getClass());

        // Set before any delivery starts, since an inline delivery may decrement the count during
        // this loop.
        if (withCompletion) {
            anEvent.setPendingCount(subscriptions.size());
        }

        final PostQueue dispatcher = new PostQueue(this);
        for (Subscription subscription : subscriptions) {
            // Sorted order puts Integer.MIN_VALUE subscriptions last, yet they are delivered
            // inside this loop while queued ones only start at runNext below, so default-priority
            // subscribers are reached before higher-priority ones.
            if (subscription.getPriority() == Integer.MIN_VALUE) {
                bus.deliverTo(subscription, anEvent, withCompletion, completable);
            } else {
                dispatcher.enqueue(subscription, anEvent, withCompletion, completable);
            }
        }

        /* process queued events */
        dispatcher.runNext();
    }

    public <T> Subscription<T> register(Object owner, Class<T> eventType, Listener<T> listener, Handler handler, int priority, boolean sticky) {

        synchronized (this) {

            // A duplicate listener returns null before the owner map is touched.
            if (typeByListener.containsKey(listener)) {
                return null;
            }

            // Listeners without an owner can only be removed one by one through
            // unregisterListener.
            if (owner != null) {
                CollectionUtils.addToListMap(listenersByOwner, owner, listener, ListenerRegistry::newOwnerList);
            }

            final Subscription<T> subscription = new Subscription<T>(bus, eventType, listener, handler, priority, sticky);
            CollectionUtils.addToListMap(subscribersByType, eventType, subscription, ListenerRegistry::newSubscriberList);
            typeByListener.put(listener, eventType);
            return subscription;
        }
    }

    public synchronized boolean unregisterOwner(Object owner) {
        return CollectionUtils.ifPresent(listenersByOwner, owner, this::unregisterListeners);
    }

    private synchronized Collection<Subscription> findSubscriptions(Class<? extends Event2> eventType) {
        ArrayList<Subscription> subscriptions = new ArrayList<>();
        // collectSubscriptions always returns false, so it never reports a match to
        // anySupertypeMatches; the sort uses Subscription.compareTo, highest priority first, then
        // oldest.
        ReflectionUtils.anySupertypeMatches(eventType, type -> collectSubscriptions(subscriptions, type));
        Collections.sort(subscriptions);
        return subscriptions;
    }

    private boolean collectSubscriptions(ArrayList<Subscription> subscriptions, Class type) {
        CollectionUtils.ifPresent(subscribersByType, type, subscriptions1 -> addAllTo(subscriptions, subscriptions1));
        return false;
    }

    public synchronized <T> boolean unregisterListener(Listener<T> listener) {
        return CollectionUtils.ifPresent(typeByListener, listener, type -> addToSubtypes(listener, type));
    } /* Removes the listener from the subscriptions of the given type and its subtypes */

    /**
     * Removal covers every stored type that the registered type is assignable from, so a listener
     * registered for a supertype is also dropped from the subtype lists.
     */
    private void addToSubtypes(Listener l, Class type) {
        Set<Class> types = subscribersByType.keySet();
        for (Class aType : types) {
            if (type.isAssignableFrom(aType)) { /* for sub classes */
                CollectionUtils.removeFromListMap(subscribersByType, aType, l, true);
            }
        }
    }
}
