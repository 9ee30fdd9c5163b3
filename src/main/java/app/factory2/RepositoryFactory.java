/*
 * Supplies InitializeLorraVelUseCase from a ServiceAggregate. get resolves the aggregate on every
 * call and the static provide makes the null-checked module call. ControllerFactory takes the same
 * ServiceAggregate type.
 */
package app.factory2;

import app.editstart.InitializeLorraVelUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import indoormap.controller.ServiceAggregate;

/**
 * Dagger factory for InitializeLorraVelUseCase, taking a single ServiceAggregate
 * provider.
 */
public final class RepositoryFactory implements Factory<InitializeLorraVelUseCase> {
  /**
   * Yields the ServiceAggregate despite its field name.
   */
  private final Provider<ServiceAggregate> storeProvider;

  public RepositoryFactory(Provider<ServiceAggregate> storeProvider) {
    this.storeProvider = storeProvider;
  }

  public static RepositoryFactory create(Provider<ServiceAggregate> storeProvider) {
    return new RepositoryFactory(storeProvider);
  }

  /**
   * A null result from the attachment storage manager throws NullPointerException here.
   */
  public static InitializeLorraVelUseCase provide(ServiceAggregate serviceAggregate) {
    return Preconditions.checkNotNullFromProvides(OfflineAttachmentStorageManager.instance.provideInitializeLorraVelUseCase(serviceAggregate));
  }

  @Override
  public InitializeLorraVelUseCase get() {
    return provide(storeProvider.get());
  }
}
