/*
 * Records a user joining a session, with elapsed as the offset the creator supplies, and exposes
 * that offset as the duration. toJson always writes elapsed and writes the user's id and data only
 * when a user is present.
 */
package com.zennetec.analytics.internal.layers.lifecycle.session;

import com.zennetec.analytics.internal.layers.lifecycle.users.UserIdentity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A user joining the session at a point of it (ms from the session's start, -1 at the start).
 */
final class SessionEvent implements SessionInfo {
    private final SessionImpl session;
    private final long elapsed;
    private final UserIdentity user;

    SessionEvent(SessionImpl session, long elapsed, UserIdentity user) {
        this.session = session;
        this.elapsed = elapsed;
        this.user = user;
    }

    @Override
    public UserIdentity getUser() {
        return user;
    }

    @Override
    public long getDuration() {
        return elapsed;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("elapsed", elapsed);
        // Without a user the result is just the offset, for example {"elapsed":-1}.
        if (user != null) {
            json.put("userId", user.getUserId());
            json.put("data", new JSONObject(user.getData().toMap()));
        }
        return json;
    }
}
