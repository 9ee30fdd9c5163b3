/*
 * Callback for one event type; exceptions it throws are logged by EventBus.invoke and not
 * rethrown.
 */
package com.zennetec.analytics.internal.utils.broadcasts;

public interface Listener<T> {
    @SuppressWarnings("unchecked")
    void onEvent(T event) throws Exception;
}
