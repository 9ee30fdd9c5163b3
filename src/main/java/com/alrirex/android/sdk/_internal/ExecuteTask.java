/*
 * Runs the wrapped task by handing it back to the SdkCore's execute method, always with false as
 * the second argument.
 */
package com.alrirex.android.sdk._internal;

public final class ExecuteTask implements Runnable {
    public final SdkCore executor;
    public final Runnable task;

    public ExecuteTask(SdkCore executor, Runnable task) {
        this.executor = executor;
        this.task = task;
    }

    @Override
    public void run() {
        executor.execute(task, false);
    }
}
