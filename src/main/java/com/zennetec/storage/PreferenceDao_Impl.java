/*
 * Stores typed preference values in six Room tables, one per value type (boolean, float, int,
 * long, string and string set), with each row holding a namespace, a key and a value. Writes go
 * through insertion adapters built in the constructor with INSERT OR REPLACE. Reads either return
 * one value from a blocking query, or return a Flowable list that re-runs its query whenever its
 * table changes. Deletes reuse six compiled statements that are shared across calls. Booleans are
 * stored as 1 or 0, and string sets go through the single StringSetConverter instance in both
 * directions.
 */
package com.zennetec.storage;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.rxjava3.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.rxjava3.core.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

public final class PreferenceDao_Impl implements PreferenceDao {
    /**
     * Room database that every query and transaction here runs against; it is also handed to each
     * adapter and shared statement so they compile their SQL on it.
     */
    private final RoomDatabase database;
    /**
     * Compiled delete statements, one per table, each acquired, bound and released within a single
     * remove call so the SQL is compiled once and reused.
     */
    private final SharedSQLiteStatement deleteBooleanStatement;
    private final SharedSQLiteStatement deleteFloatStatement;
    private final SharedSQLiteStatement deleteIntStatement;
    private final SharedSQLiteStatement deleteLongStatement;
    private final SharedSQLiteStatement deleteStringSetStatement;
    private final SharedSQLiteStatement deleteStringStatement;
    /**
     * Each insertion adapter binds an entity's namespace, key and value to positions 1, 2 and 3 of
     * its INSERT OR REPLACE query.
     */
    private final EntityInsertionAdapter<BooleanPreferenceEntity> booleanPreferenceInsertionAdapter;
    /**
     * Used by the string-set insertion adapter to flatten sets into strings and by both string-set
     * readers to parse them back, so stored values and read values pass through the same converter
     * instance.
     */
    private final StringSetConverter converter = new StringSetConverter();
    private final EntityInsertionAdapter<FloatPutEvent> floatPreferenceInsertionAdapter;
    private final EntityInsertionAdapter<IntPutEvent> intPreferenceInsertionAdapter;
    private final EntityInsertionAdapter<LongPreferenceEntity> longPreferenceInsertionAdapter;
    private final EntityInsertionAdapter<StringPreferenceEntity> stringPreferenceInsertionAdapter;
    private final EntityInsertionAdapter<StringSetPreferenceEntity> stringSetPreferenceInsertionAdapter;

