package com.zennetec.sdk.offline;

import java.util.Date;

/**
 * An entry of the outbox: something done offline (a write-back action or an attachment) that is
 * waiting to be sent to the instance.
 */
public interface OutboxItem {

    int getId();

    /** When the entry was made; the outbox lists entries oldest first. */
    Date getDate();

    /** The name shown for the entry. */
    String getLabel();

    SyncStatus getStatus();

    /** The instance's message when the sync failed, else null. */
    String getErrorMessage();

    /** Whether the entry may be sent again after a failure. */
    boolean canRetry();
}
