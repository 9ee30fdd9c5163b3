package com.zennetec.mobilesky.ui.offline;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;

import app.res.OfflineModeManager;

import com.zennetec.sdk.offline.OfflineRefreshController;
import com.zennetec.sdk.offline.OutboxItem;
import com.zennetec.sdk.offline.SyncStatus;

import java.util.List;

/**
 * Drives the outbox screen: syncing all items, retrying a failed one, and exposing the item list
 * and count.
 */
public class OutboxViewModel extends ViewModel {

	private final com.zennetec.sdk.offline.OutboxViewModel outbox;
	private final OfflineRefreshController syncRepository;
	private final OfflineModeManager networkMonitor;
	/**
	 * Unlike OfflineCacheViewModel, this view model creates its own disposable container instead
	 * of having one injected.
	 */
	private final io.reactivex.rxjava3.disposables.CompositeDisposable disposables = new io.reactivex.rxjava3.disposables.CompositeDisposable();
	private final OfflineSyncManager lifecycleCleaner;
	/**
	 * Initialize the view model with required dependencies
	 */
	@javax.inject.Inject
	OutboxViewModel( com.zennetec.sdk.offline.OutboxViewModel outbox, OfflineRefreshController syncRepository,
	                 OfflineModeManager networkMonitor, OfflineSyncManager lifecycleCleaner) {
		this.syncRepository = syncRepository;
		this.outbox = outbox;
		this.networkMonitor = networkMonitor;
		this.lifecycleCleaner = lifecycleCleaner;

	}
	/**
	 * Attempts to synchronize all pending items in the outbox
	 */
	public void syncAll() {
		// Verify the outbox is available
		if (outbox != null) {
			// Start the synchronization process
			outbox.refreshAll();
		}
	}
	/**
	 * Attempts to retry a failed sync operation for a specific item.
	 * Only allows retry for items in SYNC_ERROR state.
	 *
	 * @param item The outbox item to retry syncing
	 */
	public void retryItem(final OutboxItem item) {
		// Only retry items that are in SYNC_ERROR state
		if (item.getStatus() != SyncStatus.SYNC_ERROR)  return;
		// Remove the item from outbox for reprocessing if outbox is available
		if (outbox != null) {
			// Retrying is done by removing the item from the outbox.
			outbox.removeItem(item);
		}
	}

	/**
	 * Cleanup method called when the view model is no longer needed
	 */
	@Override
	protected void onCleared() {
		super.onCleared();
		lifecycleCleaner.dispose();
		// Dispose of any active subscriptions to prevent memory leaks
		disposables.dispose();
	}
	/**
	 * Returns the count of pending items in the outbox.
	 * If the outbox is not available, returns a MediatorLiveData
	 */
	public LiveData<Integer> getPendingCount() {
		// An empty MediatorLiveData stands in when there is no outbox, so callers can still
		// observe without a null check.
		return (outbox != null) ? outbox.getCount() : new MediatorLiveData<>();
	}
	/**
	 * Returns all items currently in the outbox.
	 * If the outbox is not available, returns a MediatorLiveData
	 */
	public LiveData<List<OutboxItem>> getOutboxItems() {

		return (outbox != null) ? outbox.getOutboxItems() : new MediatorLiveData<>();
	}
}
