package com.zennetec.analytics.internal.layers.api.broadcasts;

import com.zennetec.analytics.SNAnalyticsJavascriptInterface;
import com.zennetec.analytics.SNAnalyticsTrackingLevel;
import com.zennetec.analytics.internal.utils.broadcasts.Event2;

/** Broadcast used to notify listeners about changes to the analytics tracking level. */
public final class TrackingLevelBroadcast extends Event2 {
  private SNAnalyticsTrackingLevel level;

  /** Constructs a new TrackingLevelBroadcast. */
  public TrackingLevelBroadcast(final SNAnalyticsTrackingLevel value) {
    level = value;
  }

  /** Returns whether the level enables analytics tracking. */
  public boolean isTrackingEnabled() {
    return level != SNAnalyticsTrackingLevel.Disabled;
  }

  /** Returns the level. */
  public SNAnalyticsTrackingLevel getLevel() {
    return level;
  }

  @Override
  public String toString() {
    return SNAnalyticsJavascriptInterface.decode("") + level;
  }
}
