/*
 * Room database declaration with one DAO and helpers that forward to it: a cache reset that issues
 * a fixed series of DAO deletes, plus one-call wrappers for pending data and for rewriting sync-id
 * keys.
 */
package com.zennetec.sdk.offline.db;

import androidx.room.RoomDatabase;

import java.util.Set;

public abstract class OfflineDatabase extends RoomDatabase {
    public abstract OfflineDao getDao();

    /**
     * Attachments are deleted only when clearAttachments is true.
     */
    public void resetCaches(boolean clearAttachments) {
        getDao().deleteAllApplicationLists();
        getDao().deleteAllUserClients();
        getDao().deleteAllAlpFeeds();
        getDao().deleteAllDocuments();
        getDao().deleteAllSharedScripts();
        getDao().deleteAllItemSectionFeeds();

        if (clearAttachments) {
            getDao().deleteAllAttachments();
        }
    }

    public void clearPending() {
        getDao().deleteAllItemSectionFeeds();
    }

    public void updateKeys(Set<String> removeSubstringFromKey, Set<String> addSubStringToKey) {
        getDao().replaceSyncIds(removeSubstringFromKey, addSubStringToKey);
    }

    public void discardPending() {
        getDao().resetOfflineState();
    }
}
