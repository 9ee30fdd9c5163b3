/*
 * Stores and loads Conversation objects in the Conversation table of a Room database. The
 * constructor builds one statement adapter for each kind of write: insert-or-replace, delete by
 * key and update by key. It also builds a pooled delete-all statement, and every one of these is
 * tied to the same RoomDatabase. Each public write method opens its own transaction around one
 * adapter call. Writes and reads cover the same five columns. Status is stored as text through
 * Converters, and isPartial is stored as 1 or 0. Both reads close their cursor and release their
 * query in finally blocks.
 */
package com.zennetec.nowchat.repo;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ConversationDao_Impl implements ConversationDao {
  /**
   * Every adapter, statement and query in this class runs against this database, and it owns the
   * transactions each write method opens and ends.
   */
  private final RoomDatabase __db;

  /**
   * The INSERT OR REPLACE statement replaces a row that conflicts on a key instead of failing the
   * insert.
   */
  private final EntityInsertionAdapter<Conversation> __insertionAdapterOfConversation;

  /**
   * Matches rows on conversationId alone, so the other fields of the passed Conversation have no
   * effect.
   */
  private final EntityDeletionOrUpdateAdapter<Conversation> __deletionAdapterOfConversation;

  /**
   * Rewrites all five columns of the row whose conversationId equals the object's own id.
   */
  private final EntityDeletionOrUpdateAdapter<Conversation> __updateAdapterOfConversation;

  /**
   * One pooled statement that deleteAll acquires and releases around each call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Created by this class itself and shared by the write adapters and getAll to turn a
   * ConversationStatus into stored text and back.
   */
  private final Converters __converters = new Converters();

  public ConversationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfConversation = new EntityInsertionAdapter<Conversation>(__db) {
      @Override
      protected void bind(SupportSQLiteStatement statement, Conversation value) {
        // Unlike the other four columns, the id has no null branch, so it is treated as a required
        // value.
        statement.bindString(1, value.getConversationId());
        if (value.getTopicName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getTopicName());
        }
        // Status goes through the converter only when it is non-null, and a null status or a null
        // converter result is stored as SQL NULL.
        final String _tmp;
        if (value.getStatus() == null) {
          _tmp = null;
        } else {
          _tmp = __converters.convertConversationStatusToString(value.getStatus());
        }
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
        // The nullable Boolean is stored as 1 for true, 0 for false or NULL when unset. For
        // example, Boolean.FALSE binds 0 to isPartial.
        final Integer _tmp_1;
        if (value.getPartialBool() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getPartialBool() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmp_1);
        }
        if (value.getDeviceTypeString() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getDeviceTypeString());
        }
      }

      @Override
      protected String createQuery() {
        // Placeholders 1 to 5 follow the bind order above, so reordering columns here means
        // changing the bind indices as well.
        return "INSERT OR REPLACE INTO `Conversation` (`conversationId`,`topicName`,`status`,`isPartial`,`deviceTypeString`) VALUES (?,?,?,?,?)";
      }
    };
    this.__deletionAdapterOfConversation = new EntityDeletionOrUpdateAdapter<Conversation>(__db) {
      @Override
      protected void bind(SupportSQLiteStatement statement, Conversation value) {
        // Only the key is bound because the DELETE has a single placeholder.
        statement.bindString(1, value.getConversationId());
      }

      @Override
      protected String createQuery() {
        return "DELETE FROM `Conversation` WHERE `conversationId` = ?";
      }
    };
    this.__updateAdapterOfConversation = new EntityDeletionOrUpdateAdapter<Conversation>(__db) {
      @Override
      protected void bind(SupportSQLiteStatement statement, Conversation value) {
        // Indices 1 to 5 fill the SET list in the same order the insert adapter uses.
        statement.bindString(1, value.getConversationId());
        if (value.getTopicName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getTopicName());
        }
        final String _tmp;
        if (value.getStatus() == null) {
          _tmp = null;
        } else {
          _tmp = __converters.convertConversationStatusToString(value.getStatus());
        }
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
        final Integer _tmp_1;
        if (value.getPartialBool() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getPartialBool() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmp_1);
        }
        if (value.getDeviceTypeString() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getDeviceTypeString());
        }
        // Placeholder 6 is the WHERE key. It reuses the id bound at index 1, so the id column is
        // written back with its own value. A Conversation whose id has no stored row changes
        // nothing.
        statement.bindString(6, value.getConversationId());
      }

      @Override
      protected String createQuery() {
        // With OR ABORT, SQLite undoes this statement's changes and fails it when a constraint is
        // broken.
        return "UPDATE OR ABORT `Conversation` SET `conversationId` = ?,`topicName` = ?,`status` = ?,`isPartial` = ?,`deviceTypeString` = ? WHERE `conversationId` = ?";
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every Conversation row is removed.
        final String _query = "DELETE FROM Conversation";
        return _query;
      }
    };
  }

  @Override
  public void insert(final Conversation obj) {
    // Fails right away if the thread is inside a suspending transaction, because this method opens
    // a blocking one.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // setTransactionSuccessful must come after the insert. Without it, endTransaction rolls the
      // insert back instead of committing it.
      __insertionAdapterOfConversation.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      // Runs even when the insert throws, and in that case the transaction was never marked
      // successful, so it is rolled back.
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final Conversation... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All elements share one transaction, so a failure on any one rolls back the whole batch. An
      // empty array commits an empty transaction.
      __insertionAdapterOfConversation.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Conversation obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The affected-row count returned by handle is ignored, so deleting a Conversation that
      // isn't stored is not an error.
      __deletionAdapterOfConversation.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Conversation... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the UPDATE once per element inside this one transaction, so the
      // updates commit all together or not at all.
      __updateAdapterOfConversation.handleMultiple(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in the outer finally, so it
    // returns to the pool even if the transaction throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        // The count of removed rows is discarded.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<Conversation> getAll() {
    final String _sql = "SELECT * FROM Conversation";
    // Zero bind arguments, because this query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // With false and null, the cursor is used directly without copying and without a cancellation
    // signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indices are looked up by name once, before the loop. If any of the five columns is
      // missing, the method throws here instead of returning partly filled objects.
      final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
      final int _cursorIndexOfTopicName = CursorUtil.getColumnIndexOrThrow(_cursor, "topicName");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfPartialBool = CursorUtil.getColumnIndexOrThrow(_cursor, "isPartial");
      final int _cursorIndexOfDeviceTypeString = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceTypeString");
      // Sized to the row count, so an empty table gives an empty list, never null.
      final List<Conversation> _result = new ArrayList<Conversation>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Conversation _item;
        _item = new Conversation();
        final String _tmpConversationId;
        // The id is read with no null branch, which matches the write side treating it as
        // required.
        _tmpConversationId = _cursor.getString(_cursorIndexOfConversationId);
        _item.setConversationId(_tmpConversationId);
        final String _tmpTopicName;
        if (_cursor.isNull(_cursorIndexOfTopicName)) {
          _tmpTopicName = null;
        } else {
          _tmpTopicName = _cursor.getString(_cursorIndexOfTopicName);
        }
        _item.setTopicName(_tmpTopicName);
        final ConversationStatus _tmpStatus;
        final String _tmp;
        // Reverses the write path: NULL stays a null status, and any other text goes back through
        // the converter.
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfStatus);
        }
        if (_tmp == null) {
          _tmpStatus = null;
        } else {
          _tmpStatus = __converters.convertStringToConversationStatus(_tmp);
        }
        _item.setStatus(_tmpStatus);
        final Boolean _tmpPartialBool;
        final Integer _tmp_1;
        // NULL maps to null, 0 to false and any other integer to true. For example, a stored 1
        // becomes Boolean.TRUE.
        if (_cursor.isNull(_cursorIndexOfPartialBool)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfPartialBool);
        }
        if (_tmp_1 == null) {
          _tmpPartialBool = null;
        } else {
          _tmpPartialBool = _tmp_1 != 0;
        }
        _item.setPartialBool(_tmpPartialBool);
        final String _tmpDeviceTypeString;
        if (_cursor.isNull(_cursorIndexOfDeviceTypeString)) {
          _tmpDeviceTypeString = null;
        } else {
          _tmpDeviceTypeString = _cursor.getString(_cursorIndexOfDeviceTypeString);
        }
        _item.setDeviceTypeString(_tmpDeviceTypeString);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query returned to its pool whether or not reading threw.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public String getTopicNameForConversation(String topicId) {
    // The argument is compared with conversationId, and LIMIT 1 keeps at most one row.
    final String _sql = "SELECT topicName FROM Conversation where conversationId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument binds SQL NULL. Since "= NULL" matches no row in SQL, the method then
    // returns null.
    if (topicId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, topicId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      // Returns null both when no row matches and when the matching row's topicName is NULL, so
      // the two cases look the same to the caller.
      if (_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertList(List<? extends Conversation> obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes in one transaction, as in the varargs insert. An empty list commits an
      // empty transaction.
      __insertionAdapterOfConversation.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Reports no converter classes that must be supplied from outside, since the Converters used
   * above is created here.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
