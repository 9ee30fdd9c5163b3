/*
 * Dagger factory that builds an OfflineDownloadStatusRepository from a RestClient provider,
 * resolving the provider anew on each get call.
 */
package com.zennetec.sdk.offline;

import com.zennetec.sdk.RestClient;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class OfflineCacheFactory implements Factory<OfflineDownloadStatusRepository> {
  private final Provider<RestClient> restClientProvider;

  public OfflineCacheFactory(Provider<RestClient> restClientProvider) {
    this.restClientProvider = restClientProvider;
  }

  @Override
  public OfflineDownloadStatusRepository get() {
    return newInstance(restClientProvider.get());
  }

  public static OfflineCacheFactory create(Provider<RestClient> restClientProvider) {
    return new OfflineCacheFactory(restClientProvider);
  }

  /**
   * Builds directly from a RestClient already in hand, without going through a provider.
   */
  public static OfflineDownloadStatusRepository newInstance(RestClient restClient) {
    return new OfflineDownloadStatusRepository(restClient);
  }
}
