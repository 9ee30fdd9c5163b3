/*
 * Caches one value that getValue returns only while at most ttl Clock units have passed since the
 * last setValue.
 */
package com.zennetec.analytics.internal.utils.expirable;

import com.zennetec.analytics.internal.utils.Clock;

public final class ExpiringValue<T> {

    private T value = null;
    private long timestamp;
    private long ttl;

    public ExpiringValue(long ttl) {
        this.ttl = ttl;
    }

    public T getValue() {
        return isExpired() ? null : value;
    }

    public long getTtl() {
        return ttl;
    }

    /**
     * Example: ttl 100 returns the value after 100 elapsed and null after 101. Before any setValue
     * the timestamp is 0.
     */
    public boolean isExpired() {
        return (Clock.now() - timestamp) > ttl;
    }

    public void setValue(T value) {
        this.value = value;
        this.timestamp = Clock.now();
    }

    public void setTtl(long ttl) {
        this.ttl = ttl;
    }
}
