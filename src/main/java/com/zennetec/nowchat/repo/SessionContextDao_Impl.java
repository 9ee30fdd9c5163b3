/*
 * Stores and reads a session-state record in the SessionContext SQLite table through Room, turning
 * enums, flags and nested objects into text columns and back with one shared Converters instance.
 * Writes go through statement holders built in the constructor: an INSERT OR REPLACE of all
 * nineteen columns, a DELETE and an UPDATE that both find the row by its singleton column, and a
 * DELETE of every row. Each public write runs inside its own database transaction. Reads all use
 * LIMIT 1 queries, so at most one row is ever mapped, and come as Flowables and a LiveData that
 * re-run when the SessionContext table changes, plus a blocking one-shot lookup. The bind code and
 * the three full-row readers map the same columns in the same order and must change together.
 */
package com.zennetec.nowchat.repo;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.rxjava3.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zennetec.nowchat.network.ChatState;
import com.zennetec.nowchat.network.DynamicTranslationState;
import com.zennetec.nowchat.network.LatencyResponse;
import com.zennetec.nowchat.network.NetworkConnectionState;
import com.zennetec.nowchat.network.SessionContext;
import com.zennetec.nowchat.network.SpinnerState;
import com.zennetec.nowchat.network.SyncState;
import com.zennetec.nowchat.network.TopButtons;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.rxjava3.core.Flowable;

/**
 * Implements the abstract SessionContextDao with Room's adapter and query helpers; every method
 * touches only the SessionContext table, and the readers only ever look at its first row.
 */
@SuppressWarnings("unchecked")
public final class SessionContextDao_Impl extends SessionContextDao {
  /**
   * Database that owns the connection, transactions and invalidation tracking; every statement and
   * observable query in this class is created against it.
   */
  private final RoomDatabase __db;

  /**
   * Reused for every insert; writes a whole SessionContext as nineteen positional parameters whose
   * order must match the column list in its query.
   */
  private final EntityInsertionAdapter<SessionContext> __insertionAdapterOfSessionContext;

  /**
   * Deletes by the singleton value alone, so the other fields of the object passed in have no
   * effect on which row is removed.
   */
  private final EntityDeletionOrUpdateAdapter<SessionContext> __deletionAdapterOfSessionContext;

  /**
   * Rewrites every column of the row whose singleton matches; if no row matches, nothing changes,
   * so updating never creates a row.
   */
  private final EntityDeletionOrUpdateAdapter<SessionContext> __updateAdapterOfSessionContext;

  /**
   * Shared holder for the delete-everything statement; deleteAll acquires and releases it around
   * each use, so two concurrent calls don't bind through one compiled statement at once.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Single converter instance used in both directions for every enum, boolean and object column,
   * so what a convert...ToString method stores must be readable by the matching convertStringTo...
   * method.
   */
  private final Converters __converters = new Converters();

