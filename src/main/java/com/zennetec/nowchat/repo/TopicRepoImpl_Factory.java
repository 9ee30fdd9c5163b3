/*
 * Dagger factory for TopicRepoImpl. Each get resolves PlatformService and NowChat right away but
 * passes the consumer account id and the device id as providers. TopicRepoImpl therefore fetches
 * those strings itself when it needs them. The create overloads differ only in wrapping
 * javax.inject providers as Dagger providers.
 */
package com.zennetec.nowchat.repo;

import com.zennetec.nowchat.NowChat;
import com.zennetec.nowchat.network.PlatformService;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class TopicRepoImpl_Factory implements Factory<TopicRepoImpl> {
  private final Provider<PlatformService> platformServiceProvider;

  /**
   * This provider and deviceIdProvider are never resolved in get. Their values are read only when
   * TopicRepoImpl calls them.
   */
  private final Provider<String> consumerAccountIdProvider;

  private final Provider<String> deviceIdProvider;

  private final Provider<NowChat> nowChatProvider;

  public TopicRepoImpl_Factory(Provider<PlatformService> platformServiceProvider,
      Provider<String> consumerAccountIdProvider, Provider<String> deviceIdProvider,
      Provider<NowChat> nowChatProvider) {
    this.platformServiceProvider = platformServiceProvider;
    this.consumerAccountIdProvider = consumerAccountIdProvider;
    this.deviceIdProvider = deviceIdProvider;
    this.nowChatProvider = nowChatProvider;
  }

  @Override
  public TopicRepoImpl get() {
    // The two String providers have the same type, so their order here must match the
    // TopicRepoImpl constructor. A swap would still compile but would mix up account id and device
    // id.
    return newInstance(platformServiceProvider.get(), consumerAccountIdProvider, deviceIdProvider, nowChatProvider.get());
  }

  public static TopicRepoImpl_Factory create(
      javax.inject.Provider<PlatformService> platformServiceProvider,
      javax.inject.Provider<String> consumerAccountIdProvider,
      javax.inject.Provider<String> deviceIdProvider,
      javax.inject.Provider<NowChat> nowChatProvider) {
    // Wrapping with Providers.asDaggerProvider lets javax.inject callers feed the same
    // Dagger-provider fields the other overload fills directly.
    return new TopicRepoImpl_Factory(Providers.asDaggerProvider(platformServiceProvider), Providers.asDaggerProvider(consumerAccountIdProvider), Providers.asDaggerProvider(deviceIdProvider), Providers.asDaggerProvider(nowChatProvider));
  }

  public static TopicRepoImpl_Factory create(Provider<PlatformService> platformServiceProvider,
      Provider<String> consumerAccountIdProvider, Provider<String> deviceIdProvider,
      Provider<NowChat> nowChatProvider) {
    return new TopicRepoImpl_Factory(platformServiceProvider, consumerAccountIdProvider, deviceIdProvider, nowChatProvider);
  }

  public static TopicRepoImpl newInstance(PlatformService platformService,
      javax.inject.Provider<String> consumerAccountIdProvider,
      javax.inject.Provider<String> deviceIdProvider,
      NowChat nowChat) {
    return new TopicRepoImpl(platformService, consumerAccountIdProvider, deviceIdProvider, nowChat);
  }
}
