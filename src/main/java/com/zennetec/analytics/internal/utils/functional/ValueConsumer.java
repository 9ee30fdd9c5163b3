/*
 * Single-argument callback with no result, used for emits.
 */
package com.zennetec.analytics.internal.utils.functional;

public interface ValueConsumer<T> {
    void accept(T value);
}
