package com.zennetec.mobilesky.ui.offline;

import android.content.res.Resources;
import android.icu.text.SimpleDateFormat;
import android.net.Network;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import app.res.OfflineModeManager;
import app.res.ResourceIds2;
import app.datetime.DateTimePatternProvider;
import app.livedata.BoolObservable;
import app.offline4.BackgroundSyncController;

import com.zennetec.mobilesky.ui.documents.templates.activitystream.DownloadFileView;
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;
import com.zennetec.sdk.offline.OfflineCacheManager;
import com.zennetec.sdk.offline.OfflineCacheRequestType;
import com.zennetec.sdk.offline.OfflineDownloadStatusRepository;
import com.zennetec.sdk.offline.OfflinePreferences2;
import com.zennetec.sdk.offline.OfflineSyncState;
import com.zennetec.sdk.offline.OutboxViewModel;
import com.zennetec.sdk.offline.ParamState;
import com.zennetec.sdk.utils.NetworkMonitor;

import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * Exposes offline cache, outbox and connectivity state to the offline settings screen and forwards
 * the user's download and sync choices.
 */
public class OfflineCacheViewModel extends ViewModel {

	enum CacheState {
		NO_CACHE,    // No cache exists
		STALE_CACHE, // Cache exists but is older than 30 minutes
		AVAILABLE    // Cache exists and is within the 30-minute window
	}
	private final MediatorLiveData<Boolean> loadingState = new MediatorLiveData<>();
	private final MediatorLiveData<Boolean> cacheUsable = new MediatorLiveData<>();
	private final MediatorLiveData<Boolean> offlineState = new MediatorLiveData<>();
	private final BoolObservable offlineEnabled = new BoolObservable();
	private final BoolObservable wifiOnlyEnabled = new BoolObservable();
	private final BoolObservable failureSignal = new BoolObservable();
	/**
	 * When background downloading is turned off during an AwaitingCacheGeneration sync that the
	 * user did not start, that sync is cancelled. When it is turned on, the cache is refreshed if
	 * enabled.
	 */
	private final Observer<Boolean> loadingObserver = new Observer<Boolean>() {
		@Override
		public void onChanged(Boolean value) {
			if (offlineCache == null) {
				return;
			}
			final OfflineSyncState state = offlineCache.getCurrentState();
			// A sync the user started stays running even if the setting is turned off.
			if (!value && state instanceof OfflineSyncState.SyncInProgress.AwaitingCacheGeneration) {
				OfflineSyncState.SyncInProgress.AwaitingCacheGeneration awaiting = (OfflineSyncState.SyncInProgress.AwaitingCacheGeneration) state;
				if (!awaiting.isSyncUserInitiated()) {
					navigator.cancelBackgroundSync(false);
				}
			}
			if (value) {
				offlineCache.refreshIfEnabled();
			}
		}
	};
	private final ParamState syncTask;
	private final OfflineCacheManager offlineCache;
	private final OutboxViewModel outbox;
	private final OfflineDownloadStatusRepository backgroundDownloader;
	private final DateTimePatternProvider featureFlags;
	private final OfflineModeManager connectivity;
	private final OfflineSyncManager lifecycleCleaner;
	private final BackgroundSyncController navigator;
	private final OfflinePreferences2 preferences;
	private final javax.inject.Provider<AppseeAnalyticsTracker> analyticsProvider;
	private final NetworkMonitor networkStatus;
	private final io.reactivex.rxjava3.disposables.CompositeDisposable disposables;
	/**
	 * Initialize the view model with required dependencies
	 */
	@javax.inject.Inject
	OfflineCacheViewModel(OfflineCacheManager offline, OutboxViewModel outbox, ParamState syncTask,
	                      OfflineDownloadStatusRepository backgroundDownloader, OfflineModeManager connectivity,
	                      OfflineSyncManager lifecycleCleaner, BackgroundSyncController navigator,
	                      OfflinePreferences2 preferences, NetworkMonitor networkStatus,
	                      javax.inject.Provider<AppseeAnalyticsTracker> analyticsProvider, io.reactivex.rxjava3.disposables.CompositeDisposable disposables,
	                      DateTimePatternProvider featureFlags) {
		offlineCache = offline;
		this.outbox = outbox;
		this.syncTask = syncTask;
		this.backgroundDownloader = backgroundDownloader;
		this.connectivity = connectivity;
		this.lifecycleCleaner = lifecycleCleaner;
		this.navigator = navigator;
		this.preferences = preferences;
		this.analyticsProvider = analyticsProvider;
		this.networkStatus = networkStatus;
		this.disposables = disposables;
		this.featureFlags = featureFlags;
		// Add loading state listener if offline cache is available
		if (offline != null) {
			// The loading state follows isOnline of the cache manager, not the content of each
			// emitted sync state.
			loadingState.addSource(offline.getStateLiveData(), state -> updateLoading(offline, state));
			// Monitor loading state changes
			cacheUsable.addSource(loadingState, s -> updateCacheUsable(s));
		}
		// Monitor connectivity, network and outbox state changes
		offlineState.addSource(connectivity.getOfflineState(), v -> onConnectivityChanged(v));
		// All three sources end in refreshOfflineState, which reads current values, so the emitted
		// value itself is ignored.
		offlineState.addSource(networkStatus.getNetworkLiveData(), v -> onNetworkChanged(v));
		offlineState.addSource(outbox.getCount(), v -> onOutboxCountChanged(v));
		// Initialize setting values
		offlineEnabled.setValue(preferences.isBackgroundDownloadingEnabled());
		wifiOnlyEnabled.setValue(preferences.isBackgroundDownloadOverWifiOnly());
		failureSignal.setValue(false);
		// observeForever is not tied to a lifecycle, so onCleared must remove this observer.
		offlineEnabled.observeForever(loadingObserver);
	}
	/**
	 * Gets the current size of the offline cache
	 *
	 * @return Cache size
	 */
	private long getCacheTimestamp() {
		return offlineCache != null ? offlineCache.getCacheSize() : 0L;
	}
	/**
	 * Gets the date of the last cache update
	 *
	 * @return Last cache update date or null if unavailable
	 */
	private Date getCacheDate() {
		return (offlineCache != null) ? offlineCache.getLastSyncDate() : null;
	}
	/**
	 * Gets the date when the cache expires
	 *
	 * @return Cache expiry date or null if unavailable
	 */
	private Date getCacheExpiryDate() {
		return (offlineCache != null) ? offlineCache.getServerDate() : null;
	}
	/**
	 * Gets the last time the cache was synchronized
	 *
	 * @return Last sync time in milliseconds or 0 if unavailable
	 */
	private Long getCacheSize() {
		return (offlineCache != null) ? offlineCache.getLastSyncTime() : 0L;
	}