  /**
   * Builds all four statement holders up front; Room compiles each SQL string only when that
   * statement is first acquired.
   */
  public SessionContextDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSessionContext = new EntityInsertionAdapter<SessionContext>(__db) {
      @Override
      protected String createQuery() {
        // OR REPLACE means an insert that collides with an existing row on a primary key or unique
        // constraint replaces that row instead of failing.
        return "INSERT OR REPLACE INTO `SessionContext` (`systemTopicConversationId`,`networkConnectionState`,`dynamicTranslationState`,`dynamicTranslationMessage`,`conversationSyncState`,`historySyncState`,`isMediaUploadInProgress`,`currentChatState`,`currentTaskId`,`currentConversationId`,`lastSerialNumber`,`lastReadSerialNumber`,`sessionId`,`liveAgentAvatar`,`topButtons`,`lastUpdated`,`singleton`,`latencyResponse`,`spinnerState`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills the placeholders in column order: nullable strings and nullable converter results
      // get bindNull, while the two sync states, the upload flag, the chat state and the spinner
      // state go to bindString with no null branch, so their converters must return a non-null
      // string.
      @Override
      protected void bind(SupportSQLiteStatement stmt, SessionContext value) {
        if (value.getSystemTopicConversationId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSystemTopicConversationId());
        }
        // The converter's output, not the enum itself, is checked for null, so a converter that
        // maps some state to null also stores SQL NULL.
        final String _tmp = __converters.convertNetworkConnectionStateToString(value.getNetworkConnectionState());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        final String _tmp_1 = __converters.convertDynamicTranslationStateToString(value.getDynamicTranslationState());
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_1);
        }
        if (value.getDynamicTranslationMessage() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDynamicTranslationMessage());
        }
        final String _tmp_2 = __converters.convertSyncStateToString(value.getConversationSyncState());
        stmt.bindString(5, _tmp_2);
        final String _tmp_3 = __converters.convertSyncStateToString(value.getHistorySyncState());
        stmt.bindString(6, _tmp_3);
        // The flag is stored as whatever string convertBooleanToString returns, not bound with
        // bindLong as 0 or 1, and is read back only through convertStringToBoolean.
        final String _tmp_4 = __converters.convertBooleanToString(value.isMediaUploadInProgress());
        stmt.bindString(7, _tmp_4);
        // Chat state is written with convertVendorTopicStateToString and read with
        // convertStringToVendorTopicState; the two must stay a matching pair.
        final String _tmp_5 = __converters.convertVendorTopicStateToString(value.getCurrentChatState());
        stmt.bindString(8, _tmp_5);
        if (value.getCurrentTaskId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCurrentTaskId());
        }
        if (value.getCurrentConversationId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCurrentConversationId());
        }
        // Serial numbers are boxed and nullable; null becomes SQL NULL rather than 0, so readers
        // can tell an unset number from zero.
        if (value.getLastSerialNumber() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getLastSerialNumber());
        }
        if (value.getLastReadSerialNumber() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getLastReadSerialNumber());
        }
        if (value.getSessionId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getSessionId());
        }
        if (value.getLiveAgentAvatar() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getLiveAgentAvatar());
        }
        // TopButtons and the latency response are optional; their converter results are
        // null-checked, so a null output is stored as NULL.
        final String _tmp_6 = __converters.convertTopButtonsToString(value.getTopButtons());
        if (_tmp_6 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_6);
        }
        // lastUpdated and singleton are primitives, so these two columns are always bound as
        // integers and never as NULL.
        stmt.bindLong(16, value.getLastUpdated());
        stmt.bindLong(17, value.getSingleton());
        final String _tmp_7 = __converters.convertLatencyResponseToString(value.getLatencyResponse());
        if (_tmp_7 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_7);
        }
        final String _tmp_8 = __converters.convertSpinnerStateToString(value.getSpinnerState());
        stmt.bindString(19, _tmp_8);
      }
    };
    // Holder behind delete(); its statement binds only the singleton key.
    this.__deletionAdapterOfSessionContext = new EntityDeletionOrUpdateAdapter<SessionContext>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `SessionContext` WHERE `singleton` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, SessionContext value) {
        // Only the key is bound; handle() returns the count of rows removed, which delete()
        // discards, so deleting a row that isn't there is silent.
        stmt.bindLong(1, value.getSingleton());
      }
    };
    this.__updateAdapterOfSessionContext = new EntityDeletionOrUpdateAdapter<SessionContext>(__db) {
      @Override
      protected String createQuery() {
        // Parameter 17 sets singleton and parameter 20 is the WHERE match, both from the same
        // getter, so the row keeps its key. OR ABORT makes a constraint violation throw and undo
        // this statement.
        return "UPDATE OR ABORT `SessionContext` SET `systemTopicConversationId` = ?,`networkConnectionState` = ?,`dynamicTranslationState` = ?,`dynamicTranslationMessage` = ?,`conversationSyncState` = ?,`historySyncState` = ?,`isMediaUploadInProgress` = ?,`currentChatState` = ?,`currentTaskId` = ?,`currentConversationId` = ?,`lastSerialNumber` = ?,`lastReadSerialNumber` = ?,`sessionId` = ?,`liveAgentAvatar` = ?,`topButtons` = ?,`lastUpdated` = ?,`singleton` = ?,`latencyResponse` = ?,`spinnerState` = ? WHERE `singleton` = ?";
      }

      // Binds parameters 1 to 19 exactly as the insert adapter does, then adds the key for the
      // WHERE clause; any change to one bind method has to be mirrored in the other.
      @Override
      protected void bind(SupportSQLiteStatement stmt, SessionContext value) {
        if (value.getSystemTopicConversationId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSystemTopicConversationId());
        }
        final String _tmp = __converters.convertNetworkConnectionStateToString(value.getNetworkConnectionState());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        final String _tmp_1 = __converters.convertDynamicTranslationStateToString(value.getDynamicTranslationState());
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_1);
        }
        if (value.getDynamicTranslationMessage() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDynamicTranslationMessage());
        }
        final String _tmp_2 = __converters.convertSyncStateToString(value.getConversationSyncState());
        stmt.bindString(5, _tmp_2);
        final String _tmp_3 = __converters.convertSyncStateToString(value.getHistorySyncState());
        stmt.bindString(6, _tmp_3);
        final String _tmp_4 = __converters.convertBooleanToString(value.isMediaUploadInProgress());
        stmt.bindString(7, _tmp_4);
        final String _tmp_5 = __converters.convertVendorTopicStateToString(value.getCurrentChatState());
        stmt.bindString(8, _tmp_5);
        if (value.getCurrentTaskId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCurrentTaskId());
        }
        if (value.getCurrentConversationId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCurrentConversationId());
        }
        if (value.getLastSerialNumber() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getLastSerialNumber());
        }
        if (value.getLastReadSerialNumber() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getLastReadSerialNumber());
        }
        if (value.getSessionId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getSessionId());
        }
        if (value.getLiveAgentAvatar() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getLiveAgentAvatar());
        }
        final String _tmp_6 = __converters.convertTopButtonsToString(value.getTopButtons());
        if (_tmp_6 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_6);
        }
        stmt.bindLong(16, value.getLastUpdated());
        stmt.bindLong(17, value.getSingleton());
        final String _tmp_7 = __converters.convertLatencyResponseToString(value.getLatencyResponse());
        if (_tmp_7 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_7);
        }
        final String _tmp_8 = __converters.convertSpinnerStateToString(value.getSpinnerState());
        stmt.bindString(19, _tmp_8);
        // The WHERE value is bound last because positional binding follows the order of the
        // placeholders in the SQL, and it sits after the nineteen SET values.
        stmt.bindLong(20, value.getSingleton());
      }
    };
    // Clears the table regardless of singleton; unlike delete(), it needs no entity and binds no
    // parameters.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM SessionContext";
        return _query;
      }
    };
  }

  /**
   * Returns an empty list, so nothing has to be registered with the database builder for this DAO;
   * __converters is created here with new.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Writes one entity in its own transaction. assertNotSuspendingTransaction makes Room throw if
   * the call is made inside a suspending transaction, where blocking DAO methods may not run.
   */
  @Override
  public void insert(SessionContext sessionContext) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSessionContext.insert(sessionContext);
      // Marking success before endTransaction commits the write; if the adapter throws first, the
      // finally still ends the transaction and the insert is rolled back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes the row whose singleton equals the argument's; the other fields are ignored.
   */
  @Override
  public void delete(SessionContext sessionContext) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfSessionContext.handle(sessionContext);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * handleMultiple runs the UPDATE once per element inside one transaction, so if any element
   * aborts, none of this call's updates are kept. With two contexts sharing singleton 1, the
   * second one's values are what remain; an empty array commits an empty transaction.
   */
  @Override
  public void update(SessionContext... contexts) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfSessionContext.handleMultiple(contexts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The statement is acquired before the transaction opens and released in the outer finally, so
   * it goes back to the holder whether the delete commits or throws.
   */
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

  /**
   * Each element is inserted with INSERT OR REPLACE in one transaction; when several collide on
   * the same key, the last one in the array is what stays.
   */
  @Override
  public void insert(SessionContext... contexts) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSessionContext.insert(contexts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same as the array insert but takes a list; an empty list commits without writing anything.
   */
  @Override
  public void insertList(List<? extends SessionContext> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSessionContext.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Re-runs the query each time Room reports a change to the SessionContext table; false means the
   * read isn't wrapped in a transaction. RxJava streams can't carry null, so when the table is
   * empty and call() returns null, that change produces no item.
   */
  @Override
  public Flowable<SessionContext> getSessionContextFlowable() {
    final String _sql = "SELECT * FROM SessionContext LIMIT 1";
    // The query object is acquired once and reused by every re-run of call(); it is released only
    // in finalize below, not after each query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, false, new String[]{"SessionContext"}, new Callable<SessionContext>() {
      @Override
      public SessionContext call() throws Exception {
        // The cursor is closed in the finally below even when mapping a column throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name because SELECT * returns them in table order;
          // getColumnIndexOrThrow throws IllegalArgumentException if a column is missing.
          final int _cursorIndexOfSystemTopicConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "systemTopicConversationId");
          final int _cursorIndexOfNetworkConnectionState = CursorUtil.getColumnIndexOrThrow(_cursor, "networkConnectionState");
          final int _cursorIndexOfDynamicTranslationState = CursorUtil.getColumnIndexOrThrow(_cursor, "dynamicTranslationState");
          final int _cursorIndexOfDynamicTranslationMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "dynamicTranslationMessage");
          final int _cursorIndexOfConversationSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationSyncState");
          final int _cursorIndexOfHistorySyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "historySyncState");
          final int _cursorIndexOfIsMediaUploadInProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "isMediaUploadInProgress");
          final int _cursorIndexOfCurrentChatState = CursorUtil.getColumnIndexOrThrow(_cursor, "currentChatState");
          final int _cursorIndexOfCurrentTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "currentTaskId");
          final int _cursorIndexOfCurrentConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "currentConversationId");
          final int _cursorIndexOfLastSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSerialNumber");
          final int _cursorIndexOfLastReadSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "lastReadSerialNumber");
          final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
          final int _cursorIndexOfLiveAgentAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "liveAgentAvatar");
          final int _cursorIndexOfTopButtons = CursorUtil.getColumnIndexOrThrow(_cursor, "topButtons");
          final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdated");
          final int _cursorIndexOfSingleton = CursorUtil.getColumnIndexOrThrow(_cursor, "singleton");
          final int _cursorIndexOfLatencyResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "latencyResponse");
          final int _cursorIndexOfSpinnerState = CursorUtil.getColumnIndexOrThrow(_cursor, "spinnerState");
          final SessionContext _result;
          // moveToFirst is false on an empty table, which gives a null result; LIMIT 1 means any
          // further row is never read.
          if(_cursor.moveToFirst()) {
            final String _tmpSystemTopicConversationId;
            if (_cursor.isNull(_cursorIndexOfSystemTopicConversationId)) {
              _tmpSystemTopicConversationId = null;
            } else {
              _tmpSystemTopicConversationId = _cursor.getString(_cursorIndexOfSystemTopicConversationId);
            }
            final NetworkConnectionState _tmpNetworkConnectionState;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfNetworkConnectionState)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfNetworkConnectionState);
            }
            // The network state converter receives null for a NULL column, and its result goes
            // into the entity unchecked, so whatever it returns for null is what subscribers see.
            _tmpNetworkConnectionState = __converters.convertStringToNetworkConnectionState(_tmp);
            final DynamicTranslationState _tmpDynamicTranslationState;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfDynamicTranslationState)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfDynamicTranslationState);
            }
            _tmpDynamicTranslationState = __converters.convertStringToDynamicTranslationState(_tmp_1);
            // Unlike the network state, a null translation state is rejected: a NULL column or a
            // converter that returns null makes call() throw IllegalStateException, which ends the
            // Flowable with an error.
            if (_tmpDynamicTranslationState == null) {
              throw new IllegalStateException("Expected NON-NULL 'com.zennetec.nowchat.network.DynamicTranslationState', but it was NULL.");
            }
            final String _tmpDynamicTranslationMessage;
            if (_cursor.isNull(_cursorIndexOfDynamicTranslationMessage)) {
              _tmpDynamicTranslationMessage = null;
            } else {
              _tmpDynamicTranslationMessage = _cursor.getString(_cursorIndexOfDynamicTranslationMessage);
            }
            final SyncState _tmpConversationSyncState;
            final String _tmp_2;
            // Read without an isNull check; Android's cursor returns null from getString for a
            // NULL column, so this converter has to cope with null.
            _tmp_2 = _cursor.getString(_cursorIndexOfConversationSyncState);
            _tmpConversationSyncState = __converters.convertStringToSyncState(_tmp_2);
            final SyncState _tmpHistorySyncState;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfHistorySyncState);
            _tmpHistorySyncState = __converters.convertStringToSyncState(_tmp_3);
            final boolean _tmpIsMediaUploadInProgress;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfIsMediaUploadInProgress);
            _tmpIsMediaUploadInProgress = __converters.convertStringToBoolean(_tmp_4);
            final ChatState _tmpCurrentChatState;
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfCurrentChatState);
            _tmpCurrentChatState = __converters.convertStringToVendorTopicState(_tmp_5);
            final String _tmpCurrentTaskId;
            if (_cursor.isNull(_cursorIndexOfCurrentTaskId)) {
              _tmpCurrentTaskId = null;
            } else {
              _tmpCurrentTaskId = _cursor.getString(_cursorIndexOfCurrentTaskId);
            }
            final String _tmpCurrentConversationId;
            if (_cursor.isNull(_cursorIndexOfCurrentConversationId)) {
              _tmpCurrentConversationId = null;
            } else {
              _tmpCurrentConversationId = _cursor.getString(_cursorIndexOfCurrentConversationId);
            }
            final Integer _tmpLastSerialNumber;
            // The isNull check matters because getInt returns 0 for NULL; without it, an unset
            // serial number would read back as 0.
            if (_cursor.isNull(_cursorIndexOfLastSerialNumber)) {
              _tmpLastSerialNumber = null;
            } else {
              _tmpLastSerialNumber = _cursor.getInt(_cursorIndexOfLastSerialNumber);
            }
            final Integer _tmpLastReadSerialNumber;
            if (_cursor.isNull(_cursorIndexOfLastReadSerialNumber)) {
              _tmpLastReadSerialNumber = null;
            } else {
              _tmpLastReadSerialNumber = _cursor.getInt(_cursorIndexOfLastReadSerialNumber);
            }
            final String _tmpSessionId;
            if (_cursor.isNull(_cursorIndexOfSessionId)) {
              _tmpSessionId = null;
            } else {
              _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
            }
            final String _tmpLiveAgentAvatar;
            if (_cursor.isNull(_cursorIndexOfLiveAgentAvatar)) {
              _tmpLiveAgentAvatar = null;
            } else {
              _tmpLiveAgentAvatar = _cursor.getString(_cursorIndexOfLiveAgentAvatar);
            }
            final TopButtons _tmpTopButtons;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfTopButtons)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfTopButtons);
            }
            // The converter is only called for non-null text, so a NULL topButtons column becomes
            // a null field without touching the converter.
            if (_tmp_6 == null) {
              _tmpTopButtons = null;
            } else {
              _tmpTopButtons = __converters.convertStringToTopButtons(_tmp_6);
            }
            final long _tmpLastUpdated;
            // Read without isNull, so a NULL here would come back as 0; the insert and update
            // binds never write NULL to these two columns.
            _tmpLastUpdated = _cursor.getLong(_cursorIndexOfLastUpdated);
            final int _tmpSingleton;
            _tmpSingleton = _cursor.getInt(_cursorIndexOfSingleton);
            final LatencyResponse _tmpLatencyResponse;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfLatencyResponse)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfLatencyResponse);
            }
            if (_tmp_7 == null) {
              _tmpLatencyResponse = null;
            } else {
              _tmpLatencyResponse = __converters.convertStringToLatencyResponse(_tmp_7);
            }
            final SpinnerState _tmpSpinnerState;
            final String _tmp_8;
            _tmp_8 = _cursor.getString(_cursorIndexOfSpinnerState);
            _tmpSpinnerState = __converters.convertStringToSpinnerState(_tmp_8);
            // Argument order follows the column order of the insert statement and must match the
            // entity constructor.
            _result = new SessionContext(_tmpSystemTopicConversationId,_tmpNetworkConnectionState,_tmpDynamicTranslationState,_tmpDynamicTranslationMessage,_tmpConversationSyncState,_tmpHistorySyncState,_tmpIsMediaUploadInProgress,_tmpCurrentChatState,_tmpCurrentTaskId,_tmpCurrentConversationId,_tmpLastSerialNumber,_tmpLastReadSerialNumber,_tmpSessionId,_tmpLiveAgentAvatar,_tmpTopButtons,_tmpLastUpdated,_tmpSingleton,_tmpLatencyResponse,_tmpSpinnerState);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled query object when this Callable is garbage-collected, which happens
      // only once the Flowable no longer references it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Watches one column, but any change to the SessionContext table re-runs the query, even one
   * that leaves currentChatState the same, so subscribers can receive the same state again. An
   * empty table, or a converter that returns null, gives no item for that change.
   */
  @Override
  public Flowable<ChatState> getCurrentChatStateFlowable() {
    final String _sql = "SELECT currentChatState FROM SessionContext LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table list tells Room which table's invalidation re-runs this query.
    return RxRoom.createFlowable(__db, false, new String[]{"SessionContext"}, new Callable<ChatState>() {
      @Override
      public ChatState call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final ChatState _result;
          if(_cursor.moveToFirst()) {
            final String _tmp;
            // Index 0 is correct because the query selects exactly one column.
            _tmp = _cursor.getString(0);
            _result = __converters.convertStringToVendorTopicState(_tmp);
          } else {
            _result = null;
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

  /**
   * Emits the topButtons value of the first row; an empty table produces no item, but a row whose
   * topButtons is NULL makes call() throw IllegalStateException and ends the stream with an error.
   */
  @Override
  public Flowable<TopButtons> getTopButtonFlowable() {
    final String _sql = "SELECT topButtons FROM SessionContext LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, false, new String[]{"SessionContext"}, new Callable<TopButtons>() {
      @Override
      public TopButtons call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final TopButtons _result;
          if(_cursor.moveToFirst()) {
            final String _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(0);
            }
            final TopButtons _tmp_1;
            if (_tmp == null) {
              _tmp_1 = null;
            } else {
              _tmp_1 = __converters.convertStringToTopButtons(_tmp);
            }
            // Because the null short-circuit above skips the converter, a NULL column always
            // reaches this throw, as does a converter that returns null.
            if (_tmp_1 == null) {
              throw new IllegalStateException("Expected NON-NULL 'com.zennetec.nowchat.network.TopButtons', but it was NULL.");
            }
            _result = _tmp_1;
          } else {
            _result = null;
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

  /**
   * Same query and row mapping as getSessionContextFlowable, delivered as LiveData instead: Room
   * re-runs call() on table changes while the LiveData has active observers, and a null result, as
   * from an empty table, is posted as a value rather than skipped.
   */
  @Override
  public LiveData<SessionContext> getLiveData() {
    final String _sql = "SELECT * FROM SessionContext LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"SessionContext"}, false, new Callable<SessionContext>() {
      @Override
      public SessionContext call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfSystemTopicConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "systemTopicConversationId");
          final int _cursorIndexOfNetworkConnectionState = CursorUtil.getColumnIndexOrThrow(_cursor, "networkConnectionState");
          final int _cursorIndexOfDynamicTranslationState = CursorUtil.getColumnIndexOrThrow(_cursor, "dynamicTranslationState");
          final int _cursorIndexOfDynamicTranslationMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "dynamicTranslationMessage");
          final int _cursorIndexOfConversationSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationSyncState");
          final int _cursorIndexOfHistorySyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "historySyncState");
          final int _cursorIndexOfIsMediaUploadInProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "isMediaUploadInProgress");
          final int _cursorIndexOfCurrentChatState = CursorUtil.getColumnIndexOrThrow(_cursor, "currentChatState");
          final int _cursorIndexOfCurrentTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "currentTaskId");
          final int _cursorIndexOfCurrentConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "currentConversationId");
          final int _cursorIndexOfLastSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSerialNumber");
          final int _cursorIndexOfLastReadSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "lastReadSerialNumber");
          final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
          final int _cursorIndexOfLiveAgentAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "liveAgentAvatar");
          final int _cursorIndexOfTopButtons = CursorUtil.getColumnIndexOrThrow(_cursor, "topButtons");
          final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdated");
          final int _cursorIndexOfSingleton = CursorUtil.getColumnIndexOrThrow(_cursor, "singleton");
          final int _cursorIndexOfLatencyResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "latencyResponse");
          final int _cursorIndexOfSpinnerState = CursorUtil.getColumnIndexOrThrow(_cursor, "spinnerState");
          final SessionContext _result;
          if(_cursor.moveToFirst()) {
            final String _tmpSystemTopicConversationId;
            if (_cursor.isNull(_cursorIndexOfSystemTopicConversationId)) {
              _tmpSystemTopicConversationId = null;
            } else {
              _tmpSystemTopicConversationId = _cursor.getString(_cursorIndexOfSystemTopicConversationId);
            }
            final NetworkConnectionState _tmpNetworkConnectionState;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfNetworkConnectionState)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfNetworkConnectionState);
            }
            _tmpNetworkConnectionState = __converters.convertStringToNetworkConnectionState(_tmp);
            final DynamicTranslationState _tmpDynamicTranslationState;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfDynamicTranslationState)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfDynamicTranslationState);
            }
            _tmpDynamicTranslationState = __converters.convertStringToDynamicTranslationState(_tmp_1);
            // As in the Flowable, a null translation state throws; LiveData has no error channel,
            // so observers never receive this exception.
            if (_tmpDynamicTranslationState == null) {
              throw new IllegalStateException("Expected NON-NULL 'com.zennetec.nowchat.network.DynamicTranslationState', but it was NULL.");
            }
            final String _tmpDynamicTranslationMessage;
            if (_cursor.isNull(_cursorIndexOfDynamicTranslationMessage)) {
              _tmpDynamicTranslationMessage = null;
            } else {
              _tmpDynamicTranslationMessage = _cursor.getString(_cursorIndexOfDynamicTranslationMessage);
            }
            final SyncState _tmpConversationSyncState;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfConversationSyncState);
            _tmpConversationSyncState = __converters.convertStringToSyncState(_tmp_2);
            final SyncState _tmpHistorySyncState;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfHistorySyncState);
            _tmpHistorySyncState = __converters.convertStringToSyncState(_tmp_3);
            final boolean _tmpIsMediaUploadInProgress;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfIsMediaUploadInProgress);
            _tmpIsMediaUploadInProgress = __converters.convertStringToBoolean(_tmp_4);
            final ChatState _tmpCurrentChatState;
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfCurrentChatState);
            _tmpCurrentChatState = __converters.convertStringToVendorTopicState(_tmp_5);
            final String _tmpCurrentTaskId;
            if (_cursor.isNull(_cursorIndexOfCurrentTaskId)) {
              _tmpCurrentTaskId = null;
            } else {
              _tmpCurrentTaskId = _cursor.getString(_cursorIndexOfCurrentTaskId);
            }
            final String _tmpCurrentConversationId;
            if (_cursor.isNull(_cursorIndexOfCurrentConversationId)) {
              _tmpCurrentConversationId = null;
            } else {
              _tmpCurrentConversationId = _cursor.getString(_cursorIndexOfCurrentConversationId);
            }
            final Integer _tmpLastSerialNumber;
            if (_cursor.isNull(_cursorIndexOfLastSerialNumber)) {
              _tmpLastSerialNumber = null;
            } else {
              _tmpLastSerialNumber = _cursor.getInt(_cursorIndexOfLastSerialNumber);
            }
            final Integer _tmpLastReadSerialNumber;
            if (_cursor.isNull(_cursorIndexOfLastReadSerialNumber)) {
              _tmpLastReadSerialNumber = null;
            } else {
              _tmpLastReadSerialNumber = _cursor.getInt(_cursorIndexOfLastReadSerialNumber);
            }
            final String _tmpSessionId;
            if (_cursor.isNull(_cursorIndexOfSessionId)) {
              _tmpSessionId = null;
            } else {
              _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
            }
            final String _tmpLiveAgentAvatar;
            if (_cursor.isNull(_cursorIndexOfLiveAgentAvatar)) {
              _tmpLiveAgentAvatar = null;
            } else {
              _tmpLiveAgentAvatar = _cursor.getString(_cursorIndexOfLiveAgentAvatar);
            }
            final TopButtons _tmpTopButtons;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfTopButtons)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfTopButtons);
            }
            if (_tmp_6 == null) {
              _tmpTopButtons = null;
            } else {
              _tmpTopButtons = __converters.convertStringToTopButtons(_tmp_6);
            }
            final long _tmpLastUpdated;
            _tmpLastUpdated = _cursor.getLong(_cursorIndexOfLastUpdated);
            final int _tmpSingleton;
            _tmpSingleton = _cursor.getInt(_cursorIndexOfSingleton);
            final LatencyResponse _tmpLatencyResponse;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfLatencyResponse)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfLatencyResponse);
            }
            if (_tmp_7 == null) {
              _tmpLatencyResponse = null;
            } else {
              _tmpLatencyResponse = __converters.convertStringToLatencyResponse(_tmp_7);
            }
            final SpinnerState _tmpSpinnerState;
            final String _tmp_8;
            _tmp_8 = _cursor.getString(_cursorIndexOfSpinnerState);
            _tmpSpinnerState = __converters.convertStringToSpinnerState(_tmp_8);
            // The three full-row mappings are separate copies, so a new column has to be added
            // here, in the Flowable reader and in getFromDb.
            _result = new SessionContext(_tmpSystemTopicConversationId,_tmpNetworkConnectionState,_tmpDynamicTranslationState,_tmpDynamicTranslationMessage,_tmpConversationSyncState,_tmpHistorySyncState,_tmpIsMediaUploadInProgress,_tmpCurrentChatState,_tmpCurrentTaskId,_tmpCurrentConversationId,_tmpLastSerialNumber,_tmpLastReadSerialNumber,_tmpSessionId,_tmpLiveAgentAvatar,_tmpTopButtons,_tmpLastUpdated,_tmpSingleton,_tmpLatencyResponse,_tmpSpinnerState);
          } else {
            _result = null;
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

  /**
   * Blocking one-shot read of the first row, or null when the table is empty. It runs on the
   * calling thread, which Room refuses to let be the main thread unless main-thread queries were
   * allowed on the database builder.
   */
  @Override
  public SessionContext getFromDb() {
    final String _sql = "SELECT * FROM SessionContext LIMIT 1";
    // Unlike the observable queries, this query object is released in the finally below as soon as
    // the single read ends.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSystemTopicConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "systemTopicConversationId");
      final int _cursorIndexOfNetworkConnectionState = CursorUtil.getColumnIndexOrThrow(_cursor, "networkConnectionState");
      final int _cursorIndexOfDynamicTranslationState = CursorUtil.getColumnIndexOrThrow(_cursor, "dynamicTranslationState");
      final int _cursorIndexOfDynamicTranslationMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "dynamicTranslationMessage");
      final int _cursorIndexOfConversationSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationSyncState");
      final int _cursorIndexOfHistorySyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "historySyncState");
      final int _cursorIndexOfIsMediaUploadInProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "isMediaUploadInProgress");
      final int _cursorIndexOfCurrentChatState = CursorUtil.getColumnIndexOrThrow(_cursor, "currentChatState");
      final int _cursorIndexOfCurrentTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "currentTaskId");
      final int _cursorIndexOfCurrentConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "currentConversationId");
      final int _cursorIndexOfLastSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSerialNumber");
      final int _cursorIndexOfLastReadSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "lastReadSerialNumber");
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
      final int _cursorIndexOfLiveAgentAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "liveAgentAvatar");
      final int _cursorIndexOfTopButtons = CursorUtil.getColumnIndexOrThrow(_cursor, "topButtons");
      final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdated");
      final int _cursorIndexOfSingleton = CursorUtil.getColumnIndexOrThrow(_cursor, "singleton");
      final int _cursorIndexOfLatencyResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "latencyResponse");
      final int _cursorIndexOfSpinnerState = CursorUtil.getColumnIndexOrThrow(_cursor, "spinnerState");
      final SessionContext _result;
      if(_cursor.moveToFirst()) {
        final String _tmpSystemTopicConversationId;
        if (_cursor.isNull(_cursorIndexOfSystemTopicConversationId)) {
          _tmpSystemTopicConversationId = null;
        } else {
          _tmpSystemTopicConversationId = _cursor.getString(_cursorIndexOfSystemTopicConversationId);
        }
        final NetworkConnectionState _tmpNetworkConnectionState;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfNetworkConnectionState)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfNetworkConnectionState);
        }
        _tmpNetworkConnectionState = __converters.convertStringToNetworkConnectionState(_tmp);
        final DynamicTranslationState _tmpDynamicTranslationState;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfDynamicTranslationState)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfDynamicTranslationState);
        }
        _tmpDynamicTranslationState = __converters.convertStringToDynamicTranslationState(_tmp_1);
        // Same rule as the observable readers: a null translation state throws
        // IllegalStateException straight to the caller.
        if (_tmpDynamicTranslationState == null) {
          throw new IllegalStateException("Expected NON-NULL 'com.zennetec.nowchat.network.DynamicTranslationState', but it was NULL.");
        }
        final String _tmpDynamicTranslationMessage;
        if (_cursor.isNull(_cursorIndexOfDynamicTranslationMessage)) {
          _tmpDynamicTranslationMessage = null;
        } else {
          _tmpDynamicTranslationMessage = _cursor.getString(_cursorIndexOfDynamicTranslationMessage);
        }
        final SyncState _tmpConversationSyncState;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfConversationSyncState);
        _tmpConversationSyncState = __converters.convertStringToSyncState(_tmp_2);
        final SyncState _tmpHistorySyncState;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfHistorySyncState);
        _tmpHistorySyncState = __converters.convertStringToSyncState(_tmp_3);
        final boolean _tmpIsMediaUploadInProgress;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfIsMediaUploadInProgress);
        _tmpIsMediaUploadInProgress = __converters.convertStringToBoolean(_tmp_4);
        final ChatState _tmpCurrentChatState;
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfCurrentChatState);
        _tmpCurrentChatState = __converters.convertStringToVendorTopicState(_tmp_5);
        final String _tmpCurrentTaskId;
        if (_cursor.isNull(_cursorIndexOfCurrentTaskId)) {
          _tmpCurrentTaskId = null;
        } else {
          _tmpCurrentTaskId = _cursor.getString(_cursorIndexOfCurrentTaskId);
        }
        final String _tmpCurrentConversationId;
        if (_cursor.isNull(_cursorIndexOfCurrentConversationId)) {
          _tmpCurrentConversationId = null;
        } else {
          _tmpCurrentConversationId = _cursor.getString(_cursorIndexOfCurrentConversationId);
        }
        final Integer _tmpLastSerialNumber;
        if (_cursor.isNull(_cursorIndexOfLastSerialNumber)) {
          _tmpLastSerialNumber = null;
        } else {
          _tmpLastSerialNumber = _cursor.getInt(_cursorIndexOfLastSerialNumber);
        }
        final Integer _tmpLastReadSerialNumber;
        if (_cursor.isNull(_cursorIndexOfLastReadSerialNumber)) {
          _tmpLastReadSerialNumber = null;
        } else {
          _tmpLastReadSerialNumber = _cursor.getInt(_cursorIndexOfLastReadSerialNumber);
        }
        final String _tmpSessionId;
        if (_cursor.isNull(_cursorIndexOfSessionId)) {
          _tmpSessionId = null;
        } else {
          _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
        }
        final String _tmpLiveAgentAvatar;
        if (_cursor.isNull(_cursorIndexOfLiveAgentAvatar)) {
          _tmpLiveAgentAvatar = null;
        } else {
          _tmpLiveAgentAvatar = _cursor.getString(_cursorIndexOfLiveAgentAvatar);
        }
        final TopButtons _tmpTopButtons;
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfTopButtons)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfTopButtons);
        }
        if (_tmp_6 == null) {
          _tmpTopButtons = null;
        } else {
          _tmpTopButtons = __converters.convertStringToTopButtons(_tmp_6);
        }
        final long _tmpLastUpdated;
        _tmpLastUpdated = _cursor.getLong(_cursorIndexOfLastUpdated);
        final int _tmpSingleton;
        _tmpSingleton = _cursor.getInt(_cursorIndexOfSingleton);
        final LatencyResponse _tmpLatencyResponse;
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfLatencyResponse)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfLatencyResponse);
        }
        if (_tmp_7 == null) {
          _tmpLatencyResponse = null;
        } else {
          _tmpLatencyResponse = __converters.convertStringToLatencyResponse(_tmp_7);
        }
        final SpinnerState _tmpSpinnerState;
        final String _tmp_8;
        // spinnerState is read like the other non-null text columns: no isNull check, straight to
        // its converter.
        _tmp_8 = _cursor.getString(_cursorIndexOfSpinnerState);
        _tmpSpinnerState = __converters.convertStringToSpinnerState(_tmp_8);
        _result = new SessionContext(_tmpSystemTopicConversationId,_tmpNetworkConnectionState,_tmpDynamicTranslationState,_tmpDynamicTranslationMessage,_tmpConversationSyncState,_tmpHistorySyncState,_tmpIsMediaUploadInProgress,_tmpCurrentChatState,_tmpCurrentTaskId,_tmpCurrentConversationId,_tmpLastSerialNumber,_tmpLastReadSerialNumber,_tmpSessionId,_tmpLiveAgentAvatar,_tmpTopButtons,_tmpLastUpdated,_tmpSingleton,_tmpLatencyResponse,_tmpSpinnerState);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Released after the cursor is closed, whether the mapping succeeded or threw.
      _statement.release();
    }
  }
}
