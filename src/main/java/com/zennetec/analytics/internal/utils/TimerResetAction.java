/*
 * Runs the timer's callback, then zeroes its start time and running flag so the next scheduling
 * restarts the timeout window.
 */
package com.zennetec.analytics.internal.utils;

final class TimerResetAction extends SafeRunnable {
    final ResettableTimer timer;

    TimerResetAction(ResettableTimer timer) {
        this.timer = timer;
    }

    @Override
    public void execute() {
        this.timer.callback.run();
        this.timer.startTime = 0L;
        this.timer.running = false;
    }
}
