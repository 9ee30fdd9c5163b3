/*
 * Consumer whose accept may throw checked exception E.
 */
package com.zennetec.analytics.internal.utils.functional;

public interface ThrowingConsumer<T, E extends Throwable> {

    void accept(T param) throws E;
}
