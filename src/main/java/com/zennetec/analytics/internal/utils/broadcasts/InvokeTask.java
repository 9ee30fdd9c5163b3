package com.zennetec.analytics.internal.utils.broadcasts;

import com.zennetec.analytics.internal.utils.SafeRunnable;

/**
 * Invokes subscribers with events (after being enqueued)
 *
 */
final class InvokeTask extends SafeRunnable {

    final EventBus bus;
    final Listener listener;
    final Event2 event;
    final boolean sticky;
    final Completable completion;

    /**
     * Invokes subscribers with events (after being enqueued)
     *
     * @param bus        The event bus on which this event is delivered
     * @param listener   The subscriber
     * @param event      The event to deliver
     * @param sticky     If <tt>true</tt>, the event's pending count is decremented after delivery
     *                   and the completion callback is invoked once it reaches zero
     * @param completion Completion callback, if provided
     */
    InvokeTask(EventBus bus, Listener listener, Event2 event, boolean sticky, Completable completion) {
        this.bus = bus;
        this.listener = listener;
        this.event = event;
        this.sticky = sticky;
        this.completion = completion;
    }

    @Override
    public void execute() {
        bus.invoke(listener, event, sticky, completion);
    }
}
