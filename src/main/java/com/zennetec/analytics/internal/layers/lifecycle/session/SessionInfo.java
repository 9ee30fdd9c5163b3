/*
 * Read-only view of a session: its user, its duration, and a JSON form whose building may throw
 * JSONException.
 */
package com.zennetec.analytics.internal.layers.lifecycle.session;

import com.zennetec.analytics.internal.layers.lifecycle.users.UserIdentity;

import org.json.JSONException;
import org.json.JSONObject;

public interface SessionInfo {
    UserIdentity getUser();

    long getDuration();

    JSONObject toJson() throws JSONException;
}
