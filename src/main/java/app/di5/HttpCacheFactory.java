/*
 * Supplies a Glide DiskCache.Factory by resolving a SecureStorage and a SafeKeyGenerator from
 * their providers and passing both, in that order, to AppModule.createAuthBuilder. The result is
 * null-checked, and each get() calls the module again rather than reusing an earlier result.
 */
package app.di5;

import com.bumptech.glide.load.engine.cache.SafeKeyGenerator;
import com.bumptech.glide.load.engine.cache.DiskCache;

import com.zennetec.storage.SecureStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies DiskCache.Factory through AppModule.createAuthBuilder from SecureStorage and a SafeKeyGenerator.
 */
public final class HttpCacheFactory implements Factory<DiskCache.Factory> {
  private final AppModule module;

  /**
   * Yields the SecureStorage passed first to createAuthBuilder.
   */
  private final Provider<SecureStorage> storageProvider;

  /**
   * Yields the Glide SafeKeyGenerator passed second to createAuthBuilder.
   */
  private final Provider<SafeKeyGenerator> cacheDirProvider;

  public HttpCacheFactory(AppModule module, Provider<SecureStorage> storageProvider,
      Provider<SafeKeyGenerator> cacheDirProvider) {
    this.module = module;
    this.storageProvider = storageProvider;
    this.cacheDirProvider = cacheDirProvider;
  }

  public static HttpCacheFactory create(AppModule module, Provider<SecureStorage> storageProvider,
      Provider<SafeKeyGenerator> cacheDirProvider) {
    return new HttpCacheFactory(module, storageProvider, cacheDirProvider);
  }

  public static DiskCache.Factory provideHttpCache(AppModule module, SecureStorage storage,
      SafeKeyGenerator cacheDir) {
    // A null from createAuthBuilder throws NullPointerException instead of being injected.
    return Preconditions.checkNotNullFromProvides(module.createAuthBuilder(storage, cacheDir));
  }

  @Override
  public DiskCache.Factory get() {
    return provideHttpCache(module, storageProvider.get(), cacheDirProvider.get());
  }
}
