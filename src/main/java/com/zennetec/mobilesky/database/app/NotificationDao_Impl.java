/*
 * Maps NotificationDao calls onto SQL against the Notification table: writes go through one INSERT
 * OR REPLACE adapter and run in a transaction, and reads turn cursor rows back into
 * PushNotificationEntity. The send date crosses DateConverter as a nullable long, and the wrapped
 * notification crosses PushNotificationJsonMapper as a JSON string. The mapper is fetched from the
 * database on first use and kept in a field that the write binder and the list read share.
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
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zennetec.sdk.rest.models.notifications.PushNotificationWrapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room's implementation of NotificationDao over the Notification table; the send time is stored
 * through DateConverter, the notification as JSON through the provided PushNotificationJsonMapper.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class NotificationDao_Impl implements NotificationDao {
  private final RoomDatabase __db;

  // Built once in the constructor and reused by insert and insertAll; its bind step fixes the
  // column order mobileRequestId, sentOn, isRead, pushNotification to match the four placeholders.
  private final EntityInsertionAdapter<PushNotificationEntity> __insertionAdapterOfPushNotificationEntity;

  private final DateConverter __dateConverter = new DateConverter();

  // Not final, because it is filled lazily by __pushNotificationJsonMapper() from the database's
  // registered type converters.
  private PushNotificationJsonMapper __pushNotificationJsonMapper;

  private final SharedSQLiteStatement __preparedStmtOfClearAll;

  public NotificationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPushNotificationEntity = new EntityInsertionAdapter<PushNotificationEntity>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `Notification` (`mobileRequestId`,`sentOn`,`isRead`,`pushNotification`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, PushNotificationEntity value) {
        stmt.bindString(1, value.getMobileRequestId());
        final Long _tmp = __dateConverter.toLong(value.getSentOn());
        // A null date converts to null and is stored as SQL NULL; such rows come last under the
        // list query's descending order, because SQLite sorts NULL below every number.
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }
        // Booleans are stored as 1 or 0, which is what the unread count's isRead = 0 test relies
        // on.
        stmt.bindLong(3, value.isRead() ? 1 : 0);
        stmt.bindString(4, __pushNotificationJsonMapper().toJson2(value.getPushNotification()));
      }
    };
    this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM Notification";
      }
    };
  }

  @Override
  public LiveData<Integer> unreadCount() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM Notification WHERE isRead = 0", 0);
    // The LiveData reruns the count whenever the invalidation tracker reports a change to
    // Notification, so inserts and deletes through this DAO refresh its observers.
    return __db.getInvalidationTracker().createLiveData(new String[] {"Notification"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // An empty cursor or a NULL count yields 0 rather than failing.
          return _cursor.moveToFirst() && !_cursor.isNull(0) ? _cursor.getInt(0) : 0;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is given back only when the callable itself is collected, because the
        // LiveData may rerun it any number of times.
        _statement.release();
      }
    });
  }

  @Override
  public void insert(final PushNotificationEntity notification) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPushNotificationEntity.insert(notification);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<PushNotificationEntity> notifications) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows are written in one transaction, so a failure on any row leaves none of the batch
      // stored; a row whose id already exists replaces the old one.
      __insertionAdapterOfPushNotificationEntity.insert(notifications);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<PushNotificationEntity> getAllPushNotifications() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Notification ORDER BY sentOn DESC", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMobileRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "mobileRequestId");
      final int _cursorIndexOfSentOn = CursorUtil.getColumnIndexOrThrow(_cursor, "sentOn");
      final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
      final int _cursorIndexOfPushNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "pushNotification");
      // Sized from the row count so the list does not grow while filling.
      final List<PushNotificationEntity> _result = new ArrayList<PushNotificationEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _tmpMobileRequestId = _cursor.getString(_cursorIndexOfMobileRequestId);
        // A NULL column is passed on as null instead of being read as 0 by getLong.
        final Date _tmpSentOn = __dateConverter.toDate(_cursor.isNull(_cursorIndexOfSentOn) ? null : _cursor.getLong(_cursorIndexOfSentOn));
        final boolean _tmpIsRead = _cursor.getInt(_cursorIndexOfIsRead) != 0;
        final PushNotificationWrapper _tmpPushNotification = __pushNotificationJsonMapper().fromJson2(_cursor.getString(_cursorIndexOfPushNotification));
        _result.add(new PushNotificationEntity(_tmpMobileRequestId, _tmpSentOn, _tmpIsRead, _tmpPushNotification));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void clearAll() {
    __db.assertNotSuspendingTransaction();
    // The shared DELETE statement is reused across calls and must be handed back in the outer
    // finally even if the transaction fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearAll.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfClearAll.release(_stmt);
    }
  }

  @Override
  public void deleteByIds(final List<String> requestIds) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM Notification WHERE mobileRequestId IN (");
    // One placeholder per id, so three ids give IN (?,?,?); each id is then bound in list order
    // starting at index 1.
    StringUtil.appendPlaceholders(_stringBuilder, requestIds.size());
    _stringBuilder.append(")");
    final SupportSQLiteStatement _stmt = __db.compileStatement(_stringBuilder.toString());
    int _argIndex = 1;
    for (String _item : requestIds) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Synchronized so that concurrent binds and reads fetch the converter from the database only
  // once.
  private synchronized PushNotificationJsonMapper __pushNotificationJsonMapper() {
    if (__pushNotificationJsonMapper == null) {
      __pushNotificationJsonMapper = __db.getTypeConverter(PushNotificationJsonMapper.class);
    }
    return __pushNotificationJsonMapper;
  }

  // The converter classes the database must be given before this DAO can map the notification
  // column.
  public static List<Class<?>> getRequiredConverters() {
    return Arrays.<Class<?>>asList(PushNotificationJsonMapper.class);
  }
}
