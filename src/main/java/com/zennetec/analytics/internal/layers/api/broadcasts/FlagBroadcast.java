package com.zennetec.analytics.internal.layers.api.broadcasts;

import com.zennetec.analytics.internal.utils.broadcasts.Event2;

/** Broadcast used to notify listeners about flag status changes. */
public final class FlagBroadcast extends Event2 {
  private final boolean enabled;

  public FlagBroadcast() {
    enabled = false;
  }

  /**
   * Constructs a new FlagBroadcast.
   *
   * @param enabled whether the flag is enabled
   */
  public FlagBroadcast(final boolean enabled) {
    this.enabled = enabled;
  }

  /** Returns whether the flag is enabled. */
  public boolean isEnabled() {
    return enabled;
  }
}
