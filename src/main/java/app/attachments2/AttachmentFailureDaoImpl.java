/*
 * Records attachment failures in the Room table attachment_failures and removes them by key, by
 * name, in batches or all at once. Each entity is flattened into five columns: its failure
 * timestamp plus the file key, content type, size and name of its BaseAttachmentInfo. getAll
 * rebuilds the nested object from those same columns. Single-value deletes and clearAll reuse
 * shared compiled statements through acquire and release, while the list deletes compile a new
 * statement per call. Every write runs inside its own transaction after checking that it is not
 * called from a suspending transaction.
 */
package app.attachments2;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.attachments3.BaseAttachmentInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AttachmentFailureDaoImpl implements AttachmentFailureDao {
  private final RoomDatabase __db;

  /**
   * Supplies the INSERT OR REPLACE statement and binds an entity to it, so a row that conflicts
   * with an existing row on a unique or primary key replaces that row instead of failing.
   */
  private final EntityInsertionAdapter<AttachmentFailureEntity> __insertionAdapterOfAttachmentFailureEntity;

  /**
   * acquire hands out the cached compiled statement when it is free and compiles a new one
   * otherwise, so every acquire must be paired with a release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByKey;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByName;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public AttachmentFailureDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAttachmentFailureEntity = new EntityInsertionAdapter<AttachmentFailureEntity>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `attachment_failures` (`failureTimestamp`,`baseAttachmentInfo_fileKey`,`baseAttachmentInfo_contentType`,`baseAttachmentInfo_fileSize`,`baseAttachmentInfo_fileName`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, AttachmentFailureEntity value) {
        // Bind positions 1 to 5 must follow the column order in createQuery; reordering either
        // side writes values into the wrong columns.
        stmt.bindLong(1, value.getFailureTimestamp());
        final BaseAttachmentInfo _tmp = value.getBaseAttachmentInfo();
        stmt.bindString(2, _tmp.getFileKey());
        stmt.bindString(3, _tmp.getContentType());
        stmt.bindLong(4, _tmp.getFileSize());
        stmt.bindString(5, _tmp.getFileName());
      }
    };
    this.__preparedStmtOfDeleteByKey = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM attachment_failures WHERE baseAttachmentInfo_fileKey = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM attachment_failures WHERE baseAttachmentInfo_fileName = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM attachment_failures";
        return _query;
      }
    };
  }

  @Override
  public void insert(final AttachmentFailureEntity failure) {
    // Room's check that this blocking method is not running inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAttachmentFailureEntity.insert(failure);
      // Marking success before endTransaction commits the insert; if insert throws, endTransaction
      // runs without it and the transaction rolls back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByKey(final String fileKey) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired and bound before the outer try, and the outer finally returns it
    // to the shared slot even when the delete or the transaction throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByKey.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, fileKey);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteByKey.release(_stmt);
    }
  }

  @Override
  public void deleteByName(final String fileName) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByName.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, fileName);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteByName.release(_stmt);
    }
  }

  @Override
  public void deleteByKeys(final List<String> fileKeys) {
    __db.assertNotSuspendingTransaction();
    // Builds the IN list with one placeholder per element, so three keys give "... in (?,?,?)";
    // because the count changes per call, the statement is compiled here rather than shared.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM attachment_failures WHERE baseAttachmentInfo_fileKey in (");
    final int _inputSize = fileKeys.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    // SQLite parameters are 1-based, so binding starts at 1 and follows the list's iteration
    // order.
    int _argIndex = 1;
    for (String _item : fileKeys) {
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

  @Override
  public void deleteByNames(final List<String> fileNames) {
    __db.assertNotSuspendingTransaction();
    // Same construction as deleteByKeys, matching on the name column instead of the key column.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM attachment_failures WHERE baseAttachmentInfo_fileName in (");
    final int _inputSize = fileNames.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : fileNames) {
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

  @Override
  public void clearAll() {
    __db.assertNotSuspendingTransaction();
    // No arguments are bound because the statement deletes every row.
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
  public List<AttachmentFailureEntity> getAll() {
    final String _sql = "SELECT * FROM attachment_failures";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before the loop; getColumnIndexOrThrow throws
      // if the result set lacks one of the five columns.
      final int _cursorIndexOfFailureTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "failureTimestamp");
      final int _cursorIndexOfBaseAttachmentInfoFileKey = CursorUtil.getColumnIndexOrThrow(_cursor, "baseAttachmentInfo_fileKey");
      final int _cursorIndexOfBaseAttachmentInfoContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "baseAttachmentInfo_contentType");
      final int _cursorIndexOfBaseAttachmentInfoFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "baseAttachmentInfo_fileSize");
      final int _cursorIndexOfBaseAttachmentInfoFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "baseAttachmentInfo_fileName");
      // The list is pre-sized to the row count reported by the cursor.
      final List<AttachmentFailureEntity> _result = new ArrayList<AttachmentFailureEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AttachmentFailureEntity _item;
        final long _tmpFailureTimestamp;
        _tmpFailureTimestamp = _cursor.getLong(_cursorIndexOfFailureTimestamp);
        final BaseAttachmentInfo _tmpBaseAttachmentInfo;
        final String _tmpTmpFileKey;
        _tmpTmpFileKey = _cursor.getString(_cursorIndexOfBaseAttachmentInfoFileKey);
        final String _tmpTmpContentType;
        _tmpTmpContentType = _cursor.getString(_cursorIndexOfBaseAttachmentInfoContentType);
        final long _tmpTmpFileSize;
        _tmpTmpFileSize = _cursor.getLong(_cursorIndexOfBaseAttachmentInfoFileSize);
        final String _tmpTmpFileName;
        _tmpTmpFileName = _cursor.getString(_cursorIndexOfBaseAttachmentInfoFileName);
        // The nested info is built first, and the entity constructor takes it before the
        // timestamp, which is the reverse of the column order.
        _tmpBaseAttachmentInfo = new BaseAttachmentInfo(_tmpTmpFileKey,_tmpTmpContentType,_tmpTmpFileSize,_tmpTmpFileName);
        _item = new AttachmentFailureEntity(_tmpBaseAttachmentInfo,_tmpFailureTimestamp);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query object released whether mapping succeeds or throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list because every column maps straight to a long or a String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
