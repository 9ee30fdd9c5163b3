/*
 * Contract for objects that can turn themselves into a JSONObject.
 */
package com.zennetec.analytics.internal.utils;

import org.json.JSONException;
import org.json.JSONObject;

public interface JsonSerializable {
    JSONObject toJson() throws JSONException;
}
