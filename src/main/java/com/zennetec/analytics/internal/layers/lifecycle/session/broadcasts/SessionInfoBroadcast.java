/*
 * Sticky event carrying a session and its state; SessionStateListener copies the session into
 * UploadManager, where UploadTask reads it to choose a config name.
 */
package com.zennetec.analytics.internal.layers.lifecycle.session.broadcasts;

import com.zennetec.analytics.SNAnalyticsJavascriptInterface;
import com.zennetec.analytics.internal.layers.lifecycle.session.Session;
import com.zennetec.analytics.internal.layers.lifecycle.session.SessionState;
import com.zennetec.analytics.internal.utils.broadcasts.Event2;
import com.zennetec.analytics.internal.utils.broadcasts.Stickiness;
import com.zennetec.analytics.internal.utils.broadcasts.Subscribe;

/***
 * This event is sent to update session state.
 */
@Subscribe
public final class SessionInfoBroadcast extends Event2 {
    /**
     * Marked STICKY, whereas SessionChangeBroadcast uses NONE.
     */
    public static final Stickiness STICKINESS = Stickiness.STICKY;
    public final Session session;
    public final SessionState state;
    public SessionInfoBroadcast(Session s, SessionState settings) {
        this.session = s;
        this.state = settings;
    }

    @Override
    public String toString() {
        // Prints a decoded prefix and the session only; the state is left out.
        return SNAnalyticsJavascriptInterface.decode("") + session;
    }

    public Session getSession() {
        return session;
    }
}
