package com.zennetec.analytics;

/**
 * Log Levels
 */
public enum SNAnalyticsLogLevel {

    Trace(0), //appropriate for general development lifecycle
    Debug(1), //detailed information appropriate for development
    Info(2), //informational messages
    Warning(3), //used for warning messages that could represent a potential error
    Error(4), //serious error events
    Critical(5); //the most urgent or necessary errors.

    private int value;

    SNAnalyticsLogLevel(int level) {
        this.value = level;
    }

    /**
     * @return numeric value of this log level
     */
    public int getValue() { return this.value; }

}
