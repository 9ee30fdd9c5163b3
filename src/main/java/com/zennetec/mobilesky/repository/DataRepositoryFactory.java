/*
 * Builds AlpRepository instances for Dagger from fourteen providers held by the factory. The
 * constructor and create only store the providers. Each get call resolves most of them on the spot
 * and hands the results to newInstance, which calls the AlpRepository constructor with the same
 * fourteen values in the same order. Three dependencies are handed on as providers: the offline
 * cache manager, the analytics tracker and the server properties store. AlpRepository therefore
 * decides when, or whether, to obtain them. The factory keeps no built instance, so each get call
 * yields a new AlpRepository.
 */
package com.zennetec.mobilesky.repository;

import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;
import com.zennetec.sdk.offline.OfflineCacheManager;
import com.zennetec.sdk.properties.ServerPropertiesStore;

import app.debugdrawer.PerformanceTraceReporter;
import app.homepage.AlpFeedsCache;
import app.homepage.ChartItemsStore;
import app.homepage.ChartReportCache;
import app.res.OfflineModeManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

import java.util.concurrent.Executor;

/**
 * The fields are final and set once in the constructor, so one factory can serve any number of get
 * calls without further setup.
 */
public final class DataRepositoryFactory implements Factory<AlpRepository> {
  private final Provider<EnvironmentManager> environmentManagerProvider;

  private final Provider<Executor> executorProvider;

  private final Provider<OfflineModeManager> offlineModeManagerProvider;

  /**
   * One of the three providers that get passes through unresolved; no OfflineCacheManager is
   * obtained while the repository is built.
   */
  private final Provider<OfflineCacheManager> offlineCacheManagerProvider;

  private final Provider<DocumentRepository> documentRepositoryProvider;

  private final Provider<ChartReportRepository> chartReportRepositoryProvider;

  private final Provider<VisualizationRepository> visualizationRepositoryProvider;

  private final Provider<AlpFeedsCache> alpFeedsCacheProvider;

  private final Provider<ChartReportCache> chartReportCacheProvider;

  private final Provider<ChartItemsStore> chartItemsStoreProvider;

  private final Provider<PerformanceTraceReporter> performanceTraceReporterProvider;

  private final Provider<ParameterDocumentRepository> parameterDocumentRepositoryProvider;

  /**
   * Also passed through unresolved by get, like the server properties store provider below.
   */
  private final Provider<AppseeAnalyticsTracker> analyticsTrackerProvider;

  private final Provider<ServerPropertiesStore> serverPropertiesStoreProvider;

  /**
   * Only stores the providers; none is called here, so a dependency that fails to build surfaces
   * on the first get, not at construction.
   */
  public DataRepositoryFactory(Provider<EnvironmentManager> environmentManagerProvider,
      Provider<Executor> executorProvider,
      Provider<OfflineModeManager> offlineModeManagerProvider,
      Provider<OfflineCacheManager> offlineCacheManagerProvider,
      Provider<DocumentRepository> documentRepositoryProvider,
      Provider<ChartReportRepository> chartReportRepositoryProvider,
      Provider<VisualizationRepository> visualizationRepositoryProvider,
      Provider<AlpFeedsCache> alpFeedsCacheProvider,
      Provider<ChartReportCache> chartReportCacheProvider,
      Provider<ChartItemsStore> chartItemsStoreProvider,
      Provider<PerformanceTraceReporter> performanceTraceReporterProvider,
      Provider<ParameterDocumentRepository> parameterDocumentRepositoryProvider,
      Provider<AppseeAnalyticsTracker> analyticsTrackerProvider,
      Provider<ServerPropertiesStore> serverPropertiesStoreProvider) {
    this.environmentManagerProvider = environmentManagerProvider;
    this.executorProvider = executorProvider;
    this.offlineModeManagerProvider = offlineModeManagerProvider;
    this.offlineCacheManagerProvider = offlineCacheManagerProvider;
    this.documentRepositoryProvider = documentRepositoryProvider;
    this.chartReportRepositoryProvider = chartReportRepositoryProvider;
    this.visualizationRepositoryProvider = visualizationRepositoryProvider;
    this.alpFeedsCacheProvider = alpFeedsCacheProvider;
    this.chartReportCacheProvider = chartReportCacheProvider;
    this.chartItemsStoreProvider = chartItemsStoreProvider;
    this.performanceTraceReporterProvider = performanceTraceReporterProvider;
    this.parameterDocumentRepositoryProvider = parameterDocumentRepositoryProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.serverPropertiesStoreProvider = serverPropertiesStoreProvider;
  }

