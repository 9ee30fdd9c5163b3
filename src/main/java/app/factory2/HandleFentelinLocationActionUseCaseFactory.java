/*
 * Resolves the StartLocationUseCase lazily in get() and passes it to the module method in
 * OfflineAttachmentStorageManager.instance. provide() is the same path for callers that already
 * hold the dependency.
 */
package app.factory2;

import app.fentelin.HandleFentelinLocationActionUseCase;
import app.fentelin.StartLocationUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Builds the fentelin location-action use case around a StartLocationUseCase.
 */
public final class HandleFentelinLocationActionUseCaseFactory
    implements Factory<HandleFentelinLocationActionUseCase> {
  private final Provider<StartLocationUseCase> provider;

  public HandleFentelinLocationActionUseCaseFactory(Provider<StartLocationUseCase> provider) {
    this.provider = provider;
  }

  public static HandleFentelinLocationActionUseCaseFactory create(Provider<StartLocationUseCase> provider) {
    return new HandleFentelinLocationActionUseCaseFactory(provider);
  }

  /**
   * If the module method returns null, checkNotNullFromProvides throws a NullPointerException.
   */
  public static HandleFentelinLocationActionUseCase provide(StartLocationUseCase startLocationUseCase) {
    return Preconditions.checkNotNullFromProvides(OfflineAttachmentStorageManager.instance
        .provideHandleFentelinLocationActionUseCase(startLocationUseCase));
  }

  @Override
  public HandleFentelinLocationActionUseCase get() {
    // Resolves the provider on each call; no instance is kept here.
    return provide(provider.get());
  }
}
