/*
 * Sets the nine injected fields of a GlobalSearchFragment by direct assignment, one static method
 * per field, with no checks and no required order among the calls. Two of them, injectUserActions
 * and injectSettings, store providers rather than values, so the analytics tracker and server
 * properties are fetched only when the fragment calls get on them.
 */
package app.globalsearch;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.model.ThemeColors;
import app.permission.PermissionController;

import com.zennetec.mobilesky.utils.VirtualAgentLauncher;
import com.zennetec.sdk.ApiVersion;
import com.zennetec.sdk.analytics.AnalyticsTracker;
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;
import com.zennetec.sdk.properties.ServerPropertiesStore;


public final class SearchPageMembersInjector {
  /**
   * Methods match fields by parameter type, not by name: injectNavigator stores the analytics
   * manager, injectBus the ApiVersion, injectFormatter the permission controller and injectLogger
   * the padding helper.
   */
  public static void injectNavigator(GlobalSearchFragment instance,
      com.zennetec.sdk.analytics.AnalyticsManager searchAnalytics) {
    instance.searchAnalytics = searchAnalytics;
  }

  public static void injectBus(GlobalSearchFragment instance, ApiVersion appSdk) {
    instance.appSdk = appSdk;
  }

  public static void injectUserActions(GlobalSearchFragment instance,
      javax.inject.Provider<AppseeAnalyticsTracker> appseeAnalyticsTracker) {
    instance.appseeAnalyticsTracker = appseeAnalyticsTracker;
  }

  public static void injectRouter(GlobalSearchFragment instance,
      VirtualAgentLauncher chatLauncher) {
    instance.chatLauncher = chatLauncher;
  }

  public static void injectFormatter(GlobalSearchFragment instance,
      PermissionController permissionHelper) {
    instance.permissionHelper = permissionHelper;
  }

  public static void injectLogger(GlobalSearchFragment instance,
      SearchViewPaddingHelper searchPaddingManager) {
    instance.searchPaddingManager = searchPaddingManager;
  }

  public static void injectSettings(GlobalSearchFragment instance,
      javax.inject.Provider<ServerPropertiesStore> propertiesProvider) {
    instance.propertiesProvider = propertiesProvider;
  }

  public static void injectState(GlobalSearchFragment instance,
      LiveData<ThemeColors> themeColorsLiveData) {
    instance.themeColorsLiveData = themeColorsLiveData;
  }

  public static void injectViewModelFactory(GlobalSearchFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
