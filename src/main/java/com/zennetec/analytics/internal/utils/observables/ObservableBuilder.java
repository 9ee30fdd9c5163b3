/*
 * Gathers optional callbacks, a key and an Android Handler. observe then wraps them in a
 * ListenerAdapter and subscribes it, which at once fires onSubscribe with the current value.
 * Setters return this for chaining. setHandlers maps one single-value consumer onto several events
 * chosen by bit flags, adapting the two-argument change and unchanged events by passing on only
 * the new value.
 */
package com.zennetec.analytics.internal.utils.observables;

import android.os.Handler;

import com.zennetec.analytics.internal.utils.functional.PairConsumer;
import com.zennetec.analytics.internal.utils.functional.ValueConsumer;

public final class ObservableBuilder<T> {

    /**
     * Each flag is a distinct power of two so flags can be OR-ed together; FLAG_EMIT | FLAG_CHANGE
     * is 12.
     */
    public static final int FLAG_SUBSCRIBE = 1;
    public static final int FLAG_UNCHANGED = 2;
    public static final int FLAG_EMIT = 4;
    public static final int FLAG_CHANGE = 8;
    public static final int FLAG_UNSUBSCRIBE = 16;

    PairConsumer<T, T> onChange;
    PairConsumer<T, T> onUnchanged;
    ValueConsumer<T> onEmit;
    ValueConsumer<T> onSubscribe;
    ValueConsumer<T> onUnsubscribe;
    Object key;
    Handler handler;

    /**
     * Both adapters drop the old value and hand only the new one to the consumer.
     */
    private static void acceptValue(ValueConsumer consumer, Object old, Object value) {
        consumer.accept(value);
    }

    private ObservableListener<T> createListener() {
        return new ListenerAdapter(this);
    }

    private static void acceptChange(ValueConsumer consumer, Object oldValue, Object value) {
        consumer.accept(value);
    }

    public ObservableBuilder<T> setOnChange(PairConsumer<T, T> handler) {
        this.onChange = handler;
        return this;
    }

    public ObservableBuilder<T> setOnUnchanged(PairConsumer<T, T> handler) {
        this.onUnchanged = handler;
        return this;
    }

    public ObservableBuilder<T> setOnSubscribe(ValueConsumer<T> handler) {
        this.onSubscribe = handler;
        return this;
    }

    public ObservableBuilder<T> setOnUnsubscribe(ValueConsumer<T> handler) {
        this.onUnsubscribe = handler;
        return this;
    }

    public ObservableBuilder<T> setHandlers(int flags, ValueConsumer<T> handler) {
        // Each bit is tested on its own. Flags 12 set onEmit and onChange and leave the other
        // three fields unchanged.
        if ((flags & FLAG_SUBSCRIBE) > 0) {
            this.onSubscribe = handler;
        }
        if ((flags & FLAG_UNCHANGED) > 0) {
            this.onUnchanged = (old, newValue) -> acceptValue(handler, old, newValue);
        }
        if ((flags & FLAG_EMIT) > 0) {
            this.onEmit = handler;
        }
        if ((flags & FLAG_CHANGE) > 0) {
            this.onChange = (old, newValue) -> acceptChange(handler, old, newValue);
        }
        if ((flags & FLAG_UNSUBSCRIBE) > 0) {
            this.onUnsubscribe = handler;
        }
        return this;
    }

    public ObservableBuilder<T> setKey(Object key) {
        this.key = key;
        return this;
    }

    public ObservableBuilder<T> setHandler(Handler handler) {
        this.handler = handler;
        return this;
    }

    /**
     * Each call creates a new listener bound to this builder. Keep the returned listener to pass
     * to unsubscribe later.
     */
    public ObservableListener<T> observe(Observable2<T> observable) {
        ObservableListener<T> listener = createListener();
        observable.subscribe(listener);
        return listener;
    }

    public ObservableBuilder<T> setOnEmit(ValueConsumer<T> handler) {
        this.onEmit = handler;
        return this;
    }
}
