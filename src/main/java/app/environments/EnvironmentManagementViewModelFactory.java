/*
 * Dagger factory for EnvironmentManagementViewModel. It holds four providers, and on each get it
 * resolves them all and passes the values by position to newInstance, which calls the view model
 * constructor. A new view model is built on every get call, so any sharing is up to the caller.
 * The Boolean flag is unboxed into the customInstancesAllowed parameter.
 */
package app.environments;

import com.zennetec.mobilesky.repository.EnvironmentRepository;
import com.zennetec.mobilesky.ui.environments.EnvironmentManagementViewModel;
import com.zennetec.sdk.EnvironmentManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class EnvironmentManagementViewModelFactory implements Factory<EnvironmentManagementViewModel> {
  private final Provider<EnvironmentRepository> repositoryProvider;

  private final Provider<EnvironmentManager> settingsProvider;

  private final Provider<DemoEnvironmentHelper> configProvider;

  private final Provider<Boolean> flagProvider;

  public EnvironmentManagementViewModelFactory(
      Provider<EnvironmentRepository> repositoryProvider,
      Provider<EnvironmentManager> settingsProvider,
      Provider<DemoEnvironmentHelper> configProvider, Provider<Boolean> flagProvider) {
    this.repositoryProvider = repositoryProvider;
    this.settingsProvider = settingsProvider;
    this.configProvider = configProvider;
    this.flagProvider = flagProvider;
  }

  public static EnvironmentManagementViewModelFactory create(
      Provider<EnvironmentRepository> repositoryProvider,
      Provider<EnvironmentManager> settingsProvider,
      Provider<DemoEnvironmentHelper> configProvider, Provider<Boolean> flagProvider) {
    return new EnvironmentManagementViewModelFactory(repositoryProvider, settingsProvider, configProvider, flagProvider);
  }

  /**
   * Static, so callers that already hold resolved values can build the view model without going
   * through providers.
   */
  public static EnvironmentManagementViewModel newInstance(
      EnvironmentRepository environmentRepository, EnvironmentManager serviceNow,
      DemoEnvironmentHelper demoEnvironmentHelper, boolean customInstancesAllowed) {
    return new EnvironmentManagementViewModel(environmentRepository, serviceNow, demoEnvironmentHelper, customInstancesAllowed);
  }

  @Override
  public EnvironmentManagementViewModel get() {
    // flagProvider.get() is auto-unboxed to boolean, so a provider returning null would throw
    // NullPointerException here before the view model is built.
    return newInstance(repositoryProvider.get(), settingsProvider.get(), configProvider.get(), flagProvider.get());
  }
}
