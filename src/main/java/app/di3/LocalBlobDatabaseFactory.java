package app.di3;

import com.zennetec.mobilesky.utils.BlobDatabase;
import com.zennetec.storage.RoomDatabaseBuilder;

/**
 * Builds a BlobDatabase through provideParcelsDatabase. It shares its type with
 * BlobDatabaseFactory, so the two bindings must be kept apart wherever BlobDatabase is injected.
 */
public final class LocalBlobDatabaseFactory implements ew.Factory<BlobDatabase> {
  private final ew.Provider<RoomDatabaseBuilder> storageProvider;

  public LocalBlobDatabaseFactory(ew.Provider<RoomDatabaseBuilder> storageProvider) {
    this.storageProvider = storageProvider;
  }

  public static LocalBlobDatabaseFactory create(ew.Provider<RoomDatabaseBuilder> storageProvider) {
    return new LocalBlobDatabaseFactory(storageProvider);
  }

  public static BlobDatabase provideLocalBlobDatabase(RoomDatabaseBuilder storage) {
    // Each call asks the storage provider for a builder and opens the database from it.
    return ew.Preconditions.f(DatabaseModule.provideParcelsDatabase(storage));
  }

  @Override
  public BlobDatabase get() {
    return provideLocalBlobDatabase(storageProvider.get());
  }
}
