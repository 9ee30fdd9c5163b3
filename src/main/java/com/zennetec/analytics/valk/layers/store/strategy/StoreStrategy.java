package com.zennetec.analytics.valk.layers.store.strategy;

import com.zennetec.analytics.internal.layers.detection.broadcasts.SessionBroadcast;
import com.zennetec.analytics.valk.layers.EventDetails;
import com.zennetec.analytics.valk.layers.lifecycle.session.Session;
import com.zennetec.analytics.valk.layers.store.EventStoreLayer;

/**
 * Strategy of a store, paired with a per-session state object {@code T}.
 *
 * @param <T> the per-session state type owned by this strategy.
 */
public interface StoreStrategy<T> {

    /**
     * Creates the per-session state object for {@code session}.
     *
     * @param session the session the state belongs to.
     * @return the per-session state.
     * @throws Exception if the state cannot be created.
     */
    T createState(Session session) throws Exception;

    /**
     * Handles a broadcast addressed to this store.
     *
     * @param broadcast the broadcast to process.
     * @param state     the per-session state.
     */
    void onBroadcast(SessionBroadcast broadcast, T state);

    /**
     * Delivers event details for the session.
     *
     * @param event the event details.
     * @param state the per-session state.
     */
    void onSessionAttached(EventDetails event, T state);

    /**
     * Posts a unit of work for the given state.
     *
     * @param state    the per-session state the work belongs to.
     * @param runnable the work to run.
     */
    void postWork(T state, Runnable runnable);

    /**
     * Called when the given store layer is removed.
     *
     * @param layer the layer that is being removed.
     */
    void onRemoved(EventStoreLayer layer);

    /**
     * Called when the per-session state is closed.
     *
     * @param state the per-session state.
     */
    void onClose(T state);
}
