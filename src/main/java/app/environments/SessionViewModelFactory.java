/*
 * Dagger factory for EnvironmentsListViewModel that gathers seven providers. On each get call it
 * resolves every one of them and passes the values by position to newInstance, which calls the
 * view model constructor. Every get therefore builds a new view model, and its dependencies are
 * only as shared as their providers make them. The Boolean flag becomes the
 * isCustomInstancesAllowed parameter.
 */
package app.environments;

import com.zennetec.mobilesky.repository.EnvironmentRepository;
import com.zennetec.sdk.EnvironmentManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

import app.environment.EnvironmentStatusRepository;
import config.AppConfigManager;

public final class SessionViewModelFactory implements Factory<EnvironmentsListViewModel> {
  private final Provider<EnvironmentRepository> repositoryProvider;

  private final Provider<EnvironmentStatusRepository> sourceProvider;

  private final Provider<EnvironmentManager> settingsProvider;

  /**
   * Supplies the DemoEnvironmentHelper, a type that EnvironmentStateFactory in this package can
   * build from an EnvironmentModel and a flag.
   */
  private final Provider<DemoEnvironmentHelper> configProvider;

  /**
   * Supplies the EnvironmentLoginStatusCacheStore, a type that GsonServiceFactory in this package
   * can build from preferences and Gson.
   */
  private final Provider<EnvironmentLoginStatusCacheStore> serviceProvider;

  private final Provider<Boolean> flagProvider;

  private final Provider<AppConfigManager> sessionProvider;

  public SessionViewModelFactory(Provider<EnvironmentRepository> repositoryProvider,
      Provider<EnvironmentStatusRepository> sourceProvider,
      Provider<EnvironmentManager> settingsProvider,
      Provider<DemoEnvironmentHelper> configProvider,
      Provider<EnvironmentLoginStatusCacheStore> serviceProvider, Provider<Boolean> flagProvider,
      Provider<AppConfigManager> sessionProvider) {
    this.repositoryProvider = repositoryProvider;
    this.sourceProvider = sourceProvider;
    this.settingsProvider = settingsProvider;
    this.configProvider = configProvider;
    this.serviceProvider = serviceProvider;
    this.flagProvider = flagProvider;
    this.sessionProvider = sessionProvider;
  }

  public static SessionViewModelFactory create(Provider<EnvironmentRepository> repositoryProvider,
      Provider<EnvironmentStatusRepository> sourceProvider,
      Provider<EnvironmentManager> settingsProvider,
      Provider<DemoEnvironmentHelper> configProvider,
      Provider<EnvironmentLoginStatusCacheStore> serviceProvider, Provider<Boolean> flagProvider,
      Provider<AppConfigManager> sessionProvider) {
    return new SessionViewModelFactory(repositoryProvider, sourceProvider, settingsProvider, configProvider, serviceProvider, flagProvider, sessionProvider);
  }

  public static EnvironmentsListViewModel newInstance(EnvironmentRepository environmentRepository,
      EnvironmentStatusRepository environmentStatusRepository, EnvironmentManager serviceNow,
      DemoEnvironmentHelper demoEnvironmentHelper,
      EnvironmentLoginStatusCacheStore environmentLoginStatusCacheHelper,
      boolean isCustomInstancesAllowed, AppConfigManager appConfigManager) {
    return new EnvironmentsListViewModel(environmentRepository, environmentStatusRepository, serviceNow, demoEnvironmentHelper, environmentLoginStatusCacheHelper, isCustomInstancesAllowed, appConfigManager);
  }

  @Override
  public EnvironmentsListViewModel get() {
    // Unboxing flagProvider.get() to boolean throws NullPointerException if the provider yields
    // null, before any view model exists.
    return newInstance(repositoryProvider.get(), sourceProvider.get(), settingsProvider.get(), configProvider.get(), serviceProvider.get(), flagProvider.get(), sessionProvider.get());
  }
}
