package com.zennetec.analytics.internal.utils.broadcasts;

/**
 * A wrapper Event used to dispatch an already canceled event to its listeners again.
 *
 */
public final class StickyEvent<T extends Event2> extends Event2 {
    private final T event;

    StickyEvent(T event) {
        this.event = event;
    }

    public T getEvent() {
        return event;
    }
}
