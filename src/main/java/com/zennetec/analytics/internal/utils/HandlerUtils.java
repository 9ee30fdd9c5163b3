/*
 * Static helpers for posting, replacing and removing runnables on Android Handlers, mostly
 * mainHandler, and for blocking the caller until a handler's looper has run some work. Blocking
 * calls post a lambda that fills a ResultHolder or ValueHolder and notifies it, while the caller
 * waits on that holder through waitForThread. waitForThread records each waiter in waitingThreads
 * so that checkDeadlock can refuse a wait that would close a cycle. Factory methods pick a wrapped
 * runnable type when the handler uses the main looper, and pick a synchronized or a plain
 * scheduler by a boolean flag.
 */
package com.zennetec.analytics.internal.utils;

import com.zennetec.analytics.constants.ConstantStrings;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.zennetec.analytics.ThrowingTask;
import com.zennetec.analytics.internal.utils.concurrency.ResultHolder;
import com.zennetec.analytics.internal.utils.concurrency.ValueHolder;
import com.zennetec.analytics.internal.utils.functional.Combiner;
import com.zennetec.analytics.internal.utils.functional.PairConsumer;
import com.zennetec.analytics.internal.utils.functional.Transformer;
import com.zennetec.analytics.internal.utils.functional.ValueConsumer;
import com.zennetec.analytics.internal.utils.functional.ValueSupplier;

import java.util.Arrays;
import java.util.HashMap;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReference;

/**
 * An Helper class to run a code on GUI (main) thread
 */
@SuppressWarnings({"ResultOfMethodCallIgnored", "WeakerAccess", "UnusedDeclaration", "unused"})
public final class HandlerUtils {
  // Created at class load on the main looper; the helpers named for the main thread post to it or
  // remove from it.
  public static final Handler mainHandler = new Handler(Looper.getMainLooper());
  static volatile long generation;

  // Maps each thread blocked in waitForThread to its wait record; the entry is put just before the
  // wait and removed right after it.
  private static HashMap<Thread, ThreadWaiter> waitingThreads = new HashMap<>();

  static {
    generation = 0L;
  }

  static final String EMPTY_TAG = "";
  static final String EMPTY_NAME = "";

  // The caller must hold o's monitor. The handler's looper thread is recorded as the thread being
  // waited for.
  private static void waitWithTimeout(Object o, Handler handler) throws InterruptedException, TimeoutException {
    waitForThread(o, handler.getLooper().getThread());
  }

  public static <R> R callOnMain(ValueSupplier<R> callback) throws Throwable {
    return callOnHandler(mainHandler, callback);
  }

  // Runs on the handler's thread under the holder's monitor. The caller keeps that monitor until
  // it waits, so this notify cannot come too early. An error is stored instead of a value, and
  // notify sits in finally so the waiter wakes either way.
  private static void runAndNotify(ResultHolder holder, Runnable runnable) {
    synchronized (holder) {
      try {
        runnable.run();
        holder.setValue(Boolean.TRUE);
      } catch (Throwable throwable1) {
        holder.setError(throwable1);
      } finally {
        holder.notify();
      }
    }
  }

  // Follows the records from the thread about to be waited for, stepping through each record's
  // waiter field. Reaching that thread or the current thread again means a cycle of waits, which
  // is logged and turned into an IllegalMonitorStateException instead of blocking.
  private static void checkDeadlock(Thread thread, ThreadWaiter threadWaiter) {
    for (ThreadWaiter waiter = waitingThreads.get(thread); waiter != null; waiter = waitingThreads.get(waiter.waiter)) {
      if (waiter.waiter == thread || waiter.waiter == Thread.currentThread()) {
        AnalyticsLogger.warnFormat(ConstantStrings.decodeString(""), ConstantStrings.decodeString(""));
        AnalyticsLogger.warnFormat(ConstantStrings.decodeString(""), threadWaiter.toString());
        AnalyticsLogger.warnFormat(ConstantStrings.decodeString(""), ConstantStrings.decodeString(""));
        AnalyticsLogger.warnFormat(ConstantStrings.decodeString(""), waiter.toString());
        throw new IllegalMonitorStateException(ConstantStrings.decodeString(""));
      }
    }
  }

