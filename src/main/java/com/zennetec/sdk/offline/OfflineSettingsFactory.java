/*
 * Dagger factory that builds an OfflineSyncStatusRepository from a SharedPreferenceProvider
 * provider and a String provider, resolved in that order.
 */
package com.zennetec.sdk.offline;

import com.zennetec.storage.SharedPreferenceProvider;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class OfflineSettingsFactory implements Factory<OfflineSyncStatusRepository> {
  private final Provider<SharedPreferenceProvider> storage;

  private final Provider<String> prefsName;

  public OfflineSettingsFactory(Provider<SharedPreferenceProvider> storage,
      Provider<String> prefsName) {
    this.storage = storage;
    this.prefsName = prefsName;
  }

  @Override
  public OfflineSyncStatusRepository get() {
    // Each call returns a new repository built from freshly resolved storage and name values.
    return newInstance(storage.get(), prefsName.get());
  }

  public static OfflineSettingsFactory create(Provider<SharedPreferenceProvider> storage,
      Provider<String> prefsName) {
    return new OfflineSettingsFactory(storage, prefsName);
  }

  public static OfflineSyncStatusRepository newInstance(SharedPreferenceProvider storage,
      String prefsName) {
    return new OfflineSyncStatusRepository(storage, prefsName);
  }
}
