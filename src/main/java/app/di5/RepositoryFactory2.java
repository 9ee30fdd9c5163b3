/*
 * Supplies an OfflineWriteBackRestService by passing the OfflineWriteBackRestServiceProvider from
 * its provider to AppModule2.provideTokenStore, then null-checking the result. Each get() resolves
 * the provider and calls the module again.
 */
package app.di5;

import app.network.OfflineWriteBackRestService;
import app.network.OfflineWriteBackRestServiceProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class RepositoryFactory2 implements Factory<OfflineWriteBackRestService> {
  private final AppModule2 module;

  /**
   * Yields the service-provider object, which is the only input to provideTokenStore.
   */
  private final Provider<OfflineWriteBackRestServiceProvider> daoProvider;

  public RepositoryFactory2(AppModule2 module,
      Provider<OfflineWriteBackRestServiceProvider> daoProvider) {
    this.module = module;
    this.daoProvider = daoProvider;
  }

  public static RepositoryFactory2 create(AppModule2 module,
      Provider<OfflineWriteBackRestServiceProvider> daoProvider) {
    return new RepositoryFactory2(module, daoProvider);
  }

  public static OfflineWriteBackRestService provideRepository(AppModule2 module,
      OfflineWriteBackRestServiceProvider dao) {
    // A null from provideTokenStore throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideTokenStore(dao));
  }

  @Override
  public OfflineWriteBackRestService get() {
    return provideRepository(module, daoProvider.get());
  }
}
