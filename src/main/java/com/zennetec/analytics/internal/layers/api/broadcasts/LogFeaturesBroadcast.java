package com.zennetec.analytics.internal.layers.api.broadcasts;

import com.zennetec.analytics.internal.utils.broadcasts.Event2;

import java.util.Map;

/** Carries the feature configurations the app passed in its start options. */
public final class LogFeaturesBroadcast extends Event2 {
  private final Map<String, Object> configurations;

  public LogFeaturesBroadcast(final Map<String, Object> configurations) {
    this.configurations = configurations;
  }

  public Map<String, Object> getConfigurations() {
    return configurations;
  }
}
