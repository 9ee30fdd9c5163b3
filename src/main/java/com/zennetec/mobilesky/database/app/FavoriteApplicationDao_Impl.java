/*
 * Runs the FavoriteApplication queries against the Room database. Inserts go through a reusable
 * insertion adapter, deletes through a shared prepared statement, and reads come back as LiveData
 * that re-runs when the table changes. Each write runs in its own transaction, and setFavorite
 * wraps the interface's insert-or-delete choice in one more, which the inner transactions join.
 */
package com.zennetec.mobilesky.database.app;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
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

/**
 * Room's implementation of FavoriteApplicationDao over the FavoriteApplication table.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FavoriteApplicationDao_Impl implements FavoriteApplicationDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<FavoriteApplication> __insertionAdapterOfFavoriteApplication;

  // Shared across calls: acquire returns the cached statement, or a new one if it is in use, and
  // release hands it back.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public FavoriteApplicationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFavoriteApplication = new EntityInsertionAdapter<FavoriteApplication>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `FavoriteApplication` (`appId`) VALUES (?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, FavoriteApplication value) {
        stmt.bindString(1, value.getAppId());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM FavoriteApplication WHERE appId = ?";
      }
    };
  }

  @Override
  public LiveData<List<FavoriteApplication>> getAll() {
    // A pooled statement with no arguments. The callable's finalize gives it back once the
    // LiveData is no longer referenced.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM FavoriteApplication", 0);
    // While the LiveData is observed, each change to FavoriteApplication re-runs call off the main
    // thread and posts the new list.
    return __db.getInvalidationTracker().createLiveData(new String[] {"FavoriteApplication"}, false, new Callable<List<FavoriteApplication>>() {
      @Override
      public List<FavoriteApplication> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
          // The cursor's row count sizes the list; an empty table gives an empty list.
          final List<FavoriteApplication> _result = new ArrayList<FavoriteApplication>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(new FavoriteApplication(_cursor.getString(_cursorIndexOfAppId)));
          }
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
  public void insert(final FavoriteApplication application) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFavoriteApplication.insert(application);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final String appId) {
    __db.assertNotSuspendingTransaction();
    // The statement is bound before the transaction and released in the outer finally, so it is
    // returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    _stmt.bindString(1, appId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public void setFavorite(final String appId, final boolean favorite) {
    // The insert or delete chosen below opens a nested transaction that joins this one, so the
    // change commits once, here.
    __db.beginTransaction();
    try {
      // Calls the interface's default body, which picks insert or delete through this object.
      FavoriteApplicationDao.DefaultImpls.setFavorite(FavoriteApplicationDao_Impl.this, appId, favorite);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed, since the only column is a String.
    return Collections.emptyList();
  }
}
