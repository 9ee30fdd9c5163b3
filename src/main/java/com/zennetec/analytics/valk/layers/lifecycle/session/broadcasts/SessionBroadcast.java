/*
 * Event2 carrying a Session after SessionManager changes its state. Equality and hashing follow
 * the wrapped session, so two broadcasts of the same session are equal whatever state each was
 * sent with.
 */
package com.zennetec.analytics.valk.layers.lifecycle.session.broadcasts;

import com.zennetec.analytics.constants.ConstantStrings;
import com.zennetec.analytics.internal.utils.broadcasts.Event2;
import com.zennetec.analytics.internal.utils.concurrency.ResultHolder;
import com.zennetec.analytics.valk.layers.lifecycle.session.Session;

import java.util.Objects;

/**
 * Broadcast carrying a {@link com.zennetec.analytics.valk.layers.lifecycle.session.Session}
 * whose state has changed.
 */
public final class SessionBroadcast extends Event2 {

    public final Session session;

    public SessionBroadcast(final Session session) {
        this.session = session;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (other == null || getClass() != other.getClass()) return false;
        final SessionBroadcast template = (SessionBroadcast) other;
        // SessionImpl does not override equals, so this compares session object identity.
        return session.equals(template.session);
    }

    @Override
    public int hashCode() {
        return Objects.hash(session);
    }

    @Override
    public String toString() {
        // The state is read when the string is built, so it shows the session's current state
        // rather than the state at publication.
        return ConstantStrings.decodeString("") + session + ResultHolder.decodeString("") + session.getState();
    }
}
