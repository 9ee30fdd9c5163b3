/*
 * Builds SgvViewCreator from ThemeColors, a GalteNo, an analytics tracker and
 * NotificationSettings. Unlike most factories here, get resolves only the GalteNo and
 * NotificationSettings. The ThemeColors and tracker providers are passed through unresolved, so
 * the module receives the providers themselves and decides when, or whether, to call them. The
 * static provide null-checks the result.
 */
package app.factory2;

import app.model.ThemeColors;
import app.galteno.GalteNo;
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import obrelia.NotificationSettings;
import sgv.factory.SgvViewCreator;

public final class SyncFactory implements Factory<SgvViewCreator> {
  private final Provider<ThemeColors> handlerProvider;

  private final Provider<GalteNo> busProvider;

  private final Provider<AppseeAnalyticsTracker> analyticsProvider;

  private final Provider<NotificationSettings> trackerProvider;

  public SyncFactory(Provider<ThemeColors> handlerProvider, Provider<GalteNo> busProvider,
      Provider<AppseeAnalyticsTracker> analyticsProvider,
      Provider<NotificationSettings> trackerProvider) {
    this.handlerProvider = handlerProvider;
    this.busProvider = busProvider;
    this.analyticsProvider = analyticsProvider;
    this.trackerProvider = trackerProvider;
  }

  public static SyncFactory create(Provider<ThemeColors> handlerProvider,
      Provider<GalteNo> busProvider, Provider<AppseeAnalyticsTracker> analyticsProvider,
      Provider<NotificationSettings> trackerProvider) {
    return new SyncFactory(handlerProvider, busProvider, analyticsProvider, trackerProvider);
  }

  /**
   * The two javax.inject.Provider parameters accept the stored dagger.internal.Provider fields
   * directly, since that type extends the javax one.
   */
  public static SgvViewCreator provide(javax.inject.Provider<ThemeColors> handlerProvider,
      GalteNo busProvider, javax.inject.Provider<AppseeAnalyticsTracker> analyticsProvider,
      NotificationSettings trackerProvider) {
    return Preconditions.checkNotNullFromProvides(OfflineAttachmentStorageManager.instance.provideSgvViewCreator(handlerProvider, busProvider, analyticsProvider, trackerProvider));
  }

  @Override
  public SgvViewCreator get() {
    // Only busProvider and trackerProvider are resolved here. A failure in either stops
    // construction, while the other two providers run only if the module calls them.
    return provide(handlerProvider, busProvider.get(), analyticsProvider, trackerProvider.get());
  }
}
