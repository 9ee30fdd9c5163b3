// Stand-in for the indoor positioning SDK's internal SdkCore (com.alrirex.android.sdk._internal),
// which no registry serves. The SDK's core runs its work on one thread of its own; this keeps that
// thread and runs the tasks given to it there. There is no positioning engine behind it.
package com.alrirex.android.sdk._internal;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

public class SdkCore {
    public final Handler handler;

    public SdkCore() {
        HandlerThread thread = new HandlerThread("IACore");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    /**
     * Runs the task on the core's thread: at once when called there and post is false, else
     * posted to it.
     */
    public void execute(Runnable task, boolean post) {
        if (!post && Looper.myLooper() == handler.getLooper()) {
            task.run();
        } else {
            handler.post(task);
        }
    }
}