  // Removes any pending post of runnable from the main queue, then posts it with no delay, leaving
  // one pending copy.
  public static void postOnMain(SafeRunnable runnable) {
    replaceAndPost(runnable, runnable, 0);
  }

  // Main-looper work is expected to be a SafeRunnable. Any other runnable is logged as an error
  // with a fresh RuntimeException for its stack trace, but the caller still posts it.
  private static void checkRunnableType(Runnable runnable, Handler handler) {
    if (isMainLooper(handler) && !(runnable instanceof SafeRunnable)) {
      AnalyticsLogger2.logError(new RuntimeException(), ConstantStrings.decodeString(""));
    }
  }

  private static void notifyDone(ValueHolder holder) {
    synchronized (holder) {
      holder.setValue(Boolean.TRUE);
      holder.notify();
    }
  }

  // On the main looper each message is wrapped in a CallbackTask2; on other loopers it is wrapped
  // in a lambda that calls accept. consume picks SynchronizedHandlerScheduler over
  // HandlerTimerPoster.
  public static <T> TimedChannel<T> createTask(ValueConsumer<T> callback, Handler handler, boolean consume) {
    AtomicReference<Runnable> reference = new AtomicReference<>();
    Transformer<Runnable, T> creator = isMainLooper(handler) ? message -> wrapCallback(callback, message) :
        message -> bindCallback(callback, message);
    if (consume) {
      return new SynchronizedHandlerScheduler<>(handler, creator);
    }
    return new HandlerTimerPoster<>(handler, creator);
  }

  // Waits at most 500 ms on the main thread and 1000 ms elsewhere; the caller must hold lock's
  // monitor. Timeout is judged by elapsed time, not by whether a notify came: a worker thread
  // waking after 1001 ms still throws TimeoutException.
  public static void waitForThread(Object lock, Thread thread) throws InterruptedException, TimeoutException {
    AnalyticsLogger.debugFormat(ConstantStrings.decodeString(""), ConstantStrings.decodeString(""),
        Thread.currentThread(), thread);
    StackTraceElement[] stack = Thread.currentThread().getStackTrace();
    if (stack.length > 4) {
      // Keeps frames 4 through 8 for the deadlock log; copyOfRange pads with nulls when there are
      // fewer than nine frames.
      stack = Arrays.copyOfRange(stack, 4, 9);
    }
    ThreadWaiter threadWaiter = new ThreadWaiter(Thread.currentThread(), thread, stack);
    checkDeadlock(thread, threadWaiter);
    waitingThreads.put(Thread.currentThread(), threadWaiter);
    long start = System.currentTimeMillis();
    long timeout = isOnMainThread() ? 500 : 1000;
    lock.wait(timeout);
    waitingThreads.remove(Thread.currentThread());
    boolean timedOut = System.currentTimeMillis() - start > timeout;
    AnalyticsLogger.debugFormat(ConstantStrings.decodeString(""), ConstantStrings.decodeString(""),
        Thread.currentThread(), thread, timedOut ? ConstantStrings.decodeString("") : ConstantStrings.decodeString(""));
    if (timedOut) {
      throw new TimeoutException();
    }
  }

  private static void invokeCallback(ValueConsumer callback, Object message) {
    callback.accept(message);
  }

  public static void postAtFrontMain(SafeRunnable runnable) {
    mainHandler.postAtFrontOfQueue(runnable);
  }

  public static void post(Handler handler, Runnable runnable) {
    checkRunnableType(runnable, handler);
    handler.post(runnable);
  }

  private static Runnable bindPair(PairConsumer pair, Object arg1, Object arg2) {
    return () -> newPair(pair, arg1, arg2);
  }

  public static void runOnMainBlocking(SafeRunnable runnable) throws Exception {
    runBlockingOn(mainHandler, runnable);
  }

  // A handler runs its queue in order, so once the marker posted by waitForHandler has run,
  // runnable has run too. Anything runnable throws is not passed back to this caller.
  public static void runBlocking(Handler handler, Runnable runnable) throws InterruptedException, TimeoutException {
    post(handler, runnable);
    waitForHandler(handler);
  }

  public static void runBlockingOnMain(SafeRunnable runnable) throws InterruptedException, TimeoutException {
    runBlocking(mainHandler, runnable);
  }

