/*
 * Builds ChartReportRepository instances for Dagger from three providers: the environment manager,
 * the app resources and the performance trace reporter. All three are resolved on every get call
 * and passed straight to the constructor through newInstance.
 */
package com.zennetec.mobilesky.repository;

import android.content.res.Resources;

import com.zennetec.sdk.EnvironmentManager;

import app.debugdrawer.PerformanceTraceReporter;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ResourceRepositoryFactory implements Factory<ChartReportRepository> {
  private final Provider<EnvironmentManager> environmentManagerProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<PerformanceTraceReporter> performanceTraceReporterProvider;

  /**
   * Stores the providers only; none is called before get.
   */
  public ResourceRepositoryFactory(Provider<EnvironmentManager> environmentManagerProvider,
      Provider<Resources> resourcesProvider,
      Provider<PerformanceTraceReporter> performanceTraceReporterProvider) {
    this.environmentManagerProvider = environmentManagerProvider;
    this.resourcesProvider = resourcesProvider;
    this.performanceTraceReporterProvider = performanceTraceReporterProvider;
  }

  @Override
  public ChartReportRepository get() {
    // Each call resolves all three providers and builds a new repository; nothing is cached here.
    return newInstance(environmentManagerProvider.get(), resourcesProvider.get(), performanceTraceReporterProvider.get());
  }

  public static ResourceRepositoryFactory create(
      Provider<EnvironmentManager> environmentManagerProvider,
      Provider<Resources> resourcesProvider,
      Provider<PerformanceTraceReporter> performanceTraceReporterProvider) {
    return new ResourceRepositoryFactory(environmentManagerProvider, resourcesProvider, performanceTraceReporterProvider);
  }

  /**
   * Lets callers with ready instances build the repository; the argument order matches the
   * constructor.
   */
  public static ChartReportRepository newInstance(EnvironmentManager environmentManager,
      Resources resources, PerformanceTraceReporter performanceTraceReporter) {
    return new ChartReportRepository(environmentManager, resources, performanceTraceReporter);
  }
}
