package com.zennetec.sdk.offline.db;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;
import androidx.room.Update;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.List;
import java.util.Set;

import entities.AlpFeedEntity;
import entities.ApplicationListEntity;
import entities.AttachmentEntity;
import entities.DocumentEntity;
import entities.ItemSectionFeedEntity;
import entities.OfflineUserClientEntity;
import entities.PendingAttachmentEntity;
import io.reactivex.rxjava3.core.Single;

/**
 * Reads and writes the offline copy of the instance: documents, landing page feeds, the user
 * client, the application list, item section feeds, saved attachments and the attachments waiting
 * for upload. Documents, feeds and the user client are kept twice while a sync runs: the rows with
 * the pending flag are the new copy, which {@link #replaceSyncIds} commits.
 */
@Dao
public interface OfflineDao {

    // region documents

    /** The document's JSON, or null when none is stored. */
    @Query("SELECT documentJson FROM OfflineDocument WHERE id = :id AND isPending = :isPending")
    String getDocument(String id, boolean isPending);

    /** The document parsed as JSON, or null when none is stored. */
    default JsonElement getDocumentJson(String id, Gson gson, boolean isPending) {
        String json = getDocument(id, isPending);
        return json != null ? gson.fromJson(json, JsonElement.class) : null;
    }

    @Query("SELECT id FROM OfflineDocument WHERE isPending = :isPending")
    Single<List<String>> getDocumentIds(boolean isPending);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertDocument(DocumentEntity document);

    @Query("UPDATE OfflineDocument SET documentJson = :json WHERE id = :id AND isPending = :isPending")
    void updateDocument(String id, String json, boolean isPending);

    @Query("DELETE FROM OfflineDocument")
    void deleteAllDocuments();

    // endregion

    // region landing page feeds

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAlpFeed(AlpFeedEntity feed);

    @Query("SELECT * FROM OfflineAlpFeed WHERE isPending = :isPending")
    Single<List<AlpFeedEntity>> getAlpFeeds(boolean isPending);

    @Query("SELECT * FROM OfflineAlpFeed WHERE id = :id AND isPending = :isPending")
    AlpFeedEntity getAlpFeed(String id, boolean isPending);

    @Update
    void updateAlpFeed(AlpFeedEntity feed);

    @Query("DELETE FROM OfflineAlpFeed")
    void deleteAllAlpFeeds();

    // endregion

    // region user client, application list, item sections, shared scripts

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertUserClient(OfflineUserClientEntity userClient);

    @Query("SELECT * FROM OfflineUserClient WHERE isPending = :isPending ORDER BY id DESC LIMIT 1")
    OfflineUserClientEntity getUserClient(boolean isPending);

    @Update
    void updateUserClient(OfflineUserClientEntity userClient);

    @Query("DELETE FROM OfflineUserClient")
    void deleteAllUserClients();

    @Query("SELECT * FROM OfflineApplicationList WHERE isPending = 0 ORDER BY id DESC LIMIT 1")
    ApplicationListEntity getApplicationList();

    /**
     * Whether no offline copy is stored: a download always stores the user client (the payload
     * processor counts a missing one as an error).
     */
    default boolean isEmpty() {
        return getUserClient(false) == null;
    }

    @Query("DELETE FROM OfflineApplicationList")
    void deleteAllApplicationLists();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertItemSectionFeed(ItemSectionFeedEntity feed);

    @Query("SELECT * FROM ItemSectionFeed WHERE id = :id")
    ItemSectionFeedEntity getItemSectionFeed(String id);

    @Query("DELETE FROM ItemSectionFeed")
    void deleteAllItemSectionFeeds();

    @Query("DELETE FROM OfflineSharedScript")
    void deleteAllSharedScripts();

    // endregion

    // region saved attachments

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAttachment(AttachmentEntity attachment);

    @Query("SELECT * FROM OfflineAttachment WHERE `key` = :key")
    AttachmentEntity findAttachment(String key);

    /** The name of the local file saved for the attachment, or null when it is not saved. */
    @Query("SELECT localFilename FROM OfflineAttachment WHERE `key` = :key")
    String findLocalName(String key);

    /** The keys of the saved attachments that an upload still waits for. */
    @Query("SELECT DISTINCT offlineAttachmentEntityKey FROM PendingOfflineAttachment")
    List<String> getReferencedKeys();

    @Query("SELECT `key` FROM OfflineAttachment")
    Single<List<String>> observeAttachmentKeys();

    @Query("DELETE FROM OfflineAttachment WHERE `key` = :key")
    void deleteAttachment(String key);

    @Query("DELETE FROM OfflineAttachment")
    void deleteAllAttachments();

    // endregion

    // region attachments waiting for upload

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertPendingAttachment(PendingAttachmentEntity pendingAttachment);

    /** The waiting uploads, newest first; the list is emitted again on every change. */
    @Query("SELECT * FROM PendingOfflineAttachment ORDER BY date DESC")
    LiveData<List<PendingAttachmentEntity>> observeItems();

    /** The waiting uploads, oldest first (PendingOfflineAttachmentSyncManager sends them in that order). */
    @Query("SELECT * FROM PendingOfflineAttachment ORDER BY date ASC")
    List<PendingAttachmentEntity> getPendingAttachments();

    @Query("DELETE FROM PendingOfflineAttachment WHERE id = :id")
    void deletePendingAttachment(long id);

    @Query("SELECT COUNT(*) FROM PendingOfflineAttachment")
    Single<Integer> countItems();

    /** Keeps the newest {@code maxSize} waiting uploads and drops the older ones. */
    @Query("DELETE FROM PendingOfflineAttachment WHERE id NOT IN (SELECT id FROM PendingOfflineAttachment ORDER BY date DESC LIMIT :maxSize)")
    void trim(int maxSize);

    @Query("DELETE FROM PendingOfflineAttachment")
    void clearAll();

    // endregion

    // region sync

    /**
     * Commits a sync: for the landing page feeds in {@code feedIds} and the documents in
     * {@code documentIds} (the ones the sync wrote as pending), the pending copy replaces the
     * stored one. A pending user client replaces the stored one too.
     */
    @Transaction
    void replaceSyncIds(Set<String> feedIds, Set<String> documentIds);

    /**
     * Commits a full download: the pending copy (documents, feeds, user client, ...) replaces the
     * whole stored copy (OfflineCacheManager runs it last, once the placeholders are resolved).
     */
    @Transaction
    void resetOfflineState();

    // endregion
}
