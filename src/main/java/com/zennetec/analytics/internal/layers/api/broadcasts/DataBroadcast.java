/*
 * Broadcast that carries a map of data to its listeners. The map is passed on by reference.
 */
package com.zennetec.analytics.internal.layers.api.broadcasts;

import com.zennetec.analytics.internal.utils.broadcasts.Event2;

import java.util.Map;

public final class DataBroadcast extends Event2 {
  private final Map<String, Object> data;

  public DataBroadcast(final Map<String, Object> data) {
    // The map is stored as given, so later changes by the caller show up for listeners.
    this.data = data;
  }

  public Map<String, Object> getData() {
    return data;
  }
}
