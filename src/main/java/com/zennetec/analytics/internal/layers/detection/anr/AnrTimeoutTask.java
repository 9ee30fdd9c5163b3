package com.zennetec.analytics.internal.layers.detection.anr;

import com.zennetec.analytics.internal.utils.SafeRunnable;

/**
 * Task to handle Application Not Responding (ANR) detection.
 * Extends {@link SafeRunnable} to ensure safe execution.
 */
final class AnrTimeoutTask extends SafeRunnable {
  final AnrDetector detector;

  /**
   * Constructs a new {@code AnrTimeoutTask} for the given {@link AnrDetector}.
   *
   * @param detector The {@link AnrDetector} instance that owns this task.
   */
  AnrTimeoutTask(AnrDetector detector) {
    this.detector = detector;
  }

  @Override
  public void execute() {
    // No work of its own; it is only queued on the main thread and removed again.
  }
}
