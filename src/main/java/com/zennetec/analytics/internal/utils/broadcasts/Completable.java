package com.zennetec.analytics.internal.utils.broadcasts;

/**
 * Callback for posted events to notify when they complete.
 *
 */
public abstract class Completable {

    private boolean completed;

    public abstract void onComplete();

    final void complete() {
        completed = true;
        onComplete();
    }

    public boolean isCompleted() {
        return completed;
    }
}
