/*
 * Supplies the javax.net SocketFactory by passing the NowChat provider, without resolving it, to
 * NetModule.Companion.provideSocketFactory. The module therefore controls whether NowChat is ever
 * obtained for this binding.
 */
package com.zennetec.nowchat.di;

import com.zennetec.nowchat.NowChat;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import javax.net.SocketFactory;

public final class NetModule_Companion_ProvideSocketFactoryFactory implements Factory<SocketFactory> {
  private final Provider<NowChat> nowChatProvider;

  public NetModule_Companion_ProvideSocketFactoryFactory(Provider<NowChat> nowChatProvider) {
    this.nowChatProvider = nowChatProvider;
  }

  @Override
  public SocketFactory get() {
    // No NowChat is resolved here; each get simply runs the module method with the same stored
    // provider.
    return provideSocketFactory(nowChatProvider);
  }

  public static NetModule_Companion_ProvideSocketFactoryFactory create(
      javax.inject.Provider<NowChat> nowChatProvider) {
    return new NetModule_Companion_ProvideSocketFactoryFactory(Providers.asDaggerProvider(nowChatProvider));
  }

  public static NetModule_Companion_ProvideSocketFactoryFactory create(
      Provider<NowChat> nowChatProvider) {
    return new NetModule_Companion_ProvideSocketFactoryFactory(nowChatProvider);
  }

  public static SocketFactory provideSocketFactory(javax.inject.Provider<NowChat> nowChatProvider) {
    // The result is not wrapped in checkNotNullFromProvides, so a null SocketFactory would be
    // returned as is.
    return NetModule.Companion.provideSocketFactory(nowChatProvider);
  }
}
