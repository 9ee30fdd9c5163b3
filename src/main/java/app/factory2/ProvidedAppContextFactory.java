/*
 * Builds AppContext from a GalteNo and an IndoorMapRepository by calling
 * provideReservableItemsUseCase on IndoorMapModule.INSTANCE. get() pulls both providers again on
 * every call.
 */
package app.factory2;

import app.indoormap.items.AppContext;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import app.indoormap.repository.IndoorMapRepository;
import app.galteno.GalteNo;

public final class ProvidedAppContextFactory implements Factory<AppContext> {
  private final Provider<GalteNo> galteNoProvider;

  private final Provider<IndoorMapRepository> indoorMapRepositoryProvider;

  /**
   * The argument order, GalteNo then repository, matches the order of the module call.
   */
  public ProvidedAppContextFactory(Provider<GalteNo> galteNoProvider,
      Provider<IndoorMapRepository> indoorMapRepositoryProvider) {
    this.galteNoProvider = galteNoProvider;
    this.indoorMapRepositoryProvider = indoorMapRepositoryProvider;
  }

  @Override
  public AppContext get() {
    return proxyProvide(galteNoProvider.get(), indoorMapRepositoryProvider.get());
  }

  public static ProvidedAppContextFactory create(Provider<GalteNo> galteNoProvider,
      Provider<IndoorMapRepository> indoorMapRepositoryProvider) {
    return new ProvidedAppContextFactory(galteNoProvider, indoorMapRepositoryProvider);
  }

  public static AppContext proxyProvide(GalteNo galteNo,
      IndoorMapRepository indoorMapRepository) {
    // The result of provideReservableItemsUseCase is returned as the AppContext. A null result
    // raises NullPointerException.
    return Preconditions.checkNotNullFromProvides(IndoorMapModule.INSTANCE.provideReservableItemsUseCase(galteNo, indoorMapRepository));
  }
}
