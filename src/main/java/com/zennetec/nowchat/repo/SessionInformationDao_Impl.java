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

import com.squareup.moshi.JsonAdapter;
import com.zennetec.nowchat.di.NetModule;
import com.zennetec.nowchat.network.StartSessionInformation;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.rxjava3.core.Flowable;

/**
 * Room DAO for the SessionInformation table, keyed by the integer singleton column. The nested
 * session payload (settings, support queue, branding...) is kept as its JSON in the data column.
 */
public final class SessionInformationDao_Impl extends SessionInformationDao {
  private final RoomDatabase __db;

  private final JsonAdapter<StartSessionInformation> __jsonAdapter = NetModule.Companion.getMoshiBuilder().build().adapter(StartSessionInformation.class);

  private final EntityInsertionAdapter<StartSessionInformation> __insertionAdapterOfStartSessionInformation;

  private final EntityDeletionOrUpdateAdapter<StartSessionInformation> __deletionAdapterOfStartSessionInformation;

  private final EntityDeletionOrUpdateAdapter<StartSessionInformation> __updateAdapterOfStartSessionInformation;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public SessionInformationDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStartSessionInformation = new EntityInsertionAdapter<StartSessionInformation>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `SessionInformation` (`singleton`,`data`) VALUES (?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt, final StartSessionInformation value) {
        stmt.bindLong(1, value.getSingleton());
        stmt.bindString(2, __jsonAdapter.toJson(value));
      }
    };
    this.__deletionAdapterOfStartSessionInformation = new EntityDeletionOrUpdateAdapter<StartSessionInformation>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `SessionInformation` WHERE `singleton` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt, final StartSessionInformation value) {
        stmt.bindLong(1, value.getSingleton());
      }
    };
    this.__updateAdapterOfStartSessionInformation = new EntityDeletionOrUpdateAdapter<StartSessionInformation>(__db) {
      @Override
      protected String createQuery() {
        return "UPDATE OR ABORT `SessionInformation` SET `singleton` = ?,`data` = ? WHERE `singleton` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt, final StartSessionInformation value) {
        stmt.bindLong(1, value.getSingleton());
        stmt.bindString(2, __jsonAdapter.toJson(value));
        stmt.bindLong(3, value.getSingleton());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM sessioninformation";
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final StartSessionInformation... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfStartSessionInformation.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final StartSessionInformation obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfStartSessionInformation.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertList(final List<? extends StartSessionInformation> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfStartSessionInformation.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final StartSessionInformation item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfStartSessionInformation.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final StartSessionInformation... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfStartSessionInformation.handleMultiple(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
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
  public StartSessionInformation get() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM sessioninformation", 0);
    __db.assertNotSuspendingTransaction();
    try {
      return __readFirst(_statement);
    } finally {
      _statement.release();
    }
  }

  @Override
  public Flowable<StartSessionInformation> getFlowable() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM sessioninformation", 0);
    return RxRoom.createFlowable(__db, false, new String[]{"sessioninformation"}, new Callable<StartSessionInformation>() {
      @Override
      public StartSessionInformation call() throws Exception {
        return __readFirst(_statement);
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  private StartSessionInformation __readFirst(final RoomSQLiteQuery _statement) {
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      if (!_cursor.moveToFirst()) {
        return null;
      }
      try {
        return __jsonAdapter.fromJson(_cursor.getString(_cursorIndexOfData));
      } catch (IOException e) {
        throw new IllegalStateException(e);
      }
    } finally {
      _cursor.close();
    }
  }
}
