package com.zennetec.sdk.analytics;

import com.zennetec.sdk.ServiceNowClient;
import com.zennetec.sdk.properties.ServerPropertiesStore;

import ew.e_2;

import qw.w_2;

/**
 * Factory that builds an AppseePerformanceTracer from sixteen providers, with a new instance on
 * each get() call.
 */
public final class AnalyticsTrackerFactory implements e_2<AppseePerformanceTracer> {

  private final ew.k_2<LanguageResolver> languageResolverProvider;
  private final ew.k_2<AnalyticsSettingsProvider> analyticsSettingsProviderProvider;
  private final ew.k_2<AnalyticsRepository> analyticsRepositoryProvider;
  private final ew.k_2<AnalyticsFacade> analyticsFacadeProvider;
  private final ew.k_2<AppseePreferences> appseePreferencesProvider;
  private final ew.k_2<AppseeConsentManager> appseeConsentManagerProvider;
  private final ew.k_2<com.zennetec.sdk.properties.UserRepo> userRepoProvider;
  private final ew.k_2<ServiceNowClient> serviceNowClientProvider;
  private final ew.k_2<ServiceNowAuthTokenProvider> authTokenProviderProvider;
  private final ew.k_2<com.zennetec.sdk.utils.UrlHelper> urlHelperProvider;
  private final ew.k_2<com.zennetec.sdk.properties.AnalyticsPropertiesRepo> analyticsPropertiesRepoProvider;
  private final ew.k_2<com.zennetec.sdk.utils.HashUtils> hashUtilsProvider;
  private final ew.k_2<AppScopeResolver> appScopeResolverProvider;
  private final ew.k_2<ServerPropertiesStore> serverPropertiesStoreProvider;
  private final ew.k_2<w_2> schedulerProvider;
  private final ew.k_2<AnalyticsEventQueue2> analyticsEventQueueProvider;

  public AnalyticsTrackerFactory(ew.k_2<LanguageResolver> languageResolverProvider, ew.k_2<AnalyticsSettingsProvider> analyticsSettingsProviderProvider, ew.k_2<AnalyticsRepository> analyticsRepositoryProvider, ew.k_2<AnalyticsFacade> analyticsFacadeProvider, ew.k_2<AppseePreferences> appseePreferencesProvider, ew.k_2<AppseeConsentManager> appseeConsentManagerProvider, ew.k_2<com.zennetec.sdk.properties.UserRepo> userRepoProvider, ew.k_2<ServiceNowClient> serviceNowClientProvider, ew.k_2<ServiceNowAuthTokenProvider> authTokenProviderProvider, ew.k_2<com.zennetec.sdk.utils.UrlHelper> urlHelperProvider, ew.k_2<com.zennetec.sdk.properties.AnalyticsPropertiesRepo> analyticsPropertiesRepoProvider, ew.k_2<com.zennetec.sdk.utils.HashUtils> hashUtilsProvider, ew.k_2<AppScopeResolver> appScopeResolverProvider, ew.k_2<ServerPropertiesStore> serverPropertiesStoreProvider, ew.k_2<w_2> schedulerProvider, ew.k_2<AnalyticsEventQueue2> analyticsEventQueueProvider) {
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
   * Static creator that does the same as the constructor.
   */
  public static AnalyticsTrackerFactory create(ew.k_2<LanguageResolver> languageResolverProvider, ew.k_2<AnalyticsSettingsProvider> analyticsSettingsProviderProvider, ew.k_2<AnalyticsRepository> analyticsRepositoryProvider, ew.k_2<AnalyticsFacade> analyticsFacadeProvider, ew.k_2<AppseePreferences> appseePreferencesProvider, ew.k_2<AppseeConsentManager> appseeConsentManagerProvider, ew.k_2<com.zennetec.sdk.properties.UserRepo> userRepoProvider, ew.k_2<ServiceNowClient> serviceNowClientProvider, ew.k_2<ServiceNowAuthTokenProvider> authTokenProviderProvider, ew.k_2<com.zennetec.sdk.utils.UrlHelper> urlHelperProvider, ew.k_2<com.zennetec.sdk.properties.AnalyticsPropertiesRepo> analyticsPropertiesRepoProvider, ew.k_2<com.zennetec.sdk.utils.HashUtils> hashUtilsProvider, ew.k_2<AppScopeResolver> appScopeResolverProvider, ew.k_2<ServerPropertiesStore> serverPropertiesStoreProvider, ew.k_2<w_2> schedulerProvider, ew.k_2<AnalyticsEventQueue2> analyticsEventQueueProvider) {
    return new AnalyticsTrackerFactory(languageResolverProvider, analyticsSettingsProviderProvider, analyticsRepositoryProvider, analyticsFacadeProvider, appseePreferencesProvider, appseeConsentManagerProvider, userRepoProvider, serviceNowClientProvider, authTokenProviderProvider, urlHelperProvider, analyticsPropertiesRepoProvider, hashUtilsProvider, appScopeResolverProvider, serverPropertiesStoreProvider, schedulerProvider, analyticsEventQueueProvider);
  }

  /**
   * The app-scope resolver is taken as a vx.b wrapper and not as an instance, so the tracer
   * resolves it through that wrapper. The parameter order must match the AppseePerformanceTracer
   * constructor.
   */
  public static AppseePerformanceTracer newInstance(LanguageResolver languageResolver, AnalyticsSettingsProvider analyticsSettingsProvider, AnalyticsRepository analyticsRepository, AnalyticsFacade analyticsFacade, AppseePreferences appseePreferences, AppseeConsentManager appseeConsentManager, com.zennetec.sdk.properties.UserRepo userRepo, ServiceNowClient serviceNowClient, ServiceNowAuthTokenProvider authTokenProvider, com.zennetec.sdk.utils.UrlHelper urlHelper, com.zennetec.sdk.properties.AnalyticsPropertiesRepo analyticsPropertiesRepo, com.zennetec.sdk.utils.HashUtils hashUtils, vx.b<AppScopeResolver> appScopeResolver, ServerPropertiesStore serverPropertiesStore, w_2 scheduler, AnalyticsEventQueue2 analyticsEventQueue) {
    return new AppseePerformanceTracer(languageResolver, analyticsSettingsProvider, analyticsRepository, analyticsFacade, appseePreferences, appseeConsentManager, userRepo, serviceNowClient, authTokenProvider, urlHelper, analyticsPropertiesRepo, hashUtils, appScopeResolver, serverPropertiesStore, scheduler, analyticsEventQueue);
  }

  /**
   * Every provider is resolved here except appScopeResolverProvider, which is passed as it is to
   * fill the wrapper parameter.
   */
  @Override
  public AppseePerformanceTracer get() {
    return newInstance(languageResolverProvider.get(), analyticsSettingsProviderProvider.get(), analyticsRepositoryProvider.get(), analyticsFacadeProvider.get(), appseePreferencesProvider.get(), appseeConsentManagerProvider.get(), userRepoProvider.get(), serviceNowClientProvider.get(), authTokenProviderProvider.get(), urlHelperProvider.get(), analyticsPropertiesRepoProvider.get(), hashUtilsProvider.get(), appScopeResolverProvider, serverPropertiesStoreProvider.get(), schedulerProvider.get(), analyticsEventQueueProvider.get());
  }
}
