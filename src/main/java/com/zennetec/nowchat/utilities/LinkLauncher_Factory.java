/*
 * Creates LinkLauncher objects for Dagger from a UrlUtils provider and a NowChat provider. get()
 * resolves both on each call and forwards them to newInstance.
 */
package com.zennetec.nowchat.utilities;

import com.zennetec.nowchat.NowChat;
import com.zennetec.nowchat.helpers.UrlUtils;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class LinkLauncher_Factory implements Factory<LinkLauncher> {
  private final Provider<UrlUtils> urlUtilsProvider;

  private final Provider<NowChat> nowChatProvider;

  public LinkLauncher_Factory(Provider<UrlUtils> urlUtilsProvider,
      Provider<NowChat> nowChatProvider) {
    this.urlUtilsProvider = urlUtilsProvider;
    this.nowChatProvider = nowChatProvider;
  }

  @Override
  public LinkLauncher get() {
    // NowChat is taken from its provider each time, so its lifetime depends on how that provider
    // is bound, not on this factory.
    return newInstance(urlUtilsProvider.get(), nowChatProvider.get());
  }

  public static LinkLauncher_Factory create(javax.inject.Provider<UrlUtils> urlUtilsProvider,
      javax.inject.Provider<NowChat> nowChatProvider) {
    // Adapts both javax.inject providers before the constructor is called.
    return new LinkLauncher_Factory(Providers.asDaggerProvider(urlUtilsProvider),
        Providers.asDaggerProvider(nowChatProvider));
  }

  public static LinkLauncher_Factory create(Provider<UrlUtils> urlUtilsProvider,
      Provider<NowChat> nowChatProvider) {
    return new LinkLauncher_Factory(urlUtilsProvider, nowChatProvider);
  }

  public static LinkLauncher newInstance(UrlUtils urlUtils, NowChat nowChat) {
    return new LinkLauncher(urlUtils, nowChat);
  }
}
