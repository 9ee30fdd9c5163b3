/*
 * Supplies a BlobDatabase from DatabaseModule.provideParcelsDatabase, using the
 * RoomDatabaseBuilder resolved from storageProvider on each get.
 */
package app.di3;

import com.zennetec.mobilesky.utils.BlobDatabase;
import com.zennetec.storage.RoomDatabaseBuilder;

public final class LocalBlobDatabaseFactory implements dagger.internal.Factory<BlobDatabase> {
  private final dagger.internal.Provider<RoomDatabaseBuilder> storageProvider;

  public LocalBlobDatabaseFactory(dagger.internal.Provider<RoomDatabaseBuilder> storageProvider) {
    this.storageProvider = storageProvider;
  }

  public static LocalBlobDatabaseFactory create(dagger.internal.Provider<RoomDatabaseBuilder> storageProvider) {
    return new LocalBlobDatabaseFactory(storageProvider);
  }

  public static BlobDatabase provideLocalBlobDatabase(RoomDatabaseBuilder storage) {
    // This gives the same result type as BlobDatabaseFactory through a different DatabaseModule
    // method. A null result is rejected with a NullPointerException.
    return dagger.internal.Preconditions.checkNotNullFromProvides(DatabaseModule.provideParcelsDatabase(storage));
  }

  @Override
  public BlobDatabase get() {
    return provideLocalBlobDatabase(storageProvider.get());
  }
}
