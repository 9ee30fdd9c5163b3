/*
 * Broadcast that passes an SdkConfig to its listeners. Its text form is a fixed decoded string,
 * whatever config it carries.
 */
package com.zennetec.analytics.internal.layers.api.broadcasts;

import com.zennetec.analytics.constants.ConstantStrings;
import com.zennetec.analytics.internal.layers.lifecycle.sdk.SdkConfig;
import com.zennetec.analytics.internal.utils.broadcasts.Event2;

public final class LifecycleBroadcast extends Event2 {
  private SdkConfig lifecycle;

  public LifecycleBroadcast(final SdkConfig lifecycle) {
    this.lifecycle = lifecycle;
  }

  public SdkConfig getLifecycle() {
    return lifecycle;
  }

  @Override
  public String toString() {
    // The text does not include the carried config.
    return ConstantStrings.decodeString("");
  }
}
