/*
 * Dagger factory for ReservationPerformanceTracker that delegates to
 * IndoorMapModule.INSTANCE.provideTraceAnalytics. All three dependencies (the performance trace
 * reporter, the build config wrapper and the event handler) are resolved in get() on every call.
 * They are passed in that order to provide(), which can also be called directly.
 */
package app.factory2;

import app.core.EventHandler;
import app.debugdrawer.PerformanceTraceReporter;
import app.res.BuildConfigWrapper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import indoormap.performance.ReservationPerformanceTracker;

public final class ReservationPerformanceTrackerFactory implements Factory<ReservationPerformanceTracker> {
  private final Provider<PerformanceTraceReporter> traceReporterProvider;

  private final Provider<BuildConfigWrapper> buildConfigProvider;

  private final Provider<EventHandler> eventHandlerProvider;

  public ReservationPerformanceTrackerFactory(Provider<PerformanceTraceReporter> traceReporterProvider,
      Provider<BuildConfigWrapper> buildConfigProvider,
      Provider<EventHandler> eventHandlerProvider) {
    this.traceReporterProvider = traceReporterProvider;
    this.buildConfigProvider = buildConfigProvider;
    this.eventHandlerProvider = eventHandlerProvider;
  }

  public static ReservationPerformanceTrackerFactory create(Provider<PerformanceTraceReporter> traceReporterProvider,
      Provider<BuildConfigWrapper> buildConfigProvider,
      Provider<EventHandler> eventHandlerProvider) {
    return new ReservationPerformanceTrackerFactory(traceReporterProvider, buildConfigProvider,
        eventHandlerProvider);
  }

  public static ReservationPerformanceTracker provide(PerformanceTraceReporter traceReporter,
      BuildConfigWrapper buildConfig,
      EventHandler eventHandler) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a missing tracker surfaces when it is built rather than when it is used.
    return Preconditions.checkNotNullFromProvides(IndoorMapModule.INSTANCE.provideTraceAnalytics(traceReporter, buildConfig, eventHandler));
  }

  @Override
  public ReservationPerformanceTracker get() {
    // Each provider is resolved once per call, in the order trace reporter, build config, event
    // handler.
    return provide(traceReporterProvider.get(), buildConfigProvider.get(), eventHandlerProvider.get());
  }
}
