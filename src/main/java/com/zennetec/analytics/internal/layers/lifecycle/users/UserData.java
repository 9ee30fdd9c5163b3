package com.zennetec.analytics.internal.layers.lifecycle.users;

import java.util.Map;

import org.json.JSONException;

/**
 * Provides methods for setting data types on the user profile.
 */
public interface UserData {
    /**
     * Sets number type on the profile.
     *
     * @param key   key for the custom field
     * @param value value for the custom field
     * @throws JSONException if the value cannot be stored
     */
    void setNumber(String key, double value) throws JSONException;

    /**
     * Sets string type on the profile.
     *
     * @param key   key for the custom field
     * @param value value for the custom field
     * @throws JSONException if the value cannot be stored
     */
    void setString(String key, String value) throws JSONException;


    Map<String, Object> toMap();

    void fromMap(Map<String, Object> data) throws JSONException;
}
