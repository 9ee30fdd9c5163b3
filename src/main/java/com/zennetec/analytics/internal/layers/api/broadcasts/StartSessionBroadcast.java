package com.zennetec.analytics.internal.layers.api.broadcasts;

import com.zennetec.analytics.internal.layers.lifecycle.sdk.SdkConfig;
import com.zennetec.analytics.internal.utils.broadcasts.Event2;

/** Posted when the app starts a session through the API, with the configuration to use. */
public final class StartSessionBroadcast extends Event2 {
  private final SdkConfig config;

  public StartSessionBroadcast(final SdkConfig config) {
    this.config = config;
  }

  public SdkConfig getConfig() {
    return config;
  }
}
