/*
 * Supplies the list of OkHttp ConnectionSpec entries by handing the NowChat provider, unresolved,
 * to NetModule.Companion.provideConnectionSpec. Passing the provider rather than a NowChat value
 * leaves the module to decide if and when NowChat is obtained.
 */
package com.zennetec.nowchat.di;

import com.zennetec.nowchat.NowChat;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import java.util.List;

import okhttp3.ConnectionSpec;

public final class NetModule_Companion_ProvideConnectionSpecFactory implements Factory<List<ConnectionSpec>> {
  private final Provider<NowChat> nowChatProvider;

  public NetModule_Companion_ProvideConnectionSpecFactory(Provider<NowChat> nowChatProvider) {
    this.nowChatProvider = nowChatProvider;
  }

  @Override
  public List<ConnectionSpec> get() {
    // nowChatProvider is forwarded as is, so NowChat is created only if the module calls get on
    // it.
    return provideConnectionSpec(nowChatProvider);
  }

  public static NetModule_Companion_ProvideConnectionSpecFactory create(
      javax.inject.Provider<NowChat> nowChatProvider) {
    return new NetModule_Companion_ProvideConnectionSpecFactory(Providers.asDaggerProvider(nowChatProvider));
  }

  public static NetModule_Companion_ProvideConnectionSpecFactory create(
      Provider<NowChat> nowChatProvider) {
    return new NetModule_Companion_ProvideConnectionSpecFactory(nowChatProvider);
  }

  public static List<ConnectionSpec> provideConnectionSpec(
      javax.inject.Provider<NowChat> nowChatProvider) {
    // The list comes back without a non-null check, so a null from the module reaches the caller
    // unchanged.
    return NetModule.Companion.provideConnectionSpec(nowChatProvider);
  }
}
