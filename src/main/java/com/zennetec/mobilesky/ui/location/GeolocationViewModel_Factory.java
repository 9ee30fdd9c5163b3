/*
 * Builds GeolocationViewModel instances for dependency injection in two steps: newInstance runs
 * the constructor with the application, settings, permission controller and analytics provider,
 * then get() assigns the theme and dark-mode LiveData through
 * GeolocationViewModel_MembersInjector. That order matters because the constructor cannot see
 * those fields, while the dialog code later reads them. Every get() call asks each provider for a
 * value and returns a new view model; nothing is cached here.
 */
package com.zennetec.mobilesky.ui.location;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;

import dagger.internal.Factory;
import dagger.internal.Provider;

import geolocation.CallbackHandler;

import app.model.ThemeColors;

import app.permission.PermissionController;

public final class GeolocationViewModel_Factory implements Factory<GeolocationViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<CallbackHandler> settingsProvider;

  private final Provider<PermissionController> permissionCheckerProvider;

  private final Provider<AppseeAnalyticsTracker> analyticsProvider;

  /**
   * Supply the field-injected values, which newInstance does not take.
   */
  private final Provider<LiveData<ThemeColors>> themeProvider;

  private final Provider<LiveData<Boolean>> darkModeProvider;

  public GeolocationViewModel_Factory(Provider<Application> applicationProvider,
      Provider<CallbackHandler> settingsProvider,
      Provider<PermissionController> permissionCheckerProvider,
      Provider<AppseeAnalyticsTracker> analyticsProvider,
      Provider<LiveData<ThemeColors>> themeProvider,
      Provider<LiveData<Boolean>> darkModeProvider) {
    this.applicationProvider = applicationProvider;
    this.settingsProvider = settingsProvider;
    this.permissionCheckerProvider = permissionCheckerProvider;
    this.analyticsProvider = analyticsProvider;
    this.themeProvider = themeProvider;
    this.darkModeProvider = darkModeProvider;
  }

  /**
   * Static entry point that only wraps the six providers; no view model is built until get() is
   * called.
   */
  public static GeolocationViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<CallbackHandler> settingsProvider,
      Provider<PermissionController> permissionCheckerProvider,
      Provider<AppseeAnalyticsTracker> analyticsProvider,
      Provider<LiveData<ThemeColors>> themeProvider,
      Provider<LiveData<Boolean>> darkModeProvider) {
    return new GeolocationViewModel_Factory(applicationProvider, settingsProvider, permissionCheckerProvider, analyticsProvider, themeProvider, darkModeProvider);
  }

  public static GeolocationViewModel newInstance(Application application,
      CallbackHandler settings,
      PermissionController permissionChecker,
      javax.inject.Provider<AppseeAnalyticsTracker> analyticsProvider) {
    return new GeolocationViewModel(application, settings, permissionChecker, analyticsProvider);
  }

  @Override
  public GeolocationViewModel get() {
    // The analytics provider itself is passed, not a tracker, so the view model resolves the
    // tracker on each analytics call.
    GeolocationViewModel instance = newInstance(applicationProvider.get(), settingsProvider.get(), permissionCheckerProvider.get(), analyticsProvider);
    GeolocationViewModel_MembersInjector.injectThemeLiveData(instance, themeProvider.get());
    GeolocationViewModel_MembersInjector.injectDarkModeLiveData(instance, darkModeProvider.get());
    return instance;
  }
}
