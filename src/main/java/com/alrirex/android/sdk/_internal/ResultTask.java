/*
 * Async task that carries a success flag and a Result2 and hands both to a Connection2.Listener
 * through onResult, on whatever thread executes it.
 */
package com.alrirex.android.sdk._internal;

public class ResultTask extends AsyncCall {

    public final Connection2.Listener listener;
    public final boolean success;
    public final Result2 result;

    public ResultTask(Connection2.Listener listener, String threadNamePattern,
                      Object[] threadNameArgs, boolean success, Result2 result) {
        super(threadNamePattern, threadNameArgs);
        this.listener = listener;
        this.success = success;
        this.result = result;
    }

    @Override
    public void execute() {
        listener.onResult(success, result);
    }
}
