/*
 * Holds one log event and formats it as a line containing a prefix, the event time, the numeric
 * log level and the event name.
 */
package com.zennetec.analytics;

import com.zennetec.analytics.constants.ConstantStrings;
import com.zennetec.analytics.internal.layers.store.SessionRecorder;
import com.zennetec.analytics.valk.AuthTokenRegistry;

public final class EventPayload {
  private String name;
  private SNAnalyticsLogLevel logLevel;
  private long elapsedMs;
  private long startTimeMs;

  public EventPayload(String name,SNAnalyticsLogLevel logLevel,long elapsedMs,long time) {
    this.name = name;
    this.logLevel = logLevel;
    this.elapsedMs = elapsedMs;
    this.startTimeMs = time;
  }

  public String toFormattedString(boolean inAppSpecific) {
    long eventTimeMs;

    // A negative elapsed time means it is derived from the recorder's start time
    if(elapsedMs < 0) {
      // Example: startTimeMs 5000 with a recorder start time of 2000 gives an event time of 3000.
      eventTimeMs = startTimeMs - SessionRecorder.getInstance().getStartTime();
    } else {
      eventTimeMs = elapsedMs;
    }

    // The format pattern and the two substitutions applied to the name all come from decodeString.
    // When inAppSpecific is false, an empty first argument is used instead of a decoded one.
    String timeStamp = String.format(ConstantStrings.decodeString(""), inAppSpecific ? AuthTokenRegistry.decodeString("") : "", eventTimeMs, logLevel.getValue(), name. replace(ConstantStrings.decodeString(""), AuthTokenRegistry.decodeString("")). replace(ConstantStrings.decodeString(""), AuthTokenRegistry.decodeString("")));
    return timeStamp;
  }
}
