/*
 * Dagger factory that builds an OfflineCachedDateInfoManager from an OfflinePreferences provider.
 * Each get call resolves the provider and returns a new manager.
 */
package com.zennetec.sdk.offline;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class OfflineCacheInfoFactory implements Factory<OfflineCachedDateInfoManager> {
  private final Provider<OfflinePreferences> preferencesProvider;

  public OfflineCacheInfoFactory(Provider<OfflinePreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public OfflineCachedDateInfoManager get() {
    return newInstance(preferencesProvider.get());
  }

  public static OfflineCacheInfoFactory create(Provider<OfflinePreferences> preferencesProvider) {
    return new OfflineCacheInfoFactory(preferencesProvider);
  }

  /**
   * Skips the provider, for callers that already hold the preferences.
   */
  public static OfflineCachedDateInfoManager newInstance(OfflinePreferences preferences) {
    return new OfflineCachedDateInfoManager(preferences);
  }
}
