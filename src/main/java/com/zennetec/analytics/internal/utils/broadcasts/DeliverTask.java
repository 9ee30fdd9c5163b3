package com.zennetec.analytics.internal.utils.broadcasts;

import com.zennetec.analytics.internal.utils.SafeRunnable;

/**
 * Delivers events (on another handler looper, after being queued)
 *
 */
final class DeliverTask extends SafeRunnable {

    final Listener listener;
    final Event2 event;
    final boolean sticky;
    final Completable completion;
    final PostQueue dispatcher;

    /**
     * Delivers events (on another handler looper, after being queued)
     *
     * @param dispatcher The dispatcher on which to enqueue/deliver this task.
     * @param event      The delivered event.
     * @param listener   The subscriber to invoke.
     * @param sticky     If <tt>true</tt>, the event's pending count is decremented after delivery
     *                   and the completion callback is invoked once it reaches zero.
     * @param completion Completion callback.
     */
    DeliverTask(PostQueue dispatcher, Event2 event, Listener listener, boolean sticky, Completable completion) {
        this.dispatcher = dispatcher;
        this.event = event;
        this.listener = listener;
        this.sticky = sticky;
        this.completion = completion;
    }

    @Override
    public void execute() {
        dispatcher.deliverNow(event, listener, sticky, completion);
    }

}
