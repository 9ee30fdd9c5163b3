/*
 * Stores and reads chat conversation items in the SQLite table conversationitem through Room.
 * Entities are written as 22 bound columns and read back by looking up the same columns by name
 * and passing them, in order, to the ConversationItem constructor. Writes run in explicit
 * transactions, either through Room's entity adapters (insert-or-replace, delete and update
 * matched on messageId) or through three reusable prepared DELETE statements. Reads come in
 * several forms: blocking queries that return an item, null or a list; RxJava Flowable and
 * LiveData forms that re-run when the table changes; and a coroutine query that returns message
 * ids ordered by sequence. The synchronous methods check that they are not running inside a
 * suspending transaction before they touch the database.
 */
package com.zennetec.nowchat.repo;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.rxjava3.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zennetec.nowchat.network.MessageType;
import com.zennetec.nowchat.ui.models.FeedbackState;

import io.reactivex.rxjava3.core.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/**
 * Implements the abstract ConversationItemDao. The protected _insert, _insertList and _update
 * methods are the low-level write operations, and the public methods override the abstract query
 * declarations. Every field is final and set during construction, so an instance carries no
 * per-call state of its own. Pooled statements are borrowed for each call and handed back when the
 * call finishes.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ConversationItemDao_Impl extends ConversationItemDao {
  // The one database handle used for every transaction, query and change observer in this class.
  // The adapters and shared statements are built against the same instance, so the statements they
  // run join the transactions opened on it here.
  private final RoomDatabase __db;

  // Holds the insert-or-replace statement and binds one ConversationItem per execution. Both
  // _insert overloads and _insertList use it, so all three share one column layout and one
  // conflict rule.
  private final EntityInsertionAdapter<ConversationItem> __insertionAdapterOfConversationItem;

  // Deletes by messageId only. Every other field of the entity passed in is ignored, so even an
  // out-of-date copy of an item still removes the stored row that has the same id.
  private final EntityDeletionOrUpdateAdapter<ConversationItem> __deletionAdapterOfConversationItem;

  // Rewrites every column of the row whose messageId equals the entity's messageId. It is used
  // only by _update and never inserts: when no row has that id, nothing changes.
  private final EntityDeletionOrUpdateAdapter<ConversationItem> __updateAdapterOfConversationItem;

  // Reusable DELETE with no WHERE clause. It is borrowed and handed back around each deleteAll
  // call, so repeated calls do not compile the SQL again.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Reusable statement behind deleteAfter. It has three placeholders, one for each subquery, and
  // all three are filled with the same messageId.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAfter;

  // Reusable single-row delete keyed by messageId. It does the same job as delete(item) for
  // callers that only have the id.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByMessageId;

  // A single converter instance shared by both write adapters and by every read path. A value
  // written through one of its convertXToString methods is therefore always read back through the
  // matching convertStringToX on the same object.
  private final Converters __converters = new Converters();

  // Creates every adapter and shared statement up front against the given database. None of the
  // SQL is compiled here: Room calls createQuery only when a statement is first acquired.
  public ConversationItemDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Anonymous insertion adapter. Room asks createQuery for the SQL once, then calls bind for
    // each entity before executing, so the placeholder positions in bind must match the column
    // list.
    this.__insertionAdapterOfConversationItem = new EntityInsertionAdapter<ConversationItem>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE means a row that conflicts on the key (a repeated messageId, the column the
        // delete and update adapters match on) is removed and the new row inserted. Inserting an
        // item that is already stored therefore overwrites it instead of failing. The 22 column
        // names fix the positions: bind must write the k-th column to index k, so adding or
        // reordering a column here needs the same change in bind.
        return "INSERT OR REPLACE INTO `ConversationItem` (`conversationId`,`messageId`,`taskId`,`sessionId`,`data`,`responseType`,`responseData`,`responseDataMessageId`,`date`,`responseDeliveredStatus`,`type`,`sequence`,`isLiveAgentItem`,`avatarUrl`,`name`,`localSequence`,`inputMode`,`isAgent`,`messageInfoMessageId`,`isHidden`,`feedbackState`,`synthesizedSearchTerm`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ConversationItem entity) {
        // Nullable text columns all follow the same pattern. A null getter result binds SQL NULL
        // and anything else binds as text, so a null in the entity comes back as null on read, not
        // as an empty string.
        if (entity.getConversationId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getConversationId());
        }
        // messageId is bound with no null check, in the same way the read paths take it back
        // without an isNull test. It is the value the delete and update statements match on.
        statement.bindString(2, entity.getMessageId());
        if (entity.getTaskId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getTaskId());
        }
        if (entity.getSessionId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getSessionId());
        }
        // The data map is turned into one text column by the converter. The converter's result,
        // not the map, is tested for null: if the converter returns null for a given map, the
        // column stores NULL and reads produce a null map.
        final String _tmp = __converters.convertNullableStringMapToString(entity.getData());
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp);
        }
        final String _tmp_1;
        // responseType is checked before conversion, so the converter is only ever called with a
        // real value. A missing type is stored as NULL and read back as null without the converter
        // being called.
        if (entity.getResponseType() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = __converters.convertResponseTypeToString(entity.getResponseType());
        }
        if (_tmp_1 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_1);
        }
        if (entity.getResponseData() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getResponseData());
        }
        if (entity.getResponseDataMessageId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getResponseDataMessageId());
        }
        // date is a primitive long bound as an integer. getOldest sorts on it numerically.
        statement.bindLong(9, entity.getDate());
        // The delivery status goes through its converter with no null branch and is bound as text.
        // getPending and getAwaitingUserResponse compare this column with the fixed literals
        // 'PENDING' and 'AWAITING_USER_RESPONSE', so they only find rows whose converter output is
        // exactly one of those strings.
        final String _tmp_2 = __converters.convertSyncStatusToString(entity.getResponseDeliveredStatus());
        statement.bindString(10, _tmp_2);
        // The message type is also converted with no null branch. The read side decodes this
        // column without an isNull test, so there is always text to decode.
        final String _tmp_3 = __converters.convertMessageTypeToString(entity.getType());
        statement.bindString(11, _tmp_3);
        // sequence is bound as text. Where the column keeps text, the orderings and range
        // comparisons in this class compare strings: '10' sorts before '9', while '09' sorts
        // before '10'.
        if (entity.getSequence() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getSequence());
        }
        // isLiveAgentItem is a primitive boolean written as text through the converter. isAgent,
        // further down, is written as an integer. The read paths mirror these two encodings, so
        // changing either one means changing both the bind code and every reader.
        final String _tmp_4 = __converters.convertBooleanToString(entity.isLiveAgentItem());
        statement.bindString(13, _tmp_4);
        if (entity.getAvatarUrl() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getAvatarUrl());
        }
        if (entity.getName() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getName());
        }
        // localSequence is bound as an integer. In every query ordered by sequence it breaks ties
        // between rows with the same sequence.
        statement.bindLong(16, entity.getLocalSequence());
        if (entity.getInputMode() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getInputMode());
        }
        // isAgent is a nullable Boolean with three states: null stays SQL NULL, true is written as
        // 1 and false as 0. Reads map it back with != 0, so a stored 1 gives true, 0 gives false
        // and NULL gives null.
        final Integer _tmp_5;
        if (entity.isAgent() == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = entity.isAgent() ? 1 : 0;
        }
        if (_tmp_5 == null) {
          statement.bindNull(18);
        } else {
          statement.bindLong(18, _tmp_5);
        }
        if (entity.getMessageInfoMessageId() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getMessageInfoMessageId());
        }
        // isHidden uses the same boolean-to-text converter as isLiveAgentItem, so the two columns
        // hold the same textual encoding and are decoded by the same convertStringToBoolean.
        final String _tmp_6 = __converters.convertBooleanToString(entity.isHidden());
        statement.bindString(20, _tmp_6);
        // feedbackState is bound with no NULL branch. On read, a converter result of null throws
        // IllegalStateException, so whatever text this converter writes must convert back to a
        // non-null state or every later read of that row fails.
        final String _tmp_7 = __converters.convertFeedbackStateToString(entity.getFeedbackState());
        statement.bindString(21, _tmp_7);
        if (entity.getSynthesizedSearchTerm() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.getSynthesizedSearchTerm());
        }
      }
    };
    // Deletion adapter. Its handle method binds the entity's messageId into the single
    // placeholder, executes, and reports how many rows were removed.
    this.__deletionAdapterOfConversationItem = new EntityDeletionOrUpdateAdapter<ConversationItem>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `ConversationItem` WHERE `messageId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ConversationItem entity) {
        // Only the key is bound: one placeholder for one column.
        statement.bindString(1, entity.getMessageId());
      }
    };
    // Update adapter. It binds all 22 columns from the entity, then binds the entity's messageId
    // once more for the WHERE clause.
    this.__updateAdapterOfConversationItem = new EntityDeletionOrUpdateAdapter<ConversationItem>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT makes a constraint violation fail the statement with an exception instead of
        // skipping or replacing rows. The exception propagates out of _update and the enclosing
        // transaction rolls back. There are 23 placeholders: 22 SET values in the same order as
        // the insert, then the key in the WHERE clause.
        return "UPDATE OR ABORT `ConversationItem` SET `conversationId` = ?,`messageId` = ?,`taskId` = ?,`sessionId` = ?,`data` = ?,`responseType` = ?,`responseData` = ?,`responseDataMessageId` = ?,`date` = ?,`responseDeliveredStatus` = ?,`type` = ?,`sequence` = ?,`isLiveAgentItem` = ?,`avatarUrl` = ?,`name` = ?,`localSequence` = ?,`inputMode` = ?,`isAgent` = ?,`messageInfoMessageId` = ?,`isHidden` = ?,`feedbackState` = ?,`synthesizedSearchTerm` = ? WHERE `messageId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ConversationItem entity) {
        // Positions 1 to 22 are bound exactly as in the insertion adapter. A column change must be
        // made in both bind methods and in both SQL strings, or values land in the wrong columns.
        if (entity.getConversationId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getConversationId());
        }
        // messageId is written back into its own column. Position 23 uses the same getter, so an
        // update never changes the key, and an entity whose messageId is not stored updates zero
        // rows.
        statement.bindString(2, entity.getMessageId());
        if (entity.getTaskId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getTaskId());
        }
        if (entity.getSessionId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getSessionId());
        }
        final String _tmp = __converters.convertNullableStringMapToString(entity.getData());
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp);
        }
        final String _tmp_1;
        if (entity.getResponseType() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = __converters.convertResponseTypeToString(entity.getResponseType());
        }
        if (_tmp_1 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_1);
        }
        if (entity.getResponseData() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getResponseData());
        }
        if (entity.getResponseDataMessageId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getResponseDataMessageId());
        }
        statement.bindLong(9, entity.getDate());
        final String _tmp_2 = __converters.convertSyncStatusToString(entity.getResponseDeliveredStatus());
        statement.bindString(10, _tmp_2);
        final String _tmp_3 = __converters.convertMessageTypeToString(entity.getType());
        statement.bindString(11, _tmp_3);
        if (entity.getSequence() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getSequence());
        }
        final String _tmp_4 = __converters.convertBooleanToString(entity.isLiveAgentItem());
        statement.bindString(13, _tmp_4);
        if (entity.getAvatarUrl() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getAvatarUrl());
        }
        if (entity.getName() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getName());
        }
        statement.bindLong(16, entity.getLocalSequence());
        if (entity.getInputMode() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getInputMode());
        }
        final Integer _tmp_5;
        if (entity.isAgent() == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = entity.isAgent() ? 1 : 0;
        }
        if (_tmp_5 == null) {
          statement.bindNull(18);
        } else {
          statement.bindLong(18, _tmp_5);
        }
        if (entity.getMessageInfoMessageId() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getMessageInfoMessageId());
        }
        final String _tmp_6 = __converters.convertBooleanToString(entity.isHidden());
        statement.bindString(20, _tmp_6);
        final String _tmp_7 = __converters.convertFeedbackStateToString(entity.getFeedbackState());
        statement.bindString(21, _tmp_7);
        if (entity.getSynthesizedSearchTerm() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.getSynthesizedSearchTerm());
        }
        // The key for the WHERE clause, in the 23rd placeholder after the 22 SET values.
        statement.bindString(23, entity.getMessageId());
      }
    };
    // Clears the whole table. SQLite table names are case-insensitive, so conversationitem here is
    // the same table as the quoted ConversationItem in the adapters.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM conversationitem";
        return _query;
      }
    };
    // Statement behind deleteAfter. Each of its three subqueries looks up a column of the row with
    // the given messageId.
    this.__preparedStmtOfDeleteAfter = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // AND binds more tightly than OR, so the condition reads as: sequence above the anchor
        // row's sequence, OR (sequence equal to it AND the localSequence test). If no row has the
        // given messageId, each subquery yields NULL, each comparison is NULL rather than true,
        // and nothing is deleted.
        final String _query = "DELETE FROM conversationitem WHERE sequence > (SELECT sequence FROM conversationitem where messageId = ?) OR sequence = (SELECT sequence FROM conversationitem where messageId = ?) AND localSequence >= (SELECT sequence FROM conversationitem where messageId = ?)";
        return _query;
      }
    };
    // Statement behind deleteByMessageId. It is created here and compiled on first use.
    this.__preparedStmtOfDeleteByMessageId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Exact-match delete. An unknown id deletes nothing and raises no error.
        final String _query = "DELETE FROM conversationitem WHERE messageId = ?";
        return _query;
      }
    };
  }

  // Inserts any number of items in one transaction, so either every item is written or, if one
  // fails, none are kept. An empty array opens and commits an empty transaction.
  @Override
  @NonNull
  protected void _insert(@NonNull final ConversationItem... items) {
    // Fails fast when called from a coroutine context inherited from a suspending Room
    // transaction, where a blocking database call is not allowed. It runs before beginTransaction
    // so that a misuse never opens a transaction.
    __db.assertNotSuspendingTransaction();
    // The begin / mark-successful / end-in-finally pattern: endTransaction commits only if
    // setTransactionSuccessful ran. An exception from the adapter therefore skips the flag and the
    // transaction rolls back. Room also rejects these calls on the main thread unless the database
    // allows main-thread queries.
    __db.beginTransaction();
    try {
      // The adapter executes its statement once per array element, in order. When two elements
      // share a messageId, the later element replaces the earlier one within the same transaction.
      __insertionAdapterOfConversationItem.insert(items);
      // Reached only after every item is written. This is the point that makes the batch
      // all-or-nothing.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Single-item variant with the same guard and transaction handling. A stored row with the same
  // messageId is replaced, not rejected.
  @Override
  protected void _insert(@NonNull final ConversationItem item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfConversationItem.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // List variant that walks the list in order. For [a with id x and text v1, b with id x and text
  // v2] the stored row ends up holding v2, because OR REPLACE lets the later insert win.
  @Override
  @NonNull
  protected void _insertList(@NonNull final List<ConversationItem> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfConversationItem.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Removes the row whose messageId matches the item. A missing row is a no-op. The count returned
  // by handle is discarded, so callers cannot tell from this method whether anything was deleted.
  @Override
  public void delete(@NonNull final ConversationItem item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the key and runs the DELETE inside the transaction opened above.
      __deletionAdapterOfConversationItem.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Updates each given item in order inside one transaction. Items with no stored row are skipped
  // without error, so this never inserts. If one item violates a constraint, OR ABORT throws and
  // the updates already made in the batch roll back too.
  @Override
  @NonNull
  protected void _update(@NonNull final ConversationItem... items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple returns the total number of affected rows, which is ignored here.
      __updateAdapterOfConversationItem.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Removes the rows whose sequence is above that of the row with the given messageId, plus the
  // same-sequence rows selected by the localSequence part of the SQL. Passing an unknown id
  // deletes nothing.
  @Override
  public void deleteAfter(@NonNull final String messageId) {
    __db.assertNotSuspendingTransaction();
    // acquire returns the shared compiled statement when it is free and a fresh one otherwise. It
    // must be paired with release in the outer finally, or the shared statement stays marked as in
    // use.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAfter.acquire();
    int _argIndex = 1;
    // The same id fills all three placeholders, one per subquery. Binding happens before the
    // transaction opens.
    _stmt.bindString(_argIndex, messageId);
    _argIndex = 2;
    _stmt.bindString(_argIndex, messageId);
    _argIndex = 3;
    _stmt.bindString(_argIndex, messageId);
    // Two nested try blocks: the inner one decides commit or rollback, and the outer one hands
    // back the statement even when the transaction code throws.
    try {
      __db.beginTransaction();
      try {
        // executeUpdateDelete returns the number of deleted rows, which this method ignores.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Hands the statement back for the next deleteAfter call. After a release, the same
      // statement is rebound from scratch.
      __preparedStmtOfDeleteAfter.release(_stmt);
    }
  }

  // Empties the table inside a transaction. Observers created by getAllFlowable,
  // getMostRecentFlowable and loadAllByIds are told about the change through Room's invalidation
  // tracking once the transaction ends.
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // No arguments to bind, so the statement is acquired and run as it stands.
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

  // Same effect as delete(item), but needs only the id. The finally hands the statement back even
  // when the delete throws.
  @Override
  public void deleteByMessageId(@NonNull final String messageId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByMessageId.acquire();
    int _argIndex = 1;
    // The single placeholder takes the id as text.
    _stmt.bindString(_argIndex, messageId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteByMessageId.release(_stmt);
    }
  }

  // Looks up one row by messageId and maps it to a ConversationItem, or returns null when no row
  // matches.
  @Override
  @Nullable
  public ConversationItem loadById(@NonNull final String messageId) {
    // LIMIT 1 stops after the first match. With messageId as the key there is at most one match
    // anyway.
    final String _sql = "SELECT * FROM conversationitem where messageId = ? LIMIT 1";
    // Borrows a pooled query object sized for one argument. It goes back to the pool in the
    // finally, after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, messageId);
    // The guard runs after binding but before any database access, so a misuse fails before a
    // cursor is opened.
    __db.assertNotSuspendingTransaction();
    // Runs the query directly. false means the cursor is not first copied into memory, and null
    // means no cancellation signal is attached.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before any row is read, so the mapping does
      // not depend on the order in which SELECT * returns columns. A renamed or dropped column
      // makes getColumnIndexOrThrow throw instead of reading the wrong data.
      final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
      final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfResponseType = CursorUtil.getColumnIndexOrThrow(_cursor, "responseType");
      final int _cursorIndexOfResponseData = CursorUtil.getColumnIndexOrThrow(_cursor, "responseData");
      final int _cursorIndexOfResponseDataMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "responseDataMessageId");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfResponseDeliveredStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "responseDeliveredStatus");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
      final int _cursorIndexOfIsLiveAgentItem = CursorUtil.getColumnIndexOrThrow(_cursor, "isLiveAgentItem");
      final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarUrl");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfLocalSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "localSequence");
      final int _cursorIndexOfInputMode = CursorUtil.getColumnIndexOrThrow(_cursor, "inputMode");
      final int _cursorIndexOfIsAgent = CursorUtil.getColumnIndexOrThrow(_cursor, "isAgent");
      final int _cursorIndexOfMessageInfoMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageInfoMessageId");
      final int _cursorIndexOfIsHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "isHidden");
      final int _cursorIndexOfFeedbackState = CursorUtil.getColumnIndexOrThrow(_cursor, "feedbackState");
      final int _cursorIndexOfSynthesizedSearchTerm = CursorUtil.getColumnIndexOrThrow(_cursor, "synthesizedSearchTerm");
      final ConversationItem _result;
      // moveToFirst is false on an empty result, which is how a missing id becomes a null return.
      if (_cursor.moveToFirst()) {
        final String _tmpConversationId;
        if (_cursor.isNull(_cursorIndexOfConversationId)) {
          _tmpConversationId = null;
        } else {
          _tmpConversationId = _cursor.getString(_cursorIndexOfConversationId);
        }
        final String _tmpMessageId;
        // messageId is read without an isNull check, matching the write side, which binds it
        // unconditionally.
        _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId);
        final String _tmpTaskId;
        if (_cursor.isNull(_cursorIndexOfTaskId)) {
          _tmpTaskId = null;
        } else {
          _tmpTaskId = _cursor.getString(_cursorIndexOfTaskId);
        }
        final String _tmpSessionId;
        if (_cursor.isNull(_cursorIndexOfSessionId)) {
          _tmpSessionId = null;
        } else {
          _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
        }
        // A NULL data column stays a null map. Only non-null text goes through the converter, so
        // the converter never sees null on this path.
        final Map<String, Object> _tmpData;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfData)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfData);
        }
        if (_tmp == null) {
          _tmpData = null;
        } else {
          _tmpData = __converters.convertStringToStringMap(_tmp);
        }
        // Two-step decode: read the text or null, then convert only when text is present. A NULL
        // responseType therefore never reaches the converter.
        final ResponseType _tmpResponseType;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfResponseType)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfResponseType);
        }
        if (_tmp_1 == null) {
          _tmpResponseType = null;
        } else {
          _tmpResponseType = __converters.convertStringToResponseType(_tmp_1);
        }
        final String _tmpResponseData;
        if (_cursor.isNull(_cursorIndexOfResponseData)) {
          _tmpResponseData = null;
        } else {
          _tmpResponseData = _cursor.getString(_cursorIndexOfResponseData);
        }
        final String _tmpResponseDataMessageId;
        if (_cursor.isNull(_cursorIndexOfResponseDataMessageId)) {
          _tmpResponseDataMessageId = null;
        } else {
          _tmpResponseDataMessageId = _cursor.getString(_cursorIndexOfResponseDataMessageId);
        }
        final long _tmpDate;
        // date is read back as a long, the type it was bound with.
        _tmpDate = _cursor.getLong(_cursorIndexOfDate);
        final ResponseDeliveredStatus _tmpResponseDeliveredStatus;
        final String _tmp_2;
        // The delivery status text is passed to the converter without an isNull check, unlike the
        // nullable columns above.
        _tmp_2 = _cursor.getString(_cursorIndexOfResponseDeliveredStatus);
        _tmpResponseDeliveredStatus = __converters.convertStringToSyncStatus(_tmp_2);
        final MessageType _tmpType;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfType);
        // The message type is decoded the same way, with no null branch before the converter.
        _tmpType = __converters.convertStringToMessageType(_tmp_3);
        final String _tmpSequence;
        if (_cursor.isNull(_cursorIndexOfSequence)) {
          _tmpSequence = null;
        } else {
          _tmpSequence = _cursor.getString(_cursorIndexOfSequence);
        }
        final boolean _tmpIsLiveAgentItem;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfIsLiveAgentItem);
        // isLiveAgentItem is decoded from text by the shared boolean converter, the counterpart of
        // convertBooleanToString on the write side.
        _tmpIsLiveAgentItem = __converters.convertStringToBoolean(_tmp_4);
        final String _tmpAvatarUrl;
        if (_cursor.isNull(_cursorIndexOfAvatarUrl)) {
          _tmpAvatarUrl = null;
        } else {
          _tmpAvatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final int _tmpLocalSequence;
        // localSequence is read with getInt into an int, the type the constructor takes.
        _tmpLocalSequence = _cursor.getInt(_cursorIndexOfLocalSequence);
        final String _tmpInputMode;
        if (_cursor.isNull(_cursorIndexOfInputMode)) {
          _tmpInputMode = null;
        } else {
          _tmpInputMode = _cursor.getString(_cursorIndexOfInputMode);
        }
        final Boolean _tmpIsAgent;
        final Integer _tmp_5;
        // isAgent: NULL stays null; otherwise any nonzero integer counts as true. A stored 1 gives
        // true, 0 gives false, and 2 would also give true.
        if (_cursor.isNull(_cursorIndexOfIsAgent)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfIsAgent);
        }
        if (_tmp_5 == null) {
          _tmpIsAgent = null;
        } else {
          _tmpIsAgent = _tmp_5 != 0;
        }
        final String _tmpMessageInfoMessageId;
        if (_cursor.isNull(_cursorIndexOfMessageInfoMessageId)) {
          _tmpMessageInfoMessageId = null;
        } else {
          _tmpMessageInfoMessageId = _cursor.getString(_cursorIndexOfMessageInfoMessageId);
        }
        final boolean _tmpIsHidden;
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfIsHidden);
        // isHidden uses the same text decoding as isLiveAgentItem.
        _tmpIsHidden = __converters.convertStringToBoolean(_tmp_6);
        final FeedbackState _tmpFeedbackState;
        final String _tmp_7;
        _tmp_7 = _cursor.getString(_cursorIndexOfFeedbackState);
        // A feedback state that converts to null ends the read with IllegalStateException. It is
        // thrown inside the try, so the finally still closes the cursor and releases the
        // statement.
        final FeedbackState _tmp_8 = __converters.convertStringToFeedbackState(_tmp_7);
        if (_tmp_8 == null) {
          throw new IllegalStateException("Expected NON-NULL 'com.zennetec.nowchat.ui.models.FeedbackState', but it was NULL.");
        } else {
          _tmpFeedbackState = _tmp_8;
        }
        final String _tmpSynthesizedSearchTerm;
        if (_cursor.isNull(_cursorIndexOfSynthesizedSearchTerm)) {
          _tmpSynthesizedSearchTerm = null;
        } else {
          _tmpSynthesizedSearchTerm = _cursor.getString(_cursorIndexOfSynthesizedSearchTerm);
        }
        // Arguments are positional and must follow the constructor's parameter order. Swapping two
        // neighbouring String arguments here would still compile but would put data in the wrong
        // fields.
        _result = new ConversationItem(_tmpConversationId,_tmpMessageId,_tmpTaskId,_tmpSessionId,_tmpData,_tmpResponseType,_tmpResponseData,_tmpResponseDataMessageId,_tmpDate,_tmpResponseDeliveredStatus,_tmpType,_tmpSequence,_tmpIsLiveAgentItem,_tmpAvatarUrl,_tmpName,_tmpLocalSequence,_tmpInputMode,_tmpIsAgent,_tmpMessageInfoMessageId,_tmpIsHidden,_tmpFeedbackState,_tmpSynthesizedSearchTerm);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released. This happens on success, on a null
      // result, and when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the row with the smallest date, or null on an empty table. When several rows share
  // that date, the query does not fix which of them comes back.
  @Override
  @Nullable
  public ConversationItem getOldest() {
    // Orders by date alone. date is stored as an integer, so ascending means the numerically
    // smallest value comes first. sequence plays no part here.
    final String _sql = "SELECT * FROM conversationitem ORDER BY date ASC LIMIT 1";
    // No placeholders, so nothing is bound before the query runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
      final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfResponseType = CursorUtil.getColumnIndexOrThrow(_cursor, "responseType");
      final int _cursorIndexOfResponseData = CursorUtil.getColumnIndexOrThrow(_cursor, "responseData");
      final int _cursorIndexOfResponseDataMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "responseDataMessageId");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfResponseDeliveredStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "responseDeliveredStatus");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
      final int _cursorIndexOfIsLiveAgentItem = CursorUtil.getColumnIndexOrThrow(_cursor, "isLiveAgentItem");
      final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarUrl");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfLocalSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "localSequence");
      final int _cursorIndexOfInputMode = CursorUtil.getColumnIndexOrThrow(_cursor, "inputMode");
      final int _cursorIndexOfIsAgent = CursorUtil.getColumnIndexOrThrow(_cursor, "isAgent");
      final int _cursorIndexOfMessageInfoMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageInfoMessageId");
      final int _cursorIndexOfIsHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "isHidden");
      final int _cursorIndexOfFeedbackState = CursorUtil.getColumnIndexOrThrow(_cursor, "feedbackState");
      final int _cursorIndexOfSynthesizedSearchTerm = CursorUtil.getColumnIndexOrThrow(_cursor, "synthesizedSearchTerm");
      final ConversationItem _result;
      // Only the first row is read, and LIMIT 1 ensures there is no second row.
      if (_cursor.moveToFirst()) {
        // The field decoding from here to the constructor call is the same as in loadById. The
        // single-row readers differ only in their SQL and arguments.
        final String _tmpConversationId;
        if (_cursor.isNull(_cursorIndexOfConversationId)) {
          _tmpConversationId = null;
        } else {
          _tmpConversationId = _cursor.getString(_cursorIndexOfConversationId);
        }
        final String _tmpMessageId;
        _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId);
        final String _tmpTaskId;
        if (_cursor.isNull(_cursorIndexOfTaskId)) {
          _tmpTaskId = null;
        } else {
          _tmpTaskId = _cursor.getString(_cursorIndexOfTaskId);
        }
        final String _tmpSessionId;
        if (_cursor.isNull(_cursorIndexOfSessionId)) {
          _tmpSessionId = null;
        } else {
          _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
        }
        final Map<String, Object> _tmpData;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfData)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfData);
        }
        if (_tmp == null) {
          _tmpData = null;
        } else {
          _tmpData = __converters.convertStringToStringMap(_tmp);
        }
        final ResponseType _tmpResponseType;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfResponseType)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfResponseType);
        }
        if (_tmp_1 == null) {
          _tmpResponseType = null;
        } else {
          _tmpResponseType = __converters.convertStringToResponseType(_tmp_1);
        }
        final String _tmpResponseData;
        if (_cursor.isNull(_cursorIndexOfResponseData)) {
          _tmpResponseData = null;
        } else {
          _tmpResponseData = _cursor.getString(_cursorIndexOfResponseData);
        }
        final String _tmpResponseDataMessageId;
        if (_cursor.isNull(_cursorIndexOfResponseDataMessageId)) {
          _tmpResponseDataMessageId = null;
        } else {
          _tmpResponseDataMessageId = _cursor.getString(_cursorIndexOfResponseDataMessageId);
        }
        final long _tmpDate;
        _tmpDate = _cursor.getLong(_cursorIndexOfDate);
        final ResponseDeliveredStatus _tmpResponseDeliveredStatus;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfResponseDeliveredStatus);
        _tmpResponseDeliveredStatus = __converters.convertStringToSyncStatus(_tmp_2);
        final MessageType _tmpType;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfType);
        _tmpType = __converters.convertStringToMessageType(_tmp_3);
        final String _tmpSequence;
        if (_cursor.isNull(_cursorIndexOfSequence)) {
          _tmpSequence = null;
        } else {
          _tmpSequence = _cursor.getString(_cursorIndexOfSequence);
        }
        final boolean _tmpIsLiveAgentItem;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfIsLiveAgentItem);
        _tmpIsLiveAgentItem = __converters.convertStringToBoolean(_tmp_4);
        final String _tmpAvatarUrl;
        if (_cursor.isNull(_cursorIndexOfAvatarUrl)) {
          _tmpAvatarUrl = null;
        } else {
          _tmpAvatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final int _tmpLocalSequence;
        _tmpLocalSequence = _cursor.getInt(_cursorIndexOfLocalSequence);
        final String _tmpInputMode;
        if (_cursor.isNull(_cursorIndexOfInputMode)) {
          _tmpInputMode = null;
        } else {
          _tmpInputMode = _cursor.getString(_cursorIndexOfInputMode);
        }
        final Boolean _tmpIsAgent;
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfIsAgent)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfIsAgent);
        }
        if (_tmp_5 == null) {
          _tmpIsAgent = null;
        } else {
          _tmpIsAgent = _tmp_5 != 0;
        }
        final String _tmpMessageInfoMessageId;
        if (_cursor.isNull(_cursorIndexOfMessageInfoMessageId)) {
          _tmpMessageInfoMessageId = null;
        } else {
          _tmpMessageInfoMessageId = _cursor.getString(_cursorIndexOfMessageInfoMessageId);
        }
        final boolean _tmpIsHidden;
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfIsHidden);
        _tmpIsHidden = __converters.convertStringToBoolean(_tmp_6);
        final FeedbackState _tmpFeedbackState;
        final String _tmp_7;
        _tmp_7 = _cursor.getString(_cursorIndexOfFeedbackState);
        final FeedbackState _tmp_8 = __converters.convertStringToFeedbackState(_tmp_7);
        if (_tmp_8 == null) {
          throw new IllegalStateException("Expected NON-NULL 'com.zennetec.nowchat.ui.models.FeedbackState', but it was NULL.");
        } else {
          _tmpFeedbackState = _tmp_8;
        }
        final String _tmpSynthesizedSearchTerm;
        if (_cursor.isNull(_cursorIndexOfSynthesizedSearchTerm)) {
          _tmpSynthesizedSearchTerm = null;
        } else {
          _tmpSynthesizedSearchTerm = _cursor.getString(_cursorIndexOfSynthesizedSearchTerm);
        }
        // Builds the item from the same 22 decoded values, in constructor order.
        _result = new ConversationItem(_tmpConversationId,_tmpMessageId,_tmpTaskId,_tmpSessionId,_tmpData,_tmpResponseType,_tmpResponseData,_tmpResponseDataMessageId,_tmpDate,_tmpResponseDeliveredStatus,_tmpType,_tmpSequence,_tmpIsLiveAgentItem,_tmpAvatarUrl,_tmpName,_tmpLocalSequence,_tmpInputMode,_tmpIsAgent,_tmpMessageInfoMessageId,_tmpIsHidden,_tmpFeedbackState,_tmpSynthesizedSearchTerm);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Cleanup order and guarantees are the same as in loadById.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the newest row by sequence, using localSequence to break ties, or null on an empty
  // table. It is the same row that getAll would list first.
  @Override
  @Nullable
  public ConversationItem getMostRecent() {
    // SQLite sorts NULL below every other value, so in descending order rows with a NULL sequence
    // come last. One is returned here only when no row has a non-null sequence.
    final String _sql = "SELECT * FROM conversationitem ORDER BY sequence DESC, localSequence DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
      final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfResponseType = CursorUtil.getColumnIndexOrThrow(_cursor, "responseType");
      final int _cursorIndexOfResponseData = CursorUtil.getColumnIndexOrThrow(_cursor, "responseData");
      final int _cursorIndexOfResponseDataMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "responseDataMessageId");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfResponseDeliveredStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "responseDeliveredStatus");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
      final int _cursorIndexOfIsLiveAgentItem = CursorUtil.getColumnIndexOrThrow(_cursor, "isLiveAgentItem");
      final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarUrl");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfLocalSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "localSequence");
      final int _cursorIndexOfInputMode = CursorUtil.getColumnIndexOrThrow(_cursor, "inputMode");
      final int _cursorIndexOfIsAgent = CursorUtil.getColumnIndexOrThrow(_cursor, "isAgent");
      final int _cursorIndexOfMessageInfoMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageInfoMessageId");
      final int _cursorIndexOfIsHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "isHidden");
      final int _cursorIndexOfFeedbackState = CursorUtil.getColumnIndexOrThrow(_cursor, "feedbackState");
      final int _cursorIndexOfSynthesizedSearchTerm = CursorUtil.getColumnIndexOrThrow(_cursor, "synthesizedSearchTerm");
      final ConversationItem _result;
      // Empty table: moveToFirst fails and the method returns null.
      if (_cursor.moveToFirst()) {
        final String _tmpConversationId;
        if (_cursor.isNull(_cursorIndexOfConversationId)) {
          _tmpConversationId = null;
        } else {
          _tmpConversationId = _cursor.getString(_cursorIndexOfConversationId);
        }
        final String _tmpMessageId;
        _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId);
        final String _tmpTaskId;
        if (_cursor.isNull(_cursorIndexOfTaskId)) {
          _tmpTaskId = null;
        } else {
          _tmpTaskId = _cursor.getString(_cursorIndexOfTaskId);
        }
        final String _tmpSessionId;
        if (_cursor.isNull(_cursorIndexOfSessionId)) {
          _tmpSessionId = null;
        } else {
          _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
        }
        final Map<String, Object> _tmpData;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfData)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfData);
        }
        if (_tmp == null) {
          _tmpData = null;
        } else {
          _tmpData = __converters.convertStringToStringMap(_tmp);
        }
        final ResponseType _tmpResponseType;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfResponseType)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfResponseType);
        }
        if (_tmp_1 == null) {
          _tmpResponseType = null;
        } else {
          _tmpResponseType = __converters.convertStringToResponseType(_tmp_1);
        }
        final String _tmpResponseData;
        if (_cursor.isNull(_cursorIndexOfResponseData)) {
          _tmpResponseData = null;
        } else {
          _tmpResponseData = _cursor.getString(_cursorIndexOfResponseData);
        }
        final String _tmpResponseDataMessageId;
        if (_cursor.isNull(_cursorIndexOfResponseDataMessageId)) {
          _tmpResponseDataMessageId = null;
        } else {
          _tmpResponseDataMessageId = _cursor.getString(_cursorIndexOfResponseDataMessageId);
        }
        final long _tmpDate;
        _tmpDate = _cursor.getLong(_cursorIndexOfDate);
        final ResponseDeliveredStatus _tmpResponseDeliveredStatus;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfResponseDeliveredStatus);
        _tmpResponseDeliveredStatus = __converters.convertStringToSyncStatus(_tmp_2);
        final MessageType _tmpType;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfType);
        _tmpType = __converters.convertStringToMessageType(_tmp_3);
        final String _tmpSequence;
        if (_cursor.isNull(_cursorIndexOfSequence)) {
          _tmpSequence = null;
        } else {
          _tmpSequence = _cursor.getString(_cursorIndexOfSequence);
        }
        final boolean _tmpIsLiveAgentItem;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfIsLiveAgentItem);
        _tmpIsLiveAgentItem = __converters.convertStringToBoolean(_tmp_4);
        final String _tmpAvatarUrl;
        if (_cursor.isNull(_cursorIndexOfAvatarUrl)) {
          _tmpAvatarUrl = null;
        } else {
          _tmpAvatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final int _tmpLocalSequence;
        _tmpLocalSequence = _cursor.getInt(_cursorIndexOfLocalSequence);
        final String _tmpInputMode;
        if (_cursor.isNull(_cursorIndexOfInputMode)) {
          _tmpInputMode = null;
        } else {
          _tmpInputMode = _cursor.getString(_cursorIndexOfInputMode);
        }
        final Boolean _tmpIsAgent;
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfIsAgent)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfIsAgent);
        }
        if (_tmp_5 == null) {
          _tmpIsAgent = null;
        } else {
          _tmpIsAgent = _tmp_5 != 0;
        }
        final String _tmpMessageInfoMessageId;
        if (_cursor.isNull(_cursorIndexOfMessageInfoMessageId)) {
          _tmpMessageInfoMessageId = null;
        } else {
          _tmpMessageInfoMessageId = _cursor.getString(_cursorIndexOfMessageInfoMessageId);
        }
        final boolean _tmpIsHidden;
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfIsHidden);
        _tmpIsHidden = __converters.convertStringToBoolean(_tmp_6);
        final FeedbackState _tmpFeedbackState;
        final String _tmp_7;
        _tmp_7 = _cursor.getString(_cursorIndexOfFeedbackState);
        final FeedbackState _tmp_8 = __converters.convertStringToFeedbackState(_tmp_7);
        if (_tmp_8 == null) {
          throw new IllegalStateException("Expected NON-NULL 'com.zennetec.nowchat.ui.models.FeedbackState', but it was NULL.");
        } else {
          _tmpFeedbackState = _tmp_8;
        }
        final String _tmpSynthesizedSearchTerm;
        if (_cursor.isNull(_cursorIndexOfSynthesizedSearchTerm)) {
          _tmpSynthesizedSearchTerm = null;
        } else {
          _tmpSynthesizedSearchTerm = _cursor.getString(_cursorIndexOfSynthesizedSearchTerm);
        }
        _result = new ConversationItem(_tmpConversationId,_tmpMessageId,_tmpTaskId,_tmpSessionId,_tmpData,_tmpResponseType,_tmpResponseData,_tmpResponseDataMessageId,_tmpDate,_tmpResponseDeliveredStatus,_tmpType,_tmpSequence,_tmpIsLiveAgentItem,_tmpAvatarUrl,_tmpName,_tmpLocalSequence,_tmpInputMode,_tmpIsAgent,_tmpMessageInfoMessageId,_tmpIsHidden,_tmpFeedbackState,_tmpSynthesizedSearchTerm);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Reactive form of getMostRecent. The Flowable runs the query on subscription and again whenever
  // Room reports a change to conversationitem, mapping the top row each time.
  @Override
  @Nullable
  public Flowable<ConversationItem> getMostRecentFlowable() {
    final String _sql = "SELECT * FROM conversationitem ORDER BY sequence DESC, localSequence DESC LIMIT 1";
    // The statement is borrowed once for the life of the Flowable and reused on every re-run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means the query is not wrapped in a transaction. The table array decides which changes
    // trigger a re-run; a query that read other tables would need them listed here too.
    return RxRoom.createFlowable(__db, false, new String[] {"conversationitem"}, new Callable<ConversationItem>() {
      @Override
      @Nullable
      public ConversationItem call() throws Exception {
        // RxRoom calls this callable each time the query must be evaluated again. The cursor is
        // opened and closed on every run, while the statement object persists between runs.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
          final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
          final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
          final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
          final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
          final int _cursorIndexOfResponseType = CursorUtil.getColumnIndexOrThrow(_cursor, "responseType");
          final int _cursorIndexOfResponseData = CursorUtil.getColumnIndexOrThrow(_cursor, "responseData");
          final int _cursorIndexOfResponseDataMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "responseDataMessageId");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfResponseDeliveredStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "responseDeliveredStatus");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
          final int _cursorIndexOfIsLiveAgentItem = CursorUtil.getColumnIndexOrThrow(_cursor, "isLiveAgentItem");
          final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarUrl");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfLocalSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "localSequence");
          final int _cursorIndexOfInputMode = CursorUtil.getColumnIndexOrThrow(_cursor, "inputMode");
          final int _cursorIndexOfIsAgent = CursorUtil.getColumnIndexOrThrow(_cursor, "isAgent");
          final int _cursorIndexOfMessageInfoMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageInfoMessageId");
          final int _cursorIndexOfIsHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "isHidden");
          final int _cursorIndexOfFeedbackState = CursorUtil.getColumnIndexOrThrow(_cursor, "feedbackState");
          final int _cursorIndexOfSynthesizedSearchTerm = CursorUtil.getColumnIndexOrThrow(_cursor, "synthesizedSearchTerm");
          final ConversationItem _result;
          // On an empty table this run produces null instead of an item.
          if (_cursor.moveToFirst()) {
            final String _tmpConversationId;
            if (_cursor.isNull(_cursorIndexOfConversationId)) {
              _tmpConversationId = null;
            } else {
              _tmpConversationId = _cursor.getString(_cursorIndexOfConversationId);
            }
            final String _tmpMessageId;
            _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId);
            final String _tmpTaskId;
            if (_cursor.isNull(_cursorIndexOfTaskId)) {
              _tmpTaskId = null;
            } else {
              _tmpTaskId = _cursor.getString(_cursorIndexOfTaskId);
            }
            final String _tmpSessionId;
            if (_cursor.isNull(_cursorIndexOfSessionId)) {
              _tmpSessionId = null;
            } else {
              _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
            }
            final Map<String, Object> _tmpData;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfData)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfData);
            }
            if (_tmp == null) {
              _tmpData = null;
            } else {
              _tmpData = __converters.convertStringToStringMap(_tmp);
            }
            final ResponseType _tmpResponseType;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfResponseType)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfResponseType);
            }
            if (_tmp_1 == null) {
              _tmpResponseType = null;
            } else {
              _tmpResponseType = __converters.convertStringToResponseType(_tmp_1);
            }
            final String _tmpResponseData;
            if (_cursor.isNull(_cursorIndexOfResponseData)) {
              _tmpResponseData = null;
            } else {
              _tmpResponseData = _cursor.getString(_cursorIndexOfResponseData);
            }
            final String _tmpResponseDataMessageId;
            if (_cursor.isNull(_cursorIndexOfResponseDataMessageId)) {
              _tmpResponseDataMessageId = null;
            } else {
              _tmpResponseDataMessageId = _cursor.getString(_cursorIndexOfResponseDataMessageId);
            }
            final long _tmpDate;
            _tmpDate = _cursor.getLong(_cursorIndexOfDate);
            final ResponseDeliveredStatus _tmpResponseDeliveredStatus;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfResponseDeliveredStatus);
            _tmpResponseDeliveredStatus = __converters.convertStringToSyncStatus(_tmp_2);
            final MessageType _tmpType;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfType);
            _tmpType = __converters.convertStringToMessageType(_tmp_3);
            final String _tmpSequence;
            if (_cursor.isNull(_cursorIndexOfSequence)) {
              _tmpSequence = null;
            } else {
              _tmpSequence = _cursor.getString(_cursorIndexOfSequence);
            }
            final boolean _tmpIsLiveAgentItem;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfIsLiveAgentItem);
            _tmpIsLiveAgentItem = __converters.convertStringToBoolean(_tmp_4);
            final String _tmpAvatarUrl;
            if (_cursor.isNull(_cursorIndexOfAvatarUrl)) {
              _tmpAvatarUrl = null;
            } else {
              _tmpAvatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final int _tmpLocalSequence;
            _tmpLocalSequence = _cursor.getInt(_cursorIndexOfLocalSequence);
            final String _tmpInputMode;
            if (_cursor.isNull(_cursorIndexOfInputMode)) {
              _tmpInputMode = null;
            } else {
              _tmpInputMode = _cursor.getString(_cursorIndexOfInputMode);
            }
            final Boolean _tmpIsAgent;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfIsAgent)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfIsAgent);
            }
            if (_tmp_5 == null) {
              _tmpIsAgent = null;
            } else {
              _tmpIsAgent = _tmp_5 != 0;
            }
            final String _tmpMessageInfoMessageId;
            if (_cursor.isNull(_cursorIndexOfMessageInfoMessageId)) {
              _tmpMessageInfoMessageId = null;
            } else {
              _tmpMessageInfoMessageId = _cursor.getString(_cursorIndexOfMessageInfoMessageId);
            }
            final boolean _tmpIsHidden;
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_cursorIndexOfIsHidden);
            _tmpIsHidden = __converters.convertStringToBoolean(_tmp_6);
            final FeedbackState _tmpFeedbackState;
            final String _tmp_7;
            _tmp_7 = _cursor.getString(_cursorIndexOfFeedbackState);
            final FeedbackState _tmp_8 = __converters.convertStringToFeedbackState(_tmp_7);
            if (_tmp_8 == null) {
              throw new IllegalStateException("Expected NON-NULL 'com.zennetec.nowchat.ui.models.FeedbackState', but it was NULL.");
            } else {
              _tmpFeedbackState = _tmp_8;
            }
            final String _tmpSynthesizedSearchTerm;
            if (_cursor.isNull(_cursorIndexOfSynthesizedSearchTerm)) {
              _tmpSynthesizedSearchTerm = null;
            } else {
              _tmpSynthesizedSearchTerm = _cursor.getString(_cursorIndexOfSynthesizedSearchTerm);
            }
            // The row is rebuilt on every run, so each run produces a new ConversationItem even
            // when the top row did not change. A change to any other row in the table also
            // triggers a run.
            _result = new ConversationItem(_tmpConversationId,_tmpMessageId,_tmpTaskId,_tmpSessionId,_tmpData,_tmpResponseType,_tmpResponseData,_tmpResponseDataMessageId,_tmpDate,_tmpResponseDeliveredStatus,_tmpType,_tmpSequence,_tmpIsLiveAgentItem,_tmpAvatarUrl,_tmpName,_tmpLocalSequence,_tmpInputMode,_tmpIsAgent,_tmpMessageInfoMessageId,_tmpIsHidden,_tmpFeedbackState,_tmpSynthesizedSearchTerm);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed per run. The statement stays bound so the next re-run can
          // execute it again.
          _cursor.close();
        }
      }

      // The pooled statement is returned only when the garbage collector finalizes the callable,
      // because no single run is known to be the last.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns a LiveData list of the rows whose messageId is in the given array, re-queried whenever
  // conversationitem changes. The SQL has no ORDER BY, so the list order is whatever SQLite
  // yields, not the order of the ids passed in.
  @Override
  @Nullable
  public LiveData<List<ConversationItem>> loadAllByIds(@NonNull final String[] messageIds) {
    // The IN list is built at call time with one placeholder per id. For three ids the SQL ends in
    // IN (?,?,?) and _argCount is 3, so this statement only fits arrays of this length.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM conversationitem WHERE messageId IN (");
    final int _inputSize = messageIds.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // No other placeholders come before the IN list, so the argument count equals the number of
    // ids.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Ids are bound in array order starting at index 1. A repeated id is bound twice, but a row
    // still matches only once, so duplicate ids do not produce duplicate results.
    for (String _item : messageIds) {
      _statement.bindString(_argIndex, _item);
      _argIndex++;
    }
    // createLiveData ties re-runs to changes in the listed table. The query runs while the
    // LiveData has active observers, and again after later changes.
    return __db.getInvalidationTracker().createLiveData(new String[] {"conversationitem"}, false, new Callable<List<ConversationItem>>() {
      @Override
      @Nullable
      public List<ConversationItem> call() throws Exception {
        // Runs on Room's query executor. The bindings made at the call site stay in place for
        // every run, so the id set can never change after the LiveData is created.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
          final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
          final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
          final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
          final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
          final int _cursorIndexOfResponseType = CursorUtil.getColumnIndexOrThrow(_cursor, "responseType");
          final int _cursorIndexOfResponseData = CursorUtil.getColumnIndexOrThrow(_cursor, "responseData");
          final int _cursorIndexOfResponseDataMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "responseDataMessageId");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfResponseDeliveredStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "responseDeliveredStatus");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
          final int _cursorIndexOfIsLiveAgentItem = CursorUtil.getColumnIndexOrThrow(_cursor, "isLiveAgentItem");
          final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarUrl");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfLocalSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "localSequence");
          final int _cursorIndexOfInputMode = CursorUtil.getColumnIndexOrThrow(_cursor, "inputMode");
          final int _cursorIndexOfIsAgent = CursorUtil.getColumnIndexOrThrow(_cursor, "isAgent");
          final int _cursorIndexOfMessageInfoMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageInfoMessageId");
          final int _cursorIndexOfIsHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "isHidden");
          final int _cursorIndexOfFeedbackState = CursorUtil.getColumnIndexOrThrow(_cursor, "feedbackState");
          final int _cursorIndexOfSynthesizedSearchTerm = CursorUtil.getColumnIndexOrThrow(_cursor, "synthesizedSearchTerm");
          // The list is pre-sized to the cursor's row count. No matches gives an empty list, never
          // null.
          final List<ConversationItem> _result = new ArrayList<ConversationItem>(_cursor.getCount());
          // moveToNext starts from before the first row, so the body runs once per row and not at
          // all on an empty cursor.
          while (_cursor.moveToNext()) {
            final ConversationItem _item;
            final String _tmpConversationId;
            if (_cursor.isNull(_cursorIndexOfConversationId)) {
              _tmpConversationId = null;
            } else {
              _tmpConversationId = _cursor.getString(_cursorIndexOfConversationId);
            }
            final String _tmpMessageId;
            _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId);
            final String _tmpTaskId;
            if (_cursor.isNull(_cursorIndexOfTaskId)) {
              _tmpTaskId = null;
            } else {
              _tmpTaskId = _cursor.getString(_cursorIndexOfTaskId);
            }
            final String _tmpSessionId;
            if (_cursor.isNull(_cursorIndexOfSessionId)) {
              _tmpSessionId = null;
            } else {
              _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
            }
            final Map<String, Object> _tmpData;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfData)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfData);
            }
            if (_tmp == null) {
              _tmpData = null;
            } else {
              _tmpData = __converters.convertStringToStringMap(_tmp);
            }
            final ResponseType _tmpResponseType;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfResponseType)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfResponseType);
            }
            if (_tmp_1 == null) {
              _tmpResponseType = null;
            } else {
              _tmpResponseType = __converters.convertStringToResponseType(_tmp_1);
            }
            final String _tmpResponseData;
            if (_cursor.isNull(_cursorIndexOfResponseData)) {
              _tmpResponseData = null;
            } else {
              _tmpResponseData = _cursor.getString(_cursorIndexOfResponseData);
            }
            final String _tmpResponseDataMessageId;
            if (_cursor.isNull(_cursorIndexOfResponseDataMessageId)) {
              _tmpResponseDataMessageId = null;
            } else {
              _tmpResponseDataMessageId = _cursor.getString(_cursorIndexOfResponseDataMessageId);
            }
            final long _tmpDate;
            _tmpDate = _cursor.getLong(_cursorIndexOfDate);
            final ResponseDeliveredStatus _tmpResponseDeliveredStatus;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfResponseDeliveredStatus);
            _tmpResponseDeliveredStatus = __converters.convertStringToSyncStatus(_tmp_2);
            final MessageType _tmpType;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfType);
            _tmpType = __converters.convertStringToMessageType(_tmp_3);
            final String _tmpSequence;
            if (_cursor.isNull(_cursorIndexOfSequence)) {
              _tmpSequence = null;
            } else {
              _tmpSequence = _cursor.getString(_cursorIndexOfSequence);
            }
            final boolean _tmpIsLiveAgentItem;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfIsLiveAgentItem);
            _tmpIsLiveAgentItem = __converters.convertStringToBoolean(_tmp_4);
            final String _tmpAvatarUrl;
            if (_cursor.isNull(_cursorIndexOfAvatarUrl)) {
              _tmpAvatarUrl = null;
            } else {
              _tmpAvatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final int _tmpLocalSequence;
            _tmpLocalSequence = _cursor.getInt(_cursorIndexOfLocalSequence);
            final String _tmpInputMode;
            if (_cursor.isNull(_cursorIndexOfInputMode)) {
              _tmpInputMode = null;
            } else {
              _tmpInputMode = _cursor.getString(_cursorIndexOfInputMode);
            }
            final Boolean _tmpIsAgent;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfIsAgent)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfIsAgent);
            }
            if (_tmp_5 == null) {
              _tmpIsAgent = null;
            } else {
              _tmpIsAgent = _tmp_5 != 0;
            }
            final String _tmpMessageInfoMessageId;
            if (_cursor.isNull(_cursorIndexOfMessageInfoMessageId)) {
              _tmpMessageInfoMessageId = null;
            } else {
              _tmpMessageInfoMessageId = _cursor.getString(_cursorIndexOfMessageInfoMessageId);
            }
            final boolean _tmpIsHidden;
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_cursorIndexOfIsHidden);
            _tmpIsHidden = __converters.convertStringToBoolean(_tmp_6);
            final FeedbackState _tmpFeedbackState;
            final String _tmp_7;
            _tmp_7 = _cursor.getString(_cursorIndexOfFeedbackState);
            final FeedbackState _tmp_8 = __converters.convertStringToFeedbackState(_tmp_7);
            if (_tmp_8 == null) {
              throw new IllegalStateException("Expected NON-NULL 'com.zennetec.nowchat.ui.models.FeedbackState', but it was NULL.");
            } else {
              _tmpFeedbackState = _tmp_8;
            }
            final String _tmpSynthesizedSearchTerm;
            if (_cursor.isNull(_cursorIndexOfSynthesizedSearchTerm)) {
              _tmpSynthesizedSearchTerm = null;
            } else {
              _tmpSynthesizedSearchTerm = _cursor.getString(_cursorIndexOfSynthesizedSearchTerm);
            }
            // A change to any row, including rows outside the id list, re-runs the query and
            // produces a fresh list of freshly built items.
            _item = new ConversationItem(_tmpConversationId,_tmpMessageId,_tmpTaskId,_tmpSessionId,_tmpData,_tmpResponseType,_tmpResponseData,_tmpResponseDataMessageId,_tmpDate,_tmpResponseDeliveredStatus,_tmpType,_tmpSequence,_tmpIsLiveAgentItem,_tmpAvatarUrl,_tmpName,_tmpLocalSequence,_tmpInputMode,_tmpIsAgent,_tmpMessageInfoMessageId,_tmpIsHidden,_tmpFeedbackState,_tmpSynthesizedSearchTerm);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed on every run. The statement is released only in finalize below.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Hands the statement back when the callable is collected, the same way as the Flowable
        // query above.
        _statement.release();
      }
    });
  }

  // Returns every row newest first: by sequence descending, then by localSequence descending among
  // rows that share a sequence. This call blocks, and an empty table gives an empty list.
  @Override
  @NonNull
  public List<ConversationItem> getAll() {
    // Example with single-character text sequences: rows (a,'2',0), (b,'2',1) and (c,'1',5) come
    // back as b, a, c. localSequence only decides order among equal sequences, so c's larger
    // localSequence does not move it ahead.
    final String _sql = "SELECT * FROM conversationitem ORDER BY sequence DESC, localSequence DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
      final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfResponseType = CursorUtil.getColumnIndexOrThrow(_cursor, "responseType");
      final int _cursorIndexOfResponseData = CursorUtil.getColumnIndexOrThrow(_cursor, "responseData");
      final int _cursorIndexOfResponseDataMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "responseDataMessageId");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfResponseDeliveredStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "responseDeliveredStatus");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
      final int _cursorIndexOfIsLiveAgentItem = CursorUtil.getColumnIndexOrThrow(_cursor, "isLiveAgentItem");
      final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarUrl");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfLocalSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "localSequence");
      final int _cursorIndexOfInputMode = CursorUtil.getColumnIndexOrThrow(_cursor, "inputMode");
      final int _cursorIndexOfIsAgent = CursorUtil.getColumnIndexOrThrow(_cursor, "isAgent");
      final int _cursorIndexOfMessageInfoMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageInfoMessageId");
      final int _cursorIndexOfIsHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "isHidden");
      final int _cursorIndexOfFeedbackState = CursorUtil.getColumnIndexOrThrow(_cursor, "feedbackState");
      final int _cursorIndexOfSynthesizedSearchTerm = CursorUtil.getColumnIndexOrThrow(_cursor, "synthesizedSearchTerm");
      // Each row is mapped the same way as in the single-row readers. One row whose feedback state
      // fails to convert makes the whole call throw rather than skipping that row.
      final List<ConversationItem> _result = new ArrayList<ConversationItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ConversationItem _item;
        final String _tmpConversationId;
        if (_cursor.isNull(_cursorIndexOfConversationId)) {
          _tmpConversationId = null;
        } else {
          _tmpConversationId = _cursor.getString(_cursorIndexOfConversationId);
        }
        final String _tmpMessageId;
        _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId);
        final String _tmpTaskId;
        if (_cursor.isNull(_cursorIndexOfTaskId)) {
          _tmpTaskId = null;
        } else {
          _tmpTaskId = _cursor.getString(_cursorIndexOfTaskId);
        }
        final String _tmpSessionId;
        if (_cursor.isNull(_cursorIndexOfSessionId)) {
          _tmpSessionId = null;
        } else {
          _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
        }
        final Map<String, Object> _tmpData;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfData)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfData);
        }
        if (_tmp == null) {
          _tmpData = null;
        } else {
          _tmpData = __converters.convertStringToStringMap(_tmp);
        }
        final ResponseType _tmpResponseType;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfResponseType)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfResponseType);
        }
        if (_tmp_1 == null) {
          _tmpResponseType = null;
        } else {
          _tmpResponseType = __converters.convertStringToResponseType(_tmp_1);
        }
        final String _tmpResponseData;
        if (_cursor.isNull(_cursorIndexOfResponseData)) {
          _tmpResponseData = null;
        } else {
          _tmpResponseData = _cursor.getString(_cursorIndexOfResponseData);
        }
        final String _tmpResponseDataMessageId;
        if (_cursor.isNull(_cursorIndexOfResponseDataMessageId)) {
          _tmpResponseDataMessageId = null;
        } else {
          _tmpResponseDataMessageId = _cursor.getString(_cursorIndexOfResponseDataMessageId);
        }
        final long _tmpDate;
        _tmpDate = _cursor.getLong(_cursorIndexOfDate);
        final ResponseDeliveredStatus _tmpResponseDeliveredStatus;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfResponseDeliveredStatus);
        _tmpResponseDeliveredStatus = __converters.convertStringToSyncStatus(_tmp_2);
        final MessageType _tmpType;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfType);
        _tmpType = __converters.convertStringToMessageType(_tmp_3);
        final String _tmpSequence;
        if (_cursor.isNull(_cursorIndexOfSequence)) {
          _tmpSequence = null;
        } else {
          _tmpSequence = _cursor.getString(_cursorIndexOfSequence);
        }
        final boolean _tmpIsLiveAgentItem;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfIsLiveAgentItem);
        _tmpIsLiveAgentItem = __converters.convertStringToBoolean(_tmp_4);
        final String _tmpAvatarUrl;
        if (_cursor.isNull(_cursorIndexOfAvatarUrl)) {
          _tmpAvatarUrl = null;
        } else {
          _tmpAvatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final int _tmpLocalSequence;
        _tmpLocalSequence = _cursor.getInt(_cursorIndexOfLocalSequence);
        final String _tmpInputMode;
        if (_cursor.isNull(_cursorIndexOfInputMode)) {
          _tmpInputMode = null;
        } else {
          _tmpInputMode = _cursor.getString(_cursorIndexOfInputMode);
        }
        final Boolean _tmpIsAgent;
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfIsAgent)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfIsAgent);
        }
        if (_tmp_5 == null) {
          _tmpIsAgent = null;
        } else {
          _tmpIsAgent = _tmp_5 != 0;
        }
        final String _tmpMessageInfoMessageId;
        if (_cursor.isNull(_cursorIndexOfMessageInfoMessageId)) {
          _tmpMessageInfoMessageId = null;
        } else {
          _tmpMessageInfoMessageId = _cursor.getString(_cursorIndexOfMessageInfoMessageId);
        }
        final boolean _tmpIsHidden;
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfIsHidden);
        _tmpIsHidden = __converters.convertStringToBoolean(_tmp_6);
        final FeedbackState _tmpFeedbackState;
        final String _tmp_7;
        _tmp_7 = _cursor.getString(_cursorIndexOfFeedbackState);
        final FeedbackState _tmp_8 = __converters.convertStringToFeedbackState(_tmp_7);
        if (_tmp_8 == null) {
          throw new IllegalStateException("Expected NON-NULL 'com.zennetec.nowchat.ui.models.FeedbackState', but it was NULL.");
        } else {
          _tmpFeedbackState = _tmp_8;
        }
        final String _tmpSynthesizedSearchTerm;
        if (_cursor.isNull(_cursorIndexOfSynthesizedSearchTerm)) {
          _tmpSynthesizedSearchTerm = null;
        } else {
          _tmpSynthesizedSearchTerm = _cursor.getString(_cursorIndexOfSynthesizedSearchTerm);
        }
        _item = new ConversationItem(_tmpConversationId,_tmpMessageId,_tmpTaskId,_tmpSessionId,_tmpData,_tmpResponseType,_tmpResponseData,_tmpResponseDataMessageId,_tmpDate,_tmpResponseDeliveredStatus,_tmpType,_tmpSequence,_tmpIsLiveAgentItem,_tmpAvatarUrl,_tmpName,_tmpLocalSequence,_tmpInputMode,_tmpIsAgent,_tmpMessageInfoMessageId,_tmpIsHidden,_tmpFeedbackState,_tmpSynthesizedSearchTerm);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released whether the loop finishes or a row fails
      // to map.
      _cursor.close();
      _statement.release();
    }
  }

  // Observable form of getAll. The whole ordered list is read again and emitted after every change
  // to conversationitem, so subscribers always receive a complete snapshot, not just the rows that
  // changed.
  @Override
  @NonNull
  public Flowable<List<ConversationItem>> getAllFlowable() {
    final String _sql = "SELECT * FROM conversationitem ORDER BY sequence DESC, localSequence DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Each run builds a new list. Lists emitted earlier are never modified afterwards.
    return RxRoom.createFlowable(__db, false, new String[] {"conversationitem"}, new Callable<List<ConversationItem>>() {
      @Override
      @NonNull
      public List<ConversationItem> call() throws Exception {
        // Same ordering and mapping as getAll. There is no suspending-transaction guard because
        // the query runs inside RxRoom's callable.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
          final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
          final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
          final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
          final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
          final int _cursorIndexOfResponseType = CursorUtil.getColumnIndexOrThrow(_cursor, "responseType");
          final int _cursorIndexOfResponseData = CursorUtil.getColumnIndexOrThrow(_cursor, "responseData");
          final int _cursorIndexOfResponseDataMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "responseDataMessageId");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfResponseDeliveredStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "responseDeliveredStatus");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
          final int _cursorIndexOfIsLiveAgentItem = CursorUtil.getColumnIndexOrThrow(_cursor, "isLiveAgentItem");
          final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarUrl");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfLocalSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "localSequence");
          final int _cursorIndexOfInputMode = CursorUtil.getColumnIndexOrThrow(_cursor, "inputMode");
          final int _cursorIndexOfIsAgent = CursorUtil.getColumnIndexOrThrow(_cursor, "isAgent");
          final int _cursorIndexOfMessageInfoMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageInfoMessageId");
          final int _cursorIndexOfIsHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "isHidden");
          final int _cursorIndexOfFeedbackState = CursorUtil.getColumnIndexOrThrow(_cursor, "feedbackState");
          final int _cursorIndexOfSynthesizedSearchTerm = CursorUtil.getColumnIndexOrThrow(_cursor, "synthesizedSearchTerm");
          // Every emission reads the entire table, so the work per change grows with the number of
          // stored rows.
          final List<ConversationItem> _result = new ArrayList<ConversationItem>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ConversationItem _item;
            final String _tmpConversationId;
            if (_cursor.isNull(_cursorIndexOfConversationId)) {
              _tmpConversationId = null;
            } else {
              _tmpConversationId = _cursor.getString(_cursorIndexOfConversationId);
            }
            final String _tmpMessageId;
            _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId);
            final String _tmpTaskId;
            if (_cursor.isNull(_cursorIndexOfTaskId)) {
              _tmpTaskId = null;
            } else {
              _tmpTaskId = _cursor.getString(_cursorIndexOfTaskId);
            }
            final String _tmpSessionId;
            if (_cursor.isNull(_cursorIndexOfSessionId)) {
              _tmpSessionId = null;
            } else {
              _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
            }
            final Map<String, Object> _tmpData;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfData)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfData);
            }
            if (_tmp == null) {
              _tmpData = null;
            } else {
              _tmpData = __converters.convertStringToStringMap(_tmp);
            }
            final ResponseType _tmpResponseType;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfResponseType)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfResponseType);
            }
            if (_tmp_1 == null) {
              _tmpResponseType = null;
            } else {
              _tmpResponseType = __converters.convertStringToResponseType(_tmp_1);
            }
            final String _tmpResponseData;
            if (_cursor.isNull(_cursorIndexOfResponseData)) {
              _tmpResponseData = null;
            } else {
              _tmpResponseData = _cursor.getString(_cursorIndexOfResponseData);
            }
            final String _tmpResponseDataMessageId;
            if (_cursor.isNull(_cursorIndexOfResponseDataMessageId)) {
              _tmpResponseDataMessageId = null;
            } else {
              _tmpResponseDataMessageId = _cursor.getString(_cursorIndexOfResponseDataMessageId);
            }
            final long _tmpDate;
            _tmpDate = _cursor.getLong(_cursorIndexOfDate);
            final ResponseDeliveredStatus _tmpResponseDeliveredStatus;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfResponseDeliveredStatus);
            _tmpResponseDeliveredStatus = __converters.convertStringToSyncStatus(_tmp_2);
            final MessageType _tmpType;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfType);
            _tmpType = __converters.convertStringToMessageType(_tmp_3);
            final String _tmpSequence;
            if (_cursor.isNull(_cursorIndexOfSequence)) {
              _tmpSequence = null;
            } else {
              _tmpSequence = _cursor.getString(_cursorIndexOfSequence);
            }
            final boolean _tmpIsLiveAgentItem;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfIsLiveAgentItem);
            _tmpIsLiveAgentItem = __converters.convertStringToBoolean(_tmp_4);
            final String _tmpAvatarUrl;
            if (_cursor.isNull(_cursorIndexOfAvatarUrl)) {
              _tmpAvatarUrl = null;
            } else {
              _tmpAvatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final int _tmpLocalSequence;
            _tmpLocalSequence = _cursor.getInt(_cursorIndexOfLocalSequence);
            final String _tmpInputMode;
            if (_cursor.isNull(_cursorIndexOfInputMode)) {
              _tmpInputMode = null;
            } else {
              _tmpInputMode = _cursor.getString(_cursorIndexOfInputMode);
            }
            final Boolean _tmpIsAgent;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfIsAgent)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfIsAgent);
            }
            if (_tmp_5 == null) {
              _tmpIsAgent = null;
            } else {
              _tmpIsAgent = _tmp_5 != 0;
            }
            final String _tmpMessageInfoMessageId;
            if (_cursor.isNull(_cursorIndexOfMessageInfoMessageId)) {
              _tmpMessageInfoMessageId = null;
            } else {
              _tmpMessageInfoMessageId = _cursor.getString(_cursorIndexOfMessageInfoMessageId);
            }
            final boolean _tmpIsHidden;
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_cursorIndexOfIsHidden);
            _tmpIsHidden = __converters.convertStringToBoolean(_tmp_6);
            final FeedbackState _tmpFeedbackState;
            final String _tmp_7;
            _tmp_7 = _cursor.getString(_cursorIndexOfFeedbackState);
            final FeedbackState _tmp_8 = __converters.convertStringToFeedbackState(_tmp_7);
            if (_tmp_8 == null) {
              throw new IllegalStateException("Expected NON-NULL 'com.zennetec.nowchat.ui.models.FeedbackState', but it was NULL.");
            } else {
              _tmpFeedbackState = _tmp_8;
            }
            final String _tmpSynthesizedSearchTerm;
            if (_cursor.isNull(_cursorIndexOfSynthesizedSearchTerm)) {
              _tmpSynthesizedSearchTerm = null;
            } else {
              _tmpSynthesizedSearchTerm = _cursor.getString(_cursorIndexOfSynthesizedSearchTerm);
            }
            _item = new ConversationItem(_tmpConversationId,_tmpMessageId,_tmpTaskId,_tmpSessionId,_tmpData,_tmpResponseType,_tmpResponseData,_tmpResponseDataMessageId,_tmpDate,_tmpResponseDeliveredStatus,_tmpType,_tmpSequence,_tmpIsLiveAgentItem,_tmpAvatarUrl,_tmpName,_tmpLocalSequence,_tmpInputMode,_tmpIsAgent,_tmpMessageInfoMessageId,_tmpIsHidden,_tmpFeedbackState,_tmpSynthesizedSearchTerm);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The Flowable keeps the callable, and the callable keeps the statement. The statement
        // returns to the pool only when both are collected.
        _statement.release();
      }
    });
  }

  // Same ordering as getAll, capped at number rows. getAll(1) returns a list holding the same row
  // getMostRecent returns.
  @Override
  @NonNull
  public List<ConversationItem> getAll(final int number) {
    // number is bound into LIMIT. 0 yields an empty list, and SQLite treats a negative limit as no
    // limit, so getAll(-1) returns every row.
    final String _sql = "SELECT * FROM conversationitem ORDER BY sequence DESC, localSequence DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, number);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
      final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfResponseType = CursorUtil.getColumnIndexOrThrow(_cursor, "responseType");
      final int _cursorIndexOfResponseData = CursorUtil.getColumnIndexOrThrow(_cursor, "responseData");
      final int _cursorIndexOfResponseDataMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "responseDataMessageId");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfResponseDeliveredStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "responseDeliveredStatus");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
      final int _cursorIndexOfIsLiveAgentItem = CursorUtil.getColumnIndexOrThrow(_cursor, "isLiveAgentItem");
      final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarUrl");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfLocalSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "localSequence");
      final int _cursorIndexOfInputMode = CursorUtil.getColumnIndexOrThrow(_cursor, "inputMode");
      final int _cursorIndexOfIsAgent = CursorUtil.getColumnIndexOrThrow(_cursor, "isAgent");
      final int _cursorIndexOfMessageInfoMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageInfoMessageId");
      final int _cursorIndexOfIsHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "isHidden");
      final int _cursorIndexOfFeedbackState = CursorUtil.getColumnIndexOrThrow(_cursor, "feedbackState");
      final int _cursorIndexOfSynthesizedSearchTerm = CursorUtil.getColumnIndexOrThrow(_cursor, "synthesizedSearchTerm");
      // An empty table or a limit of 0 skips the loop and returns an empty list.
      final List<ConversationItem> _result = new ArrayList<ConversationItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ConversationItem _item;
        final String _tmpConversationId;
        if (_cursor.isNull(_cursorIndexOfConversationId)) {
          _tmpConversationId = null;
        } else {
          _tmpConversationId = _cursor.getString(_cursorIndexOfConversationId);
        }
        final String _tmpMessageId;
        _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId);
        final String _tmpTaskId;
        if (_cursor.isNull(_cursorIndexOfTaskId)) {
          _tmpTaskId = null;
        } else {
          _tmpTaskId = _cursor.getString(_cursorIndexOfTaskId);
        }
        final String _tmpSessionId;
        if (_cursor.isNull(_cursorIndexOfSessionId)) {
          _tmpSessionId = null;
        } else {
          _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
        }
        final Map<String, Object> _tmpData;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfData)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfData);
        }
        if (_tmp == null) {
          _tmpData = null;
        } else {
          _tmpData = __converters.convertStringToStringMap(_tmp);
        }
        final ResponseType _tmpResponseType;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfResponseType)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfResponseType);
        }
        if (_tmp_1 == null) {
          _tmpResponseType = null;
        } else {
          _tmpResponseType = __converters.convertStringToResponseType(_tmp_1);
        }
        final String _tmpResponseData;
        if (_cursor.isNull(_cursorIndexOfResponseData)) {
          _tmpResponseData = null;
        } else {
          _tmpResponseData = _cursor.getString(_cursorIndexOfResponseData);
        }
        final String _tmpResponseDataMessageId;
        if (_cursor.isNull(_cursorIndexOfResponseDataMessageId)) {
          _tmpResponseDataMessageId = null;
        } else {
          _tmpResponseDataMessageId = _cursor.getString(_cursorIndexOfResponseDataMessageId);
        }
        final long _tmpDate;
        _tmpDate = _cursor.getLong(_cursorIndexOfDate);
        final ResponseDeliveredStatus _tmpResponseDeliveredStatus;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfResponseDeliveredStatus);
        _tmpResponseDeliveredStatus = __converters.convertStringToSyncStatus(_tmp_2);
        final MessageType _tmpType;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfType);
        _tmpType = __converters.convertStringToMessageType(_tmp_3);
        final String _tmpSequence;
        if (_cursor.isNull(_cursorIndexOfSequence)) {
          _tmpSequence = null;
        } else {
          _tmpSequence = _cursor.getString(_cursorIndexOfSequence);
        }
        final boolean _tmpIsLiveAgentItem;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfIsLiveAgentItem);
        _tmpIsLiveAgentItem = __converters.convertStringToBoolean(_tmp_4);
        final String _tmpAvatarUrl;
        if (_cursor.isNull(_cursorIndexOfAvatarUrl)) {
          _tmpAvatarUrl = null;
        } else {
          _tmpAvatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final int _tmpLocalSequence;
        _tmpLocalSequence = _cursor.getInt(_cursorIndexOfLocalSequence);
        final String _tmpInputMode;
        if (_cursor.isNull(_cursorIndexOfInputMode)) {
          _tmpInputMode = null;
        } else {
          _tmpInputMode = _cursor.getString(_cursorIndexOfInputMode);
        }
        final Boolean _tmpIsAgent;
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfIsAgent)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfIsAgent);
        }
        if (_tmp_5 == null) {
          _tmpIsAgent = null;
        } else {
          _tmpIsAgent = _tmp_5 != 0;
        }
        final String _tmpMessageInfoMessageId;
        if (_cursor.isNull(_cursorIndexOfMessageInfoMessageId)) {
          _tmpMessageInfoMessageId = null;
        } else {
          _tmpMessageInfoMessageId = _cursor.getString(_cursorIndexOfMessageInfoMessageId);
        }
        final boolean _tmpIsHidden;
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfIsHidden);
        _tmpIsHidden = __converters.convertStringToBoolean(_tmp_6);
        final FeedbackState _tmpFeedbackState;
        final String _tmp_7;
        _tmp_7 = _cursor.getString(_cursorIndexOfFeedbackState);
        final FeedbackState _tmp_8 = __converters.convertStringToFeedbackState(_tmp_7);
        if (_tmp_8 == null) {
          throw new IllegalStateException("Expected NON-NULL 'com.zennetec.nowchat.ui.models.FeedbackState', but it was NULL.");
        } else {
          _tmpFeedbackState = _tmp_8;
        }
        final String _tmpSynthesizedSearchTerm;
        if (_cursor.isNull(_cursorIndexOfSynthesizedSearchTerm)) {
          _tmpSynthesizedSearchTerm = null;
        } else {
          _tmpSynthesizedSearchTerm = _cursor.getString(_cursorIndexOfSynthesizedSearchTerm);
        }
        _item = new ConversationItem(_tmpConversationId,_tmpMessageId,_tmpTaskId,_tmpSessionId,_tmpData,_tmpResponseType,_tmpResponseData,_tmpResponseDataMessageId,_tmpDate,_tmpResponseDeliveredStatus,_tmpType,_tmpSequence,_tmpIsLiveAgentItem,_tmpAvatarUrl,_tmpName,_tmpLocalSequence,_tmpInputMode,_tmpIsAgent,_tmpMessageInfoMessageId,_tmpIsHidden,_tmpFeedbackState,_tmpSynthesizedSearchTerm);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Pages toward higher sequences from a given position. It returns up to limit rows that lie
  // strictly after (sequence, localSequence) in ascending order, then presents them newest first,
  // as getAll does.
  @Override
  @NonNull
  public List<ConversationItem> getBeforeSequence(@NonNull final String sequence,
      final int localSequence, final int limit) {
    // The inner query selects rows with a higher sequence, or the same sequence and a higher
    // localSequence, sorts them ascending and keeps the limit nearest. The outer query re-sorts
    // those descending. Example with keys '1' to '9', one row each at localSequence 0: sequence
    // '5', localSequence 0, limit 3 selects '6','7','8' and returns '8','7','6'. Sorting
    // descending before the limit would keep the highest rows instead of the nearest ones.
    final String _sql = "SELECT * FROM (SELECT * FROM conversationitem WHERE sequence > ? OR (sequence = ? AND localSequence > ?) ORDER BY sequence ASC, localSequence ASC LIMIT ?) ORDER BY sequence DESC, localSequence DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    // The null branch binds SQL NULL. Then sequence > NULL and sequence = NULL are both NULL,
    // never true, so the query returns no rows.
    if (sequence == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sequence);
    }
    _argIndex = 2;
    if (sequence == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sequence);
    }
    _argIndex = 3;
    // localSequence only matters for rows that share the given sequence. The row at exactly that
    // position is excluded because the test is strictly greater.
    _statement.bindLong(_argIndex, localSequence);
    _argIndex = 4;
    // limit applies inside the subquery, before the order is reversed. A negative value removes
    // the cap.
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
      final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfResponseType = CursorUtil.getColumnIndexOrThrow(_cursor, "responseType");
      final int _cursorIndexOfResponseData = CursorUtil.getColumnIndexOrThrow(_cursor, "responseData");
      final int _cursorIndexOfResponseDataMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "responseDataMessageId");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfResponseDeliveredStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "responseDeliveredStatus");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
      final int _cursorIndexOfIsLiveAgentItem = CursorUtil.getColumnIndexOrThrow(_cursor, "isLiveAgentItem");
      final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarUrl");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfLocalSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "localSequence");
      final int _cursorIndexOfInputMode = CursorUtil.getColumnIndexOrThrow(_cursor, "inputMode");
      final int _cursorIndexOfIsAgent = CursorUtil.getColumnIndexOrThrow(_cursor, "isAgent");
      final int _cursorIndexOfMessageInfoMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageInfoMessageId");
      final int _cursorIndexOfIsHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "isHidden");
      final int _cursorIndexOfFeedbackState = CursorUtil.getColumnIndexOrThrow(_cursor, "feedbackState");
      final int _cursorIndexOfSynthesizedSearchTerm = CursorUtil.getColumnIndexOrThrow(_cursor, "synthesizedSearchTerm");
      // Rows already arrive in descending order from the outer query, so the list needs no sorting
      // here.
      final List<ConversationItem> _result = new ArrayList<ConversationItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ConversationItem _item;
        final String _tmpConversationId;
        if (_cursor.isNull(_cursorIndexOfConversationId)) {
          _tmpConversationId = null;
        } else {
          _tmpConversationId = _cursor.getString(_cursorIndexOfConversationId);
        }
        final String _tmpMessageId;
        _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId);
        final String _tmpTaskId;
        if (_cursor.isNull(_cursorIndexOfTaskId)) {
          _tmpTaskId = null;
        } else {
          _tmpTaskId = _cursor.getString(_cursorIndexOfTaskId);
        }
        final String _tmpSessionId;
        if (_cursor.isNull(_cursorIndexOfSessionId)) {
          _tmpSessionId = null;
        } else {
          _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
        }
        final Map<String, Object> _tmpData;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfData)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfData);
        }
        if (_tmp == null) {
          _tmpData = null;
        } else {
          _tmpData = __converters.convertStringToStringMap(_tmp);
        }
        final ResponseType _tmpResponseType;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfResponseType)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfResponseType);
        }
        if (_tmp_1 == null) {
          _tmpResponseType = null;
        } else {
          _tmpResponseType = __converters.convertStringToResponseType(_tmp_1);
        }
        final String _tmpResponseData;
        if (_cursor.isNull(_cursorIndexOfResponseData)) {
          _tmpResponseData = null;
        } else {
          _tmpResponseData = _cursor.getString(_cursorIndexOfResponseData);
        }
        final String _tmpResponseDataMessageId;
        if (_cursor.isNull(_cursorIndexOfResponseDataMessageId)) {
          _tmpResponseDataMessageId = null;
        } else {
          _tmpResponseDataMessageId = _cursor.getString(_cursorIndexOfResponseDataMessageId);
        }
        final long _tmpDate;
        _tmpDate = _cursor.getLong(_cursorIndexOfDate);
        final ResponseDeliveredStatus _tmpResponseDeliveredStatus;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfResponseDeliveredStatus);
        _tmpResponseDeliveredStatus = __converters.convertStringToSyncStatus(_tmp_2);
        final MessageType _tmpType;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfType);
        _tmpType = __converters.convertStringToMessageType(_tmp_3);
        final String _tmpSequence;
        if (_cursor.isNull(_cursorIndexOfSequence)) {
          _tmpSequence = null;
        } else {
          _tmpSequence = _cursor.getString(_cursorIndexOfSequence);
        }
        final boolean _tmpIsLiveAgentItem;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfIsLiveAgentItem);
        _tmpIsLiveAgentItem = __converters.convertStringToBoolean(_tmp_4);
        final String _tmpAvatarUrl;
        if (_cursor.isNull(_cursorIndexOfAvatarUrl)) {
          _tmpAvatarUrl = null;
        } else {
          _tmpAvatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final int _tmpLocalSequence;
        _tmpLocalSequence = _cursor.getInt(_cursorIndexOfLocalSequence);
        final String _tmpInputMode;
        if (_cursor.isNull(_cursorIndexOfInputMode)) {
          _tmpInputMode = null;
        } else {
          _tmpInputMode = _cursor.getString(_cursorIndexOfInputMode);
        }
        final Boolean _tmpIsAgent;
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfIsAgent)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfIsAgent);
        }
        if (_tmp_5 == null) {
          _tmpIsAgent = null;
        } else {
          _tmpIsAgent = _tmp_5 != 0;
        }
        final String _tmpMessageInfoMessageId;
        if (_cursor.isNull(_cursorIndexOfMessageInfoMessageId)) {
          _tmpMessageInfoMessageId = null;
        } else {
          _tmpMessageInfoMessageId = _cursor.getString(_cursorIndexOfMessageInfoMessageId);
        }
        final boolean _tmpIsHidden;
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfIsHidden);
        _tmpIsHidden = __converters.convertStringToBoolean(_tmp_6);
        final FeedbackState _tmpFeedbackState;
        final String _tmp_7;
        _tmp_7 = _cursor.getString(_cursorIndexOfFeedbackState);
        final FeedbackState _tmp_8 = __converters.convertStringToFeedbackState(_tmp_7);
        if (_tmp_8 == null) {
          throw new IllegalStateException("Expected NON-NULL 'com.zennetec.nowchat.ui.models.FeedbackState', but it was NULL.");
        } else {
          _tmpFeedbackState = _tmp_8;
        }
        final String _tmpSynthesizedSearchTerm;
        if (_cursor.isNull(_cursorIndexOfSynthesizedSearchTerm)) {
          _tmpSynthesizedSearchTerm = null;
        } else {
          _tmpSynthesizedSearchTerm = _cursor.getString(_cursorIndexOfSynthesizedSearchTerm);
        }
        _item = new ConversationItem(_tmpConversationId,_tmpMessageId,_tmpTaskId,_tmpSessionId,_tmpData,_tmpResponseType,_tmpResponseData,_tmpResponseDataMessageId,_tmpDate,_tmpResponseDeliveredStatus,_tmpType,_tmpSequence,_tmpIsLiveAgentItem,_tmpAvatarUrl,_tmpName,_tmpLocalSequence,_tmpInputMode,_tmpIsAgent,_tmpMessageInfoMessageId,_tmpIsHidden,_tmpFeedbackState,_tmpSynthesizedSearchTerm);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Pages toward lower sequences. It returns up to limit rows that lie strictly before (sequence,
  // localSequence), nearest first, in the same descending order as getAll.
  @Override
  @NonNull
  public List<ConversationItem> getAfterSequence(@NonNull final String sequence,
      final int localSequence, final int limit) {
    // One query is enough because descending order already puts the nearest lower rows first.
    // Example with keys '1' to '9', one row each at localSequence 0: sequence '5', localSequence
    // 2, limit 3 returns the '5' row first (its localSequence 0 is below 2), then '4' and '3'.
    final String _sql = "SELECT * FROM conversationitem WHERE (sequence = ? AND localSequence < ?) OR (sequence < ?) ORDER BY sequence DESC, localSequence DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    // The placeholder order differs from getBeforeSequence: the sequence goes to positions 1 and
    // 3, and localSequence to position 2.
    if (sequence == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sequence);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, localSequence);
    _argIndex = 3;
    // A null sequence again binds NULL into both comparisons, so the method returns an empty list.
    if (sequence == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sequence);
    }
    _argIndex = 4;
    // The same limit rules as getAll(number) apply: 0 returns nothing and a negative value returns
    // every qualifying row.
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
      final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfResponseType = CursorUtil.getColumnIndexOrThrow(_cursor, "responseType");
      final int _cursorIndexOfResponseData = CursorUtil.getColumnIndexOrThrow(_cursor, "responseData");
      final int _cursorIndexOfResponseDataMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "responseDataMessageId");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfResponseDeliveredStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "responseDeliveredStatus");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
      final int _cursorIndexOfIsLiveAgentItem = CursorUtil.getColumnIndexOrThrow(_cursor, "isLiveAgentItem");
      final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarUrl");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfLocalSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "localSequence");
      final int _cursorIndexOfInputMode = CursorUtil.getColumnIndexOrThrow(_cursor, "inputMode");
      final int _cursorIndexOfIsAgent = CursorUtil.getColumnIndexOrThrow(_cursor, "isAgent");
      final int _cursorIndexOfMessageInfoMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageInfoMessageId");
      final int _cursorIndexOfIsHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "isHidden");
      final int _cursorIndexOfFeedbackState = CursorUtil.getColumnIndexOrThrow(_cursor, "feedbackState");
      final int _cursorIndexOfSynthesizedSearchTerm = CursorUtil.getColumnIndexOrThrow(_cursor, "synthesizedSearchTerm");
      // Called with the same position, this method and getBeforeSequence return the rows on either
      // side of it. Neither includes a row at exactly that (sequence, localSequence).
      final List<ConversationItem> _result = new ArrayList<ConversationItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ConversationItem _item;
        final String _tmpConversationId;
        if (_cursor.isNull(_cursorIndexOfConversationId)) {
          _tmpConversationId = null;
        } else {
          _tmpConversationId = _cursor.getString(_cursorIndexOfConversationId);
        }
        final String _tmpMessageId;
        _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId);
        final String _tmpTaskId;
        if (_cursor.isNull(_cursorIndexOfTaskId)) {
          _tmpTaskId = null;
        } else {
          _tmpTaskId = _cursor.getString(_cursorIndexOfTaskId);
        }
        final String _tmpSessionId;
        if (_cursor.isNull(_cursorIndexOfSessionId)) {
          _tmpSessionId = null;
        } else {
          _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
        }
        final Map<String, Object> _tmpData;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfData)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfData);
        }
        if (_tmp == null) {
          _tmpData = null;
        } else {
          _tmpData = __converters.convertStringToStringMap(_tmp);
        }
        final ResponseType _tmpResponseType;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfResponseType)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfResponseType);
        }
        if (_tmp_1 == null) {
          _tmpResponseType = null;
        } else {
          _tmpResponseType = __converters.convertStringToResponseType(_tmp_1);
        }
        final String _tmpResponseData;
        if (_cursor.isNull(_cursorIndexOfResponseData)) {
          _tmpResponseData = null;
        } else {
          _tmpResponseData = _cursor.getString(_cursorIndexOfResponseData);
        }
        final String _tmpResponseDataMessageId;
        if (_cursor.isNull(_cursorIndexOfResponseDataMessageId)) {
          _tmpResponseDataMessageId = null;
        } else {
          _tmpResponseDataMessageId = _cursor.getString(_cursorIndexOfResponseDataMessageId);
        }
        final long _tmpDate;
        _tmpDate = _cursor.getLong(_cursorIndexOfDate);
        final ResponseDeliveredStatus _tmpResponseDeliveredStatus;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfResponseDeliveredStatus);
        _tmpResponseDeliveredStatus = __converters.convertStringToSyncStatus(_tmp_2);
        final MessageType _tmpType;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfType);
        _tmpType = __converters.convertStringToMessageType(_tmp_3);
        final String _tmpSequence;
        if (_cursor.isNull(_cursorIndexOfSequence)) {
          _tmpSequence = null;
        } else {
          _tmpSequence = _cursor.getString(_cursorIndexOfSequence);
        }
        final boolean _tmpIsLiveAgentItem;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfIsLiveAgentItem);
        _tmpIsLiveAgentItem = __converters.convertStringToBoolean(_tmp_4);
        final String _tmpAvatarUrl;
        if (_cursor.isNull(_cursorIndexOfAvatarUrl)) {
          _tmpAvatarUrl = null;
        } else {
          _tmpAvatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final int _tmpLocalSequence;
        _tmpLocalSequence = _cursor.getInt(_cursorIndexOfLocalSequence);
        final String _tmpInputMode;
        if (_cursor.isNull(_cursorIndexOfInputMode)) {
          _tmpInputMode = null;
        } else {
          _tmpInputMode = _cursor.getString(_cursorIndexOfInputMode);
        }
        final Boolean _tmpIsAgent;
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfIsAgent)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfIsAgent);
        }
        if (_tmp_5 == null) {
          _tmpIsAgent = null;
        } else {
          _tmpIsAgent = _tmp_5 != 0;
        }
        final String _tmpMessageInfoMessageId;
        if (_cursor.isNull(_cursorIndexOfMessageInfoMessageId)) {
          _tmpMessageInfoMessageId = null;
        } else {
          _tmpMessageInfoMessageId = _cursor.getString(_cursorIndexOfMessageInfoMessageId);
        }
        final boolean _tmpIsHidden;
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfIsHidden);
        _tmpIsHidden = __converters.convertStringToBoolean(_tmp_6);
        final FeedbackState _tmpFeedbackState;
        final String _tmp_7;
        _tmp_7 = _cursor.getString(_cursorIndexOfFeedbackState);
        final FeedbackState _tmp_8 = __converters.convertStringToFeedbackState(_tmp_7);
        if (_tmp_8 == null) {
          throw new IllegalStateException("Expected NON-NULL 'com.zennetec.nowchat.ui.models.FeedbackState', but it was NULL.");
        } else {
          _tmpFeedbackState = _tmp_8;
        }
        final String _tmpSynthesizedSearchTerm;
        if (_cursor.isNull(_cursorIndexOfSynthesizedSearchTerm)) {
          _tmpSynthesizedSearchTerm = null;
        } else {
          _tmpSynthesizedSearchTerm = _cursor.getString(_cursorIndexOfSynthesizedSearchTerm);
        }
        _item = new ConversationItem(_tmpConversationId,_tmpMessageId,_tmpTaskId,_tmpSessionId,_tmpData,_tmpResponseType,_tmpResponseData,_tmpResponseDataMessageId,_tmpDate,_tmpResponseDeliveredStatus,_tmpType,_tmpSequence,_tmpIsLiveAgentItem,_tmpAvatarUrl,_tmpName,_tmpLocalSequence,_tmpInputMode,_tmpIsAgent,_tmpMessageInfoMessageId,_tmpIsHidden,_tmpFeedbackState,_tmpSynthesizedSearchTerm);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Suspending lookup that takes message ids and returns those found in the table, sorted by
  // sequence and then localSequence ascending, the reverse of getAll's order. Ids with no stored
  // row are dropped, so the result can be shorter than the input.
  @Override
  @Nullable
  public Object getOrder(@NonNull final List<String> messageIds,
      final Continuation<? super List<String>> $completion) {
    // Builds the IN list the same way as loadAllByIds, with one placeholder per id, and appends
    // the ordering after the closing parenthesis. For ids [x, y] the SQL ends in IN (?,?) ORDER BY
    // sequence ASC, localSequence ASC.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT messageId FROM conversationitem WHERE messageId IN (");
    final int _inputSize = messageIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY sequence ASC, localSequence ASC");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Each list element is bound as text in list order. A duplicate id still returns its row only
    // once.
    for (String _item : messageIds) {
      _statement.bindString(_argIndex, _item);
      _argIndex++;
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Seen from Java, a Kotlin suspend function takes the continuation as its last parameter and
    // returns Object: either the finished list or the marker that the coroutine suspended.
    // CoroutinesRoom.execute runs the callable off the caller's thread and resumes the
    // continuation with its result. false means no transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<String>>() {
      @Override
      @NonNull
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Only messageId is selected, so column 0 holds the id. No match yields an empty list.
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _item_1;
            _item_1 = _cursor.getString(0);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
          // Unlike the observable queries, this statement runs exactly once, so it is released in
          // the same finally as the cursor.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns every row whose stored delivery status text equals AWAITING_USER_RESPONSE, in no
  // defined order. Under SQLite's default collation the match is case-sensitive and must equal
  // exactly what convertSyncStatusToString wrote.
  @Override
  @NonNull
  public List<ConversationItem> getAwaitingUserResponse() {
    // The status literal is written into the SQL, so a change to the text the converter produces
    // for this status would make this query find no rows.
    final String _sql = "SELECT * FROM conversationitem where responseDeliveredStatus = 'AWAITING_USER_RESPONSE'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
      final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfResponseType = CursorUtil.getColumnIndexOrThrow(_cursor, "responseType");
      final int _cursorIndexOfResponseData = CursorUtil.getColumnIndexOrThrow(_cursor, "responseData");
      final int _cursorIndexOfResponseDataMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "responseDataMessageId");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfResponseDeliveredStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "responseDeliveredStatus");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
      final int _cursorIndexOfIsLiveAgentItem = CursorUtil.getColumnIndexOrThrow(_cursor, "isLiveAgentItem");
      final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarUrl");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfLocalSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "localSequence");
      final int _cursorIndexOfInputMode = CursorUtil.getColumnIndexOrThrow(_cursor, "inputMode");
      final int _cursorIndexOfIsAgent = CursorUtil.getColumnIndexOrThrow(_cursor, "isAgent");
      final int _cursorIndexOfMessageInfoMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageInfoMessageId");
      final int _cursorIndexOfIsHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "isHidden");
      final int _cursorIndexOfFeedbackState = CursorUtil.getColumnIndexOrThrow(_cursor, "feedbackState");
      final int _cursorIndexOfSynthesizedSearchTerm = CursorUtil.getColumnIndexOrThrow(_cursor, "synthesizedSearchTerm");
      // No matching rows gives an empty list. Each row is mapped the same way as in getAll.
      final List<ConversationItem> _result = new ArrayList<ConversationItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ConversationItem _item;
        final String _tmpConversationId;
        if (_cursor.isNull(_cursorIndexOfConversationId)) {
          _tmpConversationId = null;
        } else {
          _tmpConversationId = _cursor.getString(_cursorIndexOfConversationId);
        }
        final String _tmpMessageId;
        _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId);
        final String _tmpTaskId;
        if (_cursor.isNull(_cursorIndexOfTaskId)) {
          _tmpTaskId = null;
        } else {
          _tmpTaskId = _cursor.getString(_cursorIndexOfTaskId);
        }
        final String _tmpSessionId;
        if (_cursor.isNull(_cursorIndexOfSessionId)) {
          _tmpSessionId = null;
        } else {
          _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
        }
        final Map<String, Object> _tmpData;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfData)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfData);
        }
        if (_tmp == null) {
          _tmpData = null;
        } else {
          _tmpData = __converters.convertStringToStringMap(_tmp);
        }
        final ResponseType _tmpResponseType;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfResponseType)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfResponseType);
        }
        if (_tmp_1 == null) {
          _tmpResponseType = null;
        } else {
          _tmpResponseType = __converters.convertStringToResponseType(_tmp_1);
        }
        final String _tmpResponseData;
        if (_cursor.isNull(_cursorIndexOfResponseData)) {
          _tmpResponseData = null;
        } else {
          _tmpResponseData = _cursor.getString(_cursorIndexOfResponseData);
        }
        final String _tmpResponseDataMessageId;
        if (_cursor.isNull(_cursorIndexOfResponseDataMessageId)) {
          _tmpResponseDataMessageId = null;
        } else {
          _tmpResponseDataMessageId = _cursor.getString(_cursorIndexOfResponseDataMessageId);
        }
        final long _tmpDate;
        _tmpDate = _cursor.getLong(_cursorIndexOfDate);
        final ResponseDeliveredStatus _tmpResponseDeliveredStatus;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfResponseDeliveredStatus);
        _tmpResponseDeliveredStatus = __converters.convertStringToSyncStatus(_tmp_2);
        final MessageType _tmpType;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfType);
        _tmpType = __converters.convertStringToMessageType(_tmp_3);
        final String _tmpSequence;
        if (_cursor.isNull(_cursorIndexOfSequence)) {
          _tmpSequence = null;
        } else {
          _tmpSequence = _cursor.getString(_cursorIndexOfSequence);
        }
        final boolean _tmpIsLiveAgentItem;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfIsLiveAgentItem);
        _tmpIsLiveAgentItem = __converters.convertStringToBoolean(_tmp_4);
        final String _tmpAvatarUrl;
        if (_cursor.isNull(_cursorIndexOfAvatarUrl)) {
          _tmpAvatarUrl = null;
        } else {
          _tmpAvatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final int _tmpLocalSequence;
        _tmpLocalSequence = _cursor.getInt(_cursorIndexOfLocalSequence);
        final String _tmpInputMode;
        if (_cursor.isNull(_cursorIndexOfInputMode)) {
          _tmpInputMode = null;
        } else {
          _tmpInputMode = _cursor.getString(_cursorIndexOfInputMode);
        }
        final Boolean _tmpIsAgent;
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfIsAgent)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfIsAgent);
        }
        if (_tmp_5 == null) {
          _tmpIsAgent = null;
        } else {
          _tmpIsAgent = _tmp_5 != 0;
        }
        final String _tmpMessageInfoMessageId;
        if (_cursor.isNull(_cursorIndexOfMessageInfoMessageId)) {
          _tmpMessageInfoMessageId = null;
        } else {
          _tmpMessageInfoMessageId = _cursor.getString(_cursorIndexOfMessageInfoMessageId);
        }
        final boolean _tmpIsHidden;
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfIsHidden);
        _tmpIsHidden = __converters.convertStringToBoolean(_tmp_6);
        final FeedbackState _tmpFeedbackState;
        final String _tmp_7;
        _tmp_7 = _cursor.getString(_cursorIndexOfFeedbackState);
        final FeedbackState _tmp_8 = __converters.convertStringToFeedbackState(_tmp_7);
        if (_tmp_8 == null) {
          throw new IllegalStateException("Expected NON-NULL 'com.zennetec.nowchat.ui.models.FeedbackState', but it was NULL.");
        } else {
          _tmpFeedbackState = _tmp_8;
        }
        final String _tmpSynthesizedSearchTerm;
        if (_cursor.isNull(_cursorIndexOfSynthesizedSearchTerm)) {
          _tmpSynthesizedSearchTerm = null;
        } else {
          _tmpSynthesizedSearchTerm = _cursor.getString(_cursorIndexOfSynthesizedSearchTerm);
        }
        _item = new ConversationItem(_tmpConversationId,_tmpMessageId,_tmpTaskId,_tmpSessionId,_tmpData,_tmpResponseType,_tmpResponseData,_tmpResponseDataMessageId,_tmpDate,_tmpResponseDeliveredStatus,_tmpType,_tmpSequence,_tmpIsLiveAgentItem,_tmpAvatarUrl,_tmpName,_tmpLocalSequence,_tmpInputMode,_tmpIsAgent,_tmpMessageInfoMessageId,_tmpIsHidden,_tmpFeedbackState,_tmpSynthesizedSearchTerm);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Same form as getAwaitingUserResponse, but with the status literal PENDING. Rows come back in
  // no defined order, so callers that need an order must sort them.
  @Override
  @NonNull
  public List<ConversationItem> getPending() {
    final String _sql = "SELECT * FROM conversationitem where responseDeliveredStatus = 'PENDING'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
      final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfResponseType = CursorUtil.getColumnIndexOrThrow(_cursor, "responseType");
      final int _cursorIndexOfResponseData = CursorUtil.getColumnIndexOrThrow(_cursor, "responseData");
      final int _cursorIndexOfResponseDataMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "responseDataMessageId");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfResponseDeliveredStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "responseDeliveredStatus");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
      final int _cursorIndexOfIsLiveAgentItem = CursorUtil.getColumnIndexOrThrow(_cursor, "isLiveAgentItem");
      final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarUrl");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfLocalSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "localSequence");
      final int _cursorIndexOfInputMode = CursorUtil.getColumnIndexOrThrow(_cursor, "inputMode");
      final int _cursorIndexOfIsAgent = CursorUtil.getColumnIndexOrThrow(_cursor, "isAgent");
      final int _cursorIndexOfMessageInfoMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageInfoMessageId");
      final int _cursorIndexOfIsHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "isHidden");
      final int _cursorIndexOfFeedbackState = CursorUtil.getColumnIndexOrThrow(_cursor, "feedbackState");
      final int _cursorIndexOfSynthesizedSearchTerm = CursorUtil.getColumnIndexOrThrow(_cursor, "synthesizedSearchTerm");
      // One row whose feedback state fails to convert makes the whole call throw, so in that case
      // no pending rows are returned at all.
      final List<ConversationItem> _result = new ArrayList<ConversationItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ConversationItem _item;
        final String _tmpConversationId;
        if (_cursor.isNull(_cursorIndexOfConversationId)) {
          _tmpConversationId = null;
        } else {
          _tmpConversationId = _cursor.getString(_cursorIndexOfConversationId);
        }
        final String _tmpMessageId;
        _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId);
        final String _tmpTaskId;
        if (_cursor.isNull(_cursorIndexOfTaskId)) {
          _tmpTaskId = null;
        } else {
          _tmpTaskId = _cursor.getString(_cursorIndexOfTaskId);
        }
        final String _tmpSessionId;
        if (_cursor.isNull(_cursorIndexOfSessionId)) {
          _tmpSessionId = null;
        } else {
          _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
        }
        final Map<String, Object> _tmpData;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfData)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfData);
        }
        if (_tmp == null) {
          _tmpData = null;
        } else {
          _tmpData = __converters.convertStringToStringMap(_tmp);
        }
        final ResponseType _tmpResponseType;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfResponseType)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfResponseType);
        }
        if (_tmp_1 == null) {
          _tmpResponseType = null;
        } else {
          _tmpResponseType = __converters.convertStringToResponseType(_tmp_1);
        }
        final String _tmpResponseData;
        if (_cursor.isNull(_cursorIndexOfResponseData)) {
          _tmpResponseData = null;
        } else {
          _tmpResponseData = _cursor.getString(_cursorIndexOfResponseData);
        }
        final String _tmpResponseDataMessageId;
        if (_cursor.isNull(_cursorIndexOfResponseDataMessageId)) {
          _tmpResponseDataMessageId = null;
        } else {
          _tmpResponseDataMessageId = _cursor.getString(_cursorIndexOfResponseDataMessageId);
        }
        final long _tmpDate;
        _tmpDate = _cursor.getLong(_cursorIndexOfDate);
        final ResponseDeliveredStatus _tmpResponseDeliveredStatus;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfResponseDeliveredStatus);
        _tmpResponseDeliveredStatus = __converters.convertStringToSyncStatus(_tmp_2);
        final MessageType _tmpType;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfType);
        _tmpType = __converters.convertStringToMessageType(_tmp_3);
        final String _tmpSequence;
        if (_cursor.isNull(_cursorIndexOfSequence)) {
          _tmpSequence = null;
        } else {
          _tmpSequence = _cursor.getString(_cursorIndexOfSequence);
        }
        final boolean _tmpIsLiveAgentItem;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfIsLiveAgentItem);
        _tmpIsLiveAgentItem = __converters.convertStringToBoolean(_tmp_4);
        final String _tmpAvatarUrl;
        if (_cursor.isNull(_cursorIndexOfAvatarUrl)) {
          _tmpAvatarUrl = null;
        } else {
          _tmpAvatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final int _tmpLocalSequence;
        _tmpLocalSequence = _cursor.getInt(_cursorIndexOfLocalSequence);
        final String _tmpInputMode;
        if (_cursor.isNull(_cursorIndexOfInputMode)) {
          _tmpInputMode = null;
        } else {
          _tmpInputMode = _cursor.getString(_cursorIndexOfInputMode);
        }
        final Boolean _tmpIsAgent;
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfIsAgent)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfIsAgent);
        }
        if (_tmp_5 == null) {
          _tmpIsAgent = null;
        } else {
          _tmpIsAgent = _tmp_5 != 0;
        }
        final String _tmpMessageInfoMessageId;
        if (_cursor.isNull(_cursorIndexOfMessageInfoMessageId)) {
          _tmpMessageInfoMessageId = null;
        } else {
          _tmpMessageInfoMessageId = _cursor.getString(_cursorIndexOfMessageInfoMessageId);
        }
        final boolean _tmpIsHidden;
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfIsHidden);
        _tmpIsHidden = __converters.convertStringToBoolean(_tmp_6);
        final FeedbackState _tmpFeedbackState;
        final String _tmp_7;
        _tmp_7 = _cursor.getString(_cursorIndexOfFeedbackState);
        final FeedbackState _tmp_8 = __converters.convertStringToFeedbackState(_tmp_7);
        if (_tmp_8 == null) {
          throw new IllegalStateException("Expected NON-NULL 'com.zennetec.nowchat.ui.models.FeedbackState', but it was NULL.");
        } else {
          _tmpFeedbackState = _tmp_8;
        }
        final String _tmpSynthesizedSearchTerm;
        if (_cursor.isNull(_cursorIndexOfSynthesizedSearchTerm)) {
          _tmpSynthesizedSearchTerm = null;
        } else {
          _tmpSynthesizedSearchTerm = _cursor.getString(_cursorIndexOfSynthesizedSearchTerm);
        }
        _item = new ConversationItem(_tmpConversationId,_tmpMessageId,_tmpTaskId,_tmpSessionId,_tmpData,_tmpResponseType,_tmpResponseData,_tmpResponseDataMessageId,_tmpDate,_tmpResponseDeliveredStatus,_tmpType,_tmpSequence,_tmpIsLiveAgentItem,_tmpAvatarUrl,_tmpName,_tmpLocalSequence,_tmpInputMode,_tmpIsAgent,_tmpMessageInfoMessageId,_tmpIsHidden,_tmpFeedbackState,_tmpSynthesizedSearchTerm);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list, meaning no converter instances need to be supplied from outside: this
  // class builds its own Converters in the field initializer above.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
