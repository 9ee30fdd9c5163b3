/*
 * Hands out the RxJava Scheduler returned by ApplicationModule.provideAmbScheduler; with no
 * inputs, one shared factory serves every caller.
 */
package com.zennetec.nowchat.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.rxjava3.core.Scheduler;

public final class ApplicationModule_ProvideAmbSchedulerFactory implements Factory<Scheduler> {
  @Override
  public Scheduler get() {
    return provideAmbScheduler();
  }

  public static ApplicationModule_ProvideAmbSchedulerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Scheduler provideAmbScheduler() {
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.provideAmbScheduler());
  }

  /**
   * The JVM creates INSTANCE when create() first touches this class, and class initialization
   * guarantees that happens once.
   */
  private static final class InstanceHolder {
    static final ApplicationModule_ProvideAmbSchedulerFactory INSTANCE = new ApplicationModule_ProvideAmbSchedulerFactory();
  }
}
