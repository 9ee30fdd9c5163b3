package ui.applications;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.environment.EnvironmentLauncherHost;
import app.filter2.PinLockManager;
import app.model.ThemeColors;
import app.res.OfflineModeManager;
import app.view.visibility.ViewVisibilityToggle;

import com.zennetec.mobilesky.repository.SessionRepository;
import com.zennetec.mobilesky.utils.UrlLinkHandler;
import com.zennetec.sdk.analytics.AnalyticsManager;
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;

import javax.inject.Provider;

/**
 * Static setters for ApplicationListFragment's injected fields, one field each.
 */
public final class ApplicationListFragment_MembersInjector {
  public static void injectViewModelFactory(ApplicationListFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectToolbarController(ApplicationListFragment instance, UrlLinkHandler toolbarController) {
    instance.toolbarController = toolbarController;
  }

  public static void injectFeatureFlags(ApplicationListFragment instance, OfflineModeManager featureFlags) {
    instance.featureFlags = featureFlags;
  }

  public static void injectEventTracker(ApplicationListFragment instance, PinLockManager eventTracker) {
    instance.eventTracker = eventTracker;
  }

  public static void injectAnalytics(ApplicationListFragment instance, AnalyticsManager analytics) {
    instance.analytics = analytics;
  }

  public static void injectLoadingHelper(ApplicationListFragment instance, ViewVisibilityToggle loadingHelper) {
    instance.loadingHelper = loadingHelper;
  }

  public static void injectThemeState(ApplicationListFragment instance, LiveData<ThemeColors> themeState) {
    instance.themeState = themeState;
  }

  public static void injectRepository(ApplicationListFragment instance, SessionRepository repository) {
    instance.repository = repository;
  }

  public static void injectNavigator(ApplicationListFragment instance, EnvironmentLauncherHost navigator) {
    instance.navigator = navigator;
  }

  public static void injectAnalyticsProvider(ApplicationListFragment instance, Provider<AppseeAnalyticsTracker> analyticsProvider) {
    instance.analyticsProvider = analyticsProvider;
  }
}
