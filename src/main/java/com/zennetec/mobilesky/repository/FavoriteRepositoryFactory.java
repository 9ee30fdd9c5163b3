/*
 * Builds FavoritesRepository instances for Dagger. Each get call resolves the environment manager,
 * preference provider and trace reporter, while the favorites model cache is deferred behind
 * DoubleCheck.lazy.
 */
package com.zennetec.mobilesky.repository;

import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.sdk.rest.models.application.report.documents.favorites.FavoriteModel;
import com.zennetec.storage.SharedPreferenceProvider;

import app.debugdrawer.PerformanceTraceReporter;

import cache.ModelCache;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FavoriteRepositoryFactory implements Factory<FavoritesRepository> {
  private final Provider<EnvironmentManager> environmentManagerProvider;

  private final Provider<SharedPreferenceProvider> preferenceProviderProvider;

  private final Provider<PerformanceTraceReporter> performanceTraceReporterProvider;

  private final Provider<ModelCache<FavoriteModel>> favoriteCacheProvider;

  /**
   * Stores the four providers without calling any.
   */
  public FavoriteRepositoryFactory(Provider<EnvironmentManager> environmentManagerProvider,
      Provider<SharedPreferenceProvider> preferenceProviderProvider,
      Provider<PerformanceTraceReporter> performanceTraceReporterProvider,
      Provider<ModelCache<FavoriteModel>> favoriteCacheProvider) {
    this.environmentManagerProvider = environmentManagerProvider;
    this.preferenceProviderProvider = preferenceProviderProvider;
    this.performanceTraceReporterProvider = performanceTraceReporterProvider;
    this.favoriteCacheProvider = favoriteCacheProvider;
  }

  @Override
  public FavoritesRepository get() {
    // The cache provider is wrapped in a fresh Lazy per call, so each repository obtains its cache
    // no earlier than its first use.
    return newInstance(environmentManagerProvider.get(), preferenceProviderProvider.get(), performanceTraceReporterProvider.get(), DoubleCheck.lazy(favoriteCacheProvider));
  }

  /**
   * Same arguments as the constructor, forwarded unchanged.
   */
  public static FavoriteRepositoryFactory create(
      Provider<EnvironmentManager> environmentManagerProvider,
      Provider<SharedPreferenceProvider> preferenceProviderProvider,
      Provider<PerformanceTraceReporter> performanceTraceReporterProvider,
      Provider<ModelCache<FavoriteModel>> favoriteCacheProvider) {
    return new FavoriteRepositoryFactory(environmentManagerProvider, preferenceProviderProvider, performanceTraceReporterProvider, favoriteCacheProvider);
  }

  /**
   * Public so callers holding a Lazy can build the repository without providers.
   */
  public static FavoritesRepository newInstance(EnvironmentManager environmentManager,
      SharedPreferenceProvider preferenceProvider,
      PerformanceTraceReporter performanceTraceReporter,
      Lazy<ModelCache<FavoriteModel>> favoriteCacheProvider) {
    // Passes the Lazy's get as a method reference rather than the Lazy itself; every call through
    // it returns the one instance that Lazy cached on its first call.
    return new FavoritesRepository(environmentManager, preferenceProvider, performanceTraceReporter, favoriteCacheProvider::get);
  }
}
