/*
 * Counts started and stopped Activities for a DetectionInitializer and switches it between
 * foreground and background. Going to foreground happens at once. Going to background waits 700 ms
 * through the owner's idle task, so quick moves between Activities do not toggle the state.
 */
package com.zennetec.analytics.internal.layers.detection;

import android.app.Activity;

import com.zennetec.analytics.internal.layers.detection.base.ActivityFragmentCallbacks;
import com.zennetec.analytics.internal.layers.detection.base.FragmentHost;
import com.zennetec.analytics.internal.utils.HandlerUtils;

final class ForegroundTracker extends ActivityFragmentCallbacks {
  final DetectionInitializer owner;

  ForegroundTracker(final DetectionInitializer owner, final FragmentHost config) {
    super(config);
    this.owner = owner;
  }

  @Override
  public void onActivityStarted(final Activity activity) {
    // Only the first started Activity switches to foreground. Later starts just raise the count.
    if (owner.activityCount == 0 && !owner.foreground) {
      owner.setForeground(true);
    }
    owner.activityCount++;
    // Cancels a pending background switch, for example when a new Activity starts within 700 ms of
    // another one stopping.
    HandlerUtils.removeFromMain(owner.idleTask);
  }

  @Override
  public void onActivityStopped(final Activity activity) {
    owner.activityCount--;
    // The task is posted after every stop, but it acts only if the count is zero when it runs.
    HandlerUtils.postDelayedMain(
        owner.idleTask, 700);
  }
}
