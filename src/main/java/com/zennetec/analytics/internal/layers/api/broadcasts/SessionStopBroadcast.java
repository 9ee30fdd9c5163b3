package com.zennetec.analytics.internal.layers.api.broadcasts;

import com.zennetec.analytics.internal.utils.broadcasts.Event2;

/** Marks the current session stopped, or no longer stopped. */
public final class SessionStopBroadcast extends Event2 {
  private final boolean stopped;

  public SessionStopBroadcast(final boolean stopped) {
    this.stopped = stopped;
  }

  public boolean isStopped() {
    return stopped;
  }
}
