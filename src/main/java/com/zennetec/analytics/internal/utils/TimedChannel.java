/*
 * Declares putting a value with a timeout, waiting, waking all waiters, a readiness check, and an
 * await that can time out.
 */
package com.zennetec.analytics.internal.utils;

import java.util.concurrent.TimeoutException;

public interface TimedChannel<T> {
    void putWithTimeout(long timeout, T value);

    void waitFor(long millis);
    void signalAll();
    boolean isReady();

    void await() throws InterruptedException, TimeoutException;

}
