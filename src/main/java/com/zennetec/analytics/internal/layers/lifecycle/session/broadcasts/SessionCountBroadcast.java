/*
 * Event that pairs a session with a counter that callers raise through increment and read through
 * getCount.
 */
package com.zennetec.analytics.internal.layers.lifecycle.session.broadcasts;

import com.zennetec.analytics.constants.ConstantStrings;
import com.zennetec.analytics.internal.layers.lifecycle.session.Session;
import com.zennetec.analytics.internal.layers.lifecycle.session.SessionLifecycleManager;
import com.zennetec.analytics.internal.utils.broadcasts.Event2;

public final class SessionCountBroadcast extends Event2 {

    private Session sessionState;
    /**
     * Starts at zero for each new broadcast and grows by one per increment call; nothing in this
     * class resets it.
     */
    private int nextCrashNumber;

    public SessionCountBroadcast(SessionLifecycleManager sessionState, Session sessionId)
    {
        // The second constructor argument is what getSession returns and what toString prints.
        this.sessionState = sessionId;
    }

    public void increment()
    {
        this.nextCrashNumber++;
    }

    public int getCount() {
        return nextCrashNumber;
    }

    @Override public String toString() {
        return ConstantStrings.decodeString("") + sessionState;
    }

    public Session getSession() {
        return sessionState;
    }
}
