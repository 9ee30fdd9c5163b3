/*
 * Event with one flag saying whether recording should now be on (true) or off (false).
 */
package com.zennetec.analytics.internal.layers.api.broadcasts;

import com.zennetec.analytics.internal.utils.broadcasts.Event2;

/** Turns recording on or off. */
public final class RecordingBroadcast extends Event2 {
  private final boolean enabled;

  public RecordingBroadcast(final boolean enabled) {
    this.enabled = enabled;
  }

  public boolean isEnabled() {
    return enabled;
  }
}
