/*
 * Supplies AppseePerformanceTracer. Each get resolves an EnvironmentManager and passes it through
 * provideEventLogger to AppModule.provideAnalyticsSession.
 */
package app.di3;

import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.sdk.analytics.AppseePerformanceTracer;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class EventLoggerFactory  implements Factory<AppseePerformanceTracer>{
  private final AppModule module;

  private final Provider<EnvironmentManager> sessionProvider;

  public EventLoggerFactory(AppModule module,
      Provider<EnvironmentManager> sessionProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public AppseePerformanceTracer get() {
    return provideEventLogger(module , sessionProvider.get());
  }

  public static EventLoggerFactory create(AppModule module,
      Provider<EnvironmentManager> sessionProvider) {
    return new EventLoggerFactory(module, sessionProvider);
  }

  /**
   * There is no null check, so whatever the module returns, null included, is handed to the
   * injection site.
   */
  public static AppseePerformanceTracer provideEventLogger(AppModule instance,
      EnvironmentManager session) {
    return instance.provideAnalyticsSession(session);
  }
}
