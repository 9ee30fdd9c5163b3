/*
 * Dagger factory that turns a PerformanceTraceReporter into a new PerformanceTraceTracker. get()
 * resolves the reporter and delegates to newInstance, so each call yields a fresh tracker.
 */
package app.action;

import app.debugdrawer.PerformanceTraceReporter;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ParameterModuleFactory implements Factory<PerformanceTraceTracker> {
  private final Provider<PerformanceTraceReporter> reporterProvider;

  public ParameterModuleFactory(Provider<PerformanceTraceReporter> reporterProvider) {
    this.reporterProvider = reporterProvider;
  }

  @Override
  public PerformanceTraceTracker get() {
    // The reporter is requested on every call instead of once at construction.
    return newInstance(reporterProvider.get());
  }

  public static ParameterModuleFactory create(Provider<PerformanceTraceReporter> reporterProvider) {
    return new ParameterModuleFactory(reporterProvider);
  }

  public static PerformanceTraceTracker newInstance(PerformanceTraceReporter reporter) {
    return new PerformanceTraceTracker(reporter);
  }
}
