/*
 * Returns the CPU coroutine dispatcher from the NowChatModule singleton, through one shared
 * factory held in InstanceHolder, because the factory has no dependencies.
 */
package com.zennetec.nowchat.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

public final class NowChatModule_ProvideCpuDispatcherFactory implements Factory<CoroutineDispatcher> {
  @Override
  public CoroutineDispatcher get() {
    return provideCpuDispatcher();
  }

  public static NowChatModule_ProvideCpuDispatcherFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineDispatcher provideCpuDispatcher() {
    // Throws NullPointerException if the module returns a null dispatcher.
    return Preconditions.checkNotNullFromProvides(NowChatModule.INSTANCE.provideCpuDispatcher());
  }

  /**
   * The holder class defers creating the factory until create first touches it, and JVM class
   * initialization makes that creation happen once.
   */
  private static final class InstanceHolder {
    static final NowChatModule_ProvideCpuDispatcherFactory INSTANCE = new NowChatModule_ProvideCpuDispatcherFactory();
  }
}
