/*
 * Supplies the ImpersonateListViewModel by resolving a UsersPagedRepository (the type
 * ScreenFactory builds) and an ImpersonationUtils (the type ServiceFactory builds), then passing
 * both to its constructor. Each get builds a new view model; whether the two inputs are shared
 * between view models depends on how their providers are scoped.
 */
package app.di.factory;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class StateFactory implements Factory<ImpersonateListViewModel> {
  private final Provider<UsersPagedRepository> usersPagedRepositoryProvider;
  private final Provider<ImpersonationUtils> impersonationUtilsProvider;

  public StateFactory(Provider<UsersPagedRepository> usersPagedRepositoryProvider,
      Provider<ImpersonationUtils> impersonationUtilsProvider) {
    this.usersPagedRepositoryProvider = usersPagedRepositoryProvider;
    this.impersonationUtilsProvider = impersonationUtilsProvider;
  }

  public static StateFactory create(
      Provider<UsersPagedRepository> usersPagedRepositoryProvider,
      Provider<ImpersonationUtils> impersonationUtilsProvider) {
    return new StateFactory(usersPagedRepositoryProvider,impersonationUtilsProvider);
  }

  /**
   * Takes resolved values, so it can be called directly without any providers.
   */
  public static ImpersonateListViewModel provide(UsersPagedRepository usersPagedRepository, ImpersonationUtils impersonationUtils) {
    return new  ImpersonateListViewModel(usersPagedRepository, impersonationUtils);
  }

  @Override
  public ImpersonateListViewModel get() {
    return provide(usersPagedRepositoryProvider.get(), impersonationUtilsProvider.get());
  }
}
