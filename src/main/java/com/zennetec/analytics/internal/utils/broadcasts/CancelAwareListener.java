package com.zennetec.analytics.internal.utils.broadcasts;

/**
 * <p>
 * Implement this interface on your listeners to receive callbacks when an event is canceled using
 * <code>EventBus.cancelEvent</code>
 * </p>
 */
public interface CancelAwareListener<T> extends Listener<T> {
    @SuppressWarnings("unchecked")
    void onCanceledEvent(T event) throws Exception;
}
