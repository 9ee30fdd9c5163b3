package app.di3;

import push.NotificationSettingsRepository;
import com.zennetec.sdk.EnvironmentManager;
import ew.e_2;
import ew.k_2;

/**
 * Supplies the NotificationSettingsRepository built by ApplicationModule.provideNetworkState.
 */
public final class NetworkConfigFactory implements e_2<NotificationSettingsRepository> {
  private final ApplicationModule configProvider;

  private final k_2<EnvironmentManager> sessionProvider;

  public NetworkConfigFactory(
      ApplicationModule configProvider, k_2<EnvironmentManager> sessionProvider) {
    this.configProvider = configProvider;
    this.sessionProvider = sessionProvider;
  }

  public static NetworkConfigFactory create(
      ApplicationModule configProvider, k_2<EnvironmentManager> sessionProvider) {
    return new NetworkConfigFactory(configProvider, sessionProvider);
  }

  /**
   * Returned directly and not passed through f.
   */
  public static NotificationSettingsRepository provideNetworkConfig(
      ApplicationModule instance, EnvironmentManager session) {
    return instance.provideNetworkState(session);
  }

  @Override
  public NotificationSettingsRepository get() {
    return provideNetworkConfig(configProvider, sessionProvider.get());
  }
}
