/*
 * Builds OfflineCacheViewModel instances from twelve providers, one for each constructor
 * parameter. The create method only stores the providers. Each get() call resolves eleven of them
 * at that moment and builds a fresh view model through newInstance, while the analytics provider
 * is passed on unresolved. newInstance can also be called directly with ready instances, bypassing
 * the providers. Because the view model constructor is package-private, this class must stay in
 * that package.
 */
package com.zennetec.mobilesky.ui.offline;

import app.res.OfflineModeManager;
import app.datetime.DateTimePatternProvider;
import app.offline4.BackgroundSyncController;

import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;
import com.zennetec.sdk.offline.OfflineCacheManager;
import com.zennetec.sdk.offline.OfflineDownloadStatusRepository;
import com.zennetec.sdk.offline.OfflinePreferences2;
import com.zennetec.sdk.offline.OutboxViewModel;
import com.zennetec.sdk.offline.ParamState;
import com.zennetec.sdk.utils.NetworkMonitor;

public final class OfflineCacheViewModel_Factory implements dagger.internal.Factory<OfflineCacheViewModel> {
	/**
	 * Each field holds a provider, not a dependency, so nothing is resolved until get() runs.
	 */
	private final dagger.internal.Provider<OfflineCacheManager> cacheProvider;
  private final dagger.internal.Provider<OutboxViewModel> outboxProvider;
  private final dagger.internal.Provider<ParamState> syncTaskProvider;
  private final dagger.internal.Provider<OfflineDownloadStatusRepository> backgroundDownloaderProvider;
  private final dagger.internal.Provider<OfflineModeManager> connectivityProvider;
  private final dagger.internal.Provider<OfflineSyncManager> lifecycleCleanerProvider;
  private final dagger.internal.Provider<BackgroundSyncController> navigatorProvider;
  private final dagger.internal.Provider<OfflinePreferences2> preferencesProvider;
  private final dagger.internal.Provider<NetworkMonitor> networkStatusProvider;
  /**
   * This provider is never resolved here. The view model keeps it and calls get() at each
   * analytics call, skipping the event when the tracker comes back null.
   */
  private final dagger.internal.Provider<AppseeAnalyticsTracker> analyticsProvider;
  private final dagger.internal.Provider<io.reactivex.rxjava3.disposables.CompositeDisposable> disposablesProvider;
  private final dagger.internal.Provider<DateTimePatternProvider> featureFlagsProvider;
  /**
   * Public, so callers can build the factory directly as well as through create.
   */
  public OfflineCacheViewModel_Factory(dagger.internal.Provider<OfflineCacheManager> cache,
                                       dagger.internal.Provider<OutboxViewModel> outbox,
                                       dagger.internal.Provider<ParamState> syncTask,
                                       dagger.internal.Provider<OfflineDownloadStatusRepository> backgroundDownloader,
                                       dagger.internal.Provider<OfflineModeManager> connectivity,
                                       dagger.internal.Provider<OfflineSyncManager> lifecycleCleaner,
                                       dagger.internal.Provider<BackgroundSyncController> navigator,
                                       dagger.internal.Provider<OfflinePreferences2> preferences,
                                       dagger.internal.Provider<NetworkMonitor> networkStatus,
                                       dagger.internal.Provider<AppseeAnalyticsTracker> analyticsProvider,
                                       dagger.internal.Provider<io.reactivex.rxjava3.disposables.CompositeDisposable> disposablesProvider,
                                       dagger.internal.Provider<DateTimePatternProvider> featureFlags) {
		// All twelve provider types differ, so assigning one to the wrong field fails to compile
		// instead of silently swapping dependencies.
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
    // Every call yields a new view model whose constructor adds MediatorLiveData sources and an
    // observeForever observer. MediatorLiveData.addSource is annotated @MainThread, so this should
    // run on the main thread. The other eleven providers are each asked once per call.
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
   * Static entry point that wraps the providers in a new factory without calling any of them.
   */
  public static OfflineCacheViewModel_Factory create(dagger.internal.Provider<OfflineCacheManager> cache,
                                                     dagger.internal.Provider<OutboxViewModel> outbox,
                                                     dagger.internal.Provider<ParamState> syncTask,
                                                     dagger.internal.Provider<OfflineDownloadStatusRepository> backgroundDownloader,
                                                     dagger.internal.Provider<OfflineModeManager> connectivity,
                                                     dagger.internal.Provider<OfflineSyncManager> lifecycleCleaner,
                                                     dagger.internal.Provider<BackgroundSyncController> navigator,
                                                     dagger.internal.Provider<OfflinePreferences2> preferences,
                                                     dagger.internal.Provider<NetworkMonitor> networkStatus,
                                                     dagger.internal.Provider<AppseeAnalyticsTracker> analyticsProvider,
                                                     dagger.internal.Provider<io.reactivex.rxjava3.disposables.CompositeDisposable> disposablesProvider,
                                                     dagger.internal.Provider<DateTimePatternProvider> featureFlags) {
    // Arguments are passed in the same order as the constructor parameters.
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
   * Takes resolved instances except for the analytics tracker, which stays a javax.inject.Provider
   * to match the view model constructor.
   */
  public static OfflineCacheViewModel newInstance(OfflineCacheManager cache, OutboxViewModel outbox,
                                                  ParamState syncTask,
                                                  OfflineDownloadStatusRepository backgroundDownloader,
                                                  OfflineModeManager connectivity,
                                                  OfflineSyncManager lifecycleCleaner,
                                                  BackgroundSyncController navigator,
                                                  OfflinePreferences2 preferences,
                                                  NetworkMonitor networkStatus,
                                                  javax.inject.Provider<AppseeAnalyticsTracker> analyticsProvider,
                                                  io.reactivex.rxjava3.disposables.CompositeDisposable disposables,
                                                  DateTimePatternProvider featureFlags) {
    // Arguments are forwarded unchanged in the constructor's order. The view model attaches its
    // loading and cache-usable sources only when the cache manager argument is non-null.
    return new OfflineCacheViewModel(cache, outbox, syncTask, backgroundDownloader, connectivity,
				lifecycleCleaner, navigator, preferences, networkStatus, analyticsProvider,
				disposables, featureFlags);
  }
}
