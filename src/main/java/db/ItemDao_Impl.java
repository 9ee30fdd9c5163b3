/*
 * Runs every ItemDao operation as SQL on the EnvironmentEntity table through Room. The constructor
 * builds one insert adapter and five reusable write statements. execute binds arguments to these
 * statements by position and runs each in a transaction. Reads build a pooled RoomSQLiteQuery with
 * query, then turn rows into EnvironmentEntry objects in readEntries, or into single values in
 * string and number. Every list read sorts with ORDER, and observeAll keeps its query alive so
 * Room's invalidation tracker can rerun it whenever the table changes.
 */
package db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zennetec.sdk.auth.environments.AuthEnvironmentType;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room's implementation of ItemDao over the EnvironmentEntity table.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ItemDao_Impl extends ItemDao {
    // Sorts by insert_order and then by name, so rows 2/"b", 1/"z", 2/"a" come back as 1/"z",
    // 2/"a", 2/"b". The leading space lets it follow the table name or a WHERE clause directly.
    private static final String ORDER = " ORDER BY `insert_order`, `name`";

    private final RoomDatabase database;
    // Binds an entry into the twelve placeholders of the INSERT OR REPLACE below, and only
    // insertItem uses it.
    private final EntityInsertionAdapter<EnvironmentEntry> insertionAdapter;
    // Each shared statement is handed out by acquire and returned by release in execute, so later
    // calls can reuse it.
    private final SharedSQLiteStatement deleteByNameAndUrlStatement;
    private final SharedSQLiteStatement renameStatement;
    private final SharedSQLiteStatement deleteByNameAndEmailStatement;
    private final SharedSQLiteStatement updateFlagsStatement;
    private final SharedSQLiteStatement clearAllStatement;

    public ItemDao_Impl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertionAdapter = new EntityInsertionAdapter<EnvironmentEntry>(roomDatabase) {
            @Override
            protected String createQuery() {
                // With OR REPLACE, SQLite deletes any existing row that clashes with this one on a
                // unique constraint before it inserts, so storing an entry again overwrites that
                // row instead of failing.
                return "INSERT OR REPLACE INTO `EnvironmentEntity` (`url`,`name`,`min_version`,`force_local_login`,"
                        + "`force_sso_id`,`email_sys_id`,`id`,`type`,`insert_order`,`is_mobile_hop`,"
                        + "`is_read_write_mode`,`hop_task_number`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, EnvironmentEntry entry) {
                // Positions follow the column list above, and nullable strings go through
                // bindString so a null becomes SQL NULL.
                bindString(statement, 1, entry.getUrl());
                bindString(statement, 2, entry.getName());
                bindString(statement, 3, entry.getMinVersion());
                // force_local_login is written from isSelected as 1 or 0, and readEntries reads
                // any non-zero value back as true.
                statement.bindLong(4, entry.isSelected() ? 1 : 0);
                bindString(statement, 5, entry.getForceSsoId());
                bindString(statement, 6, entry.getEmailSysId());
                bindString(statement, 7, entry.getId());
                // A missing type is stored as the column's default.
                statement.bindString(8, entry.getType() == null
                        ? AuthEnvironmentType.CUSTOM.name() : entry.getType().name());
                statement.bindLong(9, entry.getIndex());
                statement.bindLong(10, entry.isMobileHop() ? 1 : 0);
                statement.bindLong(11, entry.isReadWriteMode() ? 1 : 0);
                bindString(statement, 12, entry.getHopTaskNumber());
            }
        };
        this.deleteByNameAndUrlStatement = statement(roomDatabase,
                "DELETE FROM `EnvironmentEntity` WHERE `name` = ? AND `url` = ?");
        this.renameStatement = statement(roomDatabase,
                "UPDATE `EnvironmentEntity` SET `name` = ? WHERE `url` = ?");
        this.deleteByNameAndEmailStatement = statement(roomDatabase,
                "DELETE FROM `EnvironmentEntity` WHERE `name` = ? AND `email_sys_id` = ?");
        this.updateFlagsStatement = statement(roomDatabase,
                "UPDATE `EnvironmentEntity` SET `is_mobile_hop` = ?, `is_read_write_mode` = ?, "
                        + "`hop_task_number` = ? WHERE `url` = ?");
        this.clearAllStatement = statement(roomDatabase, "DELETE FROM `EnvironmentEntity`");
    }

    private static SharedSQLiteStatement statement(RoomDatabase roomDatabase, final String sql) {
        return new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return sql;
            }
        };
    }

    // The statement's own bindString does not accept null, so a null is bound with bindNull
    // instead.
    private static void bindString(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    /** Runs a shared update statement with the given arguments (strings, booleans or null) in a transaction. */
    private void execute(SharedSQLiteStatement shared, Object... args) {
        // Room's check that this blocking call is not made inside a suspending transaction.
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = shared.acquire();
        // Placeholders are 1-based and filled in argument order, so updateFlags("u", true, false,
        // null) binds 1, 0, NULL and "u". A null is not a Boolean, so it reaches bindString as
        // NULL. Any argument that is neither a Boolean nor a String makes the cast throw
        // ClassCastException.
        for (int i = 0; i < args.length; i++) {
            Object arg = args[i];
            if (arg instanceof Boolean) {
                statement.bindLong(i + 1, ((Boolean) arg) ? 1 : 0);
            } else {
                bindString(statement, i + 1, (String) arg);
            }
        }
        // The outer finally returns the statement even when the update throws. If
        // setTransactionSuccessful is skipped, endTransaction rolls the change back.
        try {
            database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            shared.release(statement);
        }
    }

    // Acquires a pooled query sized to the argument count and binds each argument from position 1,
    // with null bound as NULL; the caller must release the query.
    private static RoomSQLiteQuery query(String sql, String... args) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, args.length);
        for (int i = 0; i < args.length; i++) {
            if (args[i] == null) {
                query.bindNull(i + 1);
            } else {
                query.bindString(i + 1, args[i]);
            }
        }
        return query;
    }

    private List<EnvironmentEntry> readEntries(RoomSQLiteQuery query) {
        // Column positions are looked up by name, so the column order of SELECT * does not matter,
        // and a missing column makes getColumnIndexOrThrow throw.
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            int urlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "url");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int minVersionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "min_version");
            int forceLocalLoginIndex = CursorUtil.getColumnIndexOrThrow(cursor, "force_local_login");
            int forceSsoIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "force_sso_id");
            int emailSysIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "email_sys_id");
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int insertOrderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "insert_order");
            int mobileHopIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_mobile_hop");
            int readWriteModeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_read_write_mode");
            int hopTaskNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hop_task_number");
            List<EnvironmentEntry> entries = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // Arguments follow the constructor order of EnvironmentEntry, not the column
                // order. valueOf throws IllegalArgumentException for a stored type that no
                // AuthEnvironmentType constant has; insertItem writes a constant's name, or CUSTOM
                // when the entry has no type.
                entries.add(new EnvironmentEntry(
                        cursor.isNull(idIndex) ? null : cursor.getString(idIndex),
                        cursor.getString(urlIndex),
                        cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex),
                        AuthEnvironmentType.valueOf(cursor.getString(typeIndex)),
                        cursor.isNull(minVersionIndex) ? null : cursor.getString(minVersionIndex),
                        cursor.getInt(forceLocalLoginIndex) != 0,
                        cursor.isNull(forceSsoIdIndex) ? null : cursor.getString(forceSsoIdIndex),
                        cursor.isNull(emailSysIdIndex) ? null : cursor.getString(emailSysIdIndex),
                        cursor.getInt(insertOrderIndex),
                        cursor.getInt(mobileHopIndex) != 0,
                        cursor.getInt(readWriteModeIndex) != 0,
                        cursor.isNull(hopTaskNumberIndex) ? null : cursor.getString(hopTaskNumberIndex)));
            }
            return entries;
        } finally {
            // The cursor is closed even when valueOf or a column lookup throws; the caller
            // releases the query.
            cursor.close();
        }
    }

    private List<EnvironmentEntry> list(String sql, String... args) {
        database.assertNotSuspendingTransaction();
        RoomSQLiteQuery query = query(sql, args);
        try {
            return readEntries(query);
        } finally {
            query.release();
        }
    }

    // Runs the whole list read and returns its first entry, or null when no row matches.
    private EnvironmentEntry first(String sql, String... args) {
        List<EnvironmentEntry> entries = list(sql, args);
        return entries.isEmpty() ? null : entries.get(0);
    }

    // Returns column 0 of the first row. The result is null both when no row matches and when the
    // stored value is NULL, so callers cannot tell the two cases apart.
    private String string(String sql, String arg) {
        database.assertNotSuspendingTransaction();
        RoomSQLiteQuery query = query(sql, arg);
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getString(0) : null;
        } finally {
            cursor.close();
            query.release();
        }
    }

    // COUNT(*) always yields one row, so the 0 fallback covers only an empty cursor.
    private int number(String sql) {
        database.assertNotSuspendingTransaction();
        RoomSQLiteQuery query = query(sql);
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public LiveData<List<EnvironmentEntry>> observeAll() {
        // The query is built once and used for every rerun, so it is not released after a read.
        // The Callable's finalize releases it once the Callable is garbage collected.
        final RoomSQLiteQuery query = query("SELECT * FROM `EnvironmentEntity`" + ORDER);
        // The tracker reruns call whenever EnvironmentEntity changes while the LiveData is
        // observed; false means the read is not wrapped in a transaction.
        return database.getInvalidationTracker().createLiveData(new String[]{"EnvironmentEntity"}, false,
                new Callable<List<EnvironmentEntry>>() {
                    @Override
                    public List<EnvironmentEntry> call() {
                        return readEntries(query);
                    }

                    @Override
                    protected void finalize() {
                        query.release();
                    }
                });
    }

    @Override
    public List<EnvironmentEntry> listAll() {
        return list("SELECT * FROM `EnvironmentEntity`" + ORDER);
    }

    @Override
    public List<EnvironmentEntry> listRecent() {
        // Compares the stored type name, so only rows of type PREDEFINED come back, in ORDER.
        return list("SELECT * FROM `EnvironmentEntity` WHERE `type` = ?" + ORDER,
                AuthEnvironmentType.PREDEFINED.name());
    }

    @Override
    public EnvironmentEntry findFirst(String url) {
        return first("SELECT * FROM `EnvironmentEntity` WHERE `url` = ? LIMIT 1", url);
    }

    @Override
    public EnvironmentEntry findByName(String name) {
        // There is no ORDER BY, so when several rows share a name, SQLite decides which one LIMIT
        // 1 returns.
        return first("SELECT * FROM `EnvironmentEntity` WHERE `name` = ? LIMIT 1", name);
    }

    @Override
    public void insertItem(EnvironmentEntry entry) {
        database.assertNotSuspendingTransaction();
        // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls back.
        database.beginTransaction();
        try {
            insertionAdapter.insert(entry);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void insertPair(String name, String url) {
        // Runs the DELETE for rows that match both name and url. A null in either argument
        // compares with = and matches no row.
        execute(deleteByNameAndUrlStatement, name, url);
    }

    @Override
    public void updatePair(String url, String name) {
        // name is passed first because the SET placeholder comes before the WHERE placeholder.
        execute(renameStatement, name, url);
    }

    @Override
    public void deletePair(String name, String emailSysId) {
        execute(deleteByNameAndEmailStatement, name, emailSysId);
    }

    @Override
    public void updateFlags(String url, boolean isMobileHop, boolean isReadWriteMode, String hopTaskNumber) {
        // An unknown url updates no row, and a null hopTaskNumber is stored as NULL.
        execute(updateFlagsStatement, isMobileHop, isReadWriteMode, hopTaskNumber, url);
    }

    @Override
    public void clearAll() {
        execute(clearAllStatement);
    }

    @Override
    public String getValueA(String url) {
        return string("SELECT `name` FROM `EnvironmentEntity` WHERE `url` = ? LIMIT 1", url);
    }

    @Override
    public String getValueB(String url) {
        return string("SELECT `force_sso_id` FROM `EnvironmentEntity` WHERE `url` = ? LIMIT 1", url);
    }

    @Override
    public String getValueC(String emailSysId) {
        return string("SELECT `url` FROM `EnvironmentEntity` WHERE `email_sys_id` = ? LIMIT 1", emailSysId);
    }

    @Override
    public int size() {
        // size, count and isEmpty all run this same COUNT(*) query.
        return number("SELECT COUNT(*) FROM `EnvironmentEntity`");
    }

    @Override
    public int count() {
        return number("SELECT COUNT(*) FROM `EnvironmentEntity`");
    }

    @Override
    public boolean isEmpty() {
        return number("SELECT COUNT(*) FROM `EnvironmentEntity`") == 0;
    }
}
