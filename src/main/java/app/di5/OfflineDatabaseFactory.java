/*
 * Builds an OfflineDatabase on each get() from a RoomDatabaseBuilder, a name String and a
 * DatabaseLogger. These are resolved in that order and forwarded to
 * AppModule2.createOfflineDatabase. The result is null-checked, and no instance is cached here, so
 * any reuse of one database object comes from how the component wraps this factory.
 */
package app.di5;

import com.zennetec.sdk.offline.db.OfflineDatabase;
import com.zennetec.storage.RoomDatabaseBuilder;

import logging.DatabaseLogger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies OfflineDatabase via AppModule2.createOfflineDatabase from a builder, a name String and
 * a DatabaseLogger.
 */
public final class OfflineDatabaseFactory implements Factory<OfflineDatabase> {
  private final AppModule2 module;

  /**
   * Yields the RoomDatabaseBuilder passed first.
   */
  private final Provider<RoomDatabaseBuilder> storageProvider;

  /**
   * Yields the String passed second. Which value arrives depends on the provider the caller
   * supplies.
   */
  private final Provider<String> nameProvider;

  private final Provider<DatabaseLogger> configProvider;

  public OfflineDatabaseFactory(AppModule2 module, Provider<RoomDatabaseBuilder> storageProvider,
      Provider<String> nameProvider, Provider<DatabaseLogger> configProvider) {
    this.module = module;
    this.storageProvider = storageProvider;
    this.nameProvider = nameProvider;
    this.configProvider = configProvider;
  }

  public static OfflineDatabaseFactory create(AppModule2 module,
      Provider<RoomDatabaseBuilder> storageProvider, Provider<String> nameProvider,
      Provider<DatabaseLogger> configProvider) {
    return new OfflineDatabaseFactory(module, storageProvider, nameProvider, configProvider);
  }

  public static OfflineDatabase provideOfflineDatabase(AppModule2 module,
      RoomDatabaseBuilder storage, String name, DatabaseLogger config) {
    // NullPointerException is thrown if createOfflineDatabase returns null.
    return Preconditions.checkNotNullFromProvides(module.createOfflineDatabase(storage, name, config));
  }

  @Override
  public OfflineDatabase get() {
    return provideOfflineDatabase(module, storageProvider.get(), nameProvider.get(), configProvider.get());
  }
}
