/*
 * Builds SearchPerformanceTracker objects around a PerformanceTraceReporter: get resolves the
 * stored provider at each call and passes the reporter to newInstance, which calls the
 * constructor. Each call returns a new tracker; SearchStateFactory takes a provider of this
 * tracker type.
 */
package app.globalsearch;

import app.debugdrawer.PerformanceTraceReporter;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SearchInputFactory implements Factory<SearchPerformanceTracker> {
  private final Provider<PerformanceTraceReporter> provider;

  public SearchInputFactory(Provider<PerformanceTraceReporter> provider) {
    this.provider = provider;
  }

  public static SearchInputFactory create(Provider<PerformanceTraceReporter> provider) {
    return new SearchInputFactory(provider);
  }

  public static SearchPerformanceTracker newInstance(
      PerformanceTraceReporter performanceTraceRepository) {
    return new SearchPerformanceTracker(performanceTraceRepository);
  }

  @Override
  public SearchPerformanceTracker get() {
    return newInstance(provider.get());
  }
}
