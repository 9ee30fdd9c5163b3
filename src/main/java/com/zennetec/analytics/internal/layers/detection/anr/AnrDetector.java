package com.zennetec.analytics.internal.layers.detection.anr;

import android.os.Handler;

import com.zennetec.analytics.internal.layers.detection.base.DetectionLayer;
import com.zennetec.analytics.internal.layers.detection.broadcasts.DurationBroadcast;
import com.zennetec.analytics.internal.layers.lifecycle.session.Session;
import com.zennetec.analytics.internal.layers.lifecycle.session.broadcasts.SessionInfoBroadcast;
import com.zennetec.analytics.internal.layers.network.configs.NetworkConfigs;
import com.zennetec.analytics.internal.utils.Awaitable;
import com.zennetec.analytics.internal.utils.Clock;
import com.zennetec.analytics.internal.utils.HandlerUtils;
import com.zennetec.analytics.internal.utils.SafeRunnable;
import com.zennetec.analytics.internal.utils.broadcasts.EventBus;

/**
 * The {@link AnrDetector} class monitors the application's responsiveness and detects
 * Application Not Responding (ANR) issues. It schedules periodic checks to determine
 * whether the app is becoming unresponsive based on the session's configuration.
 */
public final class AnrDetector extends DetectionLayer {
  private static final int GRACE_PERIOD_MS = 100;
  static final long THRESHOLD_MS = NetworkConfigs.getInstance()
    .getInterval();
  Awaitable checkTimer;
  Awaitable sessionTimer;
  Handler handler;
  Session session;
  int deadline;
  private SafeRunnable timeoutTask = new AnrTimeoutTask(this);
  private boolean reported;
  /**
   * Constructs an {@link AnrDetector} with the specified event bus and handler.
   *
   * @param eventBus The event bus used for broadcasting session events.
   * @param handler The handler associated with the thread for posting tasks.
   */
  public AnrDetector(EventBus eventBus, Handler handler) {
    super(eventBus);
    this.handler = handler;
    this.checkTimer = HandlerUtils.createAsyncTask(
      this::checkAnr, handler, true);

    this.sessionTimer = HandlerUtils.createAsyncTask(this::checkSessionTime,
      handler,
      true);

  }

  private void checkSessionTime() {
    long elapsedTime = System.currentTimeMillis() - HandlerUtils.getGeneration();
    if (elapsedTime > THRESHOLD_MS) {
      // Post the timeout task to the main thread
      HandlerUtils.postOnMain(timeoutTask);

      // Reschedule the sessionTimer for the next THRESHOLD_MS
      sessionTimer.startWithDelay(THRESHOLD_MS);
    } else {
      // Calculate remaining time to reach THRESHOLD_MS
      long remainingTime = THRESHOLD_MS - elapsedTime;
      sessionTimer.startWithDelay(remainingTime);
    }
  }

  /**
   * Performs the core logic to check for ANR based on current responsiveness.
   */
  private void checkAnr() {
    if (session == null || !session.isReportable()) {
      // No active session or session is not reportable, do not proceed
      return;
    }

    long activeTime = session.getActiveDuration();
    long timeTillANR = deadline - activeTime;

    if (timeTillANR > 0) {
      checkTimer.startWithDelay(timeTillANR);
    } else {
      long current = HandlerUtils.getGeneration();
      long timeSinceLastUserEvent = Clock.currentTimeMillis() - current;

      if (timeSinceLastUserEvent < deadline - GRACE_PERIOD_MS) {
        reported = false;
        checkTimer.startWithDelay(deadline - timeSinceLastUserEvent - GRACE_PERIOD_MS);
      } else if (!reported) {
        reported = true;
        HandlerUtils.postOnMain(timeoutTask);
        checkTimer.startWithDelay(GRACE_PERIOD_MS);
      } else {
        reported = false;
        HandlerUtils.removeFromMain(timeoutTask);
        Session sc = session;
        unsubscribe(new DurationBroadcast(current, null, deadline, sc));
        HandlerUtils.postToMain(new AnrReportTask(this, current, sc));
      }
    }
  }

  @Override protected void onStarted() {
    listenOnHandler(SessionInfoBroadcast.class, new AnrSessionObserver(this) ,handler );
  }

  @Override
  protected void onStopped() {
    checkTimer.cancel();
  }
}
