/*
 * Dagger factory that creates AppseePreferences from a SharedPreferenceProvider, a Gson instance
 * and a string key, resolving all three on every get and passing them through the static provide.
 */
package com.zennetec.sdk.analytics;

import com.google.gson.Gson;
import com.zennetec.storage.SharedPreferenceProvider;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AnalyticsStoreFactory implements Factory<AppseePreferences> {
  private final Provider<SharedPreferenceProvider> storageProvider;
  private final Provider<Gson> gsonProvider;
  /**
   * The key comes from a plain String provider, so which string arrives depends on the binding
   * that supplies it.
   */
  private final Provider<String> keyProvider;

  public AnalyticsStoreFactory(final Provider<SharedPreferenceProvider> storageProvider,
      final Provider<Gson> gsonProvider, final Provider<String> keyProvider) {
    this.storageProvider = storageProvider;
    this.gsonProvider = gsonProvider;
    this.keyProvider = keyProvider;
  }

  public static AnalyticsStoreFactory create(final Provider<SharedPreferenceProvider> storageProvider,
      final Provider<Gson> gsonProvider, final Provider<String> keyProvider) {
    return new AnalyticsStoreFactory(storageProvider, gsonProvider, keyProvider);
  }

  public static AppseePreferences provide(final SharedPreferenceProvider storage, final Gson gson, final String key) {
    return new AppseePreferences(storage, gson, key);
  }

  @Override
  public AppseePreferences get() {
    // Each call builds a new AppseePreferences.
    return provide(storageProvider.get(), gsonProvider.get(), keyProvider.get());
  }
}
