/*
 * The backend that SessionStoreManager drives: create builds a stored session, applyDetection
 * feeds broadcasts into it, and save or delete ends it, with save's callback null for crashed
 * sessions.
 */
package com.zennetec.analytics.internal.layers.store;

import com.zennetec.analytics.internal.layers.detection.broadcasts.SessionBroadcast;
import com.zennetec.analytics.internal.layers.lifecycle.session.Session;

public interface SessionStorage<T extends StoredSession> {
    void save(T s, Runnable onCommit);
    void attachManager(SessionStoreManager m);

    void applyDetection(SessionBroadcast e, T s);
    void delete(T s);
    T create(Session session) throws  Exception;
}
