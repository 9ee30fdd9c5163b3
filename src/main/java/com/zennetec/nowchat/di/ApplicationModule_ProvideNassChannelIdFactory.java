/*
 * Supplies a channel-id String by passing the NowChat instance from its provider to
 * ApplicationModule.provideNassChannelId on each get(); nothing is cached.
 */
package com.zennetec.nowchat.di;

import com.zennetec.nowchat.NowChat;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ApplicationModule_ProvideNassChannelIdFactory implements Factory<String> {
  private final Provider<NowChat> nowChatProvider;

  public ApplicationModule_ProvideNassChannelIdFactory(Provider<NowChat> nowChatProvider) {
    this.nowChatProvider = nowChatProvider;
  }

  @Override
  public String get() {
    return provideNassChannelId(nowChatProvider.get());
  }

  public static ApplicationModule_ProvideNassChannelIdFactory create(
      javax.inject.Provider<NowChat> nowChatProvider) {
    // Wraps a javax.inject provider with Providers.asDaggerProvider before construction.
    return new ApplicationModule_ProvideNassChannelIdFactory(Providers.asDaggerProvider(nowChatProvider));
  }

  public static ApplicationModule_ProvideNassChannelIdFactory create(
      Provider<NowChat> nowChatProvider) {
    return new ApplicationModule_ProvideNassChannelIdFactory(nowChatProvider);
  }

  public static String provideNassChannelId(NowChat nowChat) {
    // Unlike the device-id factory, no checkNotNullFromProvides wraps this call, so the module's
    // String is passed on as returned.
    return ApplicationModule.INSTANCE.provideNassChannelId(nowChat);
  }
}
