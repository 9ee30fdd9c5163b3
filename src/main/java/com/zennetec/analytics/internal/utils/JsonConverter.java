/*
 * Single-method interface that turns an object of type T into a JSONObject and may throw
 * JSONException.
 */
package com.zennetec.analytics.internal.utils;

import org.json.JSONException;
import org.json.JSONObject;

public interface JsonConverter<T> {
    JSONObject toJson(T object) throws JSONException;
}
