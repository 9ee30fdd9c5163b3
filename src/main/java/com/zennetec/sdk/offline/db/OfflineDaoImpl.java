/*
 * Implements OfflineDao by hand over a RoomDatabase, with no generated code or type converters.
 * Writes go through insert or execute, which compile the SQL, bind the arguments by position with
 * bind and run it in a transaction of its own. Reads go through readList or readOne, which bind a
 * pooled RoomSQLiteQuery, turn each row into a value with a RowReader and then release the cursor
 * and the query. The two commit methods, replaceSyncIds and resetOfflineState, run many statements
 * through executeInTransaction inside one outer transaction, so the pending copy becomes the
 * stored copy all at once or not at all. Pending uploads are stored as plain columns: the date as
 * epoch milliseconds, the upload url as Gson JSON and the status by its enum name.
 */
package com.zennetec.sdk.offline.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.google.gson.Gson;
import com.zennetec.sdk.offline.SyncStatus;
import com.zennetec.sdk.rest.models.general.UrlModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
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
 * Room implementation of OfflineDao over the tables OfflineDatabase_Impl creates. Every value is
 * bound as a statement argument; column names in the SQL must match that schema. Writes run in a
 * transaction, reads of single values block the calling thread, Single reads run when subscribed.
 */
public final class OfflineDaoImpl implements OfflineDao {
    /**
     * Every statement, query, transaction and invalidation tracker used in this class comes from
     * this database.
     */
    private final RoomDatabase database;

    /** Turns the upload url of a waiting attachment into the stored JSON and back. */
    private final Gson gson = new Gson();

    public OfflineDaoImpl(RoomDatabase database) {
        this.database = database;
    }

    /** No type converter classes are needed: dates, urls and statuses are converted here. */
    public static List<Class<?>> getEntityClasses() {
        return Collections.emptyList();
    }

    /**
     * Maps the cursor's current row to one value; readList calls it once per row after moveToNext,
     * so it must not move the cursor itself.
     */
    private interface RowReader<T> {
        T read(Cursor cursor);
    }

    /**
     * SQLite positions start at 1, hence i + 1. Booleans become 1 or 0, which matches how the
     * isPending columns are compared; any Number binds as a long and anything else as its
     * toString. Example: (json, "a1", true) binds 1 = json, 2 = "a1", 3 = 1.
     */
    private static void bind(SupportSQLiteStatement statement, Object[] args) {
        for (int i = 0; i < args.length; i++) {
            Object arg = args[i];
            int index = i + 1;
            if (arg == null) {
                statement.bindNull(index);
            } else if (arg instanceof Boolean) {
                statement.bindLong(index, ((Boolean) arg) ? 1 : 0);
            } else if (arg instanceof Number) {
                statement.bindLong(index, ((Number) arg).longValue());
            } else {
                statement.bindString(index, arg.toString());
            }
        }
    }

