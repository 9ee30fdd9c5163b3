/*
 * Dagger factory for the fentelin action dispatcher. create() wraps three providers, and get()
 * resolves each of them at call time and hands the results to the static provide(). provide()
 * delegates construction to OfflineAttachmentStorageManager.instance and can also be called
 * directly with dependencies that are already resolved.
 */
package app.factory2;

import app.indoormap.permission.LocationPermissionsProvider;
import app.fentelin.GetDirectionsHandler;
import app.fentelin.HandleShowLocationUseCase;
import app.fentelin.FentelinActionDispatcher;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Builds a FentelinActionDispatcher from a directions handler, a show-location use case and a
 * location-permissions provider.
 */
public final class FentelinActionDispatcherFactory implements Factory<FentelinActionDispatcher> {
  private final Provider<GetDirectionsHandler> directionsHandlerProvider;

  private final Provider<HandleShowLocationUseCase> showLocationUseCaseProvider;

  private final Provider<LocationPermissionsProvider> permissionsProviderProvider;

  public FentelinActionDispatcherFactory(Provider<GetDirectionsHandler> directionsHandlerProvider,
      Provider<HandleShowLocationUseCase> showLocationUseCaseProvider,
      Provider<LocationPermissionsProvider> permissionsProviderProvider) {
    this.directionsHandlerProvider = directionsHandlerProvider;
    this.showLocationUseCaseProvider = showLocationUseCaseProvider;
    this.permissionsProviderProvider = permissionsProviderProvider;
  }

  public static FentelinActionDispatcherFactory create(Provider<GetDirectionsHandler> directionsHandlerProvider,
      Provider<HandleShowLocationUseCase> showLocationUseCaseProvider,
      Provider<LocationPermissionsProvider> permissionsProviderProvider) {
    return new FentelinActionDispatcherFactory(directionsHandlerProvider, showLocationUseCaseProvider,
        permissionsProviderProvider);
  }

  /**
   * The module result is wrapped in checkNotNullFromProvides, so a null dispatcher fails here with
   * a NullPointerException instead of reaching an injection site.
   */
  public static FentelinActionDispatcher provide(GetDirectionsHandler directionsHandler,
      HandleShowLocationUseCase showLocationUseCase, LocationPermissionsProvider permissionsProvider) {
    return Preconditions.checkNotNullFromProvides(OfflineAttachmentStorageManager.instance.provideFentelinActionDispatcher(
        directionsHandler, showLocationUseCase, permissionsProvider));
  }

  /**
   * Nothing is cached. Every call pulls fresh values from all three providers, so whether callers
   * share one dispatcher depends on those providers and the module method, not on this class.
   */
  @Override
  public FentelinActionDispatcher get() {
    return provide(directionsHandlerProvider.get(), showLocationUseCaseProvider.get(),
        permissionsProviderProvider.get());
  }
}