  private static Runnable bindArgs(PairConsumer pair, Object arg1, Object arg2) {
    return () -> invokePair(pair, arg1, arg2);
  }

  public static long getGeneration() {
    return generation;
  }

  // Runs inline on the handler's own looper, where waiting would block that looper. Otherwise the
  // runnable jumps to the front of the queue and is awaited, and a throwable from it is rethrown
  // wrapped in Exception.
  public static void runBlockingOn(Handler handler, Runnable runnable) throws Exception {
    if (isCurrentLooper(handler)) {
      runnable.run();
    } else {
      ResultHolder<Boolean> holder = new ResultHolder<>();
      // The monitor is taken before posting, so runAndNotify cannot notify before this thread
      // waits.
      synchronized (holder) {
        handler.postAtFrontOfQueue(() -> runAndNotify(holder, runnable));
        // Loops so that a wakeup before the holder is done waits again.
        while (!holder.isDone()) {
          waitWithTimeout(holder, handler);
        }
        if (holder.getError() != null) {
          throw new Exception(holder.getError());
        }
      }
    }
  }

  public static void postDelayed(Handler handler, Runnable runnable, long delay) {
    // A null handler is logged and ignored instead of throwing.
    if (handler == null) {
      AnalyticsLogger.warnFormat(ConstantStrings.decodeString(""), ConstantStrings.decodeString(""));
      return;
    }

    checkRunnableType(runnable, handler);
    handler.postDelayed(runnable, delay);
  }

  // Removes all pending posts of oldRunnable, then queues newRunnable after delay ms. Passing the
  // same runnable twice reschedules it.
  public static void replaceAndPostDelayed(Handler handler, Runnable oldRunnable, Runnable newRunnable, long delay) {
    if (isMainLooper(handler) && (!(oldRunnable instanceof SafeRunnable) || !(newRunnable instanceof SafeRunnable))) {
      AnalyticsLogger2.logError(new RuntimeException(), ConstantStrings.decodeString(""));
    }
    if (oldRunnable != null) {
      removeCallbacks(handler, oldRunnable);
    }
    handler.postDelayed(newRunnable, delay);
  }

  public static boolean isOnMainThread() {
    return Looper.getMainLooper().getThread() == Thread.currentThread();
  }

  public static void replacePost(SafeRunnable oldRunnable, SafeRunnable newRunnable) {
    replaceAndPost(oldRunnable, newRunnable, 0);
  }

  public static void postAtFront(Handler handler, Runnable runnable) {
    checkRunnableType(runnable, handler);
    handler.postAtFrontOfQueue(runnable);
  }

  public static void postToMain(SafeRunnable runnable) {
    postDelayedMain(runnable, 0);
  }

  private static Runnable wrapCallback(ValueConsumer callback, Object message) {
    return new CallbackTask2(callback, message);
  }

  // Any throwable from removal is logged, not propagated.
  public static void removeCallbacks(Handler handler, Runnable runnable) {
    try {
      if (runnable != null) {
        handler.removeCallbacks(runnable);
      }
    } catch (Throwable throwable1) {
      AnalyticsLogger2.logError(throwable1, ConstantStrings.decodeString(""));
    }
  }

  // getLooper blocks until the new thread has prepared its looper.
  public static Handler newHandlerThread(String name) {
    HandlerThread thread = new HandlerThread(name);
    thread.start();
    return new Handler(thread.getLooper());
  }

  public static boolean isMainLooper(Handler handler) {
    return handler.getLooper() == Looper.getMainLooper();
  }

  public static void replaceAndPost(SafeRunnable oldRunnable, SafeRunnable newRunnable, long delay) {
    if (oldRunnable != null) {
      removeFromMain(oldRunnable);
    }
    postDelayedMain(newRunnable, delay);
  }

  // Returns at once on the handler's own looper. Otherwise it posts notifyDone at the back of the
  // queue, so once it wakes, all work queued before this call has run.
  public static void waitForHandler(Handler handler) throws InterruptedException, TimeoutException {
    if (isCurrentLooper(handler)) {
      return;
    }
    ValueHolder<Boolean> valueHolder = new ValueHolder<>(Boolean.FALSE);
    synchronized (valueHolder) {
      handler.post(() -> notifyDone(valueHolder));
      while (!valueHolder.getValue()) {
        waitWithTimeout(valueHolder, handler);
      }
    }
  }

