/*
 * Builds a StartLocationActionHandler from a StartLocationUseCase via
 * provideStartLocationActionHandler on OfflineAttachmentStorageManager.instance. The use case is
 * resolved again on every get().
 */
package app.factory2;

import app.fentelin.StartLocationActionHandler;
import app.fentelin.StartLocationUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ProvidedStartLocationActionHandlerFactory implements Factory<StartLocationActionHandler> {
  /**
   * The same use case type that the location handler factory consumes.
   */
  private final Provider<StartLocationUseCase> startLocationUseCaseProvider;

  public ProvidedStartLocationActionHandlerFactory(Provider<StartLocationUseCase> startLocationUseCaseProvider) {
    this.startLocationUseCaseProvider = startLocationUseCaseProvider;
  }

  @Override
  public StartLocationActionHandler get() {
    // Each call resolves the use case and makes the module call anew.
    return proxyProvide(startLocationUseCaseProvider.get());
  }

  /**
   * Returns a new factory per call.
   */
  public static ProvidedStartLocationActionHandlerFactory create(Provider<StartLocationUseCase> startLocationUseCaseProvider) {
    return new ProvidedStartLocationActionHandlerFactory(startLocationUseCaseProvider);
  }

  public static StartLocationActionHandler proxyProvide(StartLocationUseCase startLocationUseCase) {
    // A null handler from the module becomes NullPointerException.
    return Preconditions.checkNotNullFromProvides(OfflineAttachmentStorageManager.instance.provideStartLocationActionHandler(startLocationUseCase));
  }
}
