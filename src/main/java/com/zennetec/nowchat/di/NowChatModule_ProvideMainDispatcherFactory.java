/*
 * Returns the main-thread MainCoroutineDispatcher from NowChatModule.INSTANCE through one
 * dependency-free factory shared by every caller of create.
 */
package com.zennetec.nowchat.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.MainCoroutineDispatcher;

public final class NowChatModule_ProvideMainDispatcherFactory implements Factory<MainCoroutineDispatcher> {
  @Override
  public MainCoroutineDispatcher get() {
    // Every get call asks the module again; whether the dispatcher itself is shared is up to the
    // module.
    return provideMainDispatcher();
  }

  public static NowChatModule_ProvideMainDispatcherFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MainCoroutineDispatcher provideMainDispatcher() {
    // A null from the module causes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(NowChatModule.INSTANCE.provideMainDispatcher());
  }

  /**
   * The holder pattern creates the shared factory on first use and only once, without explicit
   * locking.
   */
  private static final class InstanceHolder {
    static final NowChatModule_ProvideMainDispatcherFactory INSTANCE = new NowChatModule_ProvideMainDispatcherFactory();
  }
}
