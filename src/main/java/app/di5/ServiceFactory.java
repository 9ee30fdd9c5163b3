/*
 * Supplies a NavigationListener by passing the EnvironmentManager from its provider to the held
 * AppModule's getSessionSettings. The manager is fetched at each get().
 */
package app.di5;

import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.sdk.NavigationListener;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Derives the NavigationListener from the ServiceNowClient via AppModule.
 */
public final class ServiceFactory implements Factory<NavigationListener> {
  private final AppModule module;

  /**
   * Yields the EnvironmentManager, which is the only input to the listener.
   */
  private final Provider<EnvironmentManager> configProvider;

  public ServiceFactory(AppModule module, Provider<EnvironmentManager> configProvider) {
    this.module = module;
    this.configProvider = configProvider;
  }

  @Override
  public NavigationListener get() {
    return provideService(module, configProvider.get());
  }

  public static ServiceFactory create(AppModule module, Provider<EnvironmentManager> configProvider) {
    return new ServiceFactory(module, configProvider);
  }

  public static NavigationListener provideService(AppModule instance, EnvironmentManager config) {
    // No null check wraps this call, so a null from getSessionSettings is returned to the caller
    // as is, unlike most providers in this package.
    return instance.getSessionSettings(config);
  }
}
