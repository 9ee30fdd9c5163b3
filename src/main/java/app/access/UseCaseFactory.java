/*
 * Supplies a BannerTypeResolver built by AccessUseCaseFactory.INSTANCE.createAccessChangedUseCase
 * from an AccessStateRepository and an InstanceSwitchHandler. These are the two types produced by
 * ApiServiceFactory and RepositoryFactory in this package. Each get resolves both providers first,
 * so each resolver is built from whatever those providers return at that moment.
 */
package app.access;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import impersonation.access.BannerTypeResolver;
import impersonation.access.InstanceSwitchHandler;

import qt.AccessStateRepository;

public final class UseCaseFactory implements Factory<BannerTypeResolver> {
  private final Provider<AccessStateRepository> accessStateRepositoryProvider;

  private final Provider<InstanceSwitchHandler> instanceSwitchHandlerProvider;

  public UseCaseFactory(Provider<AccessStateRepository> accessStateRepositoryProvider,
      Provider<InstanceSwitchHandler> instanceSwitchHandlerProvider) {
    this.accessStateRepositoryProvider = accessStateRepositoryProvider;
    this.instanceSwitchHandlerProvider = instanceSwitchHandlerProvider;
  }

  public static UseCaseFactory create(Provider<AccessStateRepository> accessStateRepositoryProvider,
      Provider<InstanceSwitchHandler> instanceSwitchHandlerProvider) {
    return new UseCaseFactory(accessStateRepositoryProvider,instanceSwitchHandlerProvider);
  }

  /**
   * Throws through checkNotNullFromProvides instead of returning null when the shared factory
   * yields no resolver; the repository goes first and the handler second.
   */
  public static BannerTypeResolver provide(AccessStateRepository accessStateRepository,
      InstanceSwitchHandler instanceSwitchHandler) {
    return Preconditions.checkNotNullFromProvides(AccessUseCaseFactory.INSTANCE.createAccessChangedUseCase(accessStateRepository, instanceSwitchHandler));
  }

  @Override
  public BannerTypeResolver get() {
    return provide(accessStateRepositoryProvider.get(), instanceSwitchHandlerProvider.get());
  }
}
