/*
 * Holds the start and end times of an ANR and writes both as longs into a new JSONObject under two
 * keys. The start is fixed at construction, while setEndTime lets the end be filled in or moved
 * later.
 */
package com.zennetec.analytics.internal.layers.detection.anr;

import com.zennetec.analytics.internal.layers.lifecycle.sdk.SdkConfig;
import com.zennetec.analytics.internal.utils.CounterRegistry;
import com.zennetec.analytics.internal.utils.JsonSerializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Start and end time of an ANR, serializable to JSON.
 */
public final class AnrTimeRange implements JsonSerializable {
  private long startTime;
  private long endTime;

  public AnrTimeRange(long startTime, long endTime) {
    this.startTime = startTime;
    this.endTime = endTime;
  }

  public long getStartTime() {
    return startTime;
  }

  @Override public JSONObject toJson() throws JSONException {
    // Builds a fresh object on each call, so the JSON reflects the end time at the moment toJson
    // is called.
    JSONObject json = new JSONObject();
    json.put(CounterRegistry.decode(""), startTime);
    json.put(SdkConfig.decodeString(""), endTime);
    return json;
  }

  public void setEndTime(long time) {
    endTime = time;
  }
}
