package com.zennetec.analytics;

import androidx.annotation.NonNull;

import java.util.Map;

/**
 * A trace started by {@link SNAnalytics#startPerformanceTrace(String, String)}.
 * Custom properties can be set on it before it is ended.
 */
public interface PerformanceTrace {
    /**
     * Sets a property of this trace.
     * @param key the key of value, <i>String</i> type
     * @param value the value, <i>String</i> type
     */
    void setProperty(@NonNull final String key, @NonNull final String value);

    /**
     * Set attributes of this trace.
     * @param attributes this <i>Map<String, String></i> contains trace's properties
     */
    void setProperties(@NonNull Map<String, String> attributes);

    /**
     * Remove attributes from this trace.
     * @param key the key of value, <i>String</i> type
     */
    void removeProperty(@NonNull final String key);

    /**
     * Ends this trace.
     */
    void end();
}
