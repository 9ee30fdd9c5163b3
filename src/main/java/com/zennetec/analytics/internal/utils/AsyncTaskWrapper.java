/*
 * Adapts a ResettableTimer to the Awaitable interface: the constructor builds the timer from the
 * runnable and handler, and each Awaitable call is forwarded unchanged.
 */
package com.zennetec.analytics.internal.utils;

import android.os.Handler;

import java.util.concurrent.TimeoutException;

/**
 * Awaitable that delegates every call to a ResettableTimer.
 */
class AsyncTaskWrapper implements Awaitable {

    /**
     * Built once by the constructor and never replaced here.
     */
    protected ResettableTimer delegate;

    public AsyncTaskWrapper(final Runnable runnable, final Handler handler) {

        delegate = new ResettableTimer(runnable, handler);
    }

    @Override
    public void setTimeout(long timeout) {

        delegate.setTimeout(timeout);
    }

    @Override
    public void cancel() {

        delegate.cancel();
    }

    @Override
    public boolean isRunning() {

        return delegate.isRunning();
    }

    @Override
    public void await() throws InterruptedException, TimeoutException {

        delegate.await();
    }

    @Override
    public void startWithDelay(long delay) {

        // Starting maps onto the timer's scheduleDelayed.
        delegate.scheduleDelayed(delay);
    }
}
