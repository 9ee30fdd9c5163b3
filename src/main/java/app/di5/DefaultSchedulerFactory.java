/*
 * Supplies an RxJava Scheduler from the static AppModule2.provideWorkerScheduler and returns it
 * only after a null check.
 */
package app.di5;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.rxjava3.core.Scheduler;

public final class DefaultSchedulerFactory implements Factory<Scheduler> {
  /**
   * The nested class defers building the shared instance until create() first touches it. Class
   * initialization runs once per class loader.
   */
  private static final class SingletonHolder {
    static final DefaultSchedulerFactory INSTANCE = new DefaultSchedulerFactory();
  }

  public static DefaultSchedulerFactory create() {
    return SingletonHolder.INSTANCE;
  }

  public static Scheduler provideDefaultScheduler() {
    return Preconditions.checkNotNullFromProvides(AppModule2.provideWorkerScheduler());
  }

  @Override
  public Scheduler get() {
    return provideDefaultScheduler();
  }
}
