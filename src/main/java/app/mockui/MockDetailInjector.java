/*
 * Static setters that write the detail fragment's package-private injected fields, so injection
 * code in this package can fill them directly.
 */
package app.mockui;

import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;
import com.zennetec.sdk.mock.EditListener;


import javax.inject.Provider;

public final class MockDetailInjector {
  public static void injectRepository(MockDetailFragment instance, EditListener repository) {
    instance.repository = repository;
  }

  public static void injectAnalytics(MockDetailFragment instance,
      Provider<AppseeAnalyticsTracker> analytics) {
    instance.analytics = analytics;
  }
}
