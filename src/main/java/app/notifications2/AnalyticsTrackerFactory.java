/*
 * Dagger factory for NotificationAnalyticsTracker that calls the tracker's constructor directly
 * instead of going through a module, so no null check is applied. get() resolves the offline-mode
 * manager but passes the SDK analytics provider through unresolved, leaving it to the tracker to
 * decide when to obtain the SDK tracker.
 */
package app.notifications2;

import app.res.OfflineModeManager;
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AnalyticsTrackerFactory implements Factory<NotificationAnalyticsTracker> {
  private final Provider<AppseeAnalyticsTracker> analyticsProvider;

  private final Provider<OfflineModeManager> settingsProvider;

  public AnalyticsTrackerFactory(Provider<AppseeAnalyticsTracker> analyticsProvider,
      Provider<OfflineModeManager> settingsProvider) {
    this.analyticsProvider = analyticsProvider;
    this.settingsProvider = settingsProvider;
  }

  public static AnalyticsTrackerFactory create(Provider<AppseeAnalyticsTracker> analyticsProvider,
      Provider<OfflineModeManager> settingsProvider) {
    return new AnalyticsTrackerFactory(analyticsProvider, settingsProvider);
  }

  public static NotificationAnalyticsTracker provide(javax.inject.Provider<AppseeAnalyticsTracker> analytics,
      OfflineModeManager settings) {
    // Each call constructs a new tracker.
    return new NotificationAnalyticsTracker(analytics, settings);
  }

  @Override
  public NotificationAnalyticsTracker get() {
    return provide(analyticsProvider, settingsProvider.get());
  }
}
