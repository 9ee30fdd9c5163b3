/*
 * Returns the IO coroutine dispatcher from NowChatModule.INSTANCE; having no inputs, the factory
 * is a single shared instance kept in InstanceHolder.
 */
package com.zennetec.nowchat.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

public final class NowChatModule_ProvideIoDispatcherFactory implements Factory<CoroutineDispatcher> {
  @Override
  public CoroutineDispatcher get() {
    return provideIoDispatcher();
  }

  public static NowChatModule_ProvideIoDispatcherFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineDispatcher provideIoDispatcher() {
    // checkNotNullFromProvides rejects a null dispatcher with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(NowChatModule.INSTANCE.provideIoDispatcher());
  }

  /**
   * The holder is initialized lazily on first access, so each create call returns the same factory
   * object.
   */
  private static final class InstanceHolder {
    static final NowChatModule_ProvideIoDispatcherFactory INSTANCE = new NowChatModule_ProvideIoDispatcherFactory();
  }
}
