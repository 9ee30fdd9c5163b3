package com.zennetec.sdk.analytics;

import android.content.Context;
import android.content.res.Resources;

import com.zennetec.sdk.AppConstants;

import ew.e_2;

/**
 * Factory that builds a new AnalyticsSettingsProvider on each get() call, resolving all six
 * providers every time.
 */
public final class AnalyticsConfigFactory implements e_2<AnalyticsSettingsProvider> {

  private final ew.k_2<com.zennetec.sdk.properties.AnalyticsPropertiesRepo> analyticsPropertiesRepoProvider;
  private final ew.k_2<com.zennetec.sdk.SdkContext> sdkContextProvider;
  private final ew.k_2<Resources> resourcesProvider;
  private final ew.k_2<com.zennetec.sdk.utils.UrlHelper> urlHelperProvider;
  private final ew.k_2<Context> contextProvider;
  private final ew.k_2<AppConstants> appConstantsProvider;

  public AnalyticsConfigFactory(ew.k_2<com.zennetec.sdk.properties.AnalyticsPropertiesRepo> analyticsPropertiesRepoProvider, ew.k_2<com.zennetec.sdk.SdkContext> sdkContextProvider, ew.k_2<Resources> resourcesProvider, ew.k_2<com.zennetec.sdk.utils.UrlHelper> urlHelperProvider, ew.k_2<Context> contextProvider, ew.k_2<AppConstants> appConstantsProvider) {
    this.analyticsPropertiesRepoProvider = analyticsPropertiesRepoProvider;
    this.sdkContextProvider = sdkContextProvider;
    this.resourcesProvider = resourcesProvider;
    this.urlHelperProvider = urlHelperProvider;
    this.contextProvider = contextProvider;
    this.appConstantsProvider = appConstantsProvider;
  }

  public static AnalyticsConfigFactory create(ew.k_2<com.zennetec.sdk.properties.AnalyticsPropertiesRepo> analyticsPropertiesRepoProvider, ew.k_2<com.zennetec.sdk.SdkContext> sdkContextProvider, ew.k_2<Resources> resourcesProvider, ew.k_2<com.zennetec.sdk.utils.UrlHelper> urlHelperProvider, ew.k_2<Context> contextProvider, ew.k_2<AppConstants> appConstantsProvider) {
    return new AnalyticsConfigFactory(analyticsPropertiesRepoProvider, sdkContextProvider, resourcesProvider, urlHelperProvider, contextProvider, appConstantsProvider);
  }

  /**
   * The argument order must match the AnalyticsSettingsProvider constructor.
   */
  public static AnalyticsSettingsProvider newInstance(com.zennetec.sdk.properties.AnalyticsPropertiesRepo analyticsPropertiesRepo, com.zennetec.sdk.SdkContext sdkContext, Resources resources, com.zennetec.sdk.utils.UrlHelper urlHelper, Context context, AppConstants appConstants) {
    return new AnalyticsSettingsProvider(analyticsPropertiesRepo, sdkContext, resources, urlHelper, context, appConstants);
  }

  @Override
  public AnalyticsSettingsProvider get() {
    return newInstance(analyticsPropertiesRepoProvider.get(), sdkContextProvider.get(), resourcesProvider.get(), urlHelperProvider.get(), contextProvider.get(), appConstantsProvider.get());
  }
}
