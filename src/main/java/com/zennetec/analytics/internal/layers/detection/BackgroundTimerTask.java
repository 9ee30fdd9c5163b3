/*
 * Delayed task that marks the owner as background only if no Activity is started when it finally
 * runs.
 */
package com.zennetec.analytics.internal.layers.detection;

import com.zennetec.analytics.internal.utils.SafeRunnable;

final class BackgroundTimerTask extends SafeRunnable {
  final DetectionInitializer owner;

  BackgroundTimerTask(final DetectionInitializer owner) {
    this.owner = owner;
  }

  @Override
  public void execute() {
    // An Activity started during the delay raises the count above zero, so the switch to
    // background is skipped.
    if (owner.activityCount == 0) {
      owner.setForeground(false);
    }
  }
}
