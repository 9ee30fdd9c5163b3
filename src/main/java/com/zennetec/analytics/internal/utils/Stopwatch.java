package com.zennetec.analytics.internal.utils;

/**
 * Utility for measuring elapsed time intervals.
 *
 * <p>This class provides a simple stopwatch for timing operations.
 */
public final class Stopwatch {
    /** The start timestamp in milliseconds. */
    private long startTime = System.currentTimeMillis();

    /**
     * Checks if at least the given duration has elapsed.
     *
     * @param minimumMs The minimum elapsed time in milliseconds.
     * @return true if at least the given time has passed, false otherwise.
     */
    public boolean hasElapsed(long minimumMs) {
        return (System.currentTimeMillis() - startTime) >= minimumMs;
    }

    /**
     * Checks if the elapsed time is within a tolerance of the given duration.
     *
     * @param durationMs The expected duration in milliseconds.
     * @param toleranceMs The acceptable difference in milliseconds.
     * @return true if the elapsed time is within the tolerance.
     */
    public boolean isWithin(long durationMs, long toleranceMs) {
        long elapsed = System.currentTimeMillis() - startTime;
        return Math.abs(elapsed - durationMs) <= toleranceMs;
    }

    /**
     * Gets the elapsed time in milliseconds.
     *
     * @return The elapsed time since the start time.
     */
    public long getElapsed() {
        return System.currentTimeMillis() - startTime;
    }

    /**
     * Resets the stopwatch to the current time.
     */
    public void reset() {
        startTime = System.currentTimeMillis();
    }
}
