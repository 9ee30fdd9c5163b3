package com.alrirex.android.sdk._internal;

/**
 * common base class for scan event handlers.
 */
public abstract class ScanEventHandler {

    public boolean enabled = true;

    /**
     * Forwards the event to the listener. A null event fails checkNotNull before the listener is
     * reached.
     */
    public void handleEvent(
            ScanBatch event,
            EventListener listener
    ) {
        listener.handle(Preconditions.checkNotNull(event, "event must not be null"));
    }
}
