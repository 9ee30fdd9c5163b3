package com.zennetec.analytics.internal.layers.detection.anr;

import com.zennetec.analytics.internal.layers.lifecycle.session.Session;
import com.zennetec.analytics.internal.layers.detection.broadcasts.DurationBroadcast;
import com.zennetec.analytics.internal.utils.Clock;
import com.zennetec.analytics.internal.utils.HandlerUtils;
import com.zennetec.analytics.internal.utils.SafeRunnable;

/**
 * Task posted to the main thread; when run, it reports the ANR duration
 * on the detector's handler.
 * Extends {@link SafeRunnable} to ensure safe execution.
 */
final class AnrReportTask extends SafeRunnable {
  final AnrDetector detector;
  final long startTime;
  final Session session;

  /**
   * Constructs a new {@code AnrReportTask} for the given {@link AnrDetector}.
   *
   * @param detector The {@link AnrDetector} instance that owns this task.
   * @param currentTime The start time of the ANR event.
   * @param sessionCopy The session the ANR belongs to.
   */
  AnrReportTask(AnrDetector detector, long currentTime, Session sessionCopy) {
    this.detector = detector;
    this.startTime = currentTime;
    this.session = sessionCopy;
  }

  /**
   * Broadcasts the ANR duration and restarts the ANR check.
   */
  private void dispatchReport(long startTime, long endTime, Session sessionCopy) {
    // Broadcast the ANR duration event
    detector.unsubscribe(new DurationBroadcast(startTime, endTime, detector.deadline, sessionCopy));
    detector.checkTimer.startWithDelay(detector.deadline);
  }

  @Override
  public void execute() {
    // Record the current time in milliseconds since epoch
    long timeInMills = Clock.currentTimeMillis();

    HandlerUtils.post(detector.handler, () -> dispatchReport(startTime, timeInMills, session));
  }
}
