/*
 * Stores and reads rows of a Room-backed `Scripts` table. Each row holds an environment key, an
 * optional version, the script text and optional variables text. Reads and clear run at once on
 * the caller's thread, using pooled queries or shared compiled statements that are always released
 * in finally blocks. saveScripts and saveEnvironment return Completables that touch the database
 * only when subscribed. The constructor must build all four statement holders before any method is
 * called, because every method relies on them.
 */
package com.zennetec.sdk.scripts;

import android.annotation.SuppressLint;
import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import java.util.concurrent.Callable;

import io.reactivex.rxjava3.core.Completable;

@SuppressLint("RestrictedApi")
public final class ScriptDaoImpl extends ScriptEnvironmentRepository {
  /**
   * Backs every query, shared statement and transaction in this class, so all reads and writes go
   * to the same database.
   */
  private final RoomDatabase __db;

  /**
   * Binds a ScriptEntity to an INSERT OR REPLACE statement; saveScripts is its only user here.
   */
  private final EntityInsertionAdapter<ScriptEntity> __insertionAdapterOfScriptEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByEnvironment;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfUpdateVariables;

  public ScriptDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfScriptEntity = new EntityInsertionAdapter<ScriptEntity>(__db) {
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ScriptEntity entity) {
        // Bind indexes 1 to 4 follow the column order in createQuery. Environment and script are
        // bound without a null check, while version and variables fall back to bindNull, so the
        // entity must supply the first two.
        statement.bindString(1, entity.getScriptEnvironment());
        if (entity.getVersion() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getVersion());
        }
        statement.bindString(3, entity.getScript());
        if (entity.getScriptVariables() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getScriptVariables());
        }
      }

      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE means saving a row whose key clashes with an existing row deletes the old row
        // and writes the new one. A second save for the same environment therefore overwrites
        // rather than fails.
        return "INSERT OR REPLACE INTO `Scripts` (`scriptEnvironment`,`version`,`script`,`scriptVariables`) VALUES (?,?,?,?)";
      }
    };
    this.__preparedStmtOfDeleteByEnvironment = new SharedSQLiteStatement(__db) {
      @NonNull
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Scripts WHERE scriptEnvironment = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @NonNull
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Scripts";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateVariables = new SharedSQLiteStatement(__db) {
      @NonNull
      @Override
      public String createQuery() {
        // Changes only the variables column of an existing row. Version and script stay as they
        // were, and no row is created if the environment is absent.
        final String _query = "UPDATE Scripts SET scriptVariables = ? WHERE scriptEnvironment = ?";
        return _query;
      }
    };
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed because all four columns map directly to String fields.
    return Collections.emptyList();
  }

  @Override
  public void clear() {
    // Room throws here if the thread is inside a suspending transaction, so this blocking delete
    // is not mixed into one.
    __db.assertNotSuspendingTransaction();
    // Borrows the shared compiled DELETE. The outer finally returns it even if the delete throws,
    // so later calls can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        // Without this mark, endTransaction rolls the delete back and the table keeps its rows.
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  @Nullable
  public ScriptEntity loadEnvironment(@NonNull final String env) {
    final String _sql = "SELECT * FROM Scripts WHERE scriptEnvironment = ?";
    // Takes a pooled query with one bind slot. The finally block releases it back to the pool
    // after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, env);
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory first; null means the query has no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // These indexes come from SELECT *, and the lookup throws if the table lacks any of the four
      // columns the entity needs.
      final int _cursorIndexOfScriptEnvironment = CursorUtil.getColumnIndexOrThrow(_cursor, "scriptEnvironment");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfScript = CursorUtil.getColumnIndexOrThrow(_cursor, "script");
      final int _cursorIndexOfScriptVariables = CursorUtil.getColumnIndexOrThrow(_cursor, "scriptVariables");
      final ScriptEntity _result;
      // Only the first matching row is mapped. For example, an env with no row gives null, which
      // callers must handle.
      if (_cursor.moveToFirst()) {
        final String _tmpScriptEnvironment;
        _tmpScriptEnvironment = _cursor.getString(_cursorIndexOfScriptEnvironment);
        final String _tmpVersion;
        if (_cursor.isNull(_cursorIndexOfVersion)) {
          _tmpVersion = null;
        } else {
          _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
        }
        final String _tmpScript;
        _tmpScript = _cursor.getString(_cursorIndexOfScript);
        final String _tmpScriptVariables;
        if (_cursor.isNull(_cursorIndexOfScriptVariables)) {
          _tmpScriptVariables = null;
        } else {
          _tmpScriptVariables = _cursor.getString(_cursorIndexOfScriptVariables);
        }
        _result = new ScriptEntity(_tmpScriptEnvironment,_tmpVersion,_tmpScript,_tmpScriptVariables);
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
  @Nullable
  public String getEnvironmentVars(@NonNull final String env) {
    final String _sql = "SELECT scriptVariables FROM Scripts WHERE scriptEnvironment = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, env);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if (_cursor.moveToFirst()) {
        // Null comes back both when no row matches and when the row stores NULL variables. Callers
        // that must tell these apart should use loadEnvironment.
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
  @NonNull
  public List<ScriptEntity> getAllScripts() {
    final String _sql = "SELECT * FROM Scripts";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfScriptEnvironment = CursorUtil.getColumnIndexOrThrow(_cursor, "scriptEnvironment");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfScript = CursorUtil.getColumnIndexOrThrow(_cursor, "script");
      final int _cursorIndexOfScriptVariables = CursorUtil.getColumnIndexOrThrow(_cursor, "scriptVariables");
      // The list is pre-sized to the row count. An empty table yields an empty list, never null.
      final List<ScriptEntity> _result = new ArrayList<ScriptEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ScriptEntity _item;
        final String _tmpScriptEnvironment;
        _tmpScriptEnvironment = _cursor.getString(_cursorIndexOfScriptEnvironment);
        final String _tmpVersion;
        if (_cursor.isNull(_cursorIndexOfVersion)) {
          _tmpVersion = null;
        } else {
          _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
        }
        final String _tmpScript;
        _tmpScript = _cursor.getString(_cursorIndexOfScript);
        final String _tmpScriptVariables;
        if (_cursor.isNull(_cursorIndexOfScriptVariables)) {
          _tmpScriptVariables = null;
        } else {
          _tmpScriptVariables = _cursor.getString(_cursorIndexOfScriptVariables);
        }
        _item = new ScriptEntity(_tmpScriptEnvironment,_tmpVersion,_tmpScript,_tmpScriptVariables);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  @NonNull
  public Completable saveScripts(final ScriptEntity scriptEntity) {
    // fromCallable defers the insert until subscription. An exception from insert reaches the
    // subscriber as onError, and the transaction is rolled back because it was never marked
    // successful.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      @Nullable
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfScriptEntity.insert(scriptEntity);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  @NonNull
  public Completable saveEnvironment(final String environment, final String variables) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      @Nullable
      public Void call() throws Exception {
        // The shared UPDATE is bound before the transaction starts. The outer finally releases it
        // whether the update succeeds or throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateVariables.acquire();
        int _argIndex = 1;
        if (variables == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, variables);
        }
        _argIndex = 2;
        _stmt.bindString(_argIndex, environment);
        try {
          __db.beginTransaction();
          try {
            // If no row has this environment, zero rows change and the Completable still completes
            // normally. The row must first be written through saveScripts.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return null;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateVariables.release(_stmt);
        }
      }
    });
  }
}
