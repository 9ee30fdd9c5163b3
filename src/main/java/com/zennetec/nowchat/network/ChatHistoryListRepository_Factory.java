/*
 * Builds ChatHistoryListRepository objects from a PlatformService and a provider for the consumer
 * account id.
 */
package com.zennetec.nowchat.network;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ChatHistoryListRepository_Factory implements Factory<ChatHistoryListRepository> {
  private final Provider<PlatformService> platformServiceProvider;

  /**
   * This is kept as a provider of String rather than a String because the repository receives the
   * provider itself and reads the account id on demand.
   */
  private final Provider<String> consumerAccountIdProvider;

  public ChatHistoryListRepository_Factory(Provider<PlatformService> platformServiceProvider,
      Provider<String> consumerAccountIdProvider) {
    this.platformServiceProvider = platformServiceProvider;
    this.consumerAccountIdProvider = consumerAccountIdProvider;
  }

  @Override
  public ChatHistoryListRepository get() {
    // PlatformService is resolved now, but the account-id provider is handed over as it is, so the
    // id the repository sees is whatever the provider returns when the repository asks, not what
    // it returned at construction.
    return newInstance(platformServiceProvider.get(), consumerAccountIdProvider);
  }

  /**
   * Both javax.inject providers are adapted with Providers.asDaggerProvider.
   */
  public static ChatHistoryListRepository_Factory create(
      javax.inject.Provider<PlatformService> platformServiceProvider,
      javax.inject.Provider<String> consumerAccountIdProvider) {
    return new ChatHistoryListRepository_Factory(Providers.asDaggerProvider(platformServiceProvider), Providers.asDaggerProvider(consumerAccountIdProvider));
  }

  public static ChatHistoryListRepository_Factory create(
      Provider<PlatformService> platformServiceProvider,
      Provider<String> consumerAccountIdProvider) {
    return new ChatHistoryListRepository_Factory(platformServiceProvider, consumerAccountIdProvider);
  }

  public static ChatHistoryListRepository newInstance(PlatformService platformService,
      javax.inject.Provider<String> consumerAccountIdProvider) {
    return new ChatHistoryListRepository(platformService, consumerAccountIdProvider);
  }
}
