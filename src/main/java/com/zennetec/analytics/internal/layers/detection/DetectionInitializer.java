package com.zennetec.analytics.internal.layers.detection;

import com.zennetec.analytics.internal.layers.detection.base.DetectionLayer;
import com.zennetec.analytics.internal.layers.detection.base.FragmentHost;
import com.zennetec.analytics.internal.layers.detection.base.Startable;
import com.zennetec.analytics.internal.layers.detection.broadcasts.FlagBroadcast;
import com.zennetec.analytics.internal.utils.SafeRunnable;
import com.zennetec.analytics.internal.utils.broadcasts.EventBus;

/** Tracks whether the app is in the foreground and publishes changes. */
public final class DetectionInitializer extends DetectionLayer {
  boolean foreground = false;
  // Number of Activities that have been started and not yet stopped.
  int activityCount = 0;
  SafeRunnable idleTask;
  private final FragmentHost config;

  /**
   * Constructs a new DetectionInitializer with the specified event bus.
   *
   * @param bus the event bus for communication
   */
  public DetectionInitializer(final EventBus bus, final FragmentHost config) {
    super(bus);
    this.config = config;
    idleTask = new BackgroundTimerTask(this);
  }

  final void setForeground(final boolean foreground) {
    if (this.foreground == foreground) {
      return;
    }
    this.foreground = foreground;
    unsubscribe(new FlagBroadcast(foreground));
  }

  @Override
  public Startable[] createChildren() {
    return new Startable[] {new ForegroundTracker(this, this.config)};
  }

  @Override
  protected void onStarted() {
    super.onStarted();
    foreground = config.getActivity() != null;
    unsubscribe(new FlagBroadcast(foreground));
  }

  public boolean isForeground() {
    return foreground;
  }
}
