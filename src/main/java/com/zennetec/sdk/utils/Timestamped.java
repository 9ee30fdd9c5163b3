package com.zennetec.sdk.utils;

/**
 * A model stamped with the time it was stored (epoch millis), so a cached copy can be told from a
 * newer one.
 */
public interface Timestamped {

    long getTimestamp();

    void setTimestamp(long timestamp);
}
