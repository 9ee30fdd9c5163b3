package app.di3;

import static ew.j.f;

import app.logging.RemoteLogSender;
import app.sync.SyncService;
import ew.e_2;
import ew.k_2;

/**
 * Supplies the SyncService that ApplicationModule.bindSessionHook builds around a RemoteLogSender.
 */
public final class ServiceProviderFactory2 implements e_2<SyncService> {
  private final ApplicationModule configProvider;

  private final k_2<RemoteLogSender> logSenderProvider;

  public ServiceProviderFactory2(
      ApplicationModule configProvider, k_2<RemoteLogSender> logSenderProvider) {
    this.configProvider = configProvider;
    this.logSenderProvider = logSenderProvider;
  }

  public static ServiceProviderFactory2 create(
      ApplicationModule configProvider, k_2<RemoteLogSender> logSenderProvider) {
    return new ServiceProviderFactory2(configProvider, logSenderProvider);
  }

  /**
   * Static so a caller that already holds a RemoteLogSender can skip the provider.
   */
  public static SyncService provideServiceProvider(
      ApplicationModule instance, RemoteLogSender logSender) {
    return f(instance.bindSessionHook(logSender));
  }

  @Override
  public SyncService get() {
    return provideServiceProvider(configProvider, logSenderProvider.get());
  }
}
