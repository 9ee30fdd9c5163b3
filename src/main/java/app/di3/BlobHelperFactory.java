package app.di3;

import com.zennetec.mobilesky.utils.BlobCache;
import com.zennetec.mobilesky.utils.BlobDatabase;

/**
 * Builds a BlobCache through the module instance, sized by an Integer from its own provider.
 */
public final class BlobHelperFactory implements ew.Factory<BlobCache> {
  private final ApplicationModule component;

  private final ew.Provider<BlobDatabase> blobDatabaseProvider;

  private final ew.Provider<Integer> sizeProvider;

  public BlobHelperFactory(ApplicationModule component,
      ew.Provider<BlobDatabase> blobDatabaseProvider, ew.Provider<Integer> sizeProvider) {
    this.component = component;
    this.blobDatabaseProvider = blobDatabaseProvider;
    this.sizeProvider = sizeProvider;
  }

  public static BlobHelperFactory create(ApplicationModule component,
      ew.Provider<BlobDatabase> blobDatabaseProvider, ew.Provider<Integer> sizeProvider) {
    return new BlobHelperFactory(component, blobDatabaseProvider, sizeProvider);
  }

  /**
   * maxMemoryKb is an int, so a null Integer from sizeProvider fails on unboxing before
   * createBlobStorage runs.
   */
  public static BlobCache provideBlobHelper(ApplicationModule component, BlobDatabase database,
      int maxMemoryKb) {
    return ew.Preconditions.f(component.createBlobStorage(database, maxMemoryKb));
  }

  @Override
  public BlobCache get() {
    // The Integer from sizeProvider is unboxed here when passed as maxMemoryKb.
    return provideBlobHelper(component, blobDatabaseProvider.get(), sizeProvider.get());
  }
}
