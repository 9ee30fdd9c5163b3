/*
 * Holds four pieces of library state (session id, URL, enabled flag, opted-out flag) as mutable
 * fields with getters and setters, and writes all four into a JSONObject through toJson.
 */
package com.zennetec.analytics.internal.utils;


import com.zennetec.analytics.constants.ConstantStrings;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Persisted library state
 *
 */
public final class PersistedState implements JsonSerializable {
  private String sessionId;
  private String url;

  /**
   * Under the no-arg constructor, enabled starts false, optedOut false, and both strings null.
   */
  private boolean enabled = false;
  private boolean optedOut;

  public PersistedState() {

  }

  public void setSessionId(String sessionId) {
    this.sessionId = sessionId;
  }

  public String getUrl() {
    return this.url;
  }

  public String getSessionId() {
    return sessionId;
  }
  public boolean getEnabled() {
    return this.enabled;
  }

  public void setOptedOut(boolean optedOut) {
    this.optedOut = optedOut;
  }
  public void setEnabled(boolean isEnabled) {
    this.enabled = isEnabled;
  }

  /**
   * @return serialized JSON
   */
  @Override
  public JSONObject toJson() throws JSONException {
    JSONObject jsonObject = new JSONObject();
    // Each put returns the same JSONObject, so the four calls chain; in org.json a null sessionId
    // or url removes that key instead of storing a value.
    jsonObject
        .put(ConstantStrings.decodeString(""), this.sessionId)
        .put(ConstantStrings.decodeString(""), this.url)
        .put(ConstantStrings.decodeString(""), this.enabled)
        .put(ConstantStrings.decodeString(""), this.optedOut);
    return jsonObject;
  }

  /**
   * Sets every field at once.
   */
  public PersistedState(String sessionId, String url, boolean enabled, boolean optedOut) {
    this.sessionId = sessionId;
    this.url = url;
    this.enabled = enabled;
    this.optedOut = optedOut;
  }

  public void setUrl(String url) {
    this.url = url;
  }

  public boolean getOptedOut() {
    return this.optedOut;
  }

}
