/*
 * Argument-less supplier returning a T on each call.
 */
package com.zennetec.analytics.internal.utils.functional;

public interface ValueSupplier<T> {
    T get();
}
