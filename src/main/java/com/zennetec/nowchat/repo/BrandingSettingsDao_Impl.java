/*
 * Stores and reads branding settings in a Room SQLite table. Each write method runs one of the
 * prepared adapters, or the shared delete-all statement, inside a transaction that commits only
 * when that step finishes without throwing. Reads select at most one row with LIMIT 1.
 * getSettings() returns that row once, or null, while getFlowable() re-runs the same mapping
 * whenever Room reports a change to the BrandingSettings table. The singleton column serves as the
 * row's key for delete and update.
 */
package com.zennetec.nowchat.repo;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.rxjava3.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zennetec.nowchat.network.BrandingSettings;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.rxjava3.core.Flowable;

public final class BrandingSettingsDao_Impl extends BrandingSettingsDao {
  /**
   * Database behind every statement and transaction; all adapters below are bound to it.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<BrandingSettings> __insertionAdapterOfBrandingSettings;

  private final EntityDeletionOrUpdateAdapter<BrandingSettings> __deletionAdapterOfBrandingSettings;

  private final EntityDeletionOrUpdateAdapter<BrandingSettings> __updateAdapterOfBrandingSettings;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public BrandingSettingsDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // Binds fields to the ten placeholders in column order: singleton to 1, then the nine text
    // fields to 2 through 10. Changing the column list means renumbering these indices.
    this.__insertionAdapterOfBrandingSettings = new EntityInsertionAdapter<BrandingSettings>(__db) {
      @Override
      protected String createQuery() {
        // OR REPLACE makes an insert that clashes with an existing key overwrite that row instead
        // of failing.
        return "INSERT OR REPLACE INTO `BrandingSettings` (`singleton`,`supportHoursLabel`,`supportHours`,`supportPhoneLabel`,`supportPhone`,`supportEmail`,`supportEmailLabel`,`headerLabel`,`subHeaderLabel`,`vaLogo`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt,
          final BrandingSettings value) {
        stmt.bindLong(1, value.getSingleton());
        // Nullable text fields go through bindNull because bindString does not accept null; the
        // same check repeats for each string column.
        if (value.getSupportHoursLabel() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSupportHoursLabel());
        }
        if (value.getSupportHours() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSupportHours());
        }
        if (value.getSupportPhoneLabel() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSupportPhoneLabel());
        }
        if (value.getSupportPhone() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSupportPhone());
        }
        if (value.getSupportEmail() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSupportEmail());
        }
        if (value.getSupportEmailLabel() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSupportEmailLabel());
        }
        if (value.getHeaderLabel() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getHeaderLabel());
        }
        if (value.getSubHeaderLabel() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSubHeaderLabel());
        }
        if (value.getVaLogo() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getVaLogo());
        }
      }
    };
    // Deletes by matching only the singleton value, so the other fields of the passed object do
    // not affect which row is removed.
    this.__deletionAdapterOfBrandingSettings = new EntityDeletionOrUpdateAdapter<BrandingSettings>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `BrandingSettings` WHERE `singleton` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt,
          final BrandingSettings value) {
        stmt.bindLong(1, value.getSingleton());
      }
    };
    this.__updateAdapterOfBrandingSettings = new EntityDeletionOrUpdateAdapter<BrandingSettings>(__db) {
      @Override
      protected String createQuery() {
        // OR ABORT: a constraint violation stops the statement with an error, which skips
        // setTransactionSuccessful in update(), so the transaction rolls back.
        return "UPDATE OR ABORT `BrandingSettings` SET `singleton` = ?,`supportHoursLabel` = ?,`supportHours` = ?,`supportPhoneLabel` = ?,`supportPhone` = ?,`supportEmail` = ?,`supportEmailLabel` = ?,`headerLabel` = ?,`subHeaderLabel` = ?,`vaLogo` = ? WHERE `singleton` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt,
          final BrandingSettings value) {
        stmt.bindLong(1, value.getSingleton());
        if (value.getSupportHoursLabel() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSupportHoursLabel());
        }
        if (value.getSupportHours() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSupportHours());
        }
        if (value.getSupportPhoneLabel() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSupportPhoneLabel());
        }
        if (value.getSupportPhone() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSupportPhone());
        }
        if (value.getSupportEmail() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSupportEmail());
        }
        if (value.getSupportEmailLabel() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSupportEmailLabel());
        }
        if (value.getHeaderLabel() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getHeaderLabel());
        }
        if (value.getSubHeaderLabel() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSubHeaderLabel());
        }
        if (value.getVaLogo() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getVaLogo());
        }
        // Placeholder 11 is the WHERE key and reuses the object's own singleton. With singleton 1
        // the statement becomes SET singleton = 1, ... WHERE singleton = 1. So update rewrites an
        // existing row but cannot move it to another key, and an object with no matching row
        // changes nothing.
        stmt.bindLong(11, value.getSingleton());
      }
    };
    // One compiled statement shared between calls; acquire() and release() must be paired so it
    // can be reused.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM BrandingSettings";
        return _query;
      }
    };
  }

  /**
   * Empty because every column maps to an int or a String, so no type converters are needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

    // Untyped accessor that delegates to the single-row query.
    @Override
    public BrandingSettings get() {
        return getSettings();
    }


    @Override
    public void insert(BrandingSettings... settings) {
        // Rejects this blocking call when it is made inside a suspending transaction. Then all
        // rows go in within one transaction.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfBrandingSettings.insert(settings);
            // Marking success before endTransaction is what commits. If insert throws, this line
            // is skipped and the finally block rolls all rows back.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertList(List<? extends BrandingSettings> settings) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Same insert path as the varargs version; an empty list inserts nothing and just
            // commits an empty transaction.
            __insertionAdapterOfBrandingSettings.insert(settings);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
  public void insert(final BrandingSettings settings) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Single-object form; a row whose key already exists is replaced by the OR REPLACE insert.
      __insertionAdapterOfBrandingSettings.insert(settings);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final BrandingSettings settings) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle() binds the object's singleton and runs the DELETE; if no row matches, nothing is
      // removed and no error is raised.
      __deletionAdapterOfBrandingSettings.handle(settings);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final BrandingSettings... settings) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each object is bound and executed in turn within the one transaction, so a failure on any
      // of them also rolls back the earlier ones.
      __updateAdapterOfBrandingSettings.handleMultiple(settings);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in the outer finally, so it
    // goes back for reuse even when the delete or the commit throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        // Removes every row, unlike delete(), which targets one key.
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
  public BrandingSettings getSettings() {
    // LIMIT 1 keeps the read to at most one row, even if the table holds several.
    final String _sql = "SELECT * FROM BrandingSettings LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name, so a missing column throws here rather than
      // yielding wrong values; these indices feed the constructor below.
      final int _cursorIndexOfSingleton = CursorUtil.getColumnIndexOrThrow(_cursor, "singleton");
      final int _cursorIndexOfSupportHoursLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "supportHoursLabel");
      final int _cursorIndexOfSupportHours = CursorUtil.getColumnIndexOrThrow(_cursor, "supportHours");
      final int _cursorIndexOfSupportPhoneLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "supportPhoneLabel");
      final int _cursorIndexOfSupportPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "supportPhone");
      final int _cursorIndexOfSupportEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "supportEmail");
      final int _cursorIndexOfSupportEmailLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "supportEmailLabel");
      final int _cursorIndexOfHeaderLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "headerLabel");
      final int _cursorIndexOfSubHeaderLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "subHeaderLabel");
      final int _cursorIndexOfVaLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "vaLogo");
      final BrandingSettings _result;
      // An empty table leaves moveToFirst() false and the method returns null, so callers must
      // handle a missing row.
      if (_cursor.moveToFirst()) {
        final BrandingSettings _tmp;
        // Arguments follow the insert's column order: singleton first, then the nine text columns.
        // Each text column is checked with isNull so that SQL NULL becomes a Java null.
        _tmp = new BrandingSettings(_cursor.getInt(_cursorIndexOfSingleton),_cursor.isNull(_cursorIndexOfSupportHoursLabel) ? null : _cursor.getString(_cursorIndexOfSupportHoursLabel),_cursor.isNull(_cursorIndexOfSupportHours) ? null : _cursor.getString(_cursorIndexOfSupportHours),_cursor.isNull(_cursorIndexOfSupportPhoneLabel) ? null : _cursor.getString(_cursorIndexOfSupportPhoneLabel),_cursor.isNull(_cursorIndexOfSupportPhone) ? null : _cursor.getString(_cursorIndexOfSupportPhone),_cursor.isNull(_cursorIndexOfSupportEmail) ? null : _cursor.getString(_cursorIndexOfSupportEmail),_cursor.isNull(_cursorIndexOfSupportEmailLabel) ? null : _cursor.getString(_cursorIndexOfSupportEmailLabel),_cursor.isNull(_cursorIndexOfHeaderLabel) ? null : _cursor.getString(_cursorIndexOfHeaderLabel),_cursor.isNull(_cursorIndexOfSubHeaderLabel) ? null : _cursor.getString(_cursorIndexOfSubHeaderLabel),_cursor.isNull(_cursorIndexOfVaLogo) ? null : _cursor.getString(_cursorIndexOfVaLogo));
        _result = _tmp;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query object released on both the normal and the exception
      // path.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Flowable<BrandingSettings> getFlowable() {
    final String _sql = "SELECT * FROM BrandingSettings LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // RxRoom watches the BrandingSettings table and calls call() again after each change it is
    // told of, emitting the fresh row. When call() returns null for an empty table, RxRoom emits
    // nothing for that run, because RxJava streams carry no null items.
    return RxRoom.createFlowable(__db, false, new String[]{"BrandingSettings"}, new Callable<BrandingSettings>() {
      @Override
        protected void finalize() {
          _statement.release();
        }
      @Override
      public BrandingSettings call() throws Exception {
        // Only the cursor is closed per run; the statement stays open for later re-runs.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfSingleton = CursorUtil.getColumnIndexOrThrow(_cursor, "singleton");
          final int _cursorIndexOfSupportHoursLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "supportHoursLabel");
          final int _cursorIndexOfSupportHours = CursorUtil.getColumnIndexOrThrow(_cursor, "supportHours");
          final int _cursorIndexOfSupportPhoneLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "supportPhoneLabel");
          final int _cursorIndexOfSupportPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "supportPhone");
          final int _cursorIndexOfSupportEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "supportEmail");
          final int _cursorIndexOfSupportEmailLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "supportEmailLabel");
          final int _cursorIndexOfHeaderLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "headerLabel");
          final int _cursorIndexOfSubHeaderLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "subHeaderLabel");
          final int _cursorIndexOfVaLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "vaLogo");
          final BrandingSettings _result;
          // Same mapping as getSettings(): the first row, or null when the table is empty.
          if (_cursor.moveToFirst()) {
            final BrandingSettings _tmp;
            _tmp = new BrandingSettings(_cursor.getInt(_cursorIndexOfSingleton),_cursor.isNull(_cursorIndexOfSupportHoursLabel) ? null : _cursor.getString(_cursorIndexOfSupportHoursLabel),_cursor.isNull(_cursorIndexOfSupportHours) ? null : _cursor.getString(_cursorIndexOfSupportHours),_cursor.isNull(_cursorIndexOfSupportPhoneLabel) ? null : _cursor.getString(_cursorIndexOfSupportPhoneLabel),_cursor.isNull(_cursorIndexOfSupportPhone) ? null : _cursor.getString(_cursorIndexOfSupportPhone),_cursor.isNull(_cursorIndexOfSupportEmail) ? null : _cursor.getString(_cursorIndexOfSupportEmail),_cursor.isNull(_cursorIndexOfSupportEmailLabel) ? null : _cursor.getString(_cursorIndexOfSupportEmailLabel),_cursor.isNull(_cursorIndexOfHeaderLabel) ? null : _cursor.getString(_cursorIndexOfHeaderLabel),_cursor.isNull(_cursorIndexOfSubHeaderLabel) ? null : _cursor.getString(_cursorIndexOfSubHeaderLabel),_cursor.isNull(_cursorIndexOfVaLogo) ? null : _cursor.getString(_cursorIndexOfVaLogo));
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

    });
  }
}
