/*
 * Dagger factory that builds a new OfflineEntityFileStore from a Gson instance and a
 * SecureStorage, resolving both providers on each get(); newInstance only stores the providers.
 */
package com.zennetec.sdk.offline;

import com.google.gson.Gson;
import com.zennetec.storage.SecureStorage;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class OfflineStorageFactory implements Factory<OfflineEntityFileStore> {
  private final Provider<Gson> gsonProvider;

  private final Provider<SecureStorage> storageManagerProvider;

  public OfflineStorageFactory(Provider<Gson> gsonProvider,
      Provider<SecureStorage> storageManagerProvider) {
    this.gsonProvider = gsonProvider;
    this.storageManagerProvider = storageManagerProvider;
  }

  @Override
  public OfflineEntityFileStore get() {
    return provideInstance(gsonProvider.get(), storageManagerProvider.get());
  }

  public static OfflineStorageFactory newInstance(Provider<Gson> gsonProvider,
      Provider<SecureStorage> storageManagerProvider) {
    return new OfflineStorageFactory(gsonProvider, storageManagerProvider);
  }

  public static OfflineEntityFileStore provideInstance(Gson gson,
      SecureStorage storageManager) {
    return new OfflineEntityFileStore(gson, storageManager);
  }
}
