package com.zennetec.analytics.internal.utils;

import android.os.Handler;

import com.zennetec.analytics.internal.utils.functional.Combiner;

final class SynchronizedPairTask<T1, T2> extends BiArgHandlerTimerPoster<T1,T2> {

    /**
     * Variant whose state-changing calls are synchronized on the queue
     *
     * @param handler               handler
     * @param runnableFromScheduler creates the runnable for the given arguments
     */
    public SynchronizedPairTask(final Handler handler, final Combiner<Runnable, T1, T2> runnableFromScheduler) {
        super(handler, runnableFromScheduler);
    }

    @Override
    public void cancel() {
        synchronized (queue) {
            super.cancel();
        }
    }

    @Override
    public void scheduleAt(long delayInMs, T1 arg1, T2 arg2) {
        synchronized (queue) {
            super.scheduleAt(delayInMs, arg1,arg2);
        }
    }
}
