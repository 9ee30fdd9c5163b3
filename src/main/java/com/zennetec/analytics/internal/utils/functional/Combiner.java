/*
 * Callback that merges two inputs into one result.
 */
package com.zennetec.analytics.internal.utils.functional;

public interface Combiner<T, P1, P2> {
    T combine(P1 p1, P2 p2);
}
