/*
 * Hands out the CoroutineDispatcher from ApplicationModule.provideIoDispatcher via a single shared
 * factory, since the binding takes no inputs.
 */
package com.zennetec.nowchat.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

public final class ApplicationModule_ProvideIoDispatcherFactory implements Factory<CoroutineDispatcher> {
  @Override
  public CoroutineDispatcher get() {
    return provideIoDispatcher();
  }

  public static ApplicationModule_ProvideIoDispatcherFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineDispatcher provideIoDispatcher() {
    // checkNotNullFromProvides rejects a null dispatcher with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.provideIoDispatcher());
  }

  /**
   * Class initialization builds this instance once, on the first create() call.
   */
  private static final class InstanceHolder {
    static final ApplicationModule_ProvideIoDispatcherFactory INSTANCE = new ApplicationModule_ProvideIoDispatcherFactory();
  }
}
