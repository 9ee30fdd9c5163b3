/*
 * Dagger factory for the BundleCache that the module's createBundleCache builds from a BlobCache
 * and DebugPreferences. get resolves both providers, and the static provideSupportUtil rejects a
 * null result with a NullPointerException.
 */
package app.di3;

import app.injection.ui.DebugPreferences;
import com.zennetec.mobilesky.utils.BlobCache;
import com.zennetec.mobilesky.utils.BundleCache;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
public final class SupportUtilFactory implements Factory<BundleCache> {
  private final AppModule component;

  private final Provider<BlobCache> blobCacheProvider;

  private final Provider<DebugPreferences> debugPreferencesProvider;

  public SupportUtilFactory(AppModule component, Provider<BlobCache> blobCacheProvider,
      Provider<DebugPreferences> debugPreferencesProvider) {
    this.component = component;
    this.blobCacheProvider = blobCacheProvider;
    this.debugPreferencesProvider = debugPreferencesProvider;
  }

  public static SupportUtilFactory create(AppModule component, Provider<BlobCache> blobCacheProvider,
      Provider<DebugPreferences> debugPreferencesProvider) {
    return new SupportUtilFactory(component, blobCacheProvider, debugPreferencesProvider);
  }

  public static BundleCache provideSupportUtil(AppModule component, BlobCache blobCache,
      DebugPreferences debugPreferences) {
    return Preconditions.checkNotNullFromProvides(component.createBundleCache(blobCache, debugPreferences));
  }

  @Override
  public BundleCache get() {
    // The BlobCache is taken from its provider on every call. If that provider is an unscoped
    // BlobCacheFactory, each BundleCache gets its own BlobCache from a fresh createBlobRepository
    // call.
    return provideSupportUtil(component, blobCacheProvider.get(), debugPreferencesProvider.get());
  }
}
