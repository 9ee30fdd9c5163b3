/*
 * Returns the app-wide CoroutineScope from NowChatModule.INSTANCE through a single dependency-free
 * factory kept in InstanceHolder.
 */
package com.zennetec.nowchat.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineScope;

public final class NowChatModule_ProvideNowChatCoroutineScopeFactory implements Factory<CoroutineScope> {
  @Override
  public CoroutineScope get() {
    // Each get calls the module method again; whether one scope is shared depends on the module or
    // on component scoping.
    return provideNowChatCoroutineScope();
  }

  public static NowChatModule_ProvideNowChatCoroutineScopeFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineScope provideNowChatCoroutineScope() {
    // A null scope from the module is rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(NowChatModule.INSTANCE.provideNowChatCoroutineScope());
  }

  /**
   * The shared factory is built lazily on first access to the holder.
   */
  private static final class InstanceHolder {
    static final NowChatModule_ProvideNowChatCoroutineScopeFactory INSTANCE = new NowChatModule_ProvideNowChatCoroutineScopeFactory();
  }
}
