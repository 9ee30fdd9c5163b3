package com.zennetec.mobilesky.ui.offline;

import app.res.OfflineModeManager;
import app.datetime.DateTimePatternProvider;
import app.offline4.BackgroundSyncController;

import com.zennetec.sdk.analytics.AnalyticsTracker;
import com.zennetec.sdk.offline.OfflineCacheManager;
import com.zennetec.sdk.offline.OfflineDownloadStatusRepository;
import com.zennetec.sdk.offline.OfflinePreferences2;
import com.zennetec.sdk.offline.OutboxManager;
import com.zennetec.sdk.offline.ParamState;
import com.zennetec.sdk.utils.NetworkMonitor;

/**
 * Builds OfflineCacheViewModel from one provider per constructor argument. A new instance is
 * created on every get.
 */
public final class OfflineCacheViewModel_Factory implements ew.e_2<OfflineCacheViewModel> {
	private final ew.k_2<OfflineCacheManager> cacheProvider;
  private final ew.k_2<OutboxManager> outboxProvider;
  private final ew.k_2<ParamState> syncTaskProvider;
  private final ew.k_2<OfflineDownloadStatusRepository> backgroundDownloaderProvider;
  private final ew.k_2<OfflineModeManager> connectivityProvider;
  private final ew.k_2<OfflineSyncManager> lifecycleCleanerProvider;
  private final ew.k_2<BackgroundSyncController> navigatorProvider;
  private final ew.k_2<OfflinePreferences2> preferencesProvider;
  private final ew.k_2<NetworkMonitor> networkStatusProvider;
  private final ew.k_2<AnalyticsTracker> analyticsProvider;
  private final ew.k_2<rw.b> disposablesProvider;
  private final ew.k_2<DateTimePatternProvider> featureFlagsProvider;
  public OfflineCacheViewModel_Factory(ew.k_2<OfflineCacheManager> cache,
                                       ew.k_2<OutboxManager> outbox,
                                       ew.k_2<ParamState> syncTask,
                                       ew.k_2<OfflineDownloadStatusRepository> backgroundDownloader,
                                       ew.k_2<OfflineModeManager> connectivity,
                                       ew.k_2<OfflineSyncManager> lifecycleCleaner,
                                       ew.k_2<BackgroundSyncController> navigator,
                                       ew.k_2<OfflinePreferences2> preferences,
                                       ew.k_2<NetworkMonitor> networkStatus,
                                       ew.k_2<AnalyticsTracker> analyticsProvider,
                                       ew.k_2<rw.b> disposablesProvider,
                                       ew.k_2<DateTimePatternProvider> featureFlags) {
		this.cacheProvider = cache;
    this.outboxProvider = outbox;
    this.syncTaskProvider = syncTask;
    this.backgroundDownloaderProvider = backgroundDownloader;
    this.connectivityProvider = connectivity;
    this.lifecycleCleanerProvider = lifecycleCleaner;
    this.navigatorProvider = navigator;
    this.preferencesProvider = preferences;
    this.networkStatusProvider = networkStatus;
    this.analyticsProvider = analyticsProvider;
    this.disposablesProvider = disposablesProvider;
    this.featureFlagsProvider = featureFlags;
  }

  @Override
  public OfflineCacheViewModel get() {
    // The argument order must match the constructor. Every dependency is resolved on each call,
    // except the analytics tracker.
    return newInstance(cacheProvider.get(),
			outboxProvider.get(),
			syncTaskProvider.get(),
			backgroundDownloaderProvider.get(),
			connectivityProvider.get(),
			lifecycleCleanerProvider.get(),
			navigatorProvider.get(),
			preferencesProvider.get(),
			networkStatusProvider.get(),
			analyticsProvider,
			disposablesProvider.get(),
			featureFlagsProvider.get());
  }

  /**
   * Static entry point. It wraps the providers without resolving any of them.
   */
  public static OfflineCacheViewModel_Factory create(ew.k_2<OfflineCacheManager> cache,
                                                     ew.k_2<OutboxManager> outbox,
                                                     ew.k_2<ParamState> syncTask,
                                                     ew.k_2<OfflineDownloadStatusRepository> backgroundDownloader,
                                                     ew.k_2<OfflineModeManager> connectivity,
                                                     ew.k_2<OfflineSyncManager> lifecycleCleaner,
                                                     ew.k_2<BackgroundSyncController> navigator,
                                                     ew.k_2<OfflinePreferences2> preferences,
                                                     ew.k_2<NetworkMonitor> networkStatus,
                                                     ew.k_2<AnalyticsTracker> analyticsProvider,
                                                     ew.k_2<rw.b> disposablesProvider,
                                                     ew.k_2<DateTimePatternProvider> featureFlags) {
    return new OfflineCacheViewModel_Factory(cache,
			outbox,
			syncTask,
			backgroundDownloader,
			connectivity,
			lifecycleCleaner,
			navigator,
			preferences,
			networkStatus,
			analyticsProvider,
			disposablesProvider,
			featureFlags);
  }

  /**
   * Builds the view model directly from resolved dependencies, bypassing the providers.
   */
  public static OfflineCacheViewModel newInstance(OfflineCacheManager cache, OutboxManager outbox,
                                                  ParamState syncTask,
                                                  OfflineDownloadStatusRepository backgroundDownloader,
                                                  OfflineModeManager connectivity,
                                                  OfflineSyncManager lifecycleCleaner,
                                                  BackgroundSyncController navigator,
                                                  OfflinePreferences2 preferences,
                                                  NetworkMonitor networkStatus,
                                                  vx.b<AnalyticsTracker> analyticsProvider,
                                                  rw.b disposables,
                                                  DateTimePatternProvider featureFlags) {
    return new OfflineCacheViewModel(cache, outbox, syncTask, backgroundDownloader, connectivity,
				lifecycleCleaner, navigator, preferences, networkStatus, analyticsProvider,
				disposables, featureFlags);
  }
}