    /**
     * Binds with the same rules as bind, but onto a RoomSQLiteQuery taken from Room's pool and
     * sized to the argument count; the caller must release it, which readList does in its finally
     * block.
     */
    private static RoomSQLiteQuery query(String sql, Object... args) {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, args.length);
        for (int i = 0; i < args.length; i++) {
            Object arg = args[i];
            int index = i + 1;
            if (arg == null) {
                statement.bindNull(index);
            } else if (arg instanceof Boolean) {
                statement.bindLong(index, ((Boolean) arg) ? 1 : 0);
            } else if (arg instanceof Number) {
                statement.bindLong(index, ((Number) arg).longValue());
            } else {
                statement.bindString(index, arg.toString());
            }
        }
        return statement;
    }

    /** Runs one write statement in its own transaction. */
    private void execute(String sql, Object... args) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // The statement itself is run by executeInTransaction, so the commit methods can reuse
            // the same code inside their own outer transaction.
            executeInTransaction(sql, args);
            // Without this call, endTransaction rolls the write back.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Opens no transaction, so the caller must already hold one. The affected row count is
     * ignored, so an UPDATE or DELETE that matches no row is not an error.
     */
    private void executeInTransaction(String sql, Object... args) {
        final SupportSQLiteStatement statement = database.compileStatement(sql);
        try {
            bind(statement, args);
            statement.executeUpdateDelete();
        } finally {
            try {
                statement.close();
            } catch (java.io.IOException ignored) {
                // closing a compiled statement only releases it
            }
        }
    }

    /**
     * Same transaction pattern as execute, but runs executeInsert; with INSERT OR REPLACE, a row
     * that has the same key is deleted and the new row takes its place.
     */
    private void insert(String sql, Object... args) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            final SupportSQLiteStatement statement = database.compileStatement(sql);
            try {
                bind(statement, args);
                statement.executeInsert();
            } finally {
                try {
                    statement.close();
                } catch (java.io.IOException ignored) {
                    // closing a compiled statement only releases it
                }
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Blocks the calling thread until every row has been read into the list.
     */
    private <T> List<T> readList(String sql, RowReader<T> reader, Object... args) {
        database.assertNotSuspendingTransaction();
        final RoomSQLiteQuery statement = query(sql, args);
        final Cursor cursor = DBUtil.query(database, statement, false, null);
        try {
            final List<T> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                result.add(reader.read(cursor));
            }
            return result;
        } finally {
            // Both run in the finally block, so a RowReader that throws leaks neither the cursor
            // nor the pooled query.
            cursor.close();
            statement.release();
        }
    }

    /** The first row, or null when there is none. */
    private <T> T readOne(String sql, RowReader<T> reader, Object... args) {
        // Every row is read and the first is kept; the LIMIT 1 queries return at most one.
        List<T> rows = readList(sql, reader, args);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /**
     * The column is looked up by name and throws when the result lacks it, so SELECT * must return
     * the column names used here.
     */
    private static String string(Cursor cursor, String column) {
        int index = CursorUtil.getColumnIndexOrThrow(cursor, column);
        return cursor.isNull(index) ? null : cursor.getString(index);
    }

    private static long number(Cursor cursor, String column) {
        return cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, column));
    }

    /**
     * Any nonzero value counts as true, the reverse of bind storing 1 or 0.
     */
    private static boolean flag(Cursor cursor, String column) {
        return number(cursor, column) != 0;
    }

    private static AlpFeedEntity alpFeed(Cursor cursor) {
        return new AlpFeedEntity(string(cursor, "id"), string(cursor, "feedJson"), flag(cursor, "isPending"));
    }

    private static OfflineUserClientEntity userClient(Cursor cursor) {
        return new OfflineUserClientEntity(number(cursor, "id"), string(cursor, "userClientJson"), flag(cursor, "isPending"));
    }

    /**
     * Reverses insertPendingAttachment: epoch milliseconds become a Date, the JSON becomes a
     * UrlModel again and the status goes through valueOf, which throws for a name that SyncStatus
     * does not declare.
     */
    private PendingAttachmentEntity pendingAttachment(Cursor cursor) {
        return new PendingAttachmentEntity(
                number(cursor, "id"),
                string(cursor, "offlineAttachmentEntityKey"),
                gson.fromJson(string(cursor, "uploadUrlModel"), UrlModel.class),
                new Date(number(cursor, "date")),
                string(cursor, "label"),
                string(cursor, "originalFilename"),
                SyncStatus.valueOf(string(cursor, "syncStatus")),
                string(cursor, "syncMessage"));
    }

    // region documents

    @Override
    public String getDocument(String id, boolean isPending) {
        // The query selects a single column, so it is read by position 0.
        return readOne("SELECT documentJson FROM OfflineDocument WHERE id = ? AND isPending = ?",
                cursor -> cursor.isNull(0) ? null : cursor.getString(0), id, isPending);
    }

    @Override
    public Single<List<String>> getDocumentIds(boolean isPending) {
        return Single.fromCallable(() -> readList("SELECT id FROM OfflineDocument WHERE isPending = ?",
                cursor -> cursor.getString(0), isPending));
    }

    @Override
    public void insertDocument(DocumentEntity document) {
        // The entity's getLocal value fills the isPending column.
        insert("INSERT OR REPLACE INTO `OfflineDocument` (`id`,`documentJson`,`isPending`) VALUES (?,?,?)",
                document.getDocumentId(), document.getData(), document.getLocal());
    }

    @Override
    public void updateDocument(String id, String json, boolean isPending) {
        execute("UPDATE OfflineDocument SET documentJson = ? WHERE id = ? AND isPending = ?", json, id, isPending);
    }

    @Override
    public void deleteAllDocuments() {
        execute("DELETE FROM OfflineDocument");
    }

    // endregion

    // region landing page feeds

    @Override
    public void insertAlpFeed(AlpFeedEntity feed) {
        // The entity's getHasFeedData value fills the isPending column.
        insert("INSERT OR REPLACE INTO `OfflineAlpFeed` (`id`,`feedJson`,`isPending`) VALUES (?,?,?)",
                feed.getAlpId(), feed.getAlpJson(), feed.getHasFeedData());
    }

    @Override
    public Single<List<AlpFeedEntity>> getAlpFeeds(boolean isPending) {
        return Single.fromCallable(() -> readList("SELECT * FROM OfflineAlpFeed WHERE isPending = ?",
                OfflineDaoImpl::alpFeed, isPending));
    }

    @Override
    public AlpFeedEntity getAlpFeed(String id, boolean isPending) {
        return readOne("SELECT * FROM OfflineAlpFeed WHERE id = ? AND isPending = ?", OfflineDaoImpl::alpFeed, id, isPending);
    }

    @Override
    public void updateAlpFeed(AlpFeedEntity feed) {
        // Matches on the id together with the entity's own pending flag, so only the copy the
        // entity was read from is rewritten.
        execute("UPDATE OfflineAlpFeed SET feedJson = ? WHERE id = ? AND isPending = ?",
                feed.getAlpJson(), feed.getAlpId(), feed.getHasFeedData());
    }

    @Override
    public void deleteAllAlpFeeds() {
        execute("DELETE FROM OfflineAlpFeed");
    }

    // endregion

    // region user client, application list, item sections, shared scripts

    /** An id of 0 lets the database pick the row id. */
    @Override
    public void insertUserClient(OfflineUserClientEntity userClient) {
        // Example: an id of 0 binds NULL and the database picks the id, while an id of 7 replaces
        // row 7.
        insert("INSERT OR REPLACE INTO `OfflineUserClient` (`id`,`userClientJson`,`isPending`) VALUES (nullif(?, 0),?,?)",
                userClient.getId(), userClient.getJson(), userClient.getLocal());
    }

    @Override
    public OfflineUserClientEntity getUserClient(boolean isPending) {
        // When several rows share the flag, the one with the highest id is returned.
        return readOne("SELECT * FROM OfflineUserClient WHERE isPending = ? ORDER BY id DESC LIMIT 1",
                OfflineDaoImpl::userClient, isPending);
    }

    @Override
    public void updateUserClient(OfflineUserClientEntity userClient) {
        // Matches on the id alone, so this update can also move the row between the pending and
        // the stored copy.
        execute("UPDATE OfflineUserClient SET userClientJson = ?, isPending = ? WHERE id = ?",
                userClient.getJson(), userClient.getLocal(), userClient.getId());
    }

    @Override
    public void deleteAllUserClients() {
        execute("DELETE FROM OfflineUserClient");
    }

    @Override
    public ApplicationListEntity getApplicationList() {
        // Only the stored copy is read here, never the pending one.
        return readOne("SELECT * FROM OfflineApplicationList WHERE isPending = 0 ORDER BY id DESC LIMIT 1",
                cursor -> new ApplicationListEntity(number(cursor, "id"), string(cursor, "applicationListJson"), flag(cursor, "isPending")));
    }

    @Override
    public void deleteAllApplicationLists() {
        execute("DELETE FROM OfflineApplicationList");
    }

    @Override
    public void insertItemSectionFeed(ItemSectionFeedEntity feed) {
        // The entity's title is stored as the id the feed is later looked up by.
        insert("INSERT OR REPLACE INTO `ItemSectionFeed` (`id`,`itemSectionFeedJson`) VALUES (?,?)",
                feed.getTitle(), feed.getJson());
    }

    @Override
    public ItemSectionFeedEntity getItemSectionFeed(String id) {
        return readOne("SELECT * FROM ItemSectionFeed WHERE id = ?",
                cursor -> new ItemSectionFeedEntity(string(cursor, "id"), string(cursor, "itemSectionFeedJson")), id);
    }

    @Override
    public void deleteAllItemSectionFeeds() {
        execute("DELETE FROM ItemSectionFeed");
    }

    @Override
    public void deleteAllSharedScripts() {
        execute("DELETE FROM OfflineSharedScript");
    }

    // endregion

    // region saved attachments

    @Override
    public void insertAttachment(AttachmentEntity attachment) {
        insert("INSERT OR REPLACE INTO `OfflineAttachment` (`key`,`localFilename`,`mimeType`) VALUES (?,?,?)",
                attachment.getKey(), attachment.getLocalFilename(), attachment.getMimeType());
    }

    @Override
    public AttachmentEntity findAttachment(String key) {
        return readOne("SELECT * FROM OfflineAttachment WHERE `key` = ?",
                cursor -> new AttachmentEntity(string(cursor, "key"), string(cursor, "localFilename"), string(cursor, "mimeType")), key);
    }

    @Override
    public String findLocalName(String key) {
        return readOne("SELECT localFilename FROM OfflineAttachment WHERE `key` = ?", cursor -> cursor.getString(0), key);
    }

    @Override
    public List<String> getReferencedKeys() {
        // DISTINCT makes a key that several waiting uploads share come back once.
        return readList("SELECT DISTINCT offlineAttachmentEntityKey FROM PendingOfflineAttachment", cursor -> cursor.getString(0));
    }

    @Override
    public Single<List<String>> observeAttachmentKeys() {
        return Single.fromCallable(() -> readList("SELECT `key` FROM OfflineAttachment", cursor -> cursor.getString(0)));
    }

    @Override
    public void deleteAttachment(String key) {
        execute("DELETE FROM OfflineAttachment WHERE `key` = ?", key);
    }

    @Override
    public void deleteAllAttachments() {
        execute("DELETE FROM OfflineAttachment");
    }

    // endregion

    // region attachments waiting for upload

    @Override
    public void insertPendingAttachment(PendingAttachmentEntity pendingAttachment) {
        // getDate must not be null here. The date is stored as epoch milliseconds, so ORDER BY
        // date sorts in time order.
        insert("INSERT OR REPLACE INTO `PendingOfflineAttachment` (`id`,`offlineAttachmentEntityKey`,`uploadUrlModel`,`date`,`label`,`originalFilename`,`syncStatus`,`syncMessage`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)",
                pendingAttachment.getId(),
                pendingAttachment.getOfflineAttachmentEntityKey(),
                gson.toJson(pendingAttachment.getUploadUrlModel()),
                pendingAttachment.getDate().getTime(),
                pendingAttachment.getLabel(),
                pendingAttachment.getOriginalFilename(),
                pendingAttachment.getSyncStatus().name(),
                pendingAttachment.getSyncMessage());
    }

    @Override
    public LiveData<List<PendingAttachmentEntity>> observeItems() {
        // The query runs again each time a write invalidates the PendingOfflineAttachment table,
        // so observers get the whole list afresh.
        return database.getInvalidationTracker().createLiveData(new String[]{"PendingOfflineAttachment"}, false,
                () -> readList("SELECT * FROM PendingOfflineAttachment ORDER BY date DESC", this::pendingAttachment));
    }

    @Override
    public List<PendingAttachmentEntity> getPendingAttachments() {
        return readList("SELECT * FROM PendingOfflineAttachment ORDER BY date ASC", this::pendingAttachment);
    }

    @Override
    public void deletePendingAttachment(long id) {
        execute("DELETE FROM PendingOfflineAttachment WHERE id = ?", id);
    }

    @Override
    public Single<Integer> countItems() {
        // COUNT(*) always yields exactly one row, so this never emits null.
        return Single.fromCallable(() -> readOne("SELECT COUNT(*) FROM PendingOfflineAttachment", cursor -> cursor.getInt(0)));
    }

    @Override
    public void trim(int maxSize) {
        // Example: with rows dated 1, 2 and 3, trim(2) keeps the rows dated 3 and 2 and deletes
        // the one dated 1.
        execute("DELETE FROM PendingOfflineAttachment WHERE id NOT IN (SELECT id FROM PendingOfflineAttachment ORDER BY date DESC LIMIT ?)", maxSize);
    }

    @Override
    public void clearAll() {
        execute("DELETE FROM PendingOfflineAttachment");
    }

    // endregion

    // region sync

    @Override
    public void replaceSyncIds(Set<String> feedIds, Set<String> documentIds) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            for (String id : feedIds) {
                // The delete must come first: run after the promotion, it would also remove the
                // row that was just promoted. An id that has no pending row ends up with no row at
                // all.
                executeInTransaction("DELETE FROM OfflineAlpFeed WHERE id = ? AND isPending = 0", id);
                executeInTransaction("UPDATE OfflineAlpFeed SET isPending = 0 WHERE id = ? AND isPending = 1", id);
            }
            for (String id : documentIds) {
                executeInTransaction("DELETE FROM OfflineDocument WHERE id = ? AND isPending = 0", id);
                executeInTransaction("UPDATE OfflineDocument SET isPending = 0 WHERE id = ? AND isPending = 1", id);
            }
            // This read runs inside the open transaction. The stored user client is replaced only
            // when a pending one exists, so a sync that wrote none keeps the old one.
            if (getUserClient(true) != null) {
                executeInTransaction("DELETE FROM OfflineUserClient WHERE isPending = 0");
                executeInTransaction("UPDATE OfflineUserClient SET isPending = 0 WHERE isPending = 1");
            }
            // All promotions commit together; a failure partway through rolls them all back.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void resetOfflineState() {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Table names cannot be bound as arguments, so the names from this fixed list are
            // written into the SQL. ItemSectionFeed and OfflineAttachment are not listed and stay
            // untouched.
            for (String table : Arrays.asList("OfflineDocument", "OfflineAlpFeed", "OfflineUserClient",
                    "OfflineApplicationList", "OfflineSharedScript")) {
                // Unlike replaceSyncIds, every stored row of the table is deleted, so stored rows
                // that have no pending counterpart are dropped too.
                executeInTransaction("DELETE FROM `" + table + "` WHERE isPending = 0");
                executeInTransaction("UPDATE `" + table + "` SET isPending = 0 WHERE isPending = 1");
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    // endregion
}
