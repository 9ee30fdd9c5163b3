/*
 * Dagger factory that builds an OfflinePreferences from a SharedPreferenceProvider provider and a
 * String provider for the preferences name. Both providers are resolved on every get call.
 */
package com.zennetec.sdk.offline;

import com.zennetec.storage.SharedPreferenceProvider;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class OfflinePreferencesFactory implements Factory<OfflinePreferences> {
  private final Provider<SharedPreferenceProvider> storage;

  private final Provider<String> prefsName;

  public OfflinePreferencesFactory(Provider<SharedPreferenceProvider> storage,
      Provider<String> prefsName) {
    this.storage = storage;
    this.prefsName = prefsName;
  }

  @Override
  public OfflinePreferences get() {
    return newInstance(storage.get(), prefsName.get());
  }

  public static OfflinePreferencesFactory create(Provider<SharedPreferenceProvider> storage,
      Provider<String> prefsName) {
    return new OfflinePreferencesFactory(storage, prefsName);
  }

  /**
   * Argument order matches the OfflinePreferences constructor: storage first, then the name.
   */
  public static OfflinePreferences newInstance(SharedPreferenceProvider storage, String prefsName) {
    return new OfflinePreferences(storage, prefsName);
  }
}
