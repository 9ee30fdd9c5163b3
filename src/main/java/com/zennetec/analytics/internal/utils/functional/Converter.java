/*
 * Callback mapping one source value to a result.
 */
package com.zennetec.analytics.internal.utils.functional;

public interface Converter<P, R> {
    R convert(P source);
}