	/**
	 * Gets the threshold in minutes after which cache is considered stale
	 *
	 * @return Cache stale threshold in minutes
	 */
	private int getStaleMinutes() {
		return 30;
	}
	/**
	 * Determines if the current cache is considered stale based on time threshold
	 *
	 * @return true if cache is stale, false otherwise
	 */
	private boolean isCacheStale() {
		// With no usable cache the method reports not stale; getCacheState returns NO_CACHE in
		// that case.
		if (offlineCache != null && !offlineCache.isOnline()) {
			return false;
		}
		Date cacheDate = getCacheDate();
		if (cacheDate == null) {
			timber.log.Timber.e("CachedDate is null!");
			return false;
		}

		// The later of the last sync date and the last sync time counts as the last update. With a
		// 30-minute threshold, a cache last updated at 10:00 is stale once the time passes 10:30.
		Date lastUpdate = new Date(Math.max(cacheDate.getTime(), getCacheSize()));
		Date expiryTime = new Date(System.currentTimeMillis() - (getStaleMinutes() * 1000L * 60L));
		return lastUpdate.before(expiryTime);
	}
	private static void logError(Throwable throwable) throws Throwable {
		timber.log.Timber.e(throwable);
	}
	private void resetLoading() throws Throwable {
		loadingState.setValue(false);
	}
	private static void ignoreError(Throwable throwable) throws Throwable {
	}
	/**
	 * Updates loading state when the cache state changes
	 */
	private void updateLoading(OfflineCacheManager offline, OfflineSyncState s) {
		loadingState.setValue(offline.isOnline());
	}
	/**
	 * Updates cache availability based on loading state and the current sync state
	 */
	private void updateCacheUsable(Boolean isUsable) {
		// A cache is not usable while the current sync state is Processing, even when loading is
		// true.
		boolean usable = isUsable && !(getCacheStateSource().getValue() instanceof OfflineSyncState.SyncInProgress.Processing);
		cacheUsable.setValue(usable);
	}
	private void onConnectivityChanged(Boolean v) {
		refreshOfflineState();
	}
	private void onNetworkChanged(Network v) {
		refreshOfflineState();
	}
	private void onOutboxCountChanged(Integer v) {
		refreshOfflineState();
	}
	/**
	 * Handles background download errors
	 */
	private void onBackgroundDownloadError(Throwable throwable) throws Throwable {
		// postValue lets these error handlers run on any thread.
		failureSignal.postValue(true);
		timber.log.Timber.e(throwable);
	}
	/**
	 * Handles full download errors
	 */
	private void onFullDownloadError(Throwable throwable) throws Throwable {
		failureSignal.postValue(true);
		timber.log.Timber.e(throwable);
	}
	/**
	 * Handles incremental download errors
	 */
	private void onIncrementalDownloadError(Throwable throwable) throws Throwable {
		failureSignal.postValue(true);
		timber.log.Timber.e(throwable);
	}
	private void applyBackgroundDownloadSetting(boolean isChecked) {
		AppseeAnalyticsTracker tracker = analyticsProvider.get();
		if (tracker != null) {
			if (isChecked) {
				tracker.logEvent(AppseeAnalyticsTracker.Event.ENABLE_BACKGROUND_DOWNLOAD.getEventName(), null);
			} else {
				tracker.logEvent(AppseeAnalyticsTracker.Event.DISABLE_BACKGROUND_DOWNLOAD.getEventName(), null);
			}
		}
	}
	private void refreshOfflineState() {
		int count = 0;
		// A missing outbox, or an outbox count that has not been emitted yet, counts as zero
		// pending items.
		if (outbox != null && outbox.getCount().getValue() != null) {
			count = outbox.getCount().getValue();
		}
		// Offline without a validated network, in offline mode, or with pending outbox items
		offlineState.setValue(!networkStatus.hasValidatedNetwork() || connectivity.isOffline() || count > 0);
	}

