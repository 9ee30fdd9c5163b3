package com.zennetec.analytics.internal.utils;

import java.util.Arrays;

/**
 * A thread blocked until another thread lets it go, kept so that HandlerUtils can find two threads
 * waiting for each other.
 */
final class ThreadWaiter {

    /** The thread that waits. */
    final Thread thread;

    /** The thread it waits for. */
    final Thread waiter;

    /** Where the wait started. */
    final StackTraceElement[] stack;

    ThreadWaiter(Thread thread, Thread waiter, StackTraceElement[] stack) {
        this.thread = thread;
        this.waiter = waiter;
        this.stack = stack;
    }

    @Override
    public String toString() {
        return thread.getName() + " waits for " + waiter.getName() + " at " + Arrays.toString(stack);
    }
}
