/*
 * Dagger factory that layers a ParcelableCache over a BlobCache. get resolves the BlobCache
 * provider, and the static provideParcelableCache passes that cache to the module's
 * createBlobStore, throwing a NullPointerException on a null result. The BlobCache used is
 * whatever that provider yields at the time of the call.
 */
package app.di3;

import com.zennetec.mobilesky.utils.BlobCache;
import com.zennetec.mobilesky.utils.ParcelableCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
public final class ParcelableCacheFactory implements Factory<ParcelableCache> {
  private final AppModule component;

  private final Provider<BlobCache> blobCacheProvider;

  public ParcelableCacheFactory(AppModule component, Provider<BlobCache> blobCacheProvider) {
    this.component = component;
    this.blobCacheProvider = blobCacheProvider;
  }

  public static ParcelableCacheFactory create(AppModule component, Provider<BlobCache> blobCacheProvider) {
    return new ParcelableCacheFactory(component, blobCacheProvider);
  }

  public static ParcelableCache provideParcelableCache(AppModule component, BlobCache blobCache) {
    return Preconditions.checkNotNullFromProvides(component.createBlobStore(blobCache));
  }

  @Override
  public ParcelableCache get() {
    return provideParcelableCache(component, blobCacheProvider.get());
  }
}
