/*
 * Hands each dependency of a FavoritesFragment straight to one of its fields through static
 * setters, one field per method. No setter checks its argument, so a null is stored as it is, and
 * each setter writes a different field, so they can run in any order. A field keeps its default
 * value until its setter has run.
 */
package app.favorites;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;


import app.res.OfflineModeManager;

import app.model.ThemeColors;

import app.debugdrawer.PerformanceTraceReporter;

import app.environment.EnvironmentLauncherHost;

import javax.inject.Provider;

public final class AnalyticsMembersInjector {
  public static void injectViewModelFactory(FavoritesFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectOfflineModeTracker(FavoritesFragment instance,
      OfflineModeManager offlineModeTracker) {
    instance.offlineModeTracker = offlineModeTracker;
  }

  public static void injectThemeColorsLiveData(FavoritesFragment instance,
      LiveData<ThemeColors> themeColorsLiveData) {
    instance.themeColorsLiveData = themeColorsLiveData;
  }

  public static void injectEnvironmentManagementLauncherProvider(FavoritesFragment instance,
      EnvironmentLauncherHost environmentManagementLauncherProvider) {
    instance.environmentManagementLauncherProvider = environmentManagementLauncherProvider;
  }

  /**
   * The fragment gets a Provider here, not a ThemeColors value, so it reads the colours only when
   * it calls get(); the LiveData set by injectThemeColorsLiveData is stored in a different field.
   */
  public static void injectThemeColors(FavoritesFragment instance,
      Provider<ThemeColors> themeColors) {
    instance.themeColors = themeColors;
  }

  public static void injectAnalytics(FavoritesFragment instance,
      Provider<AppseeAnalyticsTracker> analytics) {
    instance.analytics = analytics;
  }

  public static void injectPerformanceTraceRepository(FavoritesFragment instance,
      PerformanceTraceReporter performanceTraceRepository) {
    instance.performanceTraceRepository = performanceTraceRepository;
  }

  public static void injectFavoritesAdapterTracker(FavoritesFragment instance,
      FavoritesAdapterTracker favoritesAdapterTracker) {
    instance.favoritesAdapterTracker = favoritesAdapterTracker;
  }
}
