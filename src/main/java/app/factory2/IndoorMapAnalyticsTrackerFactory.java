/*
 * Dagger factory that builds the indoor map event tracker through a module method on
 * IndoorMapModule.INSTANCE. get() resolves the build config and the event handler at once. It
 * never calls get() on the SDK tracker provider, so when the SDK tracker is obtained is up to the
 * module method and the tracker it builds.
 */
package app.factory2;

import app.core.EventHandler;
import app.res.BuildConfigWrapper;
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import tracking.IndoorMapEventTracker;

/**
 * Builds an IndoorMapEventTracker; the SDK tracker is passed as a provider, and the build
 * config and event handler are passed resolved.
 */
public final class IndoorMapAnalyticsTrackerFactory implements Factory<IndoorMapEventTracker> {
  private final Provider<AppseeAnalyticsTracker> sdkAnalyticsProvider;

  private final Provider<BuildConfigWrapper> buildConfigProvider;

  private final Provider<EventHandler> eventHandlerProvider;

  public IndoorMapAnalyticsTrackerFactory(Provider<AppseeAnalyticsTracker> sdkAnalyticsProvider,
      Provider<BuildConfigWrapper> buildConfigProvider,
      Provider<EventHandler> eventHandlerProvider) {
    this.sdkAnalyticsProvider = sdkAnalyticsProvider;
    this.buildConfigProvider = buildConfigProvider;
    this.eventHandlerProvider = eventHandlerProvider;
  }

  public static IndoorMapAnalyticsTrackerFactory create(Provider<AppseeAnalyticsTracker> sdkAnalyticsProvider,
      Provider<BuildConfigWrapper> buildConfigProvider,
      Provider<EventHandler> eventHandlerProvider) {
    return new IndoorMapAnalyticsTrackerFactory(sdkAnalyticsProvider, buildConfigProvider, eventHandlerProvider);
  }

  /**
   * Takes a javax.inject.Provider so the dagger.internal.Provider field can be passed as it is. A
   * null result from the module throws a NullPointerException.
   */
  public static IndoorMapEventTracker provide(javax.inject.Provider<AppseeAnalyticsTracker> sdkAnalytics,
      BuildConfigWrapper buildConfig,
      EventHandler eventHandler) {
    return Preconditions.checkNotNullFromProvides(IndoorMapModule.INSTANCE.provideAppseeAnalyticsTracker(sdkAnalytics, buildConfig,
        eventHandler));
  }

  @Override
  public IndoorMapEventTracker get() {
    // Only the build config and event handler providers are resolved here, one call each per
    // invocation.
    return provide(sdkAnalyticsProvider, buildConfigProvider.get(), eventHandlerProvider.get());
  }
}
