/*
 * Maps a source to a result, result type first.
 */
package com.zennetec.analytics.internal.utils.functional;

public interface Transformer<T, P> {
    T transform(P source);
}
