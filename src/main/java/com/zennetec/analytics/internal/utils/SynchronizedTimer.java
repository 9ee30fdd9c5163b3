/*
 * An AsyncTaskWrapper whose cancel and startWithDelay both hold the lock of the inherited
 * delegate, so concurrent calls to them on one timer run one at a time.
 */
package com.zennetec.analytics.internal.utils;

import android.os.Handler;

final class SynchronizedTimer extends AsyncTaskWrapper {
    public SynchronizedTimer(Runnable task, Handler h) {
        super(task, h);
    }

    @Override
    public void cancel() {
        synchronized (delegate) {
            super.cancel();
        }
    }

    @Override
    public void startWithDelay(long period) {
        synchronized (delegate) {
            super.startWithDelay(period);
        }
    }
}