	public void enableOffline() {
		navigator.cancelBackgroundSync(true);
	}

	/**
	 * Clears the offline cache, refreshes the outbox and stops the sync task.
	 */
	public void stopAllDownloads() {
		if (offlineCache != null) {
			// The clear runs on the scheduler given by io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread(). Success resets loading to false
			// and an error is only logged.
			offlineCache.clearOffline()
					.observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
					.subscribe(() -> resetLoading(), throwable -> logError(throwable));
		}
		// Refresh the outbox
		if (outbox != null) {
			outbox.refreshAll();
		}
		// Stop the sync task
		if (syncTask != null) {
			syncTask.stop();
		}
	}

	public boolean hasPendingOutbox() {
		Integer count = getOutboxCount().getValue();
		return count != null && count > 0;
	}
	/**
	 * Runs the sync task and goes online once it completes
	 */
	public void startSync() {
		if (syncTask == null) {
			return;
		}
		// Going online waits for the sync to complete. Sync errors are ignored, so a failed sync
		// leaves connectivity unchanged.
		disposables.add(
				syncTask.sync()
						.subscribe(connectivity::goOnline,
								throwable -> ignoreError(throwable))
		);
	}
	/**
	 * The sync ran to its end: go online and refresh the offline state it leaves.
	 */
	public void completeSync() {
		connectivity.goOnline();
		refreshOfflineState();
	}
	/**
	 * Must match getStaleMinutes, which isCacheStale uses.
	 */
	public int getCacheStaleMinutes() {
		return 30;
	}
	/**
	 * Creates a formatted message describing the current cache status
	 *
	 * @param r Resources for string formatting
	 * @return Formatted cache status message or empty string if cache data unavailable
	 */
	String getCacheStatusMessage(Resources r) {
		if (offlineCache == null || !offlineCache.isOnline()) {
			return r.getString(ResourceIds2.cacheNotAvailable);
		}
		Date cachedDate = getCacheDate();
		Date cacheExpiryDate = getCacheExpiryDate();
		// A missing sync date or expiry date gives an empty message rather than a partial one.
		if (cachedDate == null || cacheExpiryDate == null) {
			return "";
		}
		// Set date format according to the current locale
		SimpleDateFormat dateFormat = new SimpleDateFormat(
				featureFlags.dateTimePattern(),
				Locale.getDefault()
		);
		return r.getString(
				ResourceIds2.cacheStatusFormat,
				DownloadFileView.formatFileSize(getCacheTimestamp()),
				dateFormat.format(Math.max(cachedDate.getTime(), getCacheSize())),
				dateFormat.format(cacheExpiryDate.getTime())
		);
	}
	public LiveData<Boolean> getLoadingState() {
		return loadingState;
	}
	public BoolObservable getWifiOnly() {
		return wifiOnlyEnabled;
	}
	public BoolObservable getFailureSignal() {
		return failureSignal;
	}
	public BoolObservable getOfflineEnabled() {
		return offlineEnabled;
	}
	boolean isConnected() {
		return connectivity.isOffline();
	}
	/**
	 * Returns live data indicating connectivity status
	 */
	public LiveData<Boolean> getConnectivity() {
		return connectivity.getOfflineState();
	}
	/**
	 * Returns live data with outbox item count
	 */
	public LiveData<Integer> getOutboxCount() {
		if (outbox != null) {
			return outbox.getCount();
		}
		// A fresh LiveData with no value is returned when there is no outbox, so observers get
		// nothing and hasPendingOutbox returns false.
		return new MutableLiveData<>();
	}
	/**
	 * Determines the current cache state based on cache existence and staleness.
	 * Returns NO_CACHE if no cache exists,
	 * STALE_CACHE if cache exists but is expired,
	 * AVAILABLE if cache exists and is valid.
	 *
	 * @return Current cache state
	 */
	public CacheState getCacheState() {
		if (offlineCache != null && offlineCache.isOnline()) {
			if (isCacheStale()) {
				return CacheState.STALE_CACHE;
			}
			return CacheState.AVAILABLE;
		}
		return CacheState.NO_CACHE;
	}
	/**
	 * Returns live data for cache state changes
	 */
	public LiveData<OfflineSyncState> getCacheStateSource() {
		if (offlineCache != null) {
			return offlineCache.getStateLiveData();
		}
		return new MutableLiveData<>();
	}
	/**
	 * Provides live data for tracking offline state
	 */
	public LiveData<Boolean> getOfflineState() {
		return offlineState;
	}
	/**
	 * Initiates the offline mode transition process.
	 * Checks if incremental cache download is in progress before proceeding.
	 */
	public void goOffline() {
		// Check if incremental cache download is currently in progress
		if (offlineCache.isFetchInProgress()) {
			// Log that we cannot go offline at this time
			timber.log.Timber.i("incremental cache download in progress, cannot go offline");
			return;
		}

		// Transition to offline mode
		connectivity.goOffline(true, false);
	}
	/**
	 * Returns whether the cache is expired
	 */
	public boolean isCacheExpired() {
		return syncTask != null && syncTask.isExpired();
	}
	/**
	 * Provides live data for cache usage state changes
	 */
	public LiveData<Boolean> getCacheUsable() {
		return cacheUsable;
	}
	/**
	 * Updates the background download preference to only download over WiFi.
	 *
	 * @param enabled If true, downloads will only occur over WiFi connections.
	 * 				  If false, downloads can occur over any network.
	 */
	public void setWifiOnlyEnabled(boolean enabled) {
		preferences.setBackgroundDownloadOverWifiOnly(enabled);
		// The value read back from the preferences is posted, not the argument, so the UI shows
		// what was actually stored.
		wifiOnlyEnabled.postValue(preferences.isBackgroundDownloadOverWifiOnly());
		// Restart scheduler
		if (offlineCache != null) offlineCache.rescheduleReminder(true);
	}
	/**
	 * Updates the background download preference.
	 *
	 * @param enabled If true, background downloads will be enabled.
	 * 				  If false, background downloads will be disabled.
	 */
	public void setBackgroundDownloadsEnabled(boolean enabled) {
		preferences.setBackgroundDownloadingEnabled(enabled);
		offlineEnabled.postValue(preferences.isBackgroundDownloadingEnabled());
		// Restart scheduler
		if (offlineCache != null) offlineCache.rescheduleReminder(enabled);
	}
	public void requestManualSync() {
		navigator.requestOfflineCache(OfflineCacheRequestType.Manual.INSTANCE);
	}
	/**
	 * Updates background download settings and tracks analytics.
	 *
	 * @param isChecked If true, background downloads will be enabled.
	 * 				   If false, background downloads will be disabled.
	 */
	public void startBackgroundDownload(boolean isChecked) {
		// The analytics event is logged even when the downloader is missing and nothing else
		// happens.
		applyBackgroundDownloadSetting(isChecked);
		// Prevent execution if the background downloader is unavailable
		if (backgroundDownloader == null) {
			return;
		}
		io.reactivex.rxjava3.disposables.Disposable disposable = backgroundDownloader.setOfflineScheduledDownloadEnabled(isChecked)
				.subscribe(this::setBackgroundDownloadsEnabled,
						throwable -> onBackgroundDownloadError(throwable));
		disposables.add(disposable);
	}
	/**
	 * Updates the full download setting and applies the result to the background download preference.
	 *
	 * @param isChecked The new setting value
	 */
	public void startFullDownload(boolean isChecked) {
		// Prevent execution if the background downloader is unavailable
		if (backgroundDownloader == null) {
			return;
		}
		io.reactivex.rxjava3.disposables.Disposable disposable = backgroundDownloader.setOfflineDownloadEnabled(isChecked)
				.subscribe(this::setBackgroundDownloadsEnabled,
						throwable -> onFullDownloadError(throwable));
		disposables.add(disposable);
	}
	/**
	 * Updates the incremental download setting and applies the result to the background download preference.
	 *
	 * @param isChecked The new setting value
	 */
	public void startIncrementalDownload(boolean isChecked) {
		// Prevent execution if the background downloader is unavailable
		if (backgroundDownloader == null) {
			return;
		}
		io.reactivex.rxjava3.disposables.Disposable disposable = backgroundDownloader.setOfflineIncrementalDownloadEnabled(isChecked)
				.subscribe(this::setBackgroundDownloadsEnabled,
						throwable -> onIncrementalDownloadError(throwable));
		disposables.add(disposable);
	}
	/**
	 * Cleanup method
	 */
	@Override
	protected void onCleared() {
		// Disposing ends the pending subscriptions before the observer is removed and the
		// superclass is cleared.
		lifecycleCleaner.dispose();
		disposables.dispose();
		offlineEnabled.removeObserver(loadingObserver);
		super.onCleared();
	}
	/**
	 * Tracks cache expiration event in analytics.
	 * Only tracks if cache is actually expired and analytics is available.
	 */
	public void trackCacheExpired() {
		AppseeAnalyticsTracker analytics = analyticsProvider.get();
		if (isCacheExpired() && analytics != null) {
			analytics.logEvent(AppseeAnalyticsTracker.Event.OFFLINE_CACHE_EXPIRED.getEventName(), null);
		}
	}
	/**
	 * Tracks cache update/download tap event in analytics.
	 * Logs the appropriate method based on whether cache is currently available.
	 */
	public void trackUpdateTapped() {
		AppseeAnalyticsTracker analytics = analyticsProvider.get();
		if (analytics != null &&  offlineCache != null) {
			// Create parameters map for analytics event
			HashMap params = new HashMap<>();
			// Set method parameter based on cache availability
			params.put(
					AppseeAnalyticsTracker.ScopeKey.METHOD.getKey(),
					offlineCache.isOnline() ? AppseeAnalyticsTracker.CacheMethod.UPDATE.getValue() : AppseeAnalyticsTracker.CacheMethod.DOWNLOAD.getValue()
			);

			// Log the analytics event
			analytics.logEvent(
					AppseeAnalyticsTracker.Event.UPDATE_CACHE_TAPPED.getEventName(),
					params
			);
		}
	}
}
