package app.di5;

import cache.CacheDir;
import cache.Caches.HttpCache;

import com.zennetec.storage.SecureStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies HttpCache through AppModule.createAuthBuilder from SecureStorage and a CacheDir.
 */
public final class HttpCacheFactory implements Factory<HttpCache> {
  private final AppModule module;

  private final Provider<SecureStorage> storageProvider;

  private final Provider<CacheDir> cacheDirProvider;

  public HttpCacheFactory(AppModule module, Provider<SecureStorage> storageProvider,
      Provider<CacheDir> cacheDirProvider) {
    this.module = module;
    this.storageProvider = storageProvider;
    this.cacheDirProvider = cacheDirProvider;
  }

  public static HttpCacheFactory create(AppModule module, Provider<SecureStorage> storageProvider,
      Provider<CacheDir> cacheDirProvider) {
    return new HttpCacheFactory(module, storageProvider, cacheDirProvider);
  }

  /**
   * Parameters are forwarded in the same order; the method name of the module call differs from
   * the returned type.
   */
  public static HttpCache provideHttpCache(AppModule module, SecureStorage storage,
      CacheDir cacheDir) {
    return Preconditions.checkNotNullFromProvides(module.createAuthBuilder(storage, cacheDir));
  }

  @Override
  public HttpCache get() {
    // Both providers are resolved on each get(), so an unscoped cache is rebuilt every time.
    return provideHttpCache(module, storageProvider.get(), cacheDirProvider.get());
  }
}
