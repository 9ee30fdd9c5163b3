/*
 * Holds a user id and a fresh, empty UserAttributes store made per record, so a record built for a
 * new id starts with no attributes.
 */
package com.zennetec.analytics.internal.layers.lifecycle.users;

import com.zennetec.analytics.internal.utils.concurrency.ResultHolder;

public final class UserRecord implements UserIdentity {
    final String userId;
    private final UserAttributes data;

    @Override
    public UserAttributes getData() {
        return data;
    }

    public UserRecord(String userId)
    {
        this.userId = userId;
        data = new UserAttributes();
    }

    @Override
    public String getUserId() {
        return userId;
    }

    @Override
    public String toString() {
        // Formats the id into a decoded pattern string.
        return String.format(ResultHolder.decodeString(""), userId);
    }
}
