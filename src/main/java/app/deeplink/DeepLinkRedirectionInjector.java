/*
 * Static setters that fill the injected fields of DeepLinkLaunchRedirectionActivity, one field per
 * method: environment handling, access state, offline mode, hashing, instance resolution,
 * analytics, popup visibility, analytics preferences, environment status and the deep link params
 * parser. Each method is a bare field assignment with no checks and no reads, so calls may come in
 * any order and a null argument simply leaves the field null. Only the analytics tracker is passed
 * as a provider; every other field receives a ready instance.
 */
package app.deeplink;

import app.action2.PopupVisibilityTracker;
import app.auth.AccessStateHandler;
import app.environment.EnvironmentStatusRepository;
import app.res.OfflineModeManager;

import com.zennetec.mobilesky.deeplink.DeepLinkLaunchRedirectionActivity;
import com.zennetec.mobilesky.ui.analytics.AppseePreferencesPresenter;
import com.zennetec.mobilesky.utils.InstanceResolver;
import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;
import com.zennetec.sdk.utils.HashUtils;


import javax.inject.Provider;

public final class DeepLinkRedirectionInjector {
  public static void injectEnvironmentManager(DeepLinkLaunchRedirectionActivity instance,
      EnvironmentManager environmentManager) {
    instance.environmentManager = environmentManager;
  }

  public static void injectAccessStateHandler(DeepLinkLaunchRedirectionActivity instance,
      AccessStateHandler accessStateHandler) {
    instance.accessStateHandler = accessStateHandler;
  }

  public static void injectOfflineModeManager(DeepLinkLaunchRedirectionActivity instance,
      OfflineModeManager offlineModeManager) {
    instance.offlineModeManager = offlineModeManager;
  }

  public static void injectHashUtils(DeepLinkLaunchRedirectionActivity instance,
      HashUtils hashUtils) {
    instance.hashUtils = hashUtils;
  }

  public static void injectInstanceResolver(DeepLinkLaunchRedirectionActivity instance,
      InstanceResolver instanceResolver) {
    instance.instanceResolver = instanceResolver;
  }

  /**
   * The tracker provider is stored unresolved, so no tracker is obtained until the activity calls
   * get() on it.
   */
  public static void injectAnalyticsProvider(DeepLinkLaunchRedirectionActivity instance,
      Provider<AppseeAnalyticsTracker> analyticsProvider) {
    instance.analyticsProvider = analyticsProvider;
  }

  public static void injectPopupVisibilityTracker(DeepLinkLaunchRedirectionActivity instance,
      PopupVisibilityTracker popupVisibilityTracker) {
    instance.popupVisibilityTracker = popupVisibilityTracker;
  }

  public static void injectAppseePreferencesPresenter(DeepLinkLaunchRedirectionActivity instance,
      AppseePreferencesPresenter appseePreferencesPresenter) {
    instance.appseePreferencesPresenter = appseePreferencesPresenter;
  }

  public static void injectEnvironmentStatusRepository(DeepLinkLaunchRedirectionActivity instance,
      EnvironmentStatusRepository environmentStatusRepository) {
    instance.environmentStatusRepository = environmentStatusRepository;
  }

  /**
   * Gives the activity the same DeepLinkParamsParser type that JsonParserFactory builds from Gson.
   */
  public static void injectParamsParser(DeepLinkLaunchRedirectionActivity instance,
      DeepLinkParamsParser paramsParser) {
    instance.paramsParser = paramsParser;
  }
}
