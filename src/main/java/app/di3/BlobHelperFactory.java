/*
 * Supplies a BlobCache by giving AppModule.createBlobStorage a BlobDatabase and an Integer size,
 * each taken from its own provider when get runs.
 */
package app.di3;

import com.zennetec.mobilesky.utils.BlobCache;
import com.zennetec.mobilesky.utils.BlobDatabase;

public final class BlobHelperFactory implements dagger.internal.Factory<BlobCache> {
  private final AppModule component;

  private final dagger.internal.Provider<BlobDatabase> blobDatabaseProvider;

  /**
   * The size is held as a boxed Integer and is unboxed to int when it is passed to
   * provideBlobHelper.
   */
  private final dagger.internal.Provider<Integer> sizeProvider;

  public BlobHelperFactory(AppModule component,
      dagger.internal.Provider<BlobDatabase> blobDatabaseProvider, dagger.internal.Provider<Integer> sizeProvider) {
    this.component = component;
    this.blobDatabaseProvider = blobDatabaseProvider;
    this.sizeProvider = sizeProvider;
  }

  public static BlobHelperFactory create(AppModule component,
      dagger.internal.Provider<BlobDatabase> blobDatabaseProvider, dagger.internal.Provider<Integer> sizeProvider) {
    return new BlobHelperFactory(component, blobDatabaseProvider, sizeProvider);
  }

  public static BlobCache provideBlobHelper(AppModule component, BlobDatabase database,
      int maxMemoryKb) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(component.createBlobStorage(database, maxMemoryKb));
  }

  @Override
  public BlobCache get() {
    // If sizeProvider yields null, unboxing it into the int parameter throws a
    // NullPointerException before createBlobStorage runs.
    return provideBlobHelper(component, blobDatabaseProvider.get(), sizeProvider.get());
  }
}
