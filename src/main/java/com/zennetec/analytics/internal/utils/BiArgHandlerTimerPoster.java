/*
 * Adapts a ResettableTimer to the Scheduler interface for tasks that take two arguments.
 * scheduleAt builds a Runnable from both arguments with the Combiner, installs it as the timer's
 * callback and schedules it after the given delay. setTimeout, cancel, isRunning and await pass
 * straight through to the same timer.
 */
package com.zennetec.analytics.internal.utils;

import android.os.Handler;

import com.zennetec.analytics.internal.utils.functional.Combiner;

import java.util.concurrent.TimeoutException;

class BiArgHandlerTimerPoster<T1, T2> implements Scheduler<T1, T2> {
    private Combiner<Runnable, T1, T2> runnableFactory;
    protected ResettableTimer queue;

    public BiArgHandlerTimerPoster(Handler h, Combiner<Runnable, T1, T2> fn) {
        queue = new ResettableTimer(null, h);
        runnableFactory = fn;
    }

    @Override
    public void setTimeout(long timeout) {
        queue.setTimeout(timeout);
    }

    @Override
    public void cancel() {
        queue.cancel();
    }

    @Override
    public boolean isRunning() {
        return queue.isRunning();
    }

    @Override
    public void scheduleAt(long timeout, T1 argument1, T2 argument2) {
        Runnable task = runnableFactory.combine(argument1, argument2);
        // The callback is set before scheduleDelayed, so the delayed run uses the task built from
        // this call's arguments.
        queue.setCallback(task);
        queue.scheduleDelayed(timeout);
    }

    @Override
    public void await() throws InterruptedException, TimeoutException {
        queue.await();
    }

}
