package com.zennetec.sdk.offline;

import com.zennetec.sdk.rest.models.actions.OfflineWriteBackExecutionResult;
import com.zennetec.sdk.rest.responces.AlertResponse;

import app.offline.sync.OfflineWriteBackSyncer;
import app.sync.WriteBackActionDao;

import entities.WriteBackAction2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

import javax.inject.Inject;

/**
 * The online side of the offline outbox (OfflineRefreshController's data service): sends queued
 * write-back actions to the instance through the write-back syncer, and sets the sync status of
 * the queued actions.
 */
public class NetworkClient {

    private final OfflineWriteBackSyncer syncer;
    private final WriteBackActionDao writeBackActionDao;

    @Inject
    public NetworkClient(OfflineWriteBackSyncer syncer, WriteBackActionDao writeBackActionDao) {
        this.syncer = syncer;
        this.writeBackActionDao = writeBackActionDao;
    }

    /** Sends one queued action: the server's answer to it, one alert response per action sent. */
    public Single<List<AlertResponse>> syncWriteBackAction(WriteBackAction2 action) {
        return syncer.synchronize(Collections.singletonList(action))
                .map(response -> {
                    List<AlertResponse> alerts = new ArrayList<>();
                    for (OfflineWriteBackExecutionResult result : response.getOfflineWriteBackExecutionResults()) {
                        alerts.add(new AlertResponse(result.getAlerts()));
                    }
                    return alerts;
                });
    }

    /** Marks every queued action with the sync status of that ordinal (SyncStatus). */
    public void setSyncState(int state) {
        SyncStatus status = SyncStatus.values()[state];
        writeBackActionDao.getAll()
                .flatMapObservable(Observable::fromIterable)
                .flatMapCompletable(action -> {
                    action.syncStatus = status;
                    return writeBackActionDao.insert(action);
                })
                .subscribe(() -> { }, timber.log.Timber::e);
    }

    /** Sends the whole queue to the instance; completes at once when nothing is queued. */
    public Completable getOfflineState() {
        return writeBackActionDao.getAll()
                .flatMapCompletable(actions -> actions.isEmpty()
                        ? Completable.complete()
                        : syncer.synchronize(actions).ignoreElement());
    }
}
