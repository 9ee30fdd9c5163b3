/*
 * Dagger factory that constructs a BannerPreferenceManager from a SharedPreferenceProvider and an
 * Android Context, both pulled from their providers on each get. Unlike the module-backed
 * factories here, it calls the constructor directly, so there is no module instance and no null
 * check on the result.
 */
package com.zennetec.storage;

import android.content.Context;

public final class StorageClientFactory implements dagger.internal.Factory<BannerPreferenceManager> {
  private final dagger.internal.Provider<SharedPreferenceProvider> storeProvider;

  private final dagger.internal.Provider<Context> contextProvider;

  public StorageClientFactory(dagger.internal.Provider<SharedPreferenceProvider> storeProvider,
      dagger.internal.Provider<Context> contextProvider) {
    this.storeProvider = storeProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public BannerPreferenceManager get() {
    return provideStorageClient(storeProvider.get(), contextProvider.get());
  }

  public static StorageClientFactory create(dagger.internal.Provider<SharedPreferenceProvider> storeProvider,
      dagger.internal.Provider<Context> contextProvider) {
    return new StorageClientFactory(storeProvider, contextProvider);
  }

  /**
   * Each call returns a new manager; store and context are passed in the order the constructor
   * takes them.
   */
  public static BannerPreferenceManager provideStorageClient(SharedPreferenceProvider store,
      Context context) {
    return new BannerPreferenceManager(store, context);
  }
}
