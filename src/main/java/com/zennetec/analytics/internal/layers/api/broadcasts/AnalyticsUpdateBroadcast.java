package com.zennetec.analytics.internal.layers.api.broadcasts;

import com.zennetec.analytics.internal.utils.broadcasts.Event2;

import java.util.Map;

/** Carries extra values that the current session sends along with its data. */
public final class AnalyticsUpdateBroadcast extends Event2 {
  private final Map<String, Object> extras;

  public AnalyticsUpdateBroadcast(final Map<String, Object> extras) {
    this.extras = extras;
  }

  public Map<String, Object> getExtras() {
    return extras;
  }
}
