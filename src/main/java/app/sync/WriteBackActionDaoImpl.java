/*
 * Implements the offline write-back DAO on the Room table OfflineWriteBackActions, turning each
 * WriteBackAction2 field into a column value through one shared GsonConverters instance and back
 * again. insert binds ten values through insertAdapter inside a transaction. deleteById and
 * deleteAll run reused shared statements inside their own transactions and release the statements
 * afterwards. findById, getAll and count wrap a pooled query in a Single that runs only when
 * subscribed, and observeAll wraps the full-table query in LiveData that the invalidation tracker
 * refreshes. The three row-reading methods find columns by name and rebuild each field with the
 * converters' inverse methods.
 */
package app.sync;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.rxjava3.EmptyResultSetException;
import androidx.room.rxjava3.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import entities.WriteBackAction2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;


public final class WriteBackActionDaoImpl extends WriteBackActionDao {
    private final RoomDatabase database;

    /**
     * Built together with the DAO, so the GsonConverters constructor pulls Gson from the
     * environment's app component, and that component must be ready before this DAO is
     * constructed. The insert binding and all row mapping use this one instance, so the write and
     * read formats stay paired.
     */
    private final GsonConverters typeConverters = new GsonConverters();

    /**
     * Runs the INSERT OR REPLACE below and calls bind for each entity before executing it.
     */
    private final EntityInsertionAdapter<WriteBackAction2> insertAdapter;

    /**
     * Compiled once and reused across calls; acquire hands out the statement and release must
     * return it.
     */
    private final SharedSQLiteStatement deleteByIdStatement;

    /**
     * Removes every row in one statement and follows the same acquire and release rule as
     * deleteByIdStatement.
     */
    private final SharedSQLiteStatement deleteAllStatement;

