package com.zennetec.mobilesky.ui.location;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;

import ew.e_2;
import ew.k_2;

import geolocation.CallbackHandler;

import app.model.ThemeColors;

import app.permission.PermissionController;

import vx.b;

/**
 * Builds the view model, passing the constructor values first and then injecting the theme and
 * dark-mode fields, so both are set before get returns.
 */
public final class GeolocationViewModel_Factory implements e_2<GeolocationViewModel> {
  private final k_2<Application> applicationProvider;

  private final k_2<CallbackHandler> settingsProvider;

  private final k_2<PermissionController> permissionCheckerProvider;

  private final k_2<AppseeAnalyticsTracker> analyticsProvider;

  private final k_2<LiveData<ThemeColors>> themeProvider;

  private final k_2<LiveData<Boolean>> darkModeProvider;

  public GeolocationViewModel_Factory(k_2<Application> applicationProvider,
      k_2<CallbackHandler> settingsProvider,
      k_2<PermissionController> permissionCheckerProvider,
      k_2<AppseeAnalyticsTracker> analyticsProvider,
      k_2<LiveData<ThemeColors>> themeProvider,
      k_2<LiveData<Boolean>> darkModeProvider) {
    this.applicationProvider = applicationProvider;
    this.settingsProvider = settingsProvider;
    this.permissionCheckerProvider = permissionCheckerProvider;
    this.analyticsProvider = analyticsProvider;
    this.themeProvider = themeProvider;
    this.darkModeProvider = darkModeProvider;
  }

  public static GeolocationViewModel_Factory create(k_2<Application> applicationProvider,
      k_2<CallbackHandler> settingsProvider,
      k_2<PermissionController> permissionCheckerProvider,
      k_2<AppseeAnalyticsTracker> analyticsProvider,
      k_2<LiveData<ThemeColors>> themeProvider,
      k_2<LiveData<Boolean>> darkModeProvider) {
    return new GeolocationViewModel_Factory(applicationProvider, settingsProvider, permissionCheckerProvider, analyticsProvider, themeProvider, darkModeProvider);
  }

  public static GeolocationViewModel newInstance(Application application,
      CallbackHandler settings,
      PermissionController permissionChecker,
      b<AppseeAnalyticsTracker> analyticsProvider) {
    return new GeolocationViewModel(application, settings, permissionChecker, analyticsProvider);
  }

  @Override
  public GeolocationViewModel get() {
    // The analytics provider itself is passed rather than its value, so the tracker is looked up
    // again at each event and may be null.
    GeolocationViewModel instance = newInstance(applicationProvider.get(), settingsProvider.get(), permissionCheckerProvider.get(), analyticsProvider);
    GeolocationViewModel_MembersInjector.injectThemeLiveData(instance, themeProvider.get());
    GeolocationViewModel_MembersInjector.injectDarkModeLiveData(instance, darkModeProvider.get());
    return instance;
  }
}
