/*
 * Exposes one shared anonymous instance, INSTANCE, of this otherwise empty interface.
 */
package com.alrirex.android.sdk._internal;

public interface SentinelHolder {

    SentinelHolder INSTANCE = new SentinelHolder() {
    };
}
