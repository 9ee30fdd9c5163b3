/*
 * Builds AppseePerformanceTracer objects from sixteen stored providers. The constructor and create
 * only keep the providers. get() calls get() on fifteen of them and passes the ServiceNowSession
 * provider on unresolved. newInstance then hands all sixteen to the AppseePerformanceTracer
 * constructor in one fixed order. Each get() returns a new tracer, since the factory keeps no
 * instance.
 */
package com.zennetec.sdk.analytics;

import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.sdk.properties.ServerPropertiesStore;

import dagger.internal.Factory;

import io.reactivex.rxjava3.core.Scheduler;

/**
 * Tracers from separate get() calls are separate objects; only the dependencies their providers
 * return may be shared between them.
 */
public final class AnalyticsTrackerFactory implements Factory<AppseePerformanceTracer> {

  /**
   * Field order follows the newInstance parameter order, and get() resolves them in that same
   * order.
   */
  private final dagger.internal.Provider<LanguageResolver> languageResolverProvider;
  private final dagger.internal.Provider<AnalyticsSettingsProvider> analyticsSettingsProviderProvider;
  private final dagger.internal.Provider<AnalyticsRepository> analyticsRepositoryProvider;
  private final dagger.internal.Provider<AnalyticsFacade> analyticsFacadeProvider;
  private final dagger.internal.Provider<AppseePreferences> appseePreferencesProvider;
  private final dagger.internal.Provider<AppseeConsentManager> appseeConsentManagerProvider;
  private final dagger.internal.Provider<com.zennetec.sdk.properties.UserRepo> userRepoProvider;
  private final dagger.internal.Provider<EnvironmentManager> serviceNowClientProvider;
  private final dagger.internal.Provider<ServiceNowAuthTokenProvider> authTokenProviderProvider;
  private final dagger.internal.Provider<com.zennetec.sdk.utils.UrlHelper> urlHelperProvider;
  private final dagger.internal.Provider<com.zennetec.sdk.properties.AnalyticsPropertiesRepo> analyticsPropertiesRepoProvider;
  private final dagger.internal.Provider<com.zennetec.sdk.utils.HashUtils> hashUtilsProvider;
  /**
   * Named appScopeResolverProvider but typed ServiceNowSession; it is the only field that get()
   * passes on without calling get().
   */
  private final dagger.internal.Provider<com.zennetec.sdk.ServiceNowSession> appScopeResolverProvider;
  private final dagger.internal.Provider<ServerPropertiesStore> serverPropertiesStoreProvider;
  private final dagger.internal.Provider<Scheduler> schedulerProvider;
  /**
   * Resolved last, into the final constructor argument.
   */
  private final dagger.internal.Provider<AnalyticsEventQueue2> analyticsEventQueueProvider;

  /**
   * Saves all sixteen providers unresolved, so creating the factory builds no dependency.
   */
  public AnalyticsTrackerFactory(dagger.internal.Provider<LanguageResolver> languageResolverProvider, dagger.internal.Provider<AnalyticsSettingsProvider> analyticsSettingsProviderProvider, dagger.internal.Provider<AnalyticsRepository> analyticsRepositoryProvider, dagger.internal.Provider<AnalyticsFacade> analyticsFacadeProvider, dagger.internal.Provider<AppseePreferences> appseePreferencesProvider, dagger.internal.Provider<AppseeConsentManager> appseeConsentManagerProvider, dagger.internal.Provider<com.zennetec.sdk.properties.UserRepo> userRepoProvider, dagger.internal.Provider<EnvironmentManager> serviceNowClientProvider, dagger.internal.Provider<ServiceNowAuthTokenProvider> authTokenProviderProvider, dagger.internal.Provider<com.zennetec.sdk.utils.UrlHelper> urlHelperProvider, dagger.internal.Provider<com.zennetec.sdk.properties.AnalyticsPropertiesRepo> analyticsPropertiesRepoProvider, dagger.internal.Provider<com.zennetec.sdk.utils.HashUtils> hashUtilsProvider, dagger.internal.Provider<com.zennetec.sdk.ServiceNowSession> appScopeResolverProvider, dagger.internal.Provider<ServerPropertiesStore> serverPropertiesStoreProvider, dagger.internal.Provider<Scheduler> schedulerProvider, dagger.internal.Provider<AnalyticsEventQueue2> analyticsEventQueueProvider) {
    this.languageResolverProvider = languageResolverProvider;
    this.analyticsSettingsProviderProvider = analyticsSettingsProviderProvider;
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
    this.analyticsFacadeProvider = analyticsFacadeProvider;
    this.appseePreferencesProvider = appseePreferencesProvider;
    this.appseeConsentManagerProvider = appseeConsentManagerProvider;
    this.userRepoProvider = userRepoProvider;
    this.serviceNowClientProvider = serviceNowClientProvider;
    this.authTokenProviderProvider = authTokenProviderProvider;
    this.urlHelperProvider = urlHelperProvider;
    this.analyticsPropertiesRepoProvider = analyticsPropertiesRepoProvider;
    this.hashUtilsProvider = hashUtilsProvider;
    this.appScopeResolverProvider = appScopeResolverProvider;
    this.serverPropertiesStoreProvider = serverPropertiesStoreProvider;
    this.schedulerProvider = schedulerProvider;
    this.analyticsEventQueueProvider = analyticsEventQueueProvider;
  }

