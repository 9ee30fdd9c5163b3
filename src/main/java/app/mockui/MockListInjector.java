/*
 * Static setters for the list fragment's package-private injected fields: repository, navigator
 * and analytics provider. Each one overwrites its field, so calling a setter again replaces the
 * earlier value.
 */
package app.mockui;

import com.zennetec.mobilesky.ui.dynamic_menu.core.TabBarViewModel;
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;
import com.zennetec.sdk.mock.EditListener;


import javax.inject.Provider;

public final class MockListInjector {
  public static void injectRepository(MockListFragment instance, EditListener repository) {
    instance.repository = repository;
  }

  public static void injectNavigator(MockListFragment instance, TabBarViewModel navigator) {
    instance.navigator = navigator;
  }

  public static void injectAnalytics(MockListFragment instance,
      Provider<AppseeAnalyticsTracker> analytics) {
    instance.analytics = analytics;
  }
}
