/*
 * Opens and manages the SQLite database behind the attachment failure store through Room's
 * runtime. createOpenHelper builds a RoomOpenHelper whose delegate creates the table, drops it on
 * destructive migration and passes create, open and destructive-migration events on to any
 * registered callbacks. The invalidation tracker watches the one table, so observers of DAO
 * queries learn when it changes. clearAllTables empties the table off the main thread. The DAO is
 * built once per database instance and shared, and getRequiredTypeConverters tells Room which
 * converters that DAO expects.
 */
package com.zennetec.sdk.attachment.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.attachments2.AttachmentFailureDao;
import app.attachments2.AttachmentFailureDaoImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room's implementation of AttachmentsDb (version 1): the attachment_failures table that
 * AttachmentFailureDaoImpl reads and writes.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AttachmentsDb_Impl extends AttachmentsDb {
  // Volatile so that a DAO assigned under the lock in attachmentDao is seen fully built by threads
  // that read the field without locking.
  private volatile AttachmentFailureDao _attachmentFailureDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) declares schema version 1. The same hash is passed as both the identity hash and
    // the legacy hash, and RoomOpenHelper compares it with the stored one when the file is opened.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The file key is the primary key, so the table holds at most one failure row per
        // attachment. The four baseAttachmentInfo_ columns store the attachment's key, content
        // type, size and name beside the failure time.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `attachment_failures` (`failureTimestamp` INTEGER NOT NULL, `baseAttachmentInfo_fileKey` TEXT NOT NULL, `baseAttachmentInfo_contentType` TEXT NOT NULL, `baseAttachmentInfo_fileSize` INTEGER NOT NULL, `baseAttachmentInfo_fileName` TEXT NOT NULL, PRIMARY KEY(`baseAttachmentInfo_fileKey`))");
        // room_master_table keeps the identity hash that later opens check the on-disk schema
        // against.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5b0d9e7c3a2f4e16b8c1d4a7f9e2c603')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `attachment_failures`");
        // Listeners are told only after the table is gone, so their onDestructiveMigration sees
        // the dropped schema.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the tracker is initialised and before any callback runs, so both
        // already see the open database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes Room's FTS sync triggers before any migration runs.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "5b0d9e7c3a2f4e16b8c1d4a7f9e2c603", "5b0d9e7c3a2f4e16b8c1d4a7f9e2c603");
    // The helper opens the file named in the configuration, or an in-memory database when that
    // name is null, with the RoomOpenHelper callback built above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No shadow-table or view mappings are given, so invalidation only ever reports
    // attachment_failures.
    return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "attachment_failures");
  }

  @Override
  public void clearAllTables() {
    // Fails at once on the main thread, because the delete, checkpoint and VACUUM below all block
    // on disk I/O.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // The delete runs inside a transaction, so observers see it as one change.
      _db.execSQL("DELETE FROM `attachment_failures`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint runs in the finally block, even when the delete threw. It moves the
      // write-ahead log into the main file before VACUUM compacts it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. It is therefore skipped when the caller's own
      // outer transaction is still open after endTransaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public AttachmentFailureDao attachmentDao() {
    // Double-checked locking: the unlocked read serves every call after the first, and the second
    // null check under the lock keeps two racing first calls from each building a DAO.
    if (_attachmentFailureDao != null) {
      return _attachmentFailureDao;
    } else {
      synchronized(this) {
        if (_attachmentFailureDao == null) {
          _attachmentFailureDao = new AttachmentFailureDaoImpl(this);
        }
        return _attachmentFailureDao;
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Room checks this map against the converters given to the database builder.
    _typeConvertersMap.put(AttachmentFailureDao.class, AttachmentFailureDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs are declared.
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // No auto-migrations are generated, so a version change relies on migrations given to the
    // builder or on destructive migration.
    return new ArrayList<Migration>();
  }
}
