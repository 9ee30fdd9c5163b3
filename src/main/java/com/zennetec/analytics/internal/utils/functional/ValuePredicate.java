/*
 * Test on one value that returns a boolean.
 */
package com.zennetec.analytics.internal.utils.functional;

public interface ValuePredicate<T> {
    boolean test(T value);
}
