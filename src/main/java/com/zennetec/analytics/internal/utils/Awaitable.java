package com.zennetec.analytics.internal.utils;

import java.util.concurrent.TimeoutException;

/**
 * Interface for objects with blocking wait capability.
 */
public interface Awaitable {
    /**
     * Sets a timeout for the operation.
     *
     * @param milliseconds The timeout in milliseconds.
     */
    void setTimeout(long milliseconds);

    /**
     * Cancels the pending operation.
     */
    void cancel();

    /**
     * Checks if the operation is still running.
     *
     * @return true if running, false otherwise.
     */
    boolean isRunning();

    /**
     * Blocks until the operation completes or times out.
     *
     * @throws InterruptedException If interrupted while waiting.
     * @throws TimeoutException If the timeout expires.
     */
    void await() throws InterruptedException, TimeoutException;

    /**
     * Starts the operation after a delay.
     *
     * @param milliseconds The delay in milliseconds.
     */
    void startWithDelay(long milliseconds);
}
