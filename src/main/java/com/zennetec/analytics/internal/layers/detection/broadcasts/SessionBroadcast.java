package com.zennetec.analytics.internal.layers.detection.broadcasts;

import com.zennetec.analytics.internal.layers.lifecycle.session.Session;
import com.zennetec.analytics.internal.utils.TimestampFormatter;
import com.zennetec.analytics.internal.utils.broadcasts.Event2;

public abstract class SessionBroadcast extends Event2 {

    protected Session session;

    public boolean isSupported() {
        return true;
    }

    @Override
    public Object[] getDetails() {
        return new String[]{TimestampFormatter.formatMillis(getTimestamp())};
    }

    /** @return the timestamp relative to the session, or the raw timestamp when there is no session */
    public long getStartTime() {
        return session == null ? getTimestamp() : session.offsetFromResume(getTimestamp());
    }

    public void setSession(Session s) {
        this.session = s;
    }

    /** @return the timestamp relative to the session start, or the raw timestamp when there is no session */
    public long getEndTime() {
        return session == null ? getTimestamp() : session.offsetFromStart(getTimestamp());
    }

    public Session getSession() {
        return session;
    }
}
