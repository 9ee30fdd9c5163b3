/*
 * Merges two outbox sources into one LiveData list sorted by date: write-back actions observed
 * from OfflineRefreshController and pending attachments from OfflineAttachmentManager. The latest
 * list from each source is cached, and a change on either rebuilds and publishes the merged list,
 * from which the count LiveData is derived. Counting, retry, refresh and removal delegate to the
 * repositories, and a null repository is skipped or reported as an error rather than dereferenced.
 */
package com.zennetec.sdk.offline;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.zennetec.sdk.rest.models.actions.AlertModel;

import entities.PendingAttachmentEntity;
import entities.WriteBackAction2;

import javax.inject.Inject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OutboxViewModel {

    /**
     * As a MediatorLiveData, it observes its sources only while it has an active observer, so the
     * merged list is not rebuilt while nothing watches it.
     */
    private final MediatorLiveData<List<OutboxItem>> outboxItems = new MediatorLiveData<>();
    private List<AlertModel> alerts;
    /**
     * This initial value is always replaced in attachSources by a LiveData mapped from
     * outboxItems.
     */
    private LiveData<Integer> outboxCount = new MutableLiveData<>(0);
    private ArrayList<WriteBackAction2> alertItems = new ArrayList<>();
    private ArrayList<PendingAttachmentEntity> indexItems = new ArrayList<>();

    private final OfflineRefreshController alertRepository;
    private final OfflineAttachmentManager indexRepository;

    @Inject
    public OutboxViewModel(OfflineRefreshController alertRepository,
                           OfflineAttachmentManager indexRepository) {
        this.alertRepository = alertRepository;
        this.indexRepository = indexRepository;
        // addSource must run on the main thread, so this constructor must too.
        attachSources();
    }

    private void attachSources() {
        if (alertRepository != null) {
            outboxItems.addSource(alertRepository.observeQueue(), this::onAlertsChanged);
        }

        if (indexRepository != null) {
            outboxItems.addSource(indexRepository.getOfflineItems(), this::onIndexChanged);
        }

        // The count is the size of the merged list, so it covers alerts plus pending attachments
        // and has no value until the merged list has one.
        outboxCount = Transformations.map(outboxItems, List::size);
    }

    // ---- Source Change Handlers ----

    private void onAlertsChanged(List<WriteBackAction2> list) {
        if (list != null) {
            // The incoming list is copied so the cache does not share it with the source. A null
            // list clears the cache for that source only.
            alertItems = new ArrayList<>(list);
        } else {
            alertItems.clear();
        }
        mergeAndPublish();
    }

    private void onIndexChanged(List<PendingAttachmentEntity> list) {
        if (list != null) {
            indexItems = new ArrayList<>(list);
        } else {
            indexItems.clear();
        }
        mergeAndPublish();
    }

    // ---- Merge Logic ----

    private void mergeAndPublish() {
        ArrayList<OutboxItem> merged = new ArrayList<>(alertItems);
        for (PendingAttachmentEntity entity : indexItems) {
            // Pending attachments are wrapped so both kinds share the OutboxItem type; write-back
            // actions are added as they are.
            merged.add(new PendingAttachmentOutboxItem(entity));
        }

        // Sorts ascending by date. The sort is stable, so items with equal dates keep alerts ahead
        // of attachments.
        Collections.sort(merged, (o1, o2) ->
                o1.getDate().compareTo(o2.getDate()));

        outboxItems.setValue(merged);
    }

    public io.reactivex.rxjava3.core.Single<Integer> countItems() {
        // Returns 0 when either repository is missing, even if the other has pending items.
        if (alertRepository == null || indexRepository == null) {
            return io.reactivex.rxjava3.core.Single.just(0);
        }
        // Counts come from the repositories rather than the cached lists, so this can differ from
        // getCount while the LiveData is unobserved.
        return io.reactivex.rxjava3.core.Single.zip(
                alertRepository.pendingCount(),
                indexRepository.getOfflineItemCount(),
                Integer::sum);
    }

    /**
     * Combined count.
     */
    public LiveData<Integer> getCount() {
        return outboxCount;
    }

    public OutboxItem findById(int id) {
        // Only write-back actions are searched, so a pending attachment is never found by id.
        for (WriteBackAction2 item : alertItems) {
            if (id == item.getId()) {
                return item;
            }
        }
        return null;
    }

    /**
     * Merged list of all outbox items, sorted by date.
     */
    public LiveData<List<OutboxItem>> getOutboxItems() {
        return outboxItems;
    }

    public List<AlertModel> getAlerts() {
        return alerts;
    }

    public void setAlerts(List<AlertModel> alerts) {
        this.alerts = alerts;
    }

    // Retry logic
    public io.reactivex.rxjava3.core.Completable retryAll() {
        if (alertRepository == null || indexRepository == null) {
            return io.reactivex.rxjava3.core.Completable.error(new Throwable("Repositories null! Something is wrong with the environment"));
        }
        // The attachment sync is subscribed only after this Completable completes; an error here
        // ends the chain without syncing attachments.
        io.reactivex.rxjava3.core.Completable cb = alertRepository.getOfflineState();
        return cb.andThen(indexRepository.syncPendingAttachments());
    }

    public void refreshAll() {
        if (alertRepository != null) {
            alertRepository.drain();
        }

        if (indexRepository != null) {
            indexRepository.clearOfflineData();
        }
    }

    public void removeItem(OutboxItem item) {
        if (item == null) {
            return;
        }
        int id = item.getId();
        // The item's kind decides which repository handles the removal; any other kind is ignored.
        if (item instanceof WriteBackAction2) {
            if (alertRepository != null) {
                alertRepository.setSyncState(id);
            }
        } else if (item instanceof PendingAttachmentOutboxItem) {
            if (indexRepository != null) {
                indexRepository.trimCache(id);
            }
        }
    }
}
