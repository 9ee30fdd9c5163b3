/*
 * Supplies the OfflineWriteBackActionsDatabase by passing a RoomDatabaseBuilder from its provider
 * to the held AppModule's provideOfflineDatabase. The module instance is fixed at construction,
 * while the builder is fetched anew at each get().
 */
package app.di5;

import com.zennetec.sdk.offline.db.OfflineWriteBackActionsDatabase;
import com.zennetec.storage.RoomDatabaseBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class OfflineWriteBackActionsDatabaseFactory implements Factory<OfflineWriteBackActionsDatabase> {
  private final AppModule module;

  private final Provider<RoomDatabaseBuilder> storageProvider;

  public OfflineWriteBackActionsDatabaseFactory(AppModule module,
      Provider<RoomDatabaseBuilder> storageProvider) {
    this.module = module;
    this.storageProvider = storageProvider;
  }

  @Override
  public OfflineWriteBackActionsDatabase get() {
    // The storage provider is read only here, at request time. Creating the factory therefore
    // never touches storage.
    return provideOfflineWriteBackActionsDatabase(module, storageProvider.get());
  }

  public static OfflineWriteBackActionsDatabaseFactory create(AppModule module,
      Provider<RoomDatabaseBuilder> storageProvider) {
    return new OfflineWriteBackActionsDatabaseFactory(module, storageProvider);
  }

  public static OfflineWriteBackActionsDatabase provideOfflineWriteBackActionsDatabase(
      AppModule instance, RoomDatabaseBuilder storage) {
    // A null database from provideOfflineDatabase is turned into a NullPointerException at this
    // point, instead of surfacing later at first use.
    return Preconditions.checkNotNullFromProvides(instance.provideOfflineDatabase(storage));
  }
}
