/*
 * Contract for analytics output: events, statuses, severity-tagged messages and exceptions
 * (several tied to a parent instance id), plus flush() and sendBatch() for a list of event
 * strings.
 */
package app.network;

import java.util.List;
import java.util.Map;

public interface AnalyticsLogger {

    void logEvent(String event, Map<String, Object> params, String parentInstanceId);

    void logStatus(int status, String message);

    void logMessage(String severityString, String message, String parentInstanceId);

    void flush();

    void sendBatch(List<String> eventsJson);

    void logException(String message, String exceptionClass, String parentInstanceId, Integer severityCode, Exception exception);
}
