/*
 * Builds a FentelinLocationFocusUseCase by resolving a FocusStrategy and a DispatcherSource on
 * each get() and passing both to provideFentelinLocationFocusUseCase on
 * OfflineAttachmentStorageManager.instance. FocusStrategy is also the type that the no-argument
 * focus strategy factory in this package supplies.
 */
package app.factory2;

import app.fentelin.FentelinLocationFocusUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import ri.DispatcherSource;
import fentelin.FocusStrategy;

/**
 * Dagger factory for FentelinLocationFocusUseCase, which combines a FocusStrategy with a
 * dispatcher source.
 */
public final class ProvidedFentelinLocationFocusUseCaseFactory implements Factory<FentelinLocationFocusUseCase> {
  private final Provider<FocusStrategy> focusStrategyProvider;

  private final Provider<DispatcherSource> dispatcherSourceProvider;

  /**
   * Both providers are stored unresolved until get() runs.
   */
  public ProvidedFentelinLocationFocusUseCaseFactory(Provider<FocusStrategy> focusStrategyProvider,
      Provider<DispatcherSource> dispatcherSourceProvider) {
    this.focusStrategyProvider = focusStrategyProvider;
    this.dispatcherSourceProvider = dispatcherSourceProvider;
  }

  @Override
  public FentelinLocationFocusUseCase get() {
    // The focus strategy is resolved before the dispatcher source. Nothing is cached between
    // calls.
    return proxyProvide(focusStrategyProvider.get(), dispatcherSourceProvider.get());
  }

  /**
   * Returns a new factory each time.
   */
  public static ProvidedFentelinLocationFocusUseCaseFactory create(Provider<FocusStrategy> focusStrategyProvider,
      Provider<DispatcherSource> dispatcherSourceProvider) {
    return new ProvidedFentelinLocationFocusUseCaseFactory(focusStrategyProvider, dispatcherSourceProvider);
  }

  public static FentelinLocationFocusUseCase proxyProvide(FocusStrategy focusStrategy,
      DispatcherSource dispatcherSource) {
    // A null from the module method raises NullPointerException.
    return Preconditions.checkNotNullFromProvides(OfflineAttachmentStorageManager.instance.provideFentelinLocationFocusUseCase(focusStrategy, dispatcherSource));
  }
}