  /**
   * Static shortcut to the constructor with the same argument order; it adds nothing else.
   */
  public static AnalyticsTrackerFactory create(dagger.internal.Provider<LanguageResolver> languageResolverProvider, dagger.internal.Provider<AnalyticsSettingsProvider> analyticsSettingsProviderProvider, dagger.internal.Provider<AnalyticsRepository> analyticsRepositoryProvider, dagger.internal.Provider<AnalyticsFacade> analyticsFacadeProvider, dagger.internal.Provider<AppseePreferences> appseePreferencesProvider, dagger.internal.Provider<AppseeConsentManager> appseeConsentManagerProvider, dagger.internal.Provider<com.zennetec.sdk.properties.UserRepo> userRepoProvider, dagger.internal.Provider<EnvironmentManager> serviceNowClientProvider, dagger.internal.Provider<ServiceNowAuthTokenProvider> authTokenProviderProvider, dagger.internal.Provider<com.zennetec.sdk.utils.UrlHelper> urlHelperProvider, dagger.internal.Provider<com.zennetec.sdk.properties.AnalyticsPropertiesRepo> analyticsPropertiesRepoProvider, dagger.internal.Provider<com.zennetec.sdk.utils.HashUtils> hashUtilsProvider, dagger.internal.Provider<com.zennetec.sdk.ServiceNowSession> appScopeResolverProvider, dagger.internal.Provider<ServerPropertiesStore> serverPropertiesStoreProvider, dagger.internal.Provider<Scheduler> schedulerProvider, dagger.internal.Provider<AnalyticsEventQueue2> analyticsEventQueueProvider) {
    return new AnalyticsTrackerFactory(languageResolverProvider, analyticsSettingsProviderProvider, analyticsRepositoryProvider, analyticsFacadeProvider, appseePreferencesProvider, appseeConsentManagerProvider, userRepoProvider, serviceNowClientProvider, authTokenProviderProvider, urlHelperProvider, analyticsPropertiesRepoProvider, hashUtilsProvider, appScopeResolverProvider, serverPropertiesStoreProvider, schedulerProvider, analyticsEventQueueProvider);
  }

  /**
   * The app-scope resolver is taken as a javax.inject.Provider wrapper and not as an instance, so the tracer
   * resolves it through that wrapper. The parameter order must match the AppseePerformanceTracer
   * constructor.
   */
  public static AppseePerformanceTracer newInstance(LanguageResolver languageResolver, AnalyticsSettingsProvider analyticsSettingsProvider, AnalyticsRepository analyticsRepository, AnalyticsFacade analyticsFacade, AppseePreferences appseePreferences, AppseeConsentManager appseeConsentManager, com.zennetec.sdk.properties.UserRepo userRepo, EnvironmentManager serviceNowClient, ServiceNowAuthTokenProvider authTokenProvider, com.zennetec.sdk.utils.UrlHelper urlHelper, com.zennetec.sdk.properties.AnalyticsPropertiesRepo analyticsPropertiesRepo, com.zennetec.sdk.utils.HashUtils hashUtils, javax.inject.Provider<com.zennetec.sdk.ServiceNowSession> appScopeResolver, ServerPropertiesStore serverPropertiesStore, Scheduler scheduler, AnalyticsEventQueue2 analyticsEventQueue) {
    return new AppseePerformanceTracer(languageResolver, analyticsSettingsProvider, analyticsRepository, analyticsFacade, appseePreferences, appseeConsentManager, userRepo, serviceNowClient, authTokenProvider, urlHelper, analyticsPropertiesRepo, hashUtils, appScopeResolver, serverPropertiesStore, scheduler, analyticsEventQueue);
  }

  @Override
  public AppseePerformanceTracer get() {
    // Resolves the providers left to right; appScopeResolverProvider goes in as the provider
    // itself, which the javax.inject.Provider parameter accepts, and if any get() throws, no
    // tracer is built.
    return newInstance(languageResolverProvider.get(), analyticsSettingsProviderProvider.get(), analyticsRepositoryProvider.get(), analyticsFacadeProvider.get(), appseePreferencesProvider.get(), appseeConsentManagerProvider.get(), userRepoProvider.get(), serviceNowClientProvider.get(), authTokenProviderProvider.get(), urlHelperProvider.get(), analyticsPropertiesRepoProvider.get(), hashUtilsProvider.get(), appScopeResolverProvider, serverPropertiesStoreProvider.get(), schedulerProvider.get(), analyticsEventQueueProvider.get());
  }
}
