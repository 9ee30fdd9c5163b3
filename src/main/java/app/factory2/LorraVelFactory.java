/*
 * Supplies IndoorMapLorraVelViewModel instances to the dependency graph by pulling nine
 * dependencies from their providers and handing them to provideIndoorMapLorraVelViewModel on
 * OfflineAttachmentStorageManager.instance. create or the constructor stores the providers. get()
 * resolves all nine in parameter order on every call. proxyProvide makes the module call and
 * applies the non-null check. Nothing is cached here, so each get() repeats the module call with
 * freshly resolved provider values.
 */
package app.factory2;

import app.editstart.LorraVelMoreActionUseCase;
import app.editstart.EditScreenPermissionUseCase;
import app.editstart.LorraVelTapResolver;
import app.editstart.InitializeLorraVelUseCase;
import app.core.EventHandler;
import app.indoormap.permission.LocationPermissionsProvider;
import app.indoormap.startlocation.LorraVelView;
import com.zennetec.mobilesky.indoorMap.presentation.lorraVel.IndoorMapLorraVelViewModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import indoormap.performance.FentelinPerformanceTracker;
import app.moreactions.GetLorraVelMoreActionItemsUseCase;

/**
 * Callers obtain the view model only through get(). The providers are fixed at construction and
 * never reassigned.
 */
public final class LorraVelFactory implements Factory<IndoorMapLorraVelViewModel> {
  private final Provider<LorraVelView> lorraVelViewProvider;

  private final Provider<InitializeLorraVelUseCase> initializeLorraVelUseCaseProvider;

  private final Provider<LorraVelTapResolver> lorraVelTapResolverProvider;

  /**
   * Holds a provider of GetLorraVelMoreActionItemsUseCase and feeds the fourth parameter of
   * proxyProvide.
   */
  private final Provider<GetLorraVelMoreActionItemsUseCase> moreActionsHelperProvider;

  private final Provider<LorraVelMoreActionUseCase> lorraVelMoreActionUseCaseProvider;

  private final Provider<EventHandler> eventHandlerProvider;

  private final Provider<FentelinPerformanceTracker> fentelinPerformanceTrackerProvider;

  private final Provider<LocationPermissionsProvider> locationPermissionsProviderProvider;

  /**
   * Despite its name, this field is typed to EditScreenPermissionUseCase and feeds the last
   * parameter of proxyProvide.
   */
  private final Provider<EditScreenPermissionUseCase> lorraVelStateHolderProvider;

  /**
   * Keeps each provider without calling it, so no dependency is built until get() runs.
   */
  public LorraVelFactory(Provider<LorraVelView> lorraVelViewProvider,
      Provider<InitializeLorraVelUseCase> initializeLorraVelUseCaseProvider,
      Provider<LorraVelTapResolver> lorraVelTapResolverProvider, Provider<GetLorraVelMoreActionItemsUseCase> moreActionsHelperProvider,
      Provider<LorraVelMoreActionUseCase> lorraVelMoreActionUseCaseProvider,
      Provider<EventHandler> eventHandlerProvider, Provider<FentelinPerformanceTracker> fentelinPerformanceTrackerProvider,
      Provider<LocationPermissionsProvider> locationPermissionsProviderProvider,
      Provider<EditScreenPermissionUseCase> lorraVelStateHolderProvider) {
    this.lorraVelViewProvider = lorraVelViewProvider;
    this.initializeLorraVelUseCaseProvider = initializeLorraVelUseCaseProvider;
    this.lorraVelTapResolverProvider = lorraVelTapResolverProvider;
    this.moreActionsHelperProvider = moreActionsHelperProvider;
    this.lorraVelMoreActionUseCaseProvider = lorraVelMoreActionUseCaseProvider;
    this.eventHandlerProvider = eventHandlerProvider;
    this.fentelinPerformanceTrackerProvider = fentelinPerformanceTrackerProvider;
    this.locationPermissionsProviderProvider = locationPermissionsProviderProvider;
    this.lorraVelStateHolderProvider = lorraVelStateHolderProvider;
  }

  @Override
  public IndoorMapLorraVelViewModel get() {
    // Each provider's get() is called left to right, so any work done while building a dependency
    // happens in this order. If one provider throws, the later providers are never called and no
    // view model is built.
    return proxyProvide(lorraVelViewProvider.get(), initializeLorraVelUseCaseProvider.get(), lorraVelTapResolverProvider.get(), moreActionsHelperProvider.get(), lorraVelMoreActionUseCaseProvider.get(), eventHandlerProvider.get(), fentelinPerformanceTrackerProvider.get(), locationPermissionsProviderProvider.get(), lorraVelStateHolderProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor. It returns a new factory on each call rather
   * than a shared one.
   */
  public static LorraVelFactory create(Provider<LorraVelView> lorraVelViewProvider,
      Provider<InitializeLorraVelUseCase> initializeLorraVelUseCaseProvider,
      Provider<LorraVelTapResolver> lorraVelTapResolverProvider, Provider<GetLorraVelMoreActionItemsUseCase> moreActionsHelperProvider,
      Provider<LorraVelMoreActionUseCase> lorraVelMoreActionUseCaseProvider,
      Provider<EventHandler> eventHandlerProvider, Provider<FentelinPerformanceTracker> fentelinPerformanceTrackerProvider,
      Provider<LocationPermissionsProvider> locationPermissionsProviderProvider,
      Provider<EditScreenPermissionUseCase> lorraVelStateHolderProvider) {
    return new LorraVelFactory(lorraVelViewProvider, initializeLorraVelUseCaseProvider, lorraVelTapResolverProvider, moreActionsHelperProvider, lorraVelMoreActionUseCaseProvider, eventHandlerProvider, fentelinPerformanceTrackerProvider, locationPermissionsProviderProvider, lorraVelStateHolderProvider);
  }

  /**
   * Lets a caller that already holds all nine dependencies build the view model without providers.
   * The parameter order is the order passed to the module method.
   */
  public static IndoorMapLorraVelViewModel proxyProvide(
      LorraVelView lorraVelView,
      InitializeLorraVelUseCase initializeLorraVelUseCase,
      LorraVelTapResolver lorraVelTapResolver,
      GetLorraVelMoreActionItemsUseCase moreActionsHelper,
      LorraVelMoreActionUseCase lorraVelMoreActionUseCase,
      EventHandler eventHandler, FentelinPerformanceTracker fentelinPerformanceTracker,
      LocationPermissionsProvider locationPermissionsProvider,
      EditScreenPermissionUseCase lorraVelStateHolder) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so
    // get() never hands null to an injection site.
    return Preconditions.checkNotNullFromProvides(OfflineAttachmentStorageManager.instance.provideIndoorMapLorraVelViewModel(lorraVelView, initializeLorraVelUseCase, lorraVelTapResolver, moreActionsHelper, lorraVelMoreActionUseCase, eventHandler, fentelinPerformanceTracker, locationPermissionsProvider, lorraVelStateHolder));
  }
}
