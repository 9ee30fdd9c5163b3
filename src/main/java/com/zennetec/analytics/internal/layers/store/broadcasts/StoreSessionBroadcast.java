package com.zennetec.analytics.internal.layers.store.broadcasts;

import com.zennetec.analytics.SNAnalyticsJavascriptInterface;
import com.zennetec.analytics.internal.layers.lifecycle.session.Session;
import com.zennetec.analytics.internal.layers.store.StoredSession;
import com.zennetec.analytics.internal.utils.broadcasts.Event2;

/**
 * Event broadcast carrying a stored session and its session data.
 */
public final class StoreSessionBroadcast extends Event2 {
    /**
     * The stored session wrapper.
     */
    private final StoredSession store;
    /**
     * The session taken from the stored session.
     */
    private final Session session;

    /**
     * Creates a store session broadcast.
     *
     * @param storedSession The stored session wrapper.
     */
    public StoreSessionBroadcast(StoredSession storedSession) {
        this.store = storedSession;
        this.session = storedSession.getSession();
    }

    /**
     * Returns the stored session wrapper.
     *
     * @return The stored session.
     */
    public StoredSession getStore() {
        return store;
    }

    @Override
    public String toString() {
        return SNAnalyticsJavascriptInterface.decode("") + session;
    }

    /**
     * Returns the underlying session data.
     *
     * @return The session object.
     */
    public Session getSession() {
        return session;
    }
}
