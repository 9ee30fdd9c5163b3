/*
 * A callback that receives log entries with a numeric level.
 */
package com.zennetec.analytics;

public interface ExternalLogger {
    void log(int logLevel, String logEntry);
}
