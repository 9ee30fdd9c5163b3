package com.alrirex.android.sdk._internal;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.concurrent.TimeUnit;

/**
 * Timeout that is enforced by a watchdog thread.
 */
public class Timeout extends okio.Timeout {
    /**
     * Idle limit of the watchdog: 60 s, which is 60,000 ms or 60,000,000,000 ns. After this long
     * with an empty queue, the watchdog thread exits.
     */
    public static final long
            TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(60),
            TIMEOUT_NANOS = TimeUnit.MILLISECONDS.toNanos(TIMEOUT_MILLIS);
    /**
     * Head of the linked list of pending timeouts, sorted in deadline order.
     * Guarded by the 'Timeout.class' lock, which the watchdog also holds while
     * processing deadlines.
     */
    public static Timeout head;

    /**
     * True if this node is currently in the queue.
     */
    public boolean inQueue;
    /**
     * The next node in the linked list.
     */
    public Timeout next;
    /**
     * If scheduled, this is the time that the watchdog should time this out.
     */
    public long deadline;

    /**
     * Callers must pass a non-zero timeoutNanos or hasDeadline true, otherwise an AssertionError
     * is thrown. enter() guarantees this.
     */
    public static synchronized void schedule(Timeout node, long timeoutNanos, boolean hasDeadline) {
        // Start the watchdog thread and create the head node when the first timeout is scheduled.
        if (head == null) {
            // head is a sentinel that never times out; real nodes start at head.next. A cleared
            // head means the previous watchdog has exited, so a new one is started.
            head = new Timeout();
            new Watchdog().start();
        }

        final long now = System.nanoTime();
        if (timeoutNanos != 0 && hasDeadline) {
            // Compute the earliest event; either timeout or deadline. Because nanoTime can wrap around,
            // minDeadline is determined by subtracting nowNanos. It's important to not add nowNanos to
            // a deadline because that could overflow.
            long minDeadline = now + Math.min(timeoutNanos, node.deadlineNanoTime() - now);
            node.deadline = minDeadline;
        } else if (timeoutNanos != 0) {
            node.deadline = now + timeoutNanos;
        } else if (hasDeadline) {
            node.deadline = node.deadlineNanoTime();
        } else {
            throw new AssertionError();
        }

        // Insert the node in sorted order.
        long remainingNanos = node.deadline - now;
        // Nodes are compared by time remaining from now, not by raw deadlines, so the order
        // survives nanoTime wrap-around. Because the test is a strict <, a node with an equal
        // deadline goes after the existing ones.
        Timeout prev = head;
        while (true) {
            if (prev.next == null || remainingNanos < prev.next.deadline - now) {
                node.next = prev.next;
                prev.next = node;
                if (prev == head) {
                    // Only an insert at the front changes how long the watchdog must wait.
                    Timeout.class.notify(); // Wake up the watchdog when inserting at the front.
                }
                break;
            }
            prev = prev.next;
        }
    }

    /**
     * Returns false when the node was removed in time. It returns true when the watchdog had
     * already taken it off as expired.
     */
    public static synchronized boolean unschedule(Timeout node) {
        // Remove the node from the linked list.
        for (Timeout prev = head; prev != null; prev = prev.next) {
            if (prev.next == node) {
                prev.next = node.next;
                node.next = null;
                return false;
            }
        }

        // The node wasn't found in the linked list: it must have timed out!
        return true;
    }

    /**
     * Throws a timeout exception if this deadline was reached and {@code relevantExitEvent} is true.
     */
    public final void throwIfTimedOut(boolean relevantExitEvent) throws IOException {
        if (exitSchedule() && relevantExitEvent) {
            throw timeoutException(null);
        }
    }

    /**
     * Returns an {@link IOException} to represent a timeout. By default this method returns {@link
     * InterruptedIOException}. If {@code cause} is non-null it is set as the cause of the returned
     * exception.
     */
    public IOException timeoutException(IOException cause) {
        InterruptedIOException e = new InterruptedIOException("timeout");
        if (cause != null) {
            e.initCause(cause);
        }
        return e;
    }

    /**
     * Invoked by the watchdog thread when the time between calls to {@link #enter()} and {@link
     * #exitSchedule()} has exceeded the timeout.
     */
    public void timedOut() {
    }

    /**
     * Must be called while holding Timeout.class. Returns the expired node, or head if the queue
     * stayed empty for the whole idle limit. Returns null if woken early or the front node is not
     * yet due, and the caller then loops.
     */
    public static Timeout awaitExpired() throws InterruptedException {
        // Get the next eligible node.
        long timeoutNanos;
        long now;
        Timeout node = head.next;

        if (node == null) {
            long startNanos = System.nanoTime();
            Timeout.class.wait(TIMEOUT_MILLIS);
            // Both checks are needed because wait can return early, on notify or spuriously.
            return head.next == null && (System.nanoTime() - startNanos) >= TIMEOUT_NANOS ? head : null;
        }

        now = System.nanoTime();
        timeoutNanos = node.deadline - now;
        if (timeoutNanos > 0) {
            // Wait until the node times out.
            long millis = timeoutNanos / 1000000L;
            // Splits the remaining time into milliseconds plus a nanosecond remainder. For
            // example, 2,500,000 ns waits 2 ms and 500,000 ns.
            Timeout.class.wait(millis, (int) (timeoutNanos - millis * 1000000L));
            return null;
        }

        // The head of the queue has timed out. Remove it.
        head.next = node.next;
        node.next = null;
        return node;
    }

    /**
     * Thread that times out the queued nodes.
     */
    public static final class Watchdog extends Thread {
        public Watchdog() {
            super("Okio Watchdog");
            setDaemon(true);
        }

        @Override
        public void run() {
            // InterruptedException is ignored, so an interrupt does not stop the watchdog. The
            // thread only ends through the empty-queue exit.
            for (; ; ) {
                try {
                    // timedOut() is called after leaving the synchronized block, so a slow
                    // callback does not block schedule or unschedule.
                    Timeout timedOut;

                    synchronized (Timeout.class) {
                        timedOut = awaitExpired();
                        if (timedOut == null) continue;
                        // Clearing head under the lock makes the next schedule create a new
                        // sentinel and a new watchdog.
                        if (timedOut == head) {
                            head = null;
                            return; // The queue stayed empty; the watchdog exits.
                        }
                    }

                    // Close the timed out node.
                    timedOut.timedOut();
                } catch (InterruptedException ignored) {
                }
            }
        }
    }

    /**
     * Start a timeout counter. Call {@link #exitSchedule()} at the end of the critical section.
     */
    public final void enter() {
        // Calling enter twice without exitSchedule throws.
        if (inQueue) throw new IllegalStateException("Unbalanced enter/exit");
        boolean hasDeadline = hasDeadline();
        long timeoutNanos = timeoutNanos();
        if (timeoutNanos == 0 && !hasDeadline) {
            return; // No timeout and no deadline? Don't bother with the queue.
        }
        // inQueue is only set when the node is really scheduled. exitSchedule relies on it to skip
        // the queue.
        inQueue = true;
        schedule(this, timeoutNanos, hasDeadline);
    }

    /**
     * @return true if the timeout occurred.
     */
    public final boolean exitSchedule() {
        // Returns false without touching the queue when enter did not schedule, because there was
        // neither a timeout nor a deadline.
        if (!inQueue) return false;
        inQueue = false;
        return unschedule(this);
    }
}
