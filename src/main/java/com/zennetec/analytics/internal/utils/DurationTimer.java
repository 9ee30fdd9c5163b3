/*
 * Measures repeated start/stop intervals in whole milliseconds and keeps a running total and
 * count, so average() and logAverage() report the mean duration per completed interval until
 * reset() clears both.
 */
package com.zennetec.analytics.internal.utils;

public final class DurationTimer {
    private int count;
    private String name;
    private long startTime;
    private double totalDuration;

    public DurationTimer(String name) {
        this.name = name;
    }

    public int average()
    {
        // -1 signals no samples; integer truncation applies, e.g. 250 ms over 3 stops gives 83.
        return this.count == 0 ? -1 : (int) (this.totalDuration / this.count);
    }

    public void logAverage()
    {
        AnalyticsLogger.logFormatted(1, CounterRegistry.decode(""), this.name, Integer.valueOf(this.count), Integer.valueOf(average()));
    }

    public void start()
    {
        this.startTime = System.nanoTime();
    }

    public void stop()
    {
        // A startTime of 0 marks "not running", so stop() without a prior start(), or a second
        // stop(), records nothing.
        if (this.startTime == 0) {
            return;
        }

        // Nanoseconds are divided down to whole milliseconds, truncating, so a 1.9 ms interval
        // counts as 1.
        long duration = (System.nanoTime() - this.startTime) / 1000000;

        this.startTime = 0;

        this.totalDuration += duration;
        this.count++;
    }

    public int getCount()
    {
        return this.count;
    }

    public void reset()
    {
        this.count = 0;
        this.totalDuration = 0;
    }
}