  public static <T1, T2> Scheduler<T1, T2> createSyncedPair(PairConsumer<T1, T2> pair, Handler handler, boolean b, int timeout) {
    Scheduler<T1, T2> scheduler = createPair(pair, handler, b);
    scheduler.setTimeout(timeout);
    return scheduler;
  }

  private static void invokePair(PairConsumer pair, Object arg1, Object arg2) {
    pair.accept(arg1, arg2);
  }

  public static boolean isCurrentLooper(Handler handler) {
    return Looper.myLooper() == handler.getLooper();
  }

  // On the main looper the task is wrapped in a RunnableTask first. lifecycleClose then picks
  // SynchronizedTimer over AsyncTaskWrapper.
  public static Awaitable createAsyncTask(Runnable task, Handler handler, boolean lifecycleClose) {
    if (isMainLooper(handler)) {
      task = new RunnableTask(task);
    }
    if (lifecycleClose) {
      return new SynchronizedTimer(task, handler);
    }
    return new AsyncTaskWrapper(task, handler);
  }

  // Only Exception is caught and logged, so Errors still propagate.
  public static void runSafely(ThrowingTask runnable) {
    try {
      runnable.run();
    } catch (Exception e) {
      AnalyticsLogger2.logError(e, ConstantStrings.decodeString(""));
    }
  }

  // Same front-of-queue handoff as runBlockingOn, but the holder carries the supplier's result. On
  // the handler's own looper, a throw from the supplier propagates unwrapped.
  public static <R> R callOnHandler(Handler handler, ValueSupplier<R> callback) throws Throwable {
    if (isCurrentLooper(handler)) {
      return callback.get();
    } else {
      ResultHolder<R> holder = new ResultHolder<>();
      synchronized (holder) {
        handler.postAtFrontOfQueue(() -> runAndNotifyResult(holder, callback));
        while (!holder.isDone()) {
          waitWithTimeout(holder, handler);
        }
        if (holder.getError() != null) {
          throw new Exception(holder.getError());
        }
        return holder.getValue();
      }
    }
  }

  public static void postDelayedMain(SafeRunnable runnable, long delay) {
    mainHandler.postDelayed(runnable, delay);
  }

  private static void runAndNotifyResult(ResultHolder holder, ValueSupplier callback) {
    synchronized (holder) {
      try {
        holder.setValue(callback.get());
      } catch (Throwable throwable1) {
        holder.setError(throwable1);
      } finally {
        holder.notify();
      }
    }
  }

  public static <T> TimedChannel<T> createTimedTask(ValueConsumer<T> callback, Handler handler, boolean post, int delay) {
    TimedChannel<T> task = createTask(callback, handler, post);
    task.waitFor(delay);
    return task;
  }

  // Same choice by looper as createTask, but for two-argument runnables. The timeout flag picks
  // SynchronizedPairTask over BiArgHandlerTimerPoster.
  public static <T1, T2> Scheduler<T1, T2> createPair(PairConsumer<T1, T2> pair, Handler handler, boolean timeout) {
    AtomicReference<Runnable> reference = new AtomicReference<>();
    Combiner<Runnable, T1, T2> creator = isMainLooper(handler) ? (arg1, arg2) -> bindPair(pair, arg1, arg2) :
        (arg1, arg2) -> bindArgs(pair, arg1, arg2);
    if (timeout) {
      return new SynchronizedPairTask<>(handler, creator);
    }
    return new BiArgHandlerTimerPoster<>(handler, creator);
  }

  public static void removeFromMain(Runnable runnable) {
    removeCallbacks(mainHandler, runnable);
  }

  private static Runnable bindCallback(ValueConsumer callback, Object message) {
    return () -> invokeCallback(callback, message);
  }

  private static void newPair(PairConsumer arg1, Object arg2, Object arg3) {
    new BiArgTask(arg1, arg2, arg3);
  }

  // Removes pending posts of runnable on handler, then queues it again with no delay.
  public static void replaceAndPostSelf(Handler handler, Runnable runnable) {
    replaceAndPostDelayed(handler, runnable, runnable, 0);
  }

  public static void postDelayedReplace(SafeRunnable runnable, long delay) {
    replaceAndPost(runnable, runnable, delay);
  }
}
