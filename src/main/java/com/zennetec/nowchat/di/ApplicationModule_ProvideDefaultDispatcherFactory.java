/*
 * Hands out the CoroutineDispatcher returned by ApplicationModule.provideDefaultDispatcher through
 * one shared factory instance, since no inputs are needed.
 */
package com.zennetec.nowchat.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

public final class ApplicationModule_ProvideDefaultDispatcherFactory implements Factory<CoroutineDispatcher> {
  @Override
  public CoroutineDispatcher get() {
    return provideDefaultDispatcher();
  }

  public static ApplicationModule_ProvideDefaultDispatcherFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineDispatcher provideDefaultDispatcher() {
    // A null dispatcher from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.provideDefaultDispatcher());
  }

  /**
   * The shared instance is built on the first create() call, when this class is initialized.
   */
  private static final class InstanceHolder {
    static final ApplicationModule_ProvideDefaultDispatcherFactory INSTANCE = new ApplicationModule_ProvideDefaultDispatcherFactory();
  }
}
