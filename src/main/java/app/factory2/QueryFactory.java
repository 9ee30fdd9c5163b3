package app.factory2;

import app.indoormap.permission.LocationPermissionsProvider;
import app.fentelin.StartLocationUseCase;
import app.fentelin.FentelinActionHandler;
import ew.e_2;
import ew.j;
import ew.k_2;

/** Factory class for creating instances of `FentelinActionHandler`. */
public final class QueryFactory implements e_2<FentelinActionHandler> {
  /**
   * Supplies a StartLocationUseCase and validatorProvider a LocationPermissionsProvider; names do
   * not match types.
   */
  private final k_2<StartLocationUseCase> mapperProvider;
  private final k_2<LocationPermissionsProvider> validatorProvider;

  public QueryFactory(
      k_2<StartLocationUseCase> mapperProvider,
      k_2<LocationPermissionsProvider> validatorProvider) {
    this.mapperProvider = mapperProvider;
    this.validatorProvider = validatorProvider;
  }

  /** Creates an instance of `QueryFactory`. */
  public static QueryFactory create(
      k_2<StartLocationUseCase> mapperProvider,
      k_2<LocationPermissionsProvider> validatorProvider) {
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
    return j.f(OfflineAttachmentStorageManager.instance.provideFentelinActionHandler(mapper, validator));
  }

  @Override
  public FentelinActionHandler get() {
    // Resolves both providers on each call.
    return provideQuery(mapperProvider.get(), validatorProvider.get());
  }
}
