/*
 * Creates a FentelinLocationHandler by fetching a StartLocationUseCase and a
 * LocationPermissionsProvider from their providers and passing them to
 * provideFentelinLocationHandler on OfflineAttachmentStorageManager.instance. StartLocationUseCase
 * is also the sole input of the start-location action handler factory in this package.
 */
package app.factory2;

import app.indoormap.permission.LocationPermissionsProvider;
import app.fentelin.StartLocationUseCase;
import app.fentelin.FentelinLocationHandler;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Dagger factory for FentelinLocationHandler, which combines the start location use case with
 * location permissions.
 */
public final class ProvidedFentelinLocationHandlerFactory implements Factory<FentelinLocationHandler> {
  private final Provider<StartLocationUseCase> startLocationUseCaseProvider;

  private final Provider<LocationPermissionsProvider> locationPermissionsProviderProvider;

  /**
   * Providers are kept unresolved until get() runs.
   */
  public ProvidedFentelinLocationHandlerFactory(Provider<StartLocationUseCase> startLocationUseCaseProvider,
      Provider<LocationPermissionsProvider> locationPermissionsProviderProvider) {
    this.startLocationUseCaseProvider = startLocationUseCaseProvider;
    this.locationPermissionsProviderProvider = locationPermissionsProviderProvider;
  }

  @Override
  public FentelinLocationHandler get() {
    // Resolves the use case first, then the permissions, on every call. No value is reused across
    // calls.
    return proxyProvide(startLocationUseCaseProvider.get(), locationPermissionsProviderProvider.get());
  }

  public static ProvidedFentelinLocationHandlerFactory create(Provider<StartLocationUseCase> startLocationUseCaseProvider,
      Provider<LocationPermissionsProvider> locationPermissionsProviderProvider) {
    return new ProvidedFentelinLocationHandlerFactory(startLocationUseCaseProvider, locationPermissionsProviderProvider);
  }

  /**
   * Direct entry point for callers that already hold both dependencies.
   */
  public static FentelinLocationHandler proxyProvide(StartLocationUseCase startLocationUseCase,
      LocationPermissionsProvider locationPermissionsProvider) {
    // A null result is turned into NullPointerException.
    return Preconditions.checkNotNullFromProvides(OfflineAttachmentStorageManager.instance.provideFentelinLocationHandler(startLocationUseCase, locationPermissionsProvider));
  }
}
