package com.zennetec.analytics.internal.utils;

import android.os.Handler;

import java.util.concurrent.TimeoutException;

/**
 * Resettable timer that runs a callback on a handler after a delay.
 *
 */
final class ResettableTimer {

  private final Runnable timerTask;

protected Runnable callback;

private Handler handler;

  long startTime;
  boolean running;

private Long timeoutMillis = null;

public ResettableTimer(Runnable callback, Handler handler) {
    this.callback = callback;
    this.handler = handler;
    if (HandlerUtils.isMainLooper(handler)) {
      timerTask = new TimerResetAction(this);
    } else {
      ResettableTimer timer = this;
      timerTask = () -> timer.runCallback();
    }
  }

  private void runCallback() {
    callback.run();
    this.startTime = 0;
    this.running = false;
  }

  /**
   * Set the maximum total delay, measured from the first scheduling. By default, there is no timeout.
   *
   * @param millis timeout in milliseconds
   */
  public void setTimeout(long millis) {
        this.timeoutMillis = millis;
  }

  /**
   * Remove the pending callback from the handler.
   */
  public void cancel() {
    HandlerUtils.removeCallbacks(this.handler, this.timerTask);
  }

  /**
   * Set the callback
   *
   * @param callback task to run
   */
  public void setCallback(Runnable callback) {
    this.callback = callback;
  }

  /**
   * Determine if there are pending tasks.
   *
   * @return true if the task queue is not empty.
   */
  public boolean isRunning() {
    if (this.running) {
      // Reschedule the pending callback without delay
      this.scheduleDelayed(0);
    }
    return this.running;
  }

  /**
   * Block and wait for the handler queue to empty
   *
   * @throws InterruptedException thrown when the wait is interrupted
   * @throws TimeoutException thrown when the wait times out
   */
  public void await() throws InterruptedException, TimeoutException {
    HandlerUtils.waitForHandler(this.handler);
  }

  /**
   * (Re)schedule the callback after a delay, capped by the time left until the timeout
   *
   * @param delay  target delay in milliseconds
   */
  public void scheduleDelayed(long delay) {
    if (this.startTime == 0) {
      startTime = System.currentTimeMillis();
    }
    HandlerUtils.removeCallbacks(this.handler, this.timerTask);

    long targetDelay = delay;

    if (this.timeoutMillis != null) {
      long timeRemaining = timeoutMillis - (System.currentTimeMillis() - this.startTime);
      targetDelay = Math.min(timeRemaining, delay);
    }
    this.running = true;
    HandlerUtils.postDelayed(this.handler, this.timerTask, targetDelay);
  }
}
