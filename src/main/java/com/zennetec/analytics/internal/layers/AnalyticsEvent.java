package com.zennetec.analytics.internal.layers;

import com.zennetec.analytics.internal.layers.lifecycle.sdk.SdkConfig;
import com.zennetec.analytics.internal.utils.JsonSerializable;
import com.zennetec.analytics.valk.layers.lifecycle.sdk.SdkAuthTokenHolder;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/** Represents an analytics event to be tracked. */
public final class AnalyticsEvent implements JsonSerializable {
  private String type;
  private Map<String, Object> properties;
  private final long baseTime = -1;
  private long timestamp;
  private long elapsed = -1;
  private String source;
  private String sessionId;
  private String correlationId;

  /**
   * Creates a new analytics event.
   *
   * @param type the type of the event
   * @param properties the event properties
   */
  public AnalyticsEvent(final String type, final Map<String, Object> properties) {
    this.type = type;
    this.properties = properties;
  }

  /** Gets the timestamp of this event. */
  public long getTimestamp() {
    return timestamp;
  }

  /** Sets the timestamp of this event. */
  public void setTimestamp(final long timestamp) {
    this.timestamp = timestamp;
  }

  /** Gets the type of this event. */
  public String getType() {
    return type;
  }

  /** Sets the type of this event. */
  public void setType(final String type) {
    this.type = type;
  }

  /** Gets the source of this event. */
  public String getSource() {
    return source;
  }

  /** Sets the source of this event. */
  public void setSource(final String source) {
    this.source = source;
  }

  public void setElapsed(final long elapsed) {
    this.elapsed = elapsed;
  }

  /** Gets the session ID of this event. */
  public String getSessionId() {
    return sessionId;
  }

  /** Sets the session ID of this event. */
  public void setSessionId(final String sessionId) {
    this.sessionId = sessionId;
  }

  /** Sets the correlation ID of this event. */
  public void setCorrelationId(final String correlationId) {
    this.correlationId = correlationId;
  }

  /** Gets the correlation ID of this event. */
  public String getCorrelationId() {
    return correlationId;
  }

  /** Gets the properties of this event. */
  public Map<String, Object> getProperties() {
    return properties;
  }

  /** Sets the properties of this event. */
  public void setProperties(final Map<String, Object> properties) {
    this.properties = properties;
  }

  @Override
  public JSONObject toJson() throws JSONException {
    JSONObject json = new JSONObject();
    json.put(SdkAuthTokenHolder.decodeString(""), getType());
    json.put(SdkConfig.decodeString(""), getTimestamp());
    if (elapsed != baseTime) {
      json.put(SdkAuthTokenHolder.decodeString(""), elapsed);
    }
    if (properties != null && !properties.isEmpty()) {
      final JSONObject jsonProperties = new JSONObject();
      for (final Map.Entry<String, Object> entry : properties.entrySet()) {
        jsonProperties.put(entry.getKey(), entry.getValue());
      }
      json.put(SdkConfig.decodeString(""), jsonProperties);
    }
    if (correlationId != null) {
      json.put(SdkAuthTokenHolder.decodeString(""), correlationId);
    }
    return json;
  }
}
