/*
 * Adapts a ResettableTimer to TimedChannel for one-argument tasks. putWithTimeout turns the
 * argument into a Runnable through the Transformer, sets it as the timer's callback and schedules
 * it after the given delay. waitFor sets the timer's timeout, signalAll cancels the timer and
 * isReady reports whether it is running.
 */
package com.zennetec.analytics.internal.utils;

import android.os.Handler;

import com.zennetec.analytics.internal.utils.functional.Transformer;

import java.util.concurrent.TimeoutException;

class HandlerTimerPoster<T> implements TimedChannel<T> {
    private Transformer<Runnable, T> runnableFactory;
    protected ResettableTimer queue;

    public HandlerTimerPoster(Handler h, Transformer<Runnable, T> fn) {
        queue = new ResettableTimer(null, h);
        runnableFactory = fn;
    }

    @Override
    public void putWithTimeout(long timeout, T argument) {
        Runnable task = runnableFactory.transform(argument);
        queue.setCallback(task);
        queue.scheduleDelayed(timeout);
    }

    @Override
    public void waitFor(long timeout) {
        queue.setTimeout(timeout);
    }

    @Override
    public void signalAll() {
        queue.cancel();
    }

    @Override
    public boolean isReady() {
        return queue.isRunning();
    }

    @Override
    public void await() throws InterruptedException, TimeoutException {
        queue.await();
    }

}
