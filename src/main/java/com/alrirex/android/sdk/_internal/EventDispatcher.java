/*
 * Delivers scan events and pending or stopped notifications to an EventListener. When
 * handlerProvider holds a Handler, delivery goes through it; otherwise the listener is called on
 * the calling thread. The handler is read again on every call, so a change to
 * handlerProvider.handler applies to the next delivery. The SensorInfo passed in is the argument
 * given to onPending and onStopped.
 */
package com.alrirex.android.sdk._internal;

import android.os.Handler;
import android.os.Looper;

public class EventDispatcher {

    public final EventListener listener;
    public final SensorInfo callback;
    public final HandlerProvider handlerProvider;

    public EventDispatcher(
            EventListener listener,
            SensorInfo callback,
            HandlerProvider handlerProvider) {
        // All three arguments are required; a null one is rejected before any field is assigned.
        Preconditions.checkNotNull(listener, "listener cannot be null");
        Preconditions.checkNotNull(callback, "listener cannot be null");
        Preconditions.checkNotNull(handlerProvider, "listener cannot be null");
        this.listener = listener;
        this.callback = callback;
        this.handlerProvider = handlerProvider;
    }

    public void dispatch(final ScanBatch event) {
        Preconditions.checkNotNull(event, "event must not be null");
        final Handler handler = handlerProvider.handler;
        // An event raised on the handler's own looper thread is delivered synchronously, and only
        // an event from another thread is posted.
        if (handler != null && handler.getLooper() != Looper.myLooper()) {
            handlerProvider.handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onEvent(event);
                }
            });
        } else {
            listener.onEvent(event);
        }
    }

    public void dispatchPending() {
        final Handler h = handlerProvider.handler;
        // Unlike dispatch, this posts whenever a handler exists, even on its own looper, so
        // onPending runs after the current message finishes.
        if (h != null) {
            h.post(new Runnable() {
                @Override
                public void run() {
                    listener.onPending(callback);
                }
            });
        } else {
            listener.onPending(callback);
        }
    }

    public void dispatchStopped() {
        final Handler h = handlerProvider.handler;
        if (h != null) {
            h.post(new Runnable() {
                @Override
                public void run() {
                    listener.onStopped(callback);
                }
            });
        } else {
            listener.onStopped(callback);
        }
    }
}
