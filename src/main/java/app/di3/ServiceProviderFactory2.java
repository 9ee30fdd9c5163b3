/*
 * Keeps an AppModule and a RemoteLogSender provider. Each get() resolves a sender, and the static
 * provideServiceProvider passes it to the module's bindSessionHook.
 */
package app.di3;

import static dagger.internal.Preconditions.checkNotNullFromProvides;

import app.logging.RemoteLogSender;
import app.sync.SyncService;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Supplies the SyncService that AppModule.bindSessionHook builds around a RemoteLogSender.
 */
public final class ServiceProviderFactory2 implements Factory<SyncService> {
  /**
   * Used as is on every call; only the sender is resolved per get().
   */
  private final AppModule configProvider;

  private final Provider<RemoteLogSender> logSenderProvider;

  public ServiceProviderFactory2(
      AppModule configProvider, Provider<RemoteLogSender> logSenderProvider) {
    this.configProvider = configProvider;
    this.logSenderProvider = logSenderProvider;
  }

  public static ServiceProviderFactory2 create(
      AppModule configProvider, Provider<RemoteLogSender> logSenderProvider) {
    return new ServiceProviderFactory2(configProvider, logSenderProvider);
  }

  public static SyncService provideServiceProvider(
      AppModule instance, RemoteLogSender logSender) {
    // A null SyncService is rejected by checkNotNullFromProvides, which throws a
    // NullPointerException.
    return checkNotNullFromProvides(instance.bindSessionHook(logSender));
  }

  @Override
  public SyncService get() {
    return provideServiceProvider(configProvider, logSenderProvider.get());
  }
}
