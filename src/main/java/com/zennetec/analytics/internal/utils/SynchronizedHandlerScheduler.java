package com.zennetec.analytics.internal.utils;

import android.os.Handler;

import com.zennetec.analytics.internal.utils.functional.Transformer;

/**
 * Handler scheduler whose operations are synchronized on the queue
 *
 */
final class SynchronizedHandlerScheduler<T> extends HandlerTimerPoster<T> {
  /**
   * Constructor
   *
   * @param handler     handler for the queue
   * @param callback    task execution callback
   */
  public SynchronizedHandlerScheduler(Handler handler, Transformer<Runnable, T> callback) {
    super(handler, callback);
  }

  @Override public void putWithTimeout(long delay, T o) {
    synchronized (this.queue) {
      super.putWithTimeout(delay, o);
    }
  }

  @Override public void signalAll() {
    synchronized (this.queue) {
      super.signalAll();
    }
  }
}
