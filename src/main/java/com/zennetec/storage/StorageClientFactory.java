package com.zennetec.storage;

import android.content.Context;

/**
 * Creates a new BannerPreferenceManager on every get(), from the current store and context.
 */
public final class StorageClientFactory implements ew.Factory<BannerPreferenceManager> {
  private final ew.Provider<SharedPreferenceProvider> storeProvider;

  private final ew.Provider<Context> contextProvider;

  public StorageClientFactory(ew.Provider<SharedPreferenceProvider> storeProvider,
      ew.Provider<Context> contextProvider) {
    this.storeProvider = storeProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public BannerPreferenceManager get() {
    // Both providers are resolved at call time, so the store and context are whatever their
    // bindings yield then.
    return provideStorageClient(storeProvider.get(), contextProvider.get());
  }

  public static StorageClientFactory create(ew.Provider<SharedPreferenceProvider> storeProvider,
      ew.Provider<Context> contextProvider) {
    return new StorageClientFactory(storeProvider, contextProvider);
  }

  public static BannerPreferenceManager provideStorageClient(SharedPreferenceProvider store,
      Context context) {
    // No null check here, unlike the module-backed factories; construction is passed straight
    // through.
    return new BannerPreferenceManager(store, context);
  }
}
