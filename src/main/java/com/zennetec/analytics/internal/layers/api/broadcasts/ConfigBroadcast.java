package com.zennetec.analytics.internal.layers.api.broadcasts;

import com.zennetec.analytics.internal.layers.lifecycle.sdk.SdkConfig;
import com.zennetec.analytics.internal.utils.broadcasts.Event2;

/** Sets the configuration (application and session ids) the SDK runs with; null clears it. */
public final class ConfigBroadcast extends Event2 {
  private final SdkConfig config;

  public ConfigBroadcast(final SdkConfig config) {
    this.config = config;
  }

  public SdkConfig getConfig() {
    return config;
  }
}
