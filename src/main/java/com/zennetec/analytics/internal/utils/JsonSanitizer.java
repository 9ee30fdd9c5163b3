/*
 * Turns a string-keyed attribute map into values that can be put into JSON, and separately checks
 * two app permissions. sanitizeMap drives the work. It screens each entry with isSupportedValue
 * and rebuilds collections as JSONArray values that hold only strings and nulls. It passes every
 * other value to toJsonValue, which renders URLs, dates and booleans as strings and null as
 * JSONObject.NULL.
 */
package com.zennetec.analytics.internal.utils;

import com.zennetec.analytics.constants.ConstantStrings;
import android.content.Context;

import com.zennetec.analytics.valk.layers.lifecycle.sdk.SdkAuthTokenHolder;

import java.net.URL;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class JsonSanitizer {
    /**
     * True for any Collection or JSONArray, including subclasses; null is not collection-like.
     */
    private static boolean isCollectionLike(Object value) {
        if (value == null) {
            return false;
        }
        return Collection.class.isAssignableFrom(value.getClass()) ||
                JSONArray.class.isAssignableFrom(value.getClass());
    }

    /**
     * Classes are matched exactly, so Integer passes while Long, Short or a Date subclass is
     * rejected. NaN and infinite Double or Float values are rejected, null is accepted, and
     * collections pass only when isCollectionType is true.
     */
    public static boolean isSupportedValue(Object value, boolean isCollectionType) {
        if (value == null) {
            return true;
        }
        if (isCollectionLike(value)) {
            return isCollectionType;
        }
        if (value.getClass().equals(Double.class)) {
            double doubleValue = (Double) value;
            return !Double.isNaN(doubleValue) && !Double.isInfinite(doubleValue);
        }
        if (value.getClass().equals(Float.class)) {
            float floatValue = (Float) value;
            return !Float.isNaN(floatValue) && !Float.isInfinite(floatValue);
        }
        return value.getClass().equals(Integer.class) ||
                value.getClass().equals(String.class) ||
                value.getClass().equals(Date.class) ||
                value.getClass().equals(URL.class) ||
                value.getClass().equals(Boolean.class);


    }

    /**
     * Returns a new map, or null when the input is null or empty or every entry was dropped. Blank
     * keys and unsupported values are logged and skipped. With useNull false a null value becomes
     * an empty string, otherwise JSONObject.NULL. Example with useNull false: {"a": null, "b":
     * NaN} gives {"a": ""}.
     */
    public static Map<String, Object> sanitizeMap(Map<String, Object> input, boolean isCollectionType, boolean useNull) {
        if (input == null || input.isEmpty()) {
            return null;
        }
        Map<String, Object> output = new HashMap<>();
        for (Map.Entry<String, Object> entry : input.entrySet()) {
            Object value = entry.getValue();
            if (StringUtils2.isBlank(entry.getKey())) {
                AnalyticsLogger.log(3, ConstantStrings.decodeString(""));
                continue;
            } else if (!useNull && value == null) {
                value = "";
            } else if (!isSupportedValue(value, isCollectionType)) {
                AnalyticsLogger.logFormatted(3, SdkAuthTokenHolder.decodeString(""), entry.getKey());
                continue;
            }
            if (isCollectionLike(value)) {
                JSONArray jsonArray;
                if (JSONArray.class.isAssignableFrom(value.getClass())) {
                    jsonArray = (JSONArray) value;
                } else {
                    jsonArray = new JSONArray();
                    // Elements other than null or String are logged with their class name and left
                    // out, so a list ["x", 3] becomes ["x"].
                    for (Object o : (Collection) value) {

                        if (o == null || o.getClass().equals(String.class)) {
                            jsonArray.put(toJsonValue(o));
                        } else {
                            AnalyticsLogger.logFormatted(3, ConstantStrings.decodeString(""), o.getClass().getName(), entry.getKey());
                        }
                    }
                }
                output.put(entry.getKey(), jsonArray);
            } else {
                output.put(entry.getKey(), toJsonValue(value));
            }
        }

        if (output.isEmpty()) {
            return null;
        }
        return output;
    }

    /**
     * Null becomes JSONObject.NULL, a URL its toString, a Date the formatDate text and a Boolean
     * the lowercase "true" or "false"; any other value is returned unchanged.
     */
    public static Object toJsonValue(Object value) {
        if (value == null) {
            return JSONObject.NULL;
        }
        if (value.getClass().equals(URL.class)) {
            return value.toString();
        }
        if (value.getClass().equals(Date.class)) {
            return StringUtils2.formatDate((Date) value);
        }
        if (value.getClass().equals(Boolean.class)) {
            return value.toString().toLowerCase(Locale.US);
        }
        return value;
    }

    /**
     * A permission counts as granted only when checkCallingOrSelfPermission returns 0
     * (PERMISSION_GRANTED). The first missing one is logged and ends the check with false.
     */
    public static boolean hasRequiredPermissions() {
        Context context = AppContextHolder.getApplication();
        if (context.checkCallingOrSelfPermission(ConstantStrings.decodeString("")) != 0) {
            AnalyticsLogger.log(3, SdkAuthTokenHolder.decodeString(""));
            return false;
        }
        if (context.checkCallingOrSelfPermission(ConstantStrings.decodeString("")) != 0) {
            AnalyticsLogger.log(3, SdkAuthTokenHolder.decodeString(""));
            return false;
        }
        return true;
    }

}
