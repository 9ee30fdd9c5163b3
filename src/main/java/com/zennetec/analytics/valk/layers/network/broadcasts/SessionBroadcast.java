/*
 * Event2 carrying a Session that handlers may read or replace with setSession, so a later reader
 * of the same instance sees the last one set.
 */
package com.zennetec.analytics.valk.layers.network.broadcasts;

import com.zennetec.analytics.internal.utils.broadcasts.Event2;
import com.zennetec.analytics.valk.layers.lifecycle.session.Session;

public final class SessionBroadcast extends Event2 {
    private Session session;

    public SessionBroadcast(Session session) {
        this.session = session;
    }

    public void setSession(Session session) {
        this.session = session;
    }

    public Session getSession() {
        return session;
    }
}
