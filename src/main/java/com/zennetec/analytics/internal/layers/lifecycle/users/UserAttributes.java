/*
 * Stores a user's custom fields in one JSONObject, with every method synchronized on the instance
 * so concurrent writes and reads do not interleave on it.
 */
package com.zennetec.analytics.internal.layers.lifecycle.users;

import com.zennetec.analytics.internal.utils.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * The custom fields of a user profile, kept as JSON values.
 */
public final class UserAttributes implements UserData {

    private final JSONObject fields = new JSONObject();

    @Override
    public synchronized void setNumber(String key, double value) throws JSONException {
        fields.put(key, value);
    }

    @Override
    public synchronized void setString(String key, String value) throws JSONException {
        // A null string is kept as JSONObject.NULL, so the key stays present with a JSON null,
        // whereas a null in fromMap removes the key.
        fields.put(key, value == null ? JSONObject.NULL : value);
    }

    @Override
    public synchronized Map<String, Object> toMap() {
        try {
            return JsonUtils.toMap(fields);
        } catch (JSONException e) {
            // The checked JSONException becomes an unchecked IllegalStateException, so callers of
            // toMap need no handler.
            throw new IllegalStateException(e);
        }
    }

    /** Adds the entries of the map; a null value removes the field. */
    @Override
    public synchronized void fromMap(Map<String, Object> data) throws JSONException {
        if (data == null) {
            return;
        }
        for (Map.Entry<String, Object> entry : data.entrySet()) {
            if (entry.getValue() == null) {
                fields.remove(entry.getKey());
            } else {
                // JSONObject.wrap turns maps, collections and arrays into JSON values; where it
                // returns null, put removes the key rather than storing it.
                fields.put(entry.getKey(), JSONObject.wrap(entry.getValue()));
            }
        }
    }

    @Override
    public synchronized String toString() {
        return fields.toString();
    }
}
