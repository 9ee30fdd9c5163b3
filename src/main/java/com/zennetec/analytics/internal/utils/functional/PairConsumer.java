/*
 * Callback taking two values, such as old and new.
 */
package com.zennetec.analytics.internal.utils.functional;

public interface PairConsumer<T1, T2> {
    void accept(T1 p1, T2 p2);
}
