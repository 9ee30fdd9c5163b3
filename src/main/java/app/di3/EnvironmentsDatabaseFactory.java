/*
 * Supplies an EnvironmentsDatabase by passing the RoomDatabaseBuilder from storageProvider to the
 * static DatabaseModule.provideEnvironmentsDatabase, so no AppModule instance is needed.
 */
package app.di3;

import com.zennetec.mobilesky.database.environtments.EnvironmentsDatabase;
import com.zennetec.storage.RoomDatabaseBuilder;

public final class EnvironmentsDatabaseFactory implements dagger.internal.Factory<EnvironmentsDatabase> {
  private final dagger.internal.Provider<RoomDatabaseBuilder> storageProvider;

  public EnvironmentsDatabaseFactory(dagger.internal.Provider<RoomDatabaseBuilder> storageProvider) {
    this.storageProvider = storageProvider;
  }

  public static EnvironmentsDatabaseFactory create(dagger.internal.Provider<RoomDatabaseBuilder> storageProvider) {
    return new EnvironmentsDatabaseFactory(storageProvider);
  }

  public static EnvironmentsDatabase provideEnvironmentsDatabase(RoomDatabaseBuilder storage) {
    // The builder is resolved on each get, and a null database from DatabaseModule is turned into
    // a NullPointerException here.
    return dagger.internal.Preconditions.checkNotNullFromProvides(DatabaseModule.provideEnvironmentsDatabase(storage));
  }

  @Override
  public EnvironmentsDatabase get() {
    return provideEnvironmentsDatabase(storageProvider.get());
  }
}