    public PreferenceDao_Impl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        // The boxed Integer is unboxed with intValue and bound as a long, since SQLite binds
        // integers as 64-bit; a null value would throw NullPointerException on unboxing before
        // anything is written.
        this.intPreferenceInsertionAdapter = new EntityInsertionAdapter<IntPutEvent>(roomDatabase) {
            @Override // androidx.room.EntityInsertionAdapter
            protected void bind(SupportSQLiteStatement statement, IntPutEvent value) {
                statement.bindString(1, value.getNameSpace());
                statement.bindString(2, value.getKey());
                statement.bindLong(3, value.getValue().intValue());
            }

            @Override // androidx.room.SharedSQLiteStatement
            protected String createQuery() {
                // On a uniqueness conflict SQLite deletes the conflicting row and inserts this
                // one, so a repeated put overwrites the old row rather than failing.
                return "INSERT OR REPLACE INTO `IntPreferenceEntity` (`nameSpace`,`key`,`value`) VALUES (?,?,?)";
            }
        };
        this.longPreferenceInsertionAdapter = new EntityInsertionAdapter<LongPreferenceEntity>(roomDatabase) {
            @Override // androidx.room.EntityInsertionAdapter
            protected void bind(SupportSQLiteStatement statement, LongPreferenceEntity value) {
                statement.bindString(1, value.getNameSpace());
                statement.bindString(2, value.getKey());
                // The long value is bound as is, with no conversion needed.
                statement.bindLong(3, value.getValue());
            }

            @Override // androidx.room.SharedSQLiteStatement
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `LongPreferenceEntity` (`nameSpace`,`key`,`value`) VALUES (?,?,?)";
            }
        };
        this.floatPreferenceInsertionAdapter = new EntityInsertionAdapter<FloatPutEvent>(roomDatabase) {
            @Override // androidx.room.EntityInsertionAdapter
            protected void bind(SupportSQLiteStatement statement, FloatPutEvent value) {
                statement.bindString(1, value.getNameSpace());
                statement.bindString(2, value.getKey());
                // The float is widened to double for binding; for example 0.1f binds as
                // 0.10000000149011612, and getFloat narrows that back to exactly 0.1f on read.
                statement.bindDouble(3, value.getValue().floatValue());
            }

            @Override // androidx.room.SharedSQLiteStatement
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `FloatPreferenceEntity` (`nameSpace`,`key`,`value`) VALUES (?,?,?)";
            }
        };
        this.booleanPreferenceInsertionAdapter = new EntityInsertionAdapter<BooleanPreferenceEntity>(roomDatabase) {
            @Override // androidx.room.EntityInsertionAdapter
            protected void bind(SupportSQLiteStatement statement, BooleanPreferenceEntity value) {
                statement.bindString(1, value.getNameSpace());
                statement.bindString(2, value.getKey());
                // Booleans are stored as integer 1 for true and 0 for false; both readers treat
                // any non-zero stored integer as true.
                statement.bindLong(3, value.getValue().booleanValue() ? 1L : 0L);
            }

            @Override // androidx.room.SharedSQLiteStatement
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `BooleanPreferenceEntity` (`nameSpace`,`key`,`value`) VALUES (?,?,?)";
            }
        };
        this.stringPreferenceInsertionAdapter = new EntityInsertionAdapter<StringPreferenceEntity>(roomDatabase) {
            @Override // androidx.room.EntityInsertionAdapter
            protected void bind(SupportSQLiteStatement statement, StringPreferenceEntity value) {
                statement.bindString(1, value.getNameSpace());
                statement.bindString(2, value.getKey());
                statement.bindString(3, value.getValue());
            }

            @Override // androidx.room.SharedSQLiteStatement
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `StringPreferenceEntity` (`nameSpace`,`key`,`value`) VALUES (?,?,?)";
            }
        };
        this.stringSetPreferenceInsertionAdapter = new EntityInsertionAdapter<StringSetPreferenceEntity>(roomDatabase) {
            @Override // androidx.room.EntityInsertionAdapter
            protected void bind(SupportSQLiteStatement statement, StringSetPreferenceEntity value) {
                statement.bindString(1, value.getNameSpace());
                statement.bindString(2, value.getKey());
                // The set is flattened into a single string column by the converter; the readers
                // reverse this with stringToSet, so the two converter methods must stay inverses
                // or stored sets will not round-trip.
                statement.bindString(3, PreferenceDao_Impl.this.converter.setToString(value.getValue()));
            }

            @Override // androidx.room.SharedSQLiteStatement
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `StringSetPreferenceEntity` (`nameSpace`,`key`,`value`) VALUES (?,?,?)";
            }
        };
        // Each delete matches on both namespace and key, so only rows for that exact pair are
        // removed; a pair with no row deletes nothing and raises no error.
        this.deleteBooleanStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "Delete FROM BooleanPreferenceEntity where nameSpace = ? AND `key` = ?";
            }
        };
        this.deleteLongStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "Delete FROM LongPreferenceEntity where nameSpace = ? and `key` = ?";
            }
        };
        this.deleteIntStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "Delete FROM IntPreferenceEntity where nameSpace = ? and `key` = ?";
            }
        };
        this.deleteStringStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "Delete FROM StringPreferenceEntity where nameSpace = ? and `key` = ?";
            }
        };
        this.deleteStringSetStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "Delete FROM StringSetPreferenceEntity where nameSpace = ? and `key` = ?";
            }
        };
        this.deleteFloatStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "Delete FROM FloatPreferenceEntity where nameSpace = ? and `key` = ?";
            }
        };
    }

    /**
     * Returns the shared immutable empty list, so a caller that tries to add to it gets an
     * exception.
     */
    public static List<Class<?>> emptyClassList() {
        return Collections.emptyList();
    }

    @Override // com.zennetec.storage.PreferenceDao
    public Flowable<List<BooleanPreferenceEntity>> getAllBoolean(String nameSpace) {
        final String query = "SELECT * FROM BooleanPreferenceEntity  where nameSpace = ?";
        // The query is acquired from Room's pool and bound once here, then reused unchanged on
        // every re-run of the Flowable, so the namespace is fixed for the life of the stream.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(query, 1);
        statement.bindString(1, nameSpace);
        // The Flowable runs the callable on subscription and again whenever Room reports a change
        // to BooleanPreferenceEntity, emitting a fresh full list each time; the false argument
        // means the query is not wrapped in a transaction.
        return RxRoom.createFlowable(this.database, false, new String[]{"BooleanPreferenceEntity"}, new Callable<List<BooleanPreferenceEntity>>() {
            @Override // java.util.concurrent.Callable
            public List<BooleanPreferenceEntity> call() throws Exception {
                Cursor cursor = DBUtil.query(PreferenceDao_Impl.this.database, statement, false, null);
                try {
                    // Columns are looked up by name rather than position, so the mapping survives
                    // column reordering; a missing column throws IllegalArgumentException.
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "nameSpace");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "key");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "value");
                    // Presized to the row count; a namespace with no rows yields an empty list,
                    // never null.
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // Example: a stored 1 becomes true, a stored 0 becomes false, and any
                        // other non-zero integer also becomes true.
                        arrayList.add(new BooleanPreferenceEntity(cursor.getString(columnIndexOrThrow), cursor.getString(columnIndexOrThrow2), cursor.getInt(columnIndexOrThrow3) != 0));
                    }
                    return arrayList;
                } finally {
                    // Only the cursor is closed per run; the statement must outlive this call
                    // because the Flowable runs it again on later table changes.
                    cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The pooled statement is returned only when this callable is garbage-collected,
                // which is after the Flowable holding it is no longer referenced.
                statement.release();
            }
        });
    }

    @Override // com.zennetec.storage.PreferenceDao
    public Boolean getBoolean(String namespace, String key) {
        Boolean valueOf;
        final String query = "SELECT value FROM BooleanPreferenceEntity where nameSpace = ? AND `key` = ?";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(query, 2);
        statement.bindString(1, namespace);
        statement.bindString(2, key);
        // Room check that throws if the thread is inside a suspending transaction, where this
        // blocking query must not run.
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, statement, false, null);
        try {
            // Only the first matching row is read; the query has no ORDER BY, so if several rows
            // match, which one comes first is up to SQLite.
            if (cursor.moveToFirst()) {
                Integer num = null;
                if (!cursor.isNull(0)) {
                    num = Integer.valueOf(cursor.getInt(0));
                }
                // The nullable Integer step keeps SQL NULL distinct from 0: NULL gives null, 0
                // gives false, and 2 gives true.
                valueOf = num == null ? null : Boolean.valueOf(num.intValue() != 0);
            } else {
                valueOf = null;
            }
            return valueOf;
        } finally {
            cursor.close();
            // Released here because this query runs once, unlike the Flowable readers; the finally
            // block closes the cursor and frees the statement even if reading throws.
            statement.release();
        }
    }

    @Override // com.zennetec.storage.PreferenceDao
    public Flowable<List<FloatPutEvent>> getAllFloat(String nameSpace) {
        final String query = "SELECT * FROM FloatPreferenceEntity where nameSpace = ?";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(query, 1);
        statement.bindString(1, nameSpace);
        return RxRoom.createFlowable(this.database, false, new String[]{"FloatPreferenceEntity"}, new Callable<List<FloatPutEvent>>() {
            @Override // java.util.concurrent.Callable
            public List<FloatPutEvent> call() throws Exception {
                Cursor cursor = DBUtil.query(PreferenceDao_Impl.this.database, statement, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "nameSpace");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "key");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "value");
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // getFloat narrows the stored double back to float for each row.
                        arrayList.add(new FloatPutEvent(cursor.getString(columnIndexOrThrow), cursor.getString(columnIndexOrThrow2), cursor.getFloat(columnIndexOrThrow3)));
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                }
            }

            @Override
            protected void finalize() {
                statement.release();
            }
        });
    }

    @Override // com.zennetec.storage.PreferenceDao
    public Flowable<List<IntPutEvent>> getAllInt(String nameSpace) {
        final String query = "SELECT * FROM IntPreferenceEntity where nameSpace = ?";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(query, 1);
        statement.bindString(1, nameSpace);
        return RxRoom.createFlowable(this.database, false, new String[]{"IntPreferenceEntity"}, new Callable<List<IntPutEvent>>() {
            @Override // java.util.concurrent.Callable
            public List<IntPutEvent> call() throws Exception {
                Cursor cursor = DBUtil.query(PreferenceDao_Impl.this.database, statement, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "nameSpace");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "key");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "value");
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        arrayList.add(new IntPutEvent(cursor.getString(columnIndexOrThrow), cursor.getString(columnIndexOrThrow2), cursor.getInt(columnIndexOrThrow3)));
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                }
            }

            @Override
            protected void finalize() {
                statement.release();
            }
        });
    }

    @Override // com.zennetec.storage.PreferenceDao
    public Flowable<List<LongPreferenceEntity>> getAllLong(String nameSpace) {
        final String query = "SELECT * FROM LongPreferenceEntity where nameSpace = ?";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(query, 1);
        statement.bindString(1, nameSpace);
        return RxRoom.createFlowable(this.database, false, new String[]{"LongPreferenceEntity"}, new Callable<List<LongPreferenceEntity>>() {
            @Override // java.util.concurrent.Callable
            public List<LongPreferenceEntity> call() throws Exception {
                Cursor cursor = DBUtil.query(PreferenceDao_Impl.this.database, statement, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "nameSpace");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "key");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "value");
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        arrayList.add(new LongPreferenceEntity(cursor.getString(columnIndexOrThrow), cursor.getString(columnIndexOrThrow2), cursor.getLong(columnIndexOrThrow3)));
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                }
            }

            @Override
            protected void finalize() {
                statement.release();
            }
        });
    }

    @Override // com.zennetec.storage.PreferenceDao
    public Flowable<List<StringPreferenceEntity>> getAllString(String nameSpace) {
        final String query = "SELECT * FROM StringPreferenceEntity where nameSpace = ?";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(query, 1);
        statement.bindString(1, nameSpace);
        return RxRoom.createFlowable(this.database, false, new String[]{"StringPreferenceEntity"}, new Callable<List<StringPreferenceEntity>>() {
            @Override // java.util.concurrent.Callable
            public List<StringPreferenceEntity> call() throws Exception {
                Cursor cursor = DBUtil.query(PreferenceDao_Impl.this.database, statement, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "nameSpace");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "key");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "value");
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        arrayList.add(new StringPreferenceEntity(cursor.getString(columnIndexOrThrow), cursor.getString(columnIndexOrThrow2), cursor.getString(columnIndexOrThrow3)));
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                }
            }

            @Override
            protected void finalize() {
                statement.release();
            }
        });
    }

    @Override // com.zennetec.storage.PreferenceDao
    public Flowable<List<StringSetPreferenceEntity>> getAllStringSet(String nameSpace) {
        final String query = "SELECT * FROM StringSetPreferenceEntity where nameSpace = ?";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(query, 1);
        statement.bindString(1, nameSpace);
        return RxRoom.createFlowable(this.database, false, new String[]{"StringSetPreferenceEntity"}, new Callable<List<StringSetPreferenceEntity>>() {
            @Override // java.util.concurrent.Callable
            public List<StringSetPreferenceEntity> call() throws Exception {
                Cursor cursor = DBUtil.query(PreferenceDao_Impl.this.database, statement, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "nameSpace");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "key");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "value");
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String rowNameSpace = cursor.getString(columnIndexOrThrow);
                        String rowKey = cursor.getString(columnIndexOrThrow2);
                        Set<String> values = PreferenceDao_Impl.this.converter.stringToSet(cursor.getString(columnIndexOrThrow3));
                        // A null set from the converter stops the whole emission with
                        // IllegalStateException instead of building an entity with a null value,
                        // and the stream's subscriber receives that as an error.
                        if (values == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.util.Set<java.lang.String>', but it was NULL.");
                        }
                        arrayList.add(new StringSetPreferenceEntity(rowNameSpace, rowKey, values));
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                }
            }

            @Override
            protected void finalize() {
                statement.release();
            }
        });
    }

    @Override // com.zennetec.storage.PreferenceDao
    public Float getFloat(String namespace, String key) {
        Float valueOf = null;
        final String query = "SELECT value FROM FloatPreferenceEntity where nameSpace = ? AND `key` = ?";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(query, 2);
        statement.bindString(1, namespace);
        statement.bindString(2, key);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, statement, false, null);
        try {
            if (cursor.moveToFirst()) {
                valueOf = !cursor.isNull(0) ? Float.valueOf(cursor.getFloat(0)) : null;
            }
            return valueOf;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    @Override // com.zennetec.storage.PreferenceDao
    public Integer getInt(String namespace, String key) {
        Integer valueOf = null;
        final String query = "SELECT value FROM IntPreferenceEntity where nameSpace = ? AND `key` = ?";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(query, 2);
        statement.bindString(1, namespace);
        statement.bindString(2, key);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, statement, false, null);
        try {
            if (cursor.moveToFirst()) {
                valueOf = !cursor.isNull(0) ? Integer.valueOf(cursor.getInt(0)) : null;
            }
            return valueOf;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    @Override // com.zennetec.storage.PreferenceDao
    public Long getLong(String namespace, String key) {
        Long valueOf = null;
        final String query = "SELECT value FROM LongPreferenceEntity where nameSpace = ? AND `key` = ?";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(query, 2);
        statement.bindString(1, namespace);
        statement.bindString(2, key);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, statement, false, null);
        try {
            if (cursor.moveToFirst()) {
                valueOf = !cursor.isNull(0) ? Long.valueOf(cursor.getLong(0)) : null;
            }
            return valueOf;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    @Override // com.zennetec.storage.PreferenceDao
    public StringSetPreferenceEntity getStringSet(String namespace, String key) {
        StringSetPreferenceEntity stringSetPreferenceEntity;
        String string;
        final String query = "SELECT * FROM StringSetPreferenceEntity where nameSpace = ? AND `key` = ?";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(query, 2);
        statement.bindString(1, namespace);
        statement.bindString(2, key);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, statement, false, null);
        try {
            // Column indexes are resolved before the cursor moves, so a missing column throws even
            // when no row matches.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "nameSpace");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "key");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "value");
            if (cursor.moveToFirst()) {
                String rowNameSpace = cursor.getString(columnIndexOrThrow);
                String rowKey = cursor.getString(columnIndexOrThrow2);
                Set<String> values = this.converter.stringToSet(cursor.getString(columnIndexOrThrow3));
                // A row whose value the converter turns into null throws IllegalStateException
                // rather than returning a partial entity; no matching row at all returns null.
                if (values != null) {
                    string = rowKey;
                    stringSetPreferenceEntity = new StringSetPreferenceEntity(rowNameSpace, string, values);
                    return stringSetPreferenceEntity;
                }
                throw new IllegalStateException("Expected NON-NULL 'java.util.Set<java.lang.String>', but it was NULL.");
            }
            stringSetPreferenceEntity = null;
            return stringSetPreferenceEntity;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    @Override // com.zennetec.storage.PreferenceDao
    public String getString(String namespace, String key) {
        String str = null;
        final String query = "SELECT value FROM StringPreferenceEntity where nameSpace = ? AND `key` = ?";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(query, 2);
        statement.bindString(1, namespace);
        statement.bindString(2, key);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, statement, false, null);
        try {
            if (cursor.moveToFirst()) {
                str = !cursor.isNull(0) ? cursor.getString(0) : null;
            }
            return str;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    @Override // com.zennetec.storage.PreferenceDao
    public long insertBooleanPreference(BooleanPreferenceEntity value) {
        this.database.assertNotSuspendingTransaction();
        // Order matters: setTransactionSuccessful must run before endTransaction to commit; if the
        // insert throws, that call is skipped and endTransaction rolls the write back.
        this.database.beginTransaction();
        try {
            long insertAndReturnId = this.booleanPreferenceInsertionAdapter.insertAndReturnId(value);
            this.database.setTransactionSuccessful();
            return insertAndReturnId;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override // com.zennetec.storage.PreferenceDao
    public long insertFloatPreference(FloatPutEvent value) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            long insertAndReturnId = this.floatPreferenceInsertionAdapter.insertAndReturnId(value);
            this.database.setTransactionSuccessful();
            return insertAndReturnId;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override // com.zennetec.storage.PreferenceDao
    public long insertIntPreference(IntPutEvent value) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            long insertAndReturnId = this.intPreferenceInsertionAdapter.insertAndReturnId(value);
            this.database.setTransactionSuccessful();
            return insertAndReturnId;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override // com.zennetec.storage.PreferenceDao
    public long insertLongPreference(LongPreferenceEntity value) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            long insertAndReturnId = this.longPreferenceInsertionAdapter.insertAndReturnId(value);
            this.database.setTransactionSuccessful();
            return insertAndReturnId;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override // com.zennetec.storage.PreferenceDao
    public long insertStringPreference(StringPreferenceEntity value) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            long insertAndReturnId = this.stringPreferenceInsertionAdapter.insertAndReturnId(value);
            this.database.setTransactionSuccessful();
            return insertAndReturnId;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override // com.zennetec.storage.PreferenceDao
    public long insertStringSetPreference(StringSetPreferenceEntity value) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            long insertAndReturnId = this.stringSetPreferenceInsertionAdapter.insertAndReturnId(value);
            this.database.setTransactionSuccessful();
            return insertAndReturnId;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override // com.zennetec.storage.PreferenceDao
    public void removeBoolean(String namespace, String key) {
        this.database.assertNotSuspendingTransaction();
        // acquire hands out the shared compiled statement; binding happens before the transaction
        // starts, and the statement must reach release in the outer finally.
        SupportSQLiteStatement acquire = this.deleteBooleanStatement.acquire();
        acquire.bindString(1, namespace);
        acquire.bindString(2, key);
        try {
            this.database.beginTransaction();
            try {
                acquire.executeUpdateDelete();
                this.database.setTransactionSuccessful();
            } finally {
                this.database.endTransaction();
            }
        } finally {
            // Released even when the delete or the transaction throws; otherwise the shared
            // statement stays checked out and later calls compile a fresh statement each time.
            this.deleteBooleanStatement.release(acquire);
        }
    }

    @Override // com.zennetec.storage.PreferenceDao
    public void removeFloat(String namespace, String key) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.deleteFloatStatement.acquire();
        acquire.bindString(1, namespace);
        acquire.bindString(2, key);
        try {
            this.database.beginTransaction();
            try {
                acquire.executeUpdateDelete();
                this.database.setTransactionSuccessful();
            } finally {
                this.database.endTransaction();
            }
        } finally {
            this.deleteFloatStatement.release(acquire);
        }
    }

    @Override // com.zennetec.storage.PreferenceDao
    public void removeInt(String namespace, String key) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.deleteIntStatement.acquire();
        acquire.bindString(1, namespace);
        acquire.bindString(2, key);
        try {
            this.database.beginTransaction();
            try {
                acquire.executeUpdateDelete();
                this.database.setTransactionSuccessful();
            } finally {
                this.database.endTransaction();
            }
        } finally {
            this.deleteIntStatement.release(acquire);
        }
    }

    @Override // com.zennetec.storage.PreferenceDao
    public void removeLong(String namespace, String key) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.deleteLongStatement.acquire();
        acquire.bindString(1, namespace);
        acquire.bindString(2, key);
        try {
            this.database.beginTransaction();
            try {
                acquire.executeUpdateDelete();
                this.database.setTransactionSuccessful();
            } finally {
                this.database.endTransaction();
            }
        } finally {
            this.deleteLongStatement.release(acquire);
        }
    }

    @Override // com.zennetec.storage.PreferenceDao
    public void removeString(String namespace, String key) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.deleteStringStatement.acquire();
        acquire.bindString(1, namespace);
        acquire.bindString(2, key);
        try {
            this.database.beginTransaction();
            try {
                acquire.executeUpdateDelete();
                this.database.setTransactionSuccessful();
            } finally {
                this.database.endTransaction();
            }
        } finally {
            this.deleteStringStatement.release(acquire);
        }
    }

    @Override // com.zennetec.storage.PreferenceDao
    public void removeStringSet(String namespace, String key) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.deleteStringSetStatement.acquire();
        acquire.bindString(1, namespace);
        acquire.bindString(2, key);
        try {
            this.database.beginTransaction();
            try {
                acquire.executeUpdateDelete();
                this.database.setTransactionSuccessful();
            } finally {
                this.database.endTransaction();
            }
        } finally {
            this.deleteStringSetStatement.release(acquire);
        }
    }
}
