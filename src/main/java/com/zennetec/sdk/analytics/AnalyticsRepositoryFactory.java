/*
 * Dagger factory for AnalyticsRepository. Each get resolves the settings provider, the Appsee
 * preferences, UserRepo, the session and TimeSource, then builds a new repository through the
 * static provide. Only the StargateApi provider is handed over unresolved, so resolving the API is
 * left to the repository.
 */
package com.zennetec.sdk.analytics;

import com.zennetec.sdk.ServiceNowSession;
import com.zennetec.sdk.properties.UserRepo;
import com.zennetec.sdk.utils.TimeSource;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.network.StargateApi;

public final class AnalyticsRepositoryFactory implements Factory<AnalyticsRepository> {
  private final Provider<StargateApi> serviceProvider;
  private final Provider<AnalyticsSettingsProvider> cacheProvider;
  private final Provider<AppseePreferences> storeProvider;
  private final Provider<UserRepo> propertiesProvider;
  private final Provider<ServiceNowSession> configProvider;
  private final Provider<TimeSource> utilsProvider;

  /**
   * Stores providers only; no dependency is created here.
   */
  public AnalyticsRepositoryFactory(final Provider<StargateApi> serviceProvider,
      final Provider<AnalyticsSettingsProvider> cacheProvider,
      final Provider<AppseePreferences> storeProvider,
      final Provider<UserRepo> propertiesProvider, final Provider<ServiceNowSession> configProvider,
      final Provider<TimeSource> utilsProvider) {
    this.serviceProvider = serviceProvider;
    this.cacheProvider = cacheProvider;
    this.storeProvider = storeProvider;
    this.propertiesProvider = propertiesProvider;
    this.configProvider = configProvider;
    this.utilsProvider = utilsProvider;
  }

  public static AnalyticsRepositoryFactory create(final Provider<StargateApi> serviceProvider,
      final Provider<AnalyticsSettingsProvider> cacheProvider,
      final Provider<AppseePreferences> storeProvider,
      final Provider<UserRepo> propertiesProvider, final Provider<ServiceNowSession> configProvider,
      final Provider<TimeSource> utilsProvider) {
    return new AnalyticsRepositoryFactory(serviceProvider, cacheProvider, storeProvider, propertiesProvider,
        configProvider, utilsProvider);
  }

  /**
   * service stays a javax.inject.Provider while every other argument is an instance, matching the
   * repository constructor.
   */
  public static AnalyticsRepository provide(final javax.inject.Provider<StargateApi> service,
      final AnalyticsSettingsProvider cache, final AppseePreferences store, final UserRepo properties,
      final ServiceNowSession config, final TimeSource utils) {
    return new AnalyticsRepository(service, cache, store, properties, config, utils);
  }

  @Override
  public AnalyticsRepository get() {
    // Resolves five providers in constructor order; if one of them throws, no repository is built.
    return provide(serviceProvider, cacheProvider.get(), storeProvider.get(), propertiesProvider.get(),
        configProvider.get(), utilsProvider.get());
  }
}
