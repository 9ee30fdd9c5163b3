/*
 * Builds a ChartViewModel on demand for Dagger. The constructor stores one provider per
 * dependency. Each get() call then resolves seven of them and hands the results to newInstance,
 * which calls the ChartViewModel constructor. The analytics tracker, server properties store and
 * chart accessibility repo are passed through as providers instead, so the view model decides when
 * to resolve them. Nothing is cached here: every get() builds a new view model and calls get() on
 * those seven providers again.
 */
package app.chart2;

import app.debugdrawer.PerformanceTraceReporter;
import app.offline.capabilities.ServerCapabilities;
import app.res.AppDispatchers;
import app.res.OfflineModeManager;

import chart.description.ChartDescriber;

import com.zennetec.mobilesky.repository.VisualizationRepository;
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;
import com.zennetec.sdk.properties.ChartAccessibilityRepo;
import com.zennetec.sdk.properties.ServerPropertiesStore;
import com.zennetec.sdk.utils.NetworkMonitor;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChartDataFactory implements Factory<ChartViewModel> {
  private final Provider<OfflineModeManager> offlineModeTrackerProvider;

  /**
   * Kept as a provider and never resolved in get(), because newInstance takes a
   * javax.inject.Provider for this dependency. propertiesProvider and
   * chartAccessibilityRepoProvider are handled the same way.
   */
  private final Provider<AppseeAnalyticsTracker> analyticsProvider;

  private final Provider<ServerPropertiesStore> propertiesProvider;

  private final Provider<PerformanceTraceReporter> performanceTraceReporterProvider;

  private final Provider<VisualizationRepository> visualizationRepositoryProvider;

  private final Provider<ServerCapabilities> serverCapabilitiesProvider;

  private final Provider<NetworkMonitor> networkMonitorProvider;

  private final Provider<AppDispatchers> appDispatchersProvider;

  private final Provider<ChartAccessibilityRepo> chartAccessibilityRepoProvider;

  private final Provider<ChartDescriber> chartDescriberProvider;

  /**
   * Stores the providers without calling them, so building the factory creates no dependencies;
   * they are resolved only in get().
   */
  public ChartDataFactory(
      Provider<OfflineModeManager> offlineModeTrackerProvider,
      Provider<AppseeAnalyticsTracker> analyticsProvider,
      Provider<ServerPropertiesStore> propertiesProvider,
      Provider<PerformanceTraceReporter> performanceTraceReporterProvider,
      Provider<VisualizationRepository> visualizationRepositoryProvider,
      Provider<ServerCapabilities> serverCapabilitiesProvider,
      Provider<NetworkMonitor> networkMonitorProvider,
      Provider<AppDispatchers> appDispatchersProvider,
      Provider<ChartAccessibilityRepo> chartAccessibilityRepoProvider,
      Provider<ChartDescriber> chartDescriberProvider) {
    this.offlineModeTrackerProvider = offlineModeTrackerProvider;
    this.analyticsProvider = analyticsProvider;
    this.propertiesProvider = propertiesProvider;
    this.performanceTraceReporterProvider = performanceTraceReporterProvider;
    this.visualizationRepositoryProvider = visualizationRepositoryProvider;
    this.serverCapabilitiesProvider = serverCapabilitiesProvider;
    this.networkMonitorProvider = networkMonitorProvider;
    this.appDispatchersProvider = appDispatchersProvider;
    this.chartAccessibilityRepoProvider = chartAccessibilityRepoProvider;
    this.chartDescriberProvider = chartDescriberProvider;
  }

  /**
   * Static entry point equivalent to the constructor; it takes the providers in the same
   * positional order.
   */
  public static ChartDataFactory create(
      Provider<OfflineModeManager> offlineModeTrackerProvider,
      Provider<AppseeAnalyticsTracker> analyticsProvider,
      Provider<ServerPropertiesStore> propertiesProvider,
      Provider<PerformanceTraceReporter> performanceTraceReporterProvider,
      Provider<VisualizationRepository> visualizationRepositoryProvider,
      Provider<ServerCapabilities> serverCapabilitiesProvider,
      Provider<NetworkMonitor> networkMonitorProvider,
      Provider<AppDispatchers> appDispatchersProvider,
      Provider<ChartAccessibilityRepo> chartAccessibilityRepoProvider,
      Provider<ChartDescriber> chartDescriberProvider) {
    return new ChartDataFactory(offlineModeTrackerProvider, analyticsProvider, propertiesProvider, performanceTraceReporterProvider, visualizationRepositoryProvider, serverCapabilitiesProvider, networkMonitorProvider, appDispatchersProvider, chartAccessibilityRepoProvider, chartDescriberProvider);
  }

  /**
   * Builds the view model from ready values, bypassing the stored providers; each argument goes by
   * position to the ChartViewModel constructor.
   */
  public static ChartViewModel newInstance(OfflineModeManager offlineModeTracker,
      javax.inject.Provider<AppseeAnalyticsTracker> analyticsProvider,
      javax.inject.Provider<ServerPropertiesStore> propertiesProvider,
      PerformanceTraceReporter performanceTraceReporter,
      VisualizationRepository visualizationRepository, ServerCapabilities serverCapabilities,
      NetworkMonitor networkMonitor, AppDispatchers appDispatchers,
      javax.inject.Provider<ChartAccessibilityRepo> chartAccessibilityRepo, ChartDescriber chartDescriber) {
    return new ChartViewModel(offlineModeTracker, analyticsProvider, propertiesProvider, performanceTraceReporter, visualizationRepository, serverCapabilities, networkMonitor, appDispatchers, chartAccessibilityRepo, chartDescriber);
  }

  @Override
  public ChartViewModel get() {
    // Java evaluates arguments left to right, so the providers are asked in this order. If one
    // throws, the later ones are not asked and no view model is returned.
    return newInstance(offlineModeTrackerProvider.get(), analyticsProvider, propertiesProvider, performanceTraceReporterProvider.get(), visualizationRepositoryProvider.get(), serverCapabilitiesProvider.get(), networkMonitorProvider.get(), appDispatchersProvider.get(), chartAccessibilityRepoProvider, chartDescriberProvider.get());
  }
}
