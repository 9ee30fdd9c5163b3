package com.zennetec.analytics.internal.utils;

import java.util.concurrent.TimeoutException;

/**
 * Scheduling API
 *
 */
public interface Scheduler<T1, T2> {

  /**
   * Set the timeout for all scheduled tasks.
   *
   * @param delay timeout in milliseconds
   */
  void setTimeout(long delay);

  /**
   * Cancel all scheduled tasks.
   */
  void cancel();

  /**
   * Determine if there are pending tasks.
   *
   * @return true if the task queue is not empty.
   */
   boolean isRunning();

  /**
   * Schedule a task with a delay and a task payload.
   *
   * @param delay delay in milliseconds
   * @param task  task to run
   * @param value payload to pass to task
   */
   void scheduleAt(long delay, T1 task, T2 value);

  /**
   * Block and wait for task queue to empty
   *
   * @throws InterruptedException thrown when the wait is interrupted
   * @throws TimeoutException thrown when the wait times out
   */
  void await() throws InterruptedException, TimeoutException;
}
