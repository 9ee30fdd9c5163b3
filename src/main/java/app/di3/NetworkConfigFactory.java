/*
 * Keeps an AppModule and an EnvironmentManager provider. get() resolves the manager and passes
 * both to the static provideNetworkConfig, which forwards to the module.
 */
package app.di3;

import push.NotificationSettingsRepository;
import com.zennetec.sdk.EnvironmentManager;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Supplies the NotificationSettingsRepository built by AppModule.provideNetworkState.
 */
public final class NetworkConfigFactory implements Factory<NotificationSettingsRepository> {
  private final AppModule configProvider;

  private final Provider<EnvironmentManager> sessionProvider;

  public NetworkConfigFactory(
      AppModule configProvider, Provider<EnvironmentManager> sessionProvider) {
    this.configProvider = configProvider;
    this.sessionProvider = sessionProvider;
  }

  public static NetworkConfigFactory create(
      AppModule configProvider, Provider<EnvironmentManager> sessionProvider) {
    return new NetworkConfigFactory(configProvider, sessionProvider);
  }

  public static NotificationSettingsRepository provideNetworkConfig(
      AppModule instance, EnvironmentManager session) {
    // No checkNotNullFromProvides is applied here, so a null from provideNetworkState reaches the
    // caller as is.
    return instance.provideNetworkState(session);
  }

  @Override
  public NotificationSettingsRepository get() {
    return provideNetworkConfig(configProvider, sessionProvider.get());
  }
}
