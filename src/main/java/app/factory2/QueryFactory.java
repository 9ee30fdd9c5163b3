package app.factory2;

import app.indoormap.permission.LocationPermissionsProvider;
import app.fentelin.StartLocationUseCase;
import app.fentelin.FentelinActionHandler;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/** Factory class for creating instances of `FentelinActionHandler`. */
public final class QueryFactory implements Factory<FentelinActionHandler> {
  /**
   * Supplies a StartLocationUseCase and validatorProvider a LocationPermissionsProvider; names do
   * not match types.
   */
  private final Provider<StartLocationUseCase> mapperProvider;
  private final Provider<LocationPermissionsProvider> validatorProvider;

  public QueryFactory(
      Provider<StartLocationUseCase> mapperProvider,
      Provider<LocationPermissionsProvider> validatorProvider) {
    this.mapperProvider = mapperProvider;
    this.validatorProvider = validatorProvider;
  }

  /** Creates an instance of `QueryFactory`. */
  public static QueryFactory create(
      Provider<StartLocationUseCase> mapperProvider,
      Provider<LocationPermissionsProvider> validatorProvider) {
    // Argument order matches the constructor.
    return new QueryFactory(mapperProvider, validatorProvider);
  }

  /**
   * Provides an instance of `FentelinActionHandler`.
   *
   * @param mapper The start location use case.
   * @param validator The location permissions provider.
   * @return An instance of `FentelinActionHandler`.
   */
  public static FentelinActionHandler provideQuery(
      StartLocationUseCase mapper, LocationPermissionsProvider validator) {
    // Use case first, then permissions provider, as the module expects; result passes through j.f.
    return Preconditions.checkNotNullFromProvides(OfflineAttachmentStorageManager.instance.provideFentelinActionHandler(mapper, validator));
  }

  @Override
  public FentelinActionHandler get() {
    // Resolves both providers on each call.
    return provideQuery(mapperProvider.get(), validatorProvider.get());
  }
}
