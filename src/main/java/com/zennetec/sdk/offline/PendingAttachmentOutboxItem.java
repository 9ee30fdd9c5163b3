package com.zennetec.sdk.offline;

import entities.PendingAttachmentEntity;

import java.util.Date;

/**
 * A pending attachment upload as an outbox entry. The Room entity is Kotlin and its properties
 * (id, date, label) cannot implement the Java getters of OutboxItem, so the outbox holds it here.
 */
public class PendingAttachmentOutboxItem implements OutboxItem {

    private final PendingAttachmentEntity entity;

    public PendingAttachmentOutboxItem(PendingAttachmentEntity entity) {
        this.entity = entity;
    }

    @Override
    public int getId() {
        return (int) entity.getId();
    }

    @Override
    public Date getDate() {
        return entity.getDate();
    }

    @Override
    public String getLabel() {
        return entity.getLabel();
    }

    @Override
    public SyncStatus getStatus() {
        return entity.getSyncStatus();
    }

    @Override
    public String getErrorMessage() {
        return entity.getSyncMessage();
    }

    /** A failed or rejected upload may be tried again. */
    @Override
    public boolean canRetry() {
        SyncStatus status = entity.getSyncStatus();
        return status == SyncStatus.FAILED || status == SyncStatus.SYNC_ERROR;
    }
}
