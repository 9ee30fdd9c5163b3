package com.zennetec.analytics.internal.utils;

import java.util.EnumSet;

/**
 * Optional data the backend configuration turns on, one bit a level: bit 0 is LOGCAT_CAPTURE,
 * bit 1 TRACE_SAMPLING.
 */
public enum DataLevel {
    /** Copy the app's logcat into the SDK log. */
    LOGCAT_CAPTURE,
    /** Keep only a sample of the trace-level logs. */
    TRACE_SAMPLING;

    /**
     * The levels whose bits are set in flags.
     */
    public static EnumSet<DataLevel> fromFlags(long flags) {
        EnumSet<DataLevel> levels = EnumSet.noneOf(DataLevel.class);
        for (DataLevel level : values()) {
            if ((flags & (1L << level.ordinal())) != 0) {
                levels.add(level);
            }
        }
        return levels;
    }
}
