/*
 * Async task that, when executed, removes one request id from its owner's pendingRequests while
 * holding the owner's lock.
 */
package com.alrirex.android.sdk._internal;

public class RemoveRequestTask extends AsyncCall {

    public final Connection2 owner;
    public final int requestId;
    public final Callback callback;

    public RemoveRequestTask(
            Connection2 owner,
            String threadNamePattern,
            Object[] threadNameArgs,
            int requestId,
            Callback callback) {
        super(threadNamePattern, threadNameArgs);
        this.owner = owner;
        this.requestId = requestId;
        this.callback = callback;
    }

    @Override
    public void execute() {
        // Locks on the owner so the removal cannot interleave with other code synchronized on the
        // same Connection2.
        synchronized (owner) {
            owner.pendingRequests.remove(requestId);
        }
    }
}
