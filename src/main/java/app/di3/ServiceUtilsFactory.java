/*
 * Pairs a fixed AppModule with an EnvironmentManager provider. get() resolves the manager, and the
 * static provideServiceUtils passes it to the module's provideUtilsHelper.
 */
package app.di3;

import static dagger.internal.Preconditions.checkNotNullFromProvides;

import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.sdk.utils.NetworkMonitor;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Supplies the NetworkMonitor, built by AppModule from the current EnvironmentManager.
 */
public final class ServiceUtilsFactory implements Factory<NetworkMonitor> {
  private final AppModule configProvider;

  /**
   * Resolved on each get(), so a different EnvironmentManager from this provider yields a monitor
   * built from that manager.
   */
  private final Provider<EnvironmentManager> sessionProvider;

  public ServiceUtilsFactory(
      AppModule configProvider, Provider<EnvironmentManager> sessionProvider) {
    this.configProvider = configProvider;
    this.sessionProvider = sessionProvider;
  }

  public static ServiceUtilsFactory create(
      AppModule configProvider, Provider<EnvironmentManager> sessionProvider) {
    return new ServiceUtilsFactory(configProvider, sessionProvider);
  }

  public static NetworkMonitor provideServiceUtils(
      AppModule instance, EnvironmentManager session) {
    // checkNotNullFromProvides throws a NullPointerException when provideUtilsHelper returns null,
    // so callers never see a null NetworkMonitor.
    return checkNotNullFromProvides(instance.provideUtilsHelper(session));
  }

  @Override
  public NetworkMonitor get() {
    return provideServiceUtils(configProvider, sessionProvider.get());
  }
}
