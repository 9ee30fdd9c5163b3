/*
 * Dagger factory that builds the BlobCache from a BlobDatabase and an integer database version.
 * get resolves both providers and hands them to the static provideBlobCache. That method calls the
 * module's createBlobRepository and rejects a null result with a NullPointerException.
 */
package app.di3;

import com.zennetec.mobilesky.utils.BlobCache;
import com.zennetec.mobilesky.utils.BlobDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
public final class BlobCacheFactory implements Factory<BlobCache> {
  private final AppModule component;

  private final Provider<BlobDatabase> blobDatabaseProvider;

  private final Provider<Integer> databaseVersionProvider;

  public BlobCacheFactory(AppModule component, Provider<BlobDatabase> blobDatabaseProvider,
      Provider<Integer> databaseVersionProvider) {
    this.component = component;
    this.blobDatabaseProvider = blobDatabaseProvider;
    this.databaseVersionProvider = databaseVersionProvider;
  }

  public static BlobCacheFactory create(AppModule component, Provider<BlobDatabase> blobDatabaseProvider,
      Provider<Integer> databaseVersionProvider) {
    return new BlobCacheFactory(component, blobDatabaseProvider, databaseVersionProvider);
  }

  public static BlobCache provideBlobCache(AppModule component, BlobDatabase blobDatabaseProvider,
      int databaseVersionProvider) {
    return Preconditions.checkNotNullFromProvides(component.createBlobRepository(blobDatabaseProvider, databaseVersionProvider));
  }

  @Override
  public BlobCache get() {
    // The Integer from databaseVersionProvider is auto-unboxed into the int parameter, so a null
    // version throws a NullPointerException before the module is reached.
    return provideBlobCache(component, blobDatabaseProvider.get(), databaseVersionProvider.get());
  }
}
