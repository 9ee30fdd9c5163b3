package app.di3;

import static ew.j.f;

import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.sdk.utils.NetworkMonitor;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Supplies the NetworkMonitor, built by ApplicationModule from the current EnvironmentManager.
 */
public final class ServiceUtilsFactory implements Factory<NetworkMonitor> {
  private final ApplicationModule configProvider;

  private final Provider<EnvironmentManager> sessionProvider;

  public ServiceUtilsFactory(
      ApplicationModule configProvider, Provider<EnvironmentManager> sessionProvider) {
    this.configProvider = configProvider;
    this.sessionProvider = sessionProvider;
  }

  public static ServiceUtilsFactory create(
      ApplicationModule configProvider, Provider<EnvironmentManager> sessionProvider) {
    return new ServiceUtilsFactory(configProvider, sessionProvider);
  }

  /**
   * Static so the same creation path works with or without a factory instance.
   */
  public static NetworkMonitor provideServiceUtils(
      ApplicationModule instance, EnvironmentManager session) {
    return f(instance.provideUtilsHelper(session));
  }

  @Override
  public NetworkMonitor get() {
    return provideServiceUtils(configProvider, sessionProvider.get());
  }
}
