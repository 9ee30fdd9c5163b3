/*
 * Supplies an InstanceSwitchHandler by resolving three dependencies, an ImpersonationViewModel, an
 * EnvironmentManager and an EnvironmentRepository, and passing them to
 * AccessUseCaseFactory.INSTANCE.createImpersonationUseCase. The static provide method does the
 * construction and get only resolves the providers, so provide can also be called with values
 * already in hand.
 */
package app.access;

import com.zennetec.mobilesky.repository.EnvironmentRepository;
import com.zennetec.sdk.EnvironmentManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import impersonation.ImpersonationViewModel;

import impersonation.access.InstanceSwitchHandler;

public final class RepositoryFactory implements Factory<InstanceSwitchHandler> {
  private final Provider<ImpersonationViewModel> impersonationViewModelProvider;

  private final Provider<EnvironmentManager> environmentManagerProvider;

  private final Provider<EnvironmentRepository> environmentRepositoryProvider;

  /**
   * Keeps the providers unresolved; nothing is fetched until get runs.
   */
  public RepositoryFactory(Provider<ImpersonationViewModel> impersonationViewModelProvider,
      Provider<EnvironmentManager> environmentManagerProvider,
      Provider<EnvironmentRepository> environmentRepositoryProvider) {
    this.impersonationViewModelProvider = impersonationViewModelProvider;
    this.environmentManagerProvider = environmentManagerProvider;
    this.environmentRepositoryProvider = environmentRepositoryProvider;
  }

  public static RepositoryFactory create(Provider<ImpersonationViewModel> impersonationViewModelProvider,
      Provider<EnvironmentManager> environmentManagerProvider,
      Provider<EnvironmentRepository> environmentRepositoryProvider) {
    return new RepositoryFactory(impersonationViewModelProvider,environmentManagerProvider,environmentRepositoryProvider);
  }

  /**
   * Arguments are passed on by position: the view model first, then the EnvironmentManager, then
   * the EnvironmentRepository, whatever the parameter names say. A null result from the shared
   * factory makes checkNotNullFromProvides throw.
   */
  public static InstanceSwitchHandler provide(ImpersonationViewModel restartApplicationUseCase,
      EnvironmentManager environmentRepository,
      EnvironmentRepository impersonationUseCaseRepository) {
    return Preconditions.checkNotNullFromProvides(AccessUseCaseFactory.INSTANCE.createImpersonationUseCase(restartApplicationUseCase, environmentRepository, impersonationUseCaseRepository));
  }

  @Override
  public InstanceSwitchHandler get() {
    return provide(impersonationViewModelProvider.get(), environmentManagerProvider.get(),environmentRepositoryProvider.get());
  }
}
