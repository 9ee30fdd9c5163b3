/*
 * Holds a value and a lazily created copy-on-write list of listeners. notifyListener takes one of
 * three paths: onSubscribed for an initial notify, onUnsubscribed for a final one, otherwise
 * onEmit followed by onChanged or onUnchanged depending on equality with the old value. Subclasses
 * update value and then call notifyListeners. The list goes back to null when the last listener
 * leaves.
 */
package com.zennetec.analytics.internal.utils.observables;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

public class Observable2<T> {

    protected T value;
    /**
     * Copy-on-write iteration works on a snapshot, so listeners removed during a notify or key
     * removal loop do not disturb it.
     */
    protected List<ObservableListener<T>> listeners;

    private boolean isDifferent(T currentValue) {
        return !Objects.equals(currentValue, value);
    }

    /**
     * The same listener may be added twice; it then receives every event twice.
     */
    public void addListener(ObservableListener<T> listener, boolean initialNotify) {
        if (listeners == null) {
            listeners = new CopyOnWriteArrayList<>();
        }

        listeners.add(listener);
        if (initialNotify) {
            notifyListener(listener, value, true, false);
        }
    }

    public boolean removeListener(ObservableListener<T> listener, boolean finalNotify) {
        List<ObservableListener<T>> listeners = this.listeners;
        if (listeners == null) {
            return false;
        }

        boolean result = listeners.remove(listener);
        // Dropping the empty list makes the next addListener allocate a new one.
        if (this.listeners.isEmpty()) {
            this.listeners = null;
        }
        // The final notify is sent even when remove returned false, so a listener that was never
        // registered still gets onUnsubscribed.
        if (finalNotify) {
            notifyListener(listener, value, false, true);
        }
        return result;
    }

    protected void notifyListeners(T oldValue, boolean initial, boolean last) {
        List<ObservableListener<T>> listeners = this.listeners;
        if (listeners == null) {
            return;
        }

        for (ObservableListener<T> listener : listeners) {
            notifyListener(listener, oldValue, initial, last);
        }
    }

    public T getValue() {
        return value;
    }

    public void removeListenersByKey(Object key) {
        List<ObservableListener<T>> listeners = this.listeners;
        if (listeners == null) {
            return;
        }

        for (ObservableListener<T> listener : listeners) {
            // key is dereferenced here, so it must be non-null. Listeners whose getKey returns
            // null never match.
            if (key.equals(listener.getKey())) {
                unsubscribe(listener);
            }
        }
    }

    public boolean unsubscribe(ObservableListener<T> listener) {
        return removeListener(listener, true);
    }

    public void subscribe(ObservableListener<T> listener) {
        addListener(listener, true);
    }

    protected void notifyListener(ObservableListener<T> listener, T oldValue, boolean initial, boolean last) {
        if (initial) {
            listener.onSubscribed(this, value);
            return;
        }
        if (last) {
            listener.onUnsubscribed(this, value);
            return;
        }

        listener.onEmit(this, value);
        // Objects.equals treats null-to-null and equal but distinct objects as unchanged. onEmit
        // fires in both cases.
        if (isDifferent(oldValue)) {
            listener.onChanged(this, oldValue, value);
        } else {
            listener.onUnchanged(this, oldValue, value);
        }
    }
}
