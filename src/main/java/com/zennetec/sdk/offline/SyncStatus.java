package com.zennetec.sdk.offline;

/**
 * Where an outbox entry stands in its sync with the instance. Stored by name.
 */
public enum SyncStatus {
    NOT_SYNCED,
    PENDING,
    COMPLETE,
    FAILED,
    SYNC_ERROR
}
