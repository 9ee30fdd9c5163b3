/*
 * Supplies a BlobDatabase built by DatabaseModule.provideBundlesDatabase from the
 * RoomDatabaseBuilder that storageProvider yields, resolved on each get.
 */
package app.di3;

import com.zennetec.mobilesky.utils.BlobDatabase;
import com.zennetec.storage.RoomDatabaseBuilder;

public final class BlobDatabaseFactory implements dagger.internal.Factory<BlobDatabase> {
  private final dagger.internal.Provider<RoomDatabaseBuilder> storageProvider;

  public BlobDatabaseFactory(dagger.internal.Provider<RoomDatabaseBuilder> storageProvider) {
    this.storageProvider = storageProvider;
  }

  public static BlobDatabaseFactory create(dagger.internal.Provider<RoomDatabaseBuilder> storageProvider) {
    return new BlobDatabaseFactory(storageProvider);
  }

  public static BlobDatabase provideBlobDatabase(RoomDatabaseBuilder storage) {
    // LocalBlobDatabaseFactory yields the same BlobDatabase type from provideParcelsDatabase
    // instead. Here the not-null check turns a null result into a NullPointerException.
    return dagger.internal.Preconditions.checkNotNullFromProvides(DatabaseModule.provideBundlesDatabase(storage));
  }

  @Override
  public BlobDatabase get() {
    return provideBlobDatabase(storageProvider.get());
  }
}
