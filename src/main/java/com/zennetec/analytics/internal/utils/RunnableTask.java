/*
 * Adapts a plain Runnable to SafeRunnable, so an error thrown by its run is logged instead of
 * propagating.
 */
package com.zennetec.analytics.internal.utils;

final class RunnableTask extends SafeRunnable {
    final Runnable runnable;

    RunnableTask(Runnable r) {
        runnable = r;
    }

    @Override
    public void execute() {
        runnable.run();
    }
}
