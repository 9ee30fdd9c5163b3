/*
 * Keeps AnrDetector's session, deadline and two timers in step with session info broadcasts by
 * writing the detector's package-private fields directly. AnrDetector.onStarted registers this
 * observer on the detector's handler. A reportable session arms checkTimer and sessionTimer, and
 * any other broadcast cancels both.
 */
package com.zennetec.analytics.internal.layers.detection.anr;

import com.zennetec.analytics.internal.layers.lifecycle.session.broadcasts.SessionInfoBroadcast;
import com.zennetec.analytics.internal.utils.Clock;
import com.zennetec.analytics.internal.utils.HandlerUtils;
import com.zennetec.analytics.internal.utils.broadcasts.CancelAwareListener;

/**
 * Observes session info broadcasts and starts or stops the ANR timers
 * of the owning {@link AnrDetector}.
 * @see AnrDetector
 * @see SessionInfoBroadcast
 */
final class AnrSessionObserver implements CancelAwareListener<SessionInfoBroadcast> {
  final AnrDetector detector;

  AnrSessionObserver(AnrDetector anrDetector) {
    detector = anrDetector;
  }

  @Override
  public void onCanceledEvent(SessionInfoBroadcast broadcast) {
    // Cancels only checkTimer; sessionTimer keeps any delay it already had.
    detector.checkTimer.cancel();
  }

  @Override
  public void onEvent(SessionInfoBroadcast broadcast) throws Exception {
    detector.session = broadcast.getSession();

    if (detector.session != null && detector.session.isReportable()) {
      detector.deadline = detector.session.getConfig().getTimeout();
      long timeSinceLastUserEvent = Clock.currentTimeMillis() - HandlerUtils.getGeneration();
      // The 100 matches AnrDetector's grace period. For example, a deadline of 5000 with the last
      // event 1200 ms ago gives 5000 - 1200 - 100 = 3700 ms; once 4900 ms or more have passed, the
      // delay clamps to 0 and the check runs at once.
      long timeTillANR = Math.max(0, detector.deadline - timeSinceLastUserEvent - 100L);
      detector.checkTimer.startWithDelay(timeTillANR);
      detector.sessionTimer.startWithDelay(AnrDetector.THRESHOLD_MS);
    } else {
      detector.checkTimer.cancel();
      detector.sessionTimer.cancel();
      return;
    }
  }
}
