/*
 * Event carrying a session together with a session state, published as a non-sticky broadcast.
 * Equality and hashing use only the session, so two broadcasts for the same session but different
 * states compare equal.
 */
package com.zennetec.analytics.internal.layers.lifecycle.session.broadcasts;

import com.zennetec.analytics.internal.layers.detection.display_config.DisplayRectSnapshot;
import com.zennetec.analytics.internal.layers.lifecycle.session.Session;
import com.zennetec.analytics.internal.layers.lifecycle.session.SessionLifecycleManager;
import com.zennetec.analytics.internal.layers.lifecycle.session.SessionState;
import com.zennetec.analytics.internal.utils.broadcasts.Event2;
import com.zennetec.analytics.internal.utils.broadcasts.Stickiness;
import com.zennetec.analytics.internal.utils.broadcasts.Subscribe;
import com.zennetec.analytics.internal.utils.concurrency.ResultHolder;

import java.util.Objects;

@Subscribe
public final class SessionChangeBroadcast extends Event2 {
    public static final Stickiness STICKINESS = Stickiness.NONE;
    public final Session session;
    private SessionLifecycleManager owner;
    public final SessionState state;
    public SessionChangeBroadcast(SessionLifecycleManager s, Session session, SessionState state) { super();
        this.session = session;
        this.state = state;
    }

    /**
     * The state field is not compared: broadcasts for session S with states A and B are equal,
     * which matches hashCode hashing the session alone.
     */
    @Override public boolean equals(Object o) { return this == o || (o != null && SessionChangeBroadcast.class == o.getClass() && session.equals(((SessionChangeBroadcast)o).session)); }

    @Override public int hashCode() { return Objects.hash(session); }

    @Override
    public String toString() {
        // Concatenates two decoded prefixes with the session and the state; string concatenation
        // prints a null session or state as null.
        return ResultHolder.decodeString("") + session + DisplayRectSnapshot.decode("") + state;
    }
}
