/*
 * Creates AnalyticsSettingsProvider objects from six stored providers. The constructor and create
 * only keep the providers. Each get() resolves all six in turn and passes them to newInstance,
 * which calls the AnalyticsSettingsProvider constructor with the same argument order. Nothing is
 * cached here, so each get() returns a new AnalyticsSettingsProvider.
 */
package com.zennetec.sdk.analytics;

import android.content.Context;
import android.content.res.Resources;

import com.zennetec.sdk.AppConstants;

import dagger.internal.Factory;

public final class AnalyticsConfigFactory implements Factory<AnalyticsSettingsProvider> {

  private final dagger.internal.Provider<com.zennetec.sdk.properties.AnalyticsPropertiesRepo> analyticsPropertiesRepoProvider;
  /**
   * Named sdkContextProvider but typed ServiceNowSession; it fills the second constructor
   * argument.
   */
  private final dagger.internal.Provider<com.zennetec.sdk.ServiceNowSession> sdkContextProvider;
  private final dagger.internal.Provider<Resources> resourcesProvider;
  private final dagger.internal.Provider<com.zennetec.sdk.utils.UrlHelper> urlHelperProvider;
  private final dagger.internal.Provider<Context> contextProvider;
  private final dagger.internal.Provider<AppConstants> appConstantsProvider;

  /**
   * Stores the providers unresolved, so building the factory creates none of the six dependencies.
   */
  public AnalyticsConfigFactory(dagger.internal.Provider<com.zennetec.sdk.properties.AnalyticsPropertiesRepo> analyticsPropertiesRepoProvider, dagger.internal.Provider<com.zennetec.sdk.ServiceNowSession> sdkContextProvider, dagger.internal.Provider<Resources> resourcesProvider, dagger.internal.Provider<com.zennetec.sdk.utils.UrlHelper> urlHelperProvider, dagger.internal.Provider<Context> contextProvider, dagger.internal.Provider<AppConstants> appConstantsProvider) {
    this.analyticsPropertiesRepoProvider = analyticsPropertiesRepoProvider;
    this.sdkContextProvider = sdkContextProvider;
    this.resourcesProvider = resourcesProvider;
    this.urlHelperProvider = urlHelperProvider;
    this.contextProvider = contextProvider;
    this.appConstantsProvider = appConstantsProvider;
  }

  public static AnalyticsConfigFactory create(dagger.internal.Provider<com.zennetec.sdk.properties.AnalyticsPropertiesRepo> analyticsPropertiesRepoProvider, dagger.internal.Provider<com.zennetec.sdk.ServiceNowSession> sdkContextProvider, dagger.internal.Provider<Resources> resourcesProvider, dagger.internal.Provider<com.zennetec.sdk.utils.UrlHelper> urlHelperProvider, dagger.internal.Provider<Context> contextProvider, dagger.internal.Provider<AppConstants> appConstantsProvider) {
    return new AnalyticsConfigFactory(analyticsPropertiesRepoProvider, sdkContextProvider, resourcesProvider, urlHelperProvider, contextProvider, appConstantsProvider);
  }

  /**
   * Lets a caller that already holds the six dependencies build the object without going through
   * providers.
   */
  public static AnalyticsSettingsProvider newInstance(com.zennetec.sdk.properties.AnalyticsPropertiesRepo analyticsPropertiesRepo, com.zennetec.sdk.ServiceNowSession sdkContext, Resources resources, com.zennetec.sdk.utils.UrlHelper urlHelper, Context context, AppConstants appConstants) {
    return new AnalyticsSettingsProvider(analyticsPropertiesRepo, sdkContext, resources, urlHelper, context, appConstants);
  }

  @Override
  public AnalyticsSettingsProvider get() {
    // Providers are read in field order; if any get() throws, get() fails before an
    // AnalyticsSettingsProvider is constructed.
    return newInstance(analyticsPropertiesRepoProvider.get(), sdkContextProvider.get(), resourcesProvider.get(), urlHelperProvider.get(), contextProvider.get(), appConstantsProvider.get());
  }
}
