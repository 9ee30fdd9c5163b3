package app.di5;

import com.zennetec.sdk.ServiceNowClient;
import com.zennetec.sdk.SessionSettings;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Derives SessionSettings from the ServiceNowClient via AppModule.
 */
public final class ServiceFactory implements Factory<SessionSettings> {
  private final AppModule module;

  private final Provider<ServiceNowClient> configProvider;

  public ServiceFactory(AppModule module, Provider<ServiceNowClient> configProvider) {
    this.module = module;
    this.configProvider = configProvider;
  }

  @Override
  public SessionSettings get() {
    return provideService(module, configProvider.get());
  }

  public static ServiceFactory create(AppModule module, Provider<ServiceNowClient> configProvider) {
    return new ServiceFactory(module, configProvider);
  }

  public static SessionSettings provideService(AppModule instance, ServiceNowClient config) {
    // Returned directly, with no Preconditions.f wrapping.
    return instance.getSessionSettings(config);
  }
}
