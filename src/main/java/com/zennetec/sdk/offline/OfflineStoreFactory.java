/*
 * Dagger factory for OfflineEntityPlaceholderResolver. Each get() resolves the database, Gson,
 * record mapper and entity file store providers and passes them in that order to provideInstance.
 * provideInstance is the only place the resolver's constructor is called, so its parameter order
 * must follow the constructor's.
 */
package com.zennetec.sdk.offline;

import com.google.gson.Gson;
import com.zennetec.sdk.offline.db.OfflineDatabase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class OfflineStoreFactory implements Factory<OfflineEntityPlaceholderResolver> {
  private final Provider<OfflineDatabase> databaseProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<OfflineRecordMapper> recordMapperProvider;

  private final Provider<OfflineEntityFileStore> storageProvider;

  public OfflineStoreFactory(Provider<OfflineDatabase> databaseProvider,
      Provider<Gson> gsonProvider, Provider<OfflineRecordMapper> recordMapperProvider,
      Provider<OfflineEntityFileStore> storageProvider) {
    this.databaseProvider = databaseProvider;
    this.gsonProvider = gsonProvider;
    this.recordMapperProvider = recordMapperProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public OfflineEntityPlaceholderResolver get() {
    return provideInstance(databaseProvider.get(), gsonProvider.get(), recordMapperProvider.get(), storageProvider.get());
  }

  public static OfflineStoreFactory newInstance(Provider<OfflineDatabase> databaseProvider,
      Provider<Gson> gsonProvider, Provider<OfflineRecordMapper> recordMapperProvider,
      Provider<OfflineEntityFileStore> storageProvider) {
    return new OfflineStoreFactory(databaseProvider, gsonProvider, recordMapperProvider, storageProvider);
  }

  /**
   * Can be called directly with dependencies that are already built, bypassing the providers
   * entirely.
   */
  public static OfflineEntityPlaceholderResolver provideInstance(OfflineDatabase database, Gson gson,
      OfflineRecordMapper recordMapper, OfflineEntityFileStore storage) {
    return new OfflineEntityPlaceholderResolver(database, gson, recordMapper, storage);
  }
}