    public WriteBackActionDaoImpl(RoomDatabase database) {
        this.database = database;
        // The adapter captures typeConverters, which is initialized before the constructor body
        // runs, so bind can use it.
        insertAdapter = new EntityInsertionAdapter<WriteBackAction2>(database) {
            @Override
            protected void bind(SupportSQLiteStatement statement, WriteBackAction2 value) {
                // Bind positions 1 to 10 follow the column order in createQuery, so adding or
                // reordering a column means renumbering every bind here.
                statement.bindLong(1, value.id);
                final String tmp = typeConverters.bodyToString(value.postWriteBackActionBody);
                statement.bindString(2, tmp);
                statement.bindString(3, value.actionId);
                // Stores the date as epoch milliseconds; the read methods turn it back with
                // getLong and toDate.
                statement.bindLong(4, typeConverters.toTimestamp(value.writeBackCreatedOnDate));
                final String tmp_1 = typeConverters.statusToString(value.syncStatus);
                statement.bindString(5, tmp_1);
                statement.bindString(6, value.syncMessage);
                statement.bindString(7, value.actionName);
                final String tmp_2 = typeConverters.paramValuesToString(value.paramValueList);
                // Only the param list has a null branch: a null string from the converter is
                // written as SQL NULL, and the readers turn that back into null before calling
                // paramValuesFromString.
                if (tmp_2 == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, tmp_2);
                }
                final String tmp_3 = typeConverters.redirectionToString(value.redirection);
                statement.bindString(9, tmp_3);
                // The full document is written as Gson JSON and read back by parseFullDocument
                // into the same model class.
                final String tmp_4 = typeConverters.fullDocumentToString(value.parameterMetaData);
                statement.bindString(10, tmp_4);
            }

            // an id of 0 becomes NULL so SQLite assigns a new row id
            @Override
            protected String createQuery() {
                // OR REPLACE resolves a constraint conflict by deleting the conflicting row first,
                // so if id is the table's key, inserting id 7 twice leaves one row 7 holding the
                // second values.
                return "INSERT OR REPLACE INTO `OfflineWriteBackActions` (`id`,`postWriteBackActionBody`,`actionId`,`writeBackCreatedOnDate`,`syncStatus`,`syncMessage`,`actionName`,`paramValueList`,`redirection`,`parameterMetaData`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
            }
        };
        this.deleteByIdStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM OfflineWriteBackActions WHERE id = ?";
                return _query;
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM OfflineWriteBackActions";
                return _query;
            }
        };
    }

    /**
     * Returns no converter classes, because this DAO creates its own converters in typeConverters
     * instead of having them supplied from outside.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void deleteAll() {
        // Room guard that rejects this blocking call while a suspending transaction is in
        // progress.
        database.assertNotSuspendingTransaction();
        // Acquired outside the try: if acquire itself fails there is nothing to release, and once
        // it succeeds the outer finally always returns the statement.
        final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
        try {
            database.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                // Marking success before endTransaction commits the delete; if executeUpdateDelete
                // throws, this line is skipped and endTransaction rolls back.
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            // Released after the transaction closes, even on failure, so the shared statement can
            // be handed out again.
            deleteAllStatement.release(_stmt);
        }
    }

    @Override
    public void deleteById(int id) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = deleteByIdStatement.acquire();
        int _argIndex = 1;
        // Binds the single ? before the transaction starts; an id with no matching row deletes
        // zero rows and raises nothing.
        _stmt.bindLong(_argIndex, id);
        try {
            database.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            deleteByIdStatement.release(_stmt);
        }
    }

    @Override
    public Completable insert(WriteBackAction2 action) {
        // Nothing touches the database until subscription, and each subscription repeats the
        // insert: with id 0 that adds a new row every time, and with a fixed id the row is
        // replaced.
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                // The transaction makes the adapter's insert commit as one unit. An exception from
                // bind or the converters skips setTransactionSuccessful, the insert is rolled back
                // and the Completable reports the error.
                database.beginTransaction();
                try {
                    insertAdapter.insert(action);
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                // Callable requires a return value; the Completable ignores it.
                return null;
            }
        });
    }

    @Override
    public Single<WriteBackAction2> findById(int id) {
        final String _sql = "SELECT * FROM OfflineWriteBackActions WHERE id = ?";
        // Takes a pooled query sized for one argument and binds the id now, when findById is
        // called, so every subscription to the returned Single reruns the query for this same id.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        return RxRoom.createSingle(new Callable<WriteBackAction2>() {
            @Override
            public WriteBackAction2 call() throws Exception {
                // No cursor copy and no cancellation signal are requested.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Columns are located by name, so the order of columns returned by SELECT *
                    // does not matter; a missing column throws IllegalArgumentException and fails
                    // the Single.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfPostWriteBackActionBody = CursorUtil.getColumnIndexOrThrow(_cursor, "postWriteBackActionBody");
                    final int _cursorIndexOfActionId = CursorUtil.getColumnIndexOrThrow(_cursor, "actionId");
                    final int _cursorIndexOfWriteBackCreatedOnDate = CursorUtil.getColumnIndexOrThrow(_cursor, "writeBackCreatedOnDate");
                    final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
                    final int _cursorIndexOfSyncMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "syncMessage");
                    final int _cursorIndexOfActionName = CursorUtil.getColumnIndexOrThrow(_cursor, "actionName");
                    final int _cursorIndexOfParamValueList = CursorUtil.getColumnIndexOrThrow(_cursor, "paramValueList");
                    final int _cursorIndexOfRedirection = CursorUtil.getColumnIndexOrThrow(_cursor, "redirection");
                    final int _cursorIndexOfParameterMetaData = CursorUtil.getColumnIndexOrThrow(_cursor, "parameterMetaData");
                    final WriteBackAction2 _result;
                    // Only the first row is mapped; any further rows are ignored.
                    if (_cursor.moveToFirst()) {
                        _result = new WriteBackAction2();
                        _result.id = _cursor.getInt(_cursorIndexOfId);
                        final String tmp;
                        // The body, redirection and full-document columns are read without an
                        // isNull check and passed straight to the Gson parsers, which return null
                        // for a null string.
                        tmp = _cursor.getString(_cursorIndexOfPostWriteBackActionBody);
                        _result.postWriteBackActionBody = typeConverters.parseBody(tmp);
                        // actionId, syncMessage and actionName map SQL NULL to a null field
                        // explicitly.
                        if (_cursor.isNull(_cursorIndexOfActionId)) {
                            _result.actionId = null;
                        } else {
                            _result.actionId = _cursor.getString(_cursorIndexOfActionId);
                        }
                        final Long _tmp;
                        // The stored millisecond value is boxed here and unboxed again by toDate,
                        // so it is never null at that point.
                        _tmp = _cursor.getLong(_cursorIndexOfWriteBackCreatedOnDate);
                        _result.writeBackCreatedOnDate = typeConverters.toDate(_tmp);
                        final String tmp_1;
                        if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
                            tmp_1 = null;
                        } else {
                            tmp_1 = _cursor.getString(_cursorIndexOfSyncStatus);
                        }
                        // A NULL status column reaches valueOf as null, which throws
                        // NullPointerException, and a name with no matching constant throws
                        // IllegalArgumentException; either one fails the Single.
                        _result.syncStatus = typeConverters.statusFromString(tmp_1);
                        if (_cursor.isNull(_cursorIndexOfSyncMessage)) {
                            _result.syncMessage = null;
                        } else {
                            _result.syncMessage = _cursor.getString(_cursorIndexOfSyncMessage);
                        }
                        if (_cursor.isNull(_cursorIndexOfActionName)) {
                            _result.actionName = null;
                        } else {
                            _result.actionName = _cursor.getString(_cursorIndexOfActionName);
                        }
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfParamValueList)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfParamValueList);
                        }
                        // A JSONException from the param-value parser propagates out of call and
                        // fails the Single.
                        _result.paramValueList = typeConverters.paramValuesFromString(_tmp_2);
                        final String tmp_4;
                        tmp_4 = _cursor.getString(_cursorIndexOfRedirection);
                        _result.redirection = typeConverters.parseRedirection(tmp_4);
                        final String tmp_6;
                        tmp_6 = _cursor.getString(_cursorIndexOfParameterMetaData);
                        // Last field mapped; every converter call sits inside the try, so a parse
                        // failure still closes the cursor.
                        _result.parameterMetaData = typeConverters.parseFullDocument(tmp_6);
                    } else {
                        _result = null;
                    }
                    // An id with no row gives EmptyResultSetException as the Single's error
                    // instead of a null item, because a Single cannot emit null.
                    if (_result == null) {
                        throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
                    }
                    return _result;
                } finally {
                    // The cursor is closed on every path, but the pooled statement is not released
                    // here, so repeated subscriptions can reuse it.
                    _cursor.close();
                }
            }

            // Returns the pooled query only when this callable is garbage-collected, after the
            // Single can no longer run it.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public LiveData<List<WriteBackAction2>> observeAll() {
        final String _sql = "SELECT * FROM OfflineWriteBackActions";
        // Same full-table query as getAll, held for as long as the LiveData lives.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The tracker reruns the callable whenever OfflineWriteBackActions changes while the
        // LiveData is active; false means the query is not wrapped in a transaction.
        return database.getInvalidationTracker().createLiveData(new String[]{"OfflineWriteBackActions"}, false, new Callable<List<WriteBackAction2>>() {
            @Override
            public List<WriteBackAction2> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfPostWriteBackActionBody = CursorUtil.getColumnIndexOrThrow(_cursor, "postWriteBackActionBody");
                    final int _cursorIndexOfActionId = CursorUtil.getColumnIndexOrThrow(_cursor, "actionId");
                    final int _cursorIndexOfWriteBackCreatedOnDate = CursorUtil.getColumnIndexOrThrow(_cursor, "writeBackCreatedOnDate");
                    final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
                    final int _cursorIndexOfSyncMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "syncMessage");
                    final int _cursorIndexOfActionName = CursorUtil.getColumnIndexOrThrow(_cursor, "actionName");
                    final int _cursorIndexOfParamValueList = CursorUtil.getColumnIndexOrThrow(_cursor, "paramValueList");
                    final int _cursorIndexOfRedirection = CursorUtil.getColumnIndexOrThrow(_cursor, "redirection");
                    final int _cursorIndexOfParameterMetaData = CursorUtil.getColumnIndexOrThrow(_cursor, "parameterMetaData");
                    // Sized to the row count so adding items never has to grow the list.
                    final List<WriteBackAction2> _result = new ArrayList<WriteBackAction2>(_cursor.getCount());
                    // The cursor starts before the first row, so moveToNext visits every row once;
                    // each row goes through the same mapping as in findById.
                    while (_cursor.moveToNext()) {
                        final WriteBackAction2 _item;
                        _item = new WriteBackAction2();
                        _item.id = _cursor.getInt(_cursorIndexOfId);
                        final String tmp;
                        tmp = _cursor.getString(_cursorIndexOfPostWriteBackActionBody);
                        _item.postWriteBackActionBody = typeConverters.parseBody(tmp);
                        if (_cursor.isNull(_cursorIndexOfActionId)) {
                            _item.actionId = null;
                        } else {
                            _item.actionId = _cursor.getString(_cursorIndexOfActionId);
                        }
                        final Long _tmp;
                        _tmp = _cursor.getLong(_cursorIndexOfWriteBackCreatedOnDate);
                        _item.writeBackCreatedOnDate = typeConverters.toDate(_tmp);
                        final String tmp_1;
                        if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
                            tmp_1 = null;
                        } else {
                            tmp_1 = _cursor.getString(_cursorIndexOfSyncStatus);
                        }
                        _item.syncStatus = typeConverters.statusFromString(tmp_1);
                        if (_cursor.isNull(_cursorIndexOfSyncMessage)) {
                            _item.syncMessage = null;
                        } else {
                            _item.syncMessage = _cursor.getString(_cursorIndexOfSyncMessage);
                        }
                        if (_cursor.isNull(_cursorIndexOfActionName)) {
                            _item.actionName = null;
                        } else {
                            _item.actionName = _cursor.getString(_cursorIndexOfActionName);
                        }
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfParamValueList)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfParamValueList);
                        }
                        _item.paramValueList = typeConverters.paramValuesFromString(_tmp_2);
                        final String tmp_4;
                        tmp_4 = _cursor.getString(_cursorIndexOfRedirection);
                        _item.redirection = typeConverters.parseRedirection(tmp_4);
                        final String tmp_6;
                        tmp_6 = _cursor.getString(_cursorIndexOfParameterMetaData);
                        _item.parameterMetaData = typeConverters.parseFullDocument(tmp_6);
                        _result.add(_item);
                    }
                    // An empty table gives an empty list, never an error.
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
}

    @Override
    public Single<List<WriteBackAction2>> getAll() {
        final String _sql = "SELECT * FROM OfflineWriteBackActions";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // One-shot form of observeAll: each subscription reads the table once and emits the list,
        // which is empty when there are no rows.
        return RxRoom.createSingle(new Callable<List<WriteBackAction2>>() {
            @Override
            public List<WriteBackAction2> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfPostWriteBackActionBody = CursorUtil.getColumnIndexOrThrow(_cursor, "postWriteBackActionBody");
                    final int _cursorIndexOfActionId = CursorUtil.getColumnIndexOrThrow(_cursor, "actionId");
                    final int _cursorIndexOfWriteBackCreatedOnDate = CursorUtil.getColumnIndexOrThrow(_cursor, "writeBackCreatedOnDate");
                    final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
                    final int _cursorIndexOfSyncMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "syncMessage");
                    final int _cursorIndexOfActionName = CursorUtil.getColumnIndexOrThrow(_cursor, "actionName");
                    final int _cursorIndexOfParamValueList = CursorUtil.getColumnIndexOrThrow(_cursor, "paramValueList");
                    final int _cursorIndexOfRedirection = CursorUtil.getColumnIndexOrThrow(_cursor, "redirection");
                    final int _cursorIndexOfParameterMetaData = CursorUtil.getColumnIndexOrThrow(_cursor, "parameterMetaData");
                    final List<WriteBackAction2> _result = new ArrayList<WriteBackAction2>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final WriteBackAction2 _item;
                        _item = new WriteBackAction2();
                        _item.id = _cursor.getInt(_cursorIndexOfId);
                        final String tmp;
                        tmp = _cursor.getString(_cursorIndexOfPostWriteBackActionBody);
                        _item.postWriteBackActionBody = typeConverters.parseBody(tmp);
                        if (_cursor.isNull(_cursorIndexOfActionId)) {
                            _item.actionId = null;
                        } else {
                            _item.actionId = _cursor.getString(_cursorIndexOfActionId);
                        }
                        final Long _tmp;
                        _tmp = _cursor.getLong(_cursorIndexOfWriteBackCreatedOnDate);
                        _item.writeBackCreatedOnDate = typeConverters.toDate(_tmp);
                        final String tmp_1;
                        if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
                            tmp_1 = null;
                        } else {
                            tmp_1 = _cursor.getString(_cursorIndexOfSyncStatus);
                        }
                        _item.syncStatus = typeConverters.statusFromString(tmp_1);
                        if (_cursor.isNull(_cursorIndexOfSyncMessage)) {
                            _item.syncMessage = null;
                        } else {
                            _item.syncMessage = _cursor.getString(_cursorIndexOfSyncMessage);
                        }
                        if (_cursor.isNull(_cursorIndexOfActionName)) {
                            _item.actionName = null;
                        } else {
                            _item.actionName = _cursor.getString(_cursorIndexOfActionName);
                        }
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfParamValueList)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfParamValueList);
                        }
                        _item.paramValueList = typeConverters.paramValuesFromString(_tmp_2);
                        final String tmp_4;
                        tmp_4 = _cursor.getString(_cursorIndexOfRedirection);
                        _item.redirection = typeConverters.parseRedirection(tmp_4);
                        final String tmp_6;
                        tmp_6 = _cursor.getString(_cursorIndexOfParameterMetaData);
                        _item.parameterMetaData = typeConverters.parseFullDocument(tmp_6);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closed on each run; the pooled statement itself lives on until finalize.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Single<Integer> count() {
        // COUNT(*) always yields exactly one non-NULL row, so on an empty table this emits 0 and
        // the empty-result error below is not reached.
        final String _sql = "SELECT COUNT(*) FROM OfflineWriteBackActions";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return RxRoom.createSingle(new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final Integer _result;
                    if (_cursor.moveToFirst()) {
                        final Integer _tmp;
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(0);
                        }
                        _result = _tmp;
                    } else {
                        _result = null;
                    }
                    if (_result == null) {
                        throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Releases the pooled count query once the callable is garbage-collected.
                _statement.release();
            }
        });
    }
}
