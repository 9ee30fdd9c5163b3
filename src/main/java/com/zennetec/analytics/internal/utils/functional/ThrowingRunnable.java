/*
 * Runnable whose run may throw the declared throwable T.
 */
package com.zennetec.analytics.internal.utils.functional;

public interface ThrowingRunnable<T extends Throwable> {

    void run() throws T;
}
