package com.zennetec.analytics.internal.utils.broadcasts;

import com.zennetec.analytics.constants.ConstantStrings;
import com.zennetec.analytics.internal.utils.Clock;

public class Event2 implements Comparable<Event2> {
    public static final Stickiness STICKINESS = Stickiness.NORMAL;

    EventBus bus;

    boolean canceled;

    private final long timestamp;
    private final String threadName;
    private int pendingCount;

    public Event2() {
        timestamp = Clock.now();
        this.threadName = Thread.currentThread().getName();
    }

    /**
     * Cancels this event.
     */
    public void cancel() {
        if (bus == null) {
            throw new IllegalStateException(ConstantStrings.decodeString(""));
        }
        bus.cancelEvent(this);
    }

    public long getTimestamp() {
        return timestamp;
    }

    void setPendingCount(int pendingCount) {
        this.pendingCount = pendingCount;
    }

    /**
     * Values that describe this event in logs; none by default.
     */
    public Object[] getDetails() {
        return new Object[0];
    }

    public String getThreadName() {
        return threadName;
    }

    @Override
    public int compareTo(Event2 event2) {
        return Long.compare(this.timestamp, event2.timestamp);
    }

    /**
     * Returns true if this event has been canceled by the application.
     *
     * @return true if the event was previously posted and was canceled
     */
    public boolean isCanceled() {
        if (bus == null) {
            throw new IllegalStateException(ConstantStrings.decodeString(""));
        }
        return canceled;
    }

    boolean decrementPendingCount() {
        synchronized (this) {
            return --pendingCount == 0;
        }
    }

    public String toString() {
        String eventName = super.toString();
        return eventName.substring(eventName.lastIndexOf('.') + 1);
    }
}