  /**
   * Resolves eleven providers in argument order at every call, so each AlpRepository receives
   * whatever those providers return at that moment; the offline cache, analytics and server
   * properties providers are forwarded as they are.
   */
  @Override
  public AlpRepository get() {
    return newInstance(environmentManagerProvider.get(), executorProvider.get(), offlineModeManagerProvider.get(), offlineCacheManagerProvider, documentRepositoryProvider.get(), chartReportRepositoryProvider.get(), visualizationRepositoryProvider.get(), alpFeedsCacheProvider.get(), chartReportCacheProvider.get(), chartItemsStoreProvider.get(), performanceTraceReporterProvider.get(), parameterDocumentRepositoryProvider.get(), analyticsTrackerProvider, serverPropertiesStoreProvider);
  }

  /**
   * Static counterpart of the constructor with the same parameter order; it adds no checks or
   * caching.
   */
  public static DataRepositoryFactory create(
      Provider<EnvironmentManager> environmentManagerProvider, Provider<Executor> executorProvider,
      Provider<OfflineModeManager> offlineModeManagerProvider,
      Provider<OfflineCacheManager> offlineCacheManagerProvider,
      Provider<DocumentRepository> documentRepositoryProvider,
      Provider<ChartReportRepository> chartReportRepositoryProvider,
      Provider<VisualizationRepository> visualizationRepositoryProvider,
      Provider<AlpFeedsCache> alpFeedsCacheProvider,
      Provider<ChartReportCache> chartReportCacheProvider,
      Provider<ChartItemsStore> chartItemsStoreProvider,
      Provider<PerformanceTraceReporter> performanceTraceReporterProvider,
      Provider<ParameterDocumentRepository> parameterDocumentRepositoryProvider,
      Provider<AppseeAnalyticsTracker> analyticsTrackerProvider,
      Provider<ServerPropertiesStore> serverPropertiesStoreProvider) {
    return new DataRepositoryFactory(environmentManagerProvider, executorProvider, offlineModeManagerProvider, offlineCacheManagerProvider, documentRepositoryProvider, chartReportRepositoryProvider, visualizationRepositoryProvider, alpFeedsCacheProvider, chartReportCacheProvider, chartItemsStoreProvider, performanceTraceReporterProvider, parameterDocumentRepositoryProvider, analyticsTrackerProvider, serverPropertiesStoreProvider);
  }

  /**
   * Builds an AlpRepository from ready instances, for callers that do not go through providers.
   * The three provider-typed parameters are declared as javax.inject.Provider, so any such
   * provider fits, not only the Dagger internal type the fields hold.
   */
  public static AlpRepository newInstance(EnvironmentManager environmentManager,
      Executor executor, OfflineModeManager offlineModeManager,
      javax.inject.Provider<OfflineCacheManager> offlineCacheManagerProvider,
      DocumentRepository documentRepository, ChartReportRepository chartReportRepository,
      VisualizationRepository visualizationRepository, AlpFeedsCache alpFeedsCache,
      ChartReportCache chartReportCache, ChartItemsStore chartItemsStore,
      PerformanceTraceReporter performanceTraceReporter,
      ParameterDocumentRepository parameterDocumentRepository,
      javax.inject.Provider<AppseeAnalyticsTracker> analyticsTrackerProvider,
      javax.inject.Provider<ServerPropertiesStore> serverPropertiesStoreProvider) {
    // Argument order follows AlpRepository's constructor exactly; changing either side means
    // changing both and the call in get.
    return new AlpRepository(environmentManager, executor, offlineModeManager, offlineCacheManagerProvider, documentRepository, chartReportRepository, visualizationRepository, alpFeedsCache, chartReportCache, chartItemsStore, performanceTraceReporter, parameterDocumentRepository, analyticsTrackerProvider, serverPropertiesStoreProvider);
  }
}
