/*
 * Static setters that write each injected dependency straight into FilterActivity's
 * package-visible fields, one setter per @Inject field with a matching name.
 */
package com.zennetec.mobilesky.ui.documents.templates.filters;

import alerts.AlertTextFormatter;

import app.model.ThemeColors;
import app.model.ThemedActivityHelper;
import app.res.OfflineModeManager;

import com.zennetec.mobilesky.ui.dynamic_menu.core.TabBarViewModel;
import com.zennetec.sdk.SecurityPolicy;
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;

import com.zennetec.nowchat.viewmodel.ViewModelFactory;

import javax.inject.Provider;

/**
 * Direct field writes work only because the fields are not private and this class sits in the same
 * package.
 */
public final class FilterActivityMembersInjector {
  public static void injectStatusBarController(FilterActivity instance,
      SecurityPolicy statusBarController) {
    instance.statusBarController = statusBarController;
  }

  public static void injectViewModelFactory(FilterActivity instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectNavigationHelper(FilterActivity instance,
      ThemedActivityHelper navigationHelper) {
    instance.navigationHelper = navigationHelper;
  }

  public static void injectDestinationNavigator(FilterActivity instance,
      TabBarViewModel destinationNavigator) {
    instance.destinationNavigator = destinationNavigator;
  }

  public static void injectThemeColors(FilterActivity instance, ThemeColors themeColors) {
    instance.themeColors = themeColors;
  }

  /**
   * Stores the Provider itself, so the activity fetches a tracker on each get().
   */
  public static void injectAnalyticsProvider(FilterActivity instance,
      Provider<AppseeAnalyticsTracker> analyticsProvider) {
    instance.analyticsProvider = analyticsProvider;
  }

  public static void injectAlertMessageFormatter(FilterActivity instance,
      AlertTextFormatter alertMessageFormatter) {
    instance.alertMessageFormatter = alertMessageFormatter;
  }

  public static void injectSessionManager(FilterActivity instance,
      OfflineModeManager sessionManager) {
    instance.sessionManager = sessionManager;
  }
}
