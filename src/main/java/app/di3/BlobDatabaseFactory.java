package app.di3;

import com.zennetec.mobilesky.utils.BlobDatabase;
import com.zennetec.storage.RoomDatabaseBuilder;

/**
 * Builds a BlobDatabase through provideBundlesDatabase. LocalBlobDatabaseFactory builds the same
 * type through provideParcelsDatabase instead.
 */
public final class BlobDatabaseFactory implements ew.Factory<BlobDatabase> {
  private final ew.Provider<RoomDatabaseBuilder> storageProvider;

  public BlobDatabaseFactory(ew.Provider<RoomDatabaseBuilder> storageProvider) {
    this.storageProvider = storageProvider;
  }

  public static BlobDatabaseFactory create(ew.Provider<RoomDatabaseBuilder> storageProvider) {
    return new BlobDatabaseFactory(storageProvider);
  }

  public static BlobDatabase provideBlobDatabase(RoomDatabaseBuilder storage) {
    // Each call asks the storage provider for a builder and opens the database from it.
    return ew.Preconditions.f(DatabaseModule.provideBundlesDatabase(storage));
  }

  @Override
  public BlobDatabase get() {
    return provideBlobDatabase(storageProvider.get());
  }
}
