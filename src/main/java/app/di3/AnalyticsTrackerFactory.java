/*
 * Supplies AppseeAnalyticsTracker. Each get resolves an EnvironmentManager and hands it, with the
 * held AppModule, to provideAnalyticsTracker, which delegates to
 * AppModule.provideAnalyticsTracker.
 */
package app.di3;

import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AnalyticsTrackerFactory  implements Factory<AppseeAnalyticsTracker>{
  private final AppModule module;

  private final Provider<EnvironmentManager> sessionProvider;

  public AnalyticsTrackerFactory(AppModule module,
      Provider<EnvironmentManager> sessionProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public AppseeAnalyticsTracker get() {
    return provideAnalyticsTracker(module , sessionProvider.get());
  }

  public static AnalyticsTrackerFactory create(AppModule module,
      Provider<EnvironmentManager> sessionProvider) {
    return new AnalyticsTrackerFactory(module, sessionProvider);
  }

  /**
   * The module's tracker is returned as is, with no null check, so a null tracker reaches the
   * injection site unchanged.
   */
  public static AppseeAnalyticsTracker provideAnalyticsTracker(AppModule instance,
      EnvironmentManager session) {
    return instance.provideAnalyticsTracker(session);
  }
}
