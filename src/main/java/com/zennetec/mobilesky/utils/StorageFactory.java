/*
 * Supplies VersionChangeCacheClearer instances as a Dagger Factory from preference, cache and
 * version-code providers. Each get call resolves all three and builds a new clearer.
 */
package com.zennetec.mobilesky.utils;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class StorageFactory implements Factory<VersionChangeCacheClearer> {
  private final Provider<AppPreferenceManager> preferences;

  private final Provider<ParcelableCache> serviceProvider;

  /**
   * A boxed Integer provider. get unboxes it with intValue, so a null value throws
   * NullPointerException.
   */
  private final Provider<Integer> versionCodeProvider;

  public StorageFactory(Provider<AppPreferenceManager> preferences,
      Provider<ParcelableCache> serviceProvider, Provider<Integer> versionCodeProvider) {
    this.preferences = preferences;
    this.serviceProvider = serviceProvider;
    this.versionCodeProvider = versionCodeProvider;
  }

  public static StorageFactory create(Provider<AppPreferenceManager> preferences,
      Provider<ParcelableCache> serviceProvider, Provider<Integer> versionCodeProvider) {
    return new StorageFactory(preferences, serviceProvider, versionCodeProvider);
  }

  /**
   * Takes the version code as an int, and the parameter named notificationService receives the
   * ParcelableCache.
   */
  public static VersionChangeCacheClearer newInstance(AppPreferenceManager preferences,
      ParcelableCache notificationService, int versionCode) {
    return new VersionChangeCacheClearer(preferences, notificationService, versionCode);
  }

  @Override
  public VersionChangeCacheClearer get() {
    return newInstance(preferences.get(), serviceProvider.get(), versionCodeProvider.get().intValue());
  }
}
