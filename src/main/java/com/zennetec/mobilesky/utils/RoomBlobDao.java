/*
 * Stores cache entries in the SNBlobEntity table through Room. Each row holds a key, a byte-array
 * value, a timestamp and a version code, and the BlobDao methods read, write, touch and delete
 * rows by key, age, LIKE pattern or version. Fixed SQL is prepared once in the constructor as
 * SharedSQLiteStatement objects; each is acquired, bound, run inside a transaction and released in
 * a finally block. deleteKeys builds its SQL on each call because its IN list needs one
 * placeholder per key. Reads go through RoomSQLiteQuery and DBUtil.query, closing the cursor and
 * releasing the query in finally blocks.
 */
package com.zennetec.mobilesky.utils;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RoomBlobDao extends BlobDao {
  private final RoomDatabase database;

  /**
   * INSERT OR REPLACE means a row that violates a unique constraint is replaced instead of the
   * insert failing.
   */
  private final EntityInsertionAdapter<CacheEntry> insertionAdapter;

  private final SharedSQLiteStatement deleteKeyStatement;

  private final SharedSQLiteStatement deleteOlderStatement;

  private final SharedSQLiteStatement deleteAllStatement;

  private final SharedSQLiteStatement updateTimestampStatement;

  private final SharedSQLiteStatement deleteLikeStatement;

  public RoomBlobDao(final RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<CacheEntry>(database) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `SNBlobEntity` (`key`,`value`,`timestamp`,`versionCode`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, CacheEntry value) {
        // Values bind by position in the same order as the column list: key, value, timestamp,
        // versionCode.
        stmt.bindString(1, value.getKey());
        stmt.bindBlob(2, value.getValue());
        stmt.bindLong(3, value.getTimestamp());
        stmt.bindLong(4, value.getVersionCode());
      }
    };
    this.deleteKeyStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String query = "Delete FROM SNBlobEntity where `key` = ?";
        return query;
      }
    };
    this.deleteOlderStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String query = "Delete FROM SNBlobEntity where timestamp < ?";
        return query;
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String query = "Delete FROM SNBlobEntity";
        return query;
      }
    };
    this.updateTimestampStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String query = "UPDATE SNBlobEntity SET timestamp = ? WHERE `key` = ?";
        return query;
      }
    };
    this.deleteLikeStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // The pattern is bound exactly as given, so % and _ in it act as SQL wildcards, and a
        // prefix match needs the caller to append %.
        final String query = "DELETE FROM SNBlobEntity WHERE `key` LIKE ?";
        return query;
      }
    };
  }

  /**
   * No type converters are needed, because every column maps to a string, a blob or an integer.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void putBlob(final CacheEntry entity) {
    // Room throws here if the call is made inside a suspending transaction, where blocking
    // database calls aren't allowed.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      insertionAdapter.insert(entity);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void clearAll() {
    database.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement when it is free, and the release in the
    // outer finally returns it even if the delete throws.
    final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
    try {
      database.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        database.setTransactionSuccessful();
      } finally {
        database.endTransaction();
      }
    } finally {
      deleteAllStatement.release(_stmt);
    }
  }

  @Override
  public void deleteKey(final String key) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteKeyStatement.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, key);
    try {
      database.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        database.setTransactionSuccessful();
      } finally {
        database.endTransaction();
      }
    } finally {
      deleteKeyStatement.release(_stmt);
    }
  }

  @Override
  public void deleteKeys(final List<String> keys) {
    database.assertNotSuspendingTransaction();
    // appendPlaceholders adds one ? per key, e.g. three keys give IN (?,?,?), and the keys are
    // then bound from index 1 in list order.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM SNBlobEntity WHERE `key` IN (");
    final int _inputSize = keys.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled fresh on every call because the placeholder count varies, so unlike the fixed
    // statements it is never acquired or released.
    final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : keys) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteEntriesOlderThan(final long time) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteOlderStatement.acquire();
    int _argIndex = 1;
    // Only rows with a timestamp strictly below time are removed, so a row stamped exactly at time
    // stays.
    _stmt.bindLong(_argIndex, time);
    try {
      database.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        database.setTransactionSuccessful();
      } finally {
        database.endTransaction();
      }
    } finally {
      deleteOlderStatement.release(_stmt);
    }
  }

  @Override
  public void setTimestamp(final String key, final long time) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = updateTimestampStatement.acquire();
    int _argIndex = 1;
    // time fills the SET placeholder and key fills the WHERE placeholder, matching their order in
    // the SQL; a missing key updates no rows.
    _stmt.bindLong(_argIndex, time);
    _argIndex = 2;
    _stmt.bindString(_argIndex, key);
    try {
      database.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        database.setTransactionSuccessful();
      } finally {
        database.endTransaction();
      }
    } finally {
      updateTimestampStatement.release(_stmt);
    }
  }

  @Override
  public void deleteByPrefixLike(final String key) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteLikeStatement.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, key);
    try {
      database.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        database.setTransactionSuccessful();
      } finally {
        database.endTransaction();
      }
    } finally {
      deleteLikeStatement.release(_stmt);
    }
  }

  @Override
  public List<String> getAllKeys() {
    final String _sql = "SELECT `key` FROM SNBlobEntity";
    // The query takes no arguments, and the result list is sized to the cursor's row count before
    // it is filled.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(0);
        _result.add(_tmpKey);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public byte[] getBlob(final String key, final int version) {
    // Only a row whose versionCode equals the requested version matches, so entries written under
    // another version read as absent.
    final String _sql = "SELECT value FROM SNBlobEntity WHERE `key` = ? AND versionCode = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, key);
    _argIndex = 2;
    _statement.bindLong(_argIndex, version);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final byte[] _result;
      // null comes back both when no row matches and when the stored value is SQL NULL; BlobCache
      // relies on this null to skip refreshing the timestamp.
      if (_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getBlob(0);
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
}
