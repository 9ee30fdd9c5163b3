/*
 * Runs one dispatch's queued deliveries strictly in sequence. Each entry starts only after the
 * previous invoke returns, because deliverNow calls runNext afterwards. A delivery may move to the
 * main looper as a DeliverTask or to another handler as a lambda, and the chain resumes from
 * there.
 */
package com.zennetec.analytics.internal.utils.broadcasts;

import android.os.Handler;

import com.zennetec.analytics.internal.utils.HandlerUtils;

import java.util.LinkedList;

/**
 * Dispatches events for a subscriber (inline, or via pre-defined priority on the subscription)
 *
 */
final class PostQueue {

    final ListenerRegistry registry;

    /**
     * One queue per dispatch call; entries are added in sorted subscription order and taken from
     * the front.
     */
    private LinkedList<Runnable> pending;

    PostQueue(ListenerRegistry registry) {
        this.registry = registry;
        this.pending = new LinkedList<>();
    }

    final void deliverNow(Event2 event, Listener listener, boolean withCompletion, Completable completable) {
        registry.bus.invoke(listener, event, withCompletion, completable);
        runNext();
    }

    private void deliverDirect(Event2 event, Listener listener, boolean withCompletion, Completable completable) {
        deliverNow(event, listener, withCompletion, completable);
    }

    private void dispatchOn(Event2 event, Handler handler, Listener listener, boolean withCompletion, Completable completable) {
        // A null handler, or one on the calling looper, is delivered inline, which starts the next
        // entry recursively on the same stack.
        if (handler != null && !HandlerUtils.isCurrentLooper(handler)) {
            if (HandlerUtils.isMainLooper(handler)) {
                HandlerUtils.postToMain(new DeliverTask(this, event, listener, withCompletion, completable));
            } else {
                HandlerUtils.post(handler, () -> deliverDirect(event, listener, withCompletion, completable));
            }
        } else {
            deliverNow(event, listener, withCompletion, completable);
        }
    }

    private void dispatch(Event2 event, Handler handler, Listener listener, boolean withCompletion, Completable completable) {
        dispatchOn(event, handler, listener, withCompletion, completable);
    }

    public void runNext() {
        // Runs at most one entry; an empty queue ends the chain.
        Runnable runnable = pending.pollFirst();
        if (runnable != null) {
            runnable.run();
        }
    }

    public void enqueue(Subscription subscription, Event2 event, boolean withCompletion, Completable completable) {
        Handler handler = subscription.getHandler();
        Listener listener = subscription.getListener();
        pending.add(new Runnable() {
            @Override
            public void run() {
                dispatch(event, handler, listener, withCompletion, completable);
            }
        });
    }
}
