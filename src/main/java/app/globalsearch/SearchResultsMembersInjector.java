/*
 * Sets the twelve injected fields of a GlobalSearchResultsFragment, each through its own static
 * method that assigns the argument without checks. The calls share nothing and need no order, and
 * repeating one overwrites its field. The analytics tracker arrives as a provider, and the dark
 * flag and theme colors arrive as LiveData, so the fragment stores holders rather than the values
 * themselves.
 */
package app.globalsearch;

import app.ui3.EmptyStateViewFactory;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.debugdrawer.PerformanceTraceReporter;
import app.model.ThemeColorsSupplier;
import app.model.ThemeColors;

import com.zennetec.mobilesky.ui.search.GlobalSearchResultsFragment;
import com.zennetec.mobilesky.utils.IntentFactory;
import com.zennetec.sdk.analytics.AnalyticsTracker;
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;
import com.zennetec.sdk.EnvironmentManager;


import obrelia.NotificationSettings;
import app.navigation.GlobalSearchNavigationHandler;

public final class SearchResultsMembersInjector {
  /**
   * Methods match fields by parameter type, not by name: injectAnalytics stores the empty state
   * view factory, injectFormatter the navigation handler, injectLogger the NotificationSettings
   * and injectSettings the EnvironmentManager.
   */
  public static void injectNavigator(GlobalSearchResultsFragment instance,
      com.zennetec.sdk.analytics.AnalyticsManager analytics) {
    instance.analytics = analytics;
  }

  public static void injectUserActions(GlobalSearchResultsFragment instance,
      javax.inject.Provider<AppseeAnalyticsTracker> appseeAnalyticsTracker) {
    instance.appseeAnalyticsTracker = appseeAnalyticsTracker;
  }

  public static void injectAnalytics(GlobalSearchResultsFragment instance,
      EmptyStateViewFactory emptyStateViewFactory) {
    instance.emptyStateViewFactory = emptyStateViewFactory;
  }

  public static void injectFormatter(GlobalSearchResultsFragment instance,
      GlobalSearchNavigationHandler globalSearchResultsNavigationHandler) {
    instance.globalSearchResultsNavigationHandler = globalSearchResultsNavigationHandler;
  }

  public static void injectIntents(GlobalSearchResultsFragment instance,
      IntentFactory intentFactory) {
    instance.intentFactory = intentFactory;
  }

  /**
   * A LiveData of a Boolean dark flag, stored in isDark.
   */
  public static void injectResults(GlobalSearchResultsFragment instance,
      LiveData<Boolean> isDark) {
    instance.isDark = isDark;
  }

  public static void injectLogger(GlobalSearchResultsFragment instance,
      NotificationSettings mobileCardsPropertyProvider) {
    instance.mobileCardsPropertyProvider = mobileCardsPropertyProvider;
  }

  public static void injectProvider(GlobalSearchResultsFragment instance,
      PerformanceTraceReporter performanceTraceRepository) {
    instance.performanceTraceRepository = performanceTraceRepository;
  }

  public static void injectSettings(GlobalSearchResultsFragment instance,
      EnvironmentManager serviceNow) {
    instance.serviceNow = serviceNow;
  }

  /**
   * Stores a ThemeColorsSupplier in a separate field from the LiveData that injectState sets.
   */
  public static void injectRouter(GlobalSearchResultsFragment instance,
      ThemeColorsSupplier themeColors) {
    instance.themeColors = themeColors;
  }

  public static void injectState(GlobalSearchResultsFragment instance,
      LiveData<ThemeColors> themeColorsLiveData) {
    instance.themeColorsLiveData = themeColorsLiveData;
  }

  public static void injectViewModelFactory(GlobalSearchResultsFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
