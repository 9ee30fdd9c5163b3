/*
 * Builds the SQLite open helper for a one-table Room database that holds write-back actions and
 * their sync status, and hands out the DAO bound to it. The RoomOpenHelper delegate creates or
 * drops the table, stores the schema hash in room_master_table and forwards lifecycle events to
 * any registered callbacks. onOpen sets mDatabase and starts the invalidation tracker. The DAO is
 * created lazily and shared by all callers.
 */
package com.zennetec.sdk.offline.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.sync.WriteBackActionDao;
import app.sync.WriteBackActionDaoImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room's implementation of OfflineWriteBackActionsDatabase (version 4, after
 * DatabaseMigrations.OFFLINE_WB_MIGRATION_1 to _3): the OfflineWriteBackActions table that
 * WriteBackActionDaoImpl reads and writes.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class OfflineWriteBackActionsDatabase_Impl extends OfflineWriteBackActionsDatabase {
  // Set only inside the synchronized block of getWriteBackActionDao; volatile, so a thread that
  // sees it non-null also sees a fully built DAO.
  private volatile WriteBackActionDao _writeBackActionDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The same hash string is passed as both the identity hash and the legacy hash, and
    // createAllTables also writes it into room_master_table, so all three must stay equal when the
    // schema changes.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // id is AUTOINCREMENT and NOT NULL; every other column is nullable.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `OfflineWriteBackActions` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `postWriteBackActionBody` TEXT, `actionId` TEXT, `writeBackCreatedOnDate` INTEGER, `syncStatus` TEXT, `syncMessage` TEXT, `actionName` TEXT, `paramValueList` TEXT, `redirection` TEXT, `parameterMetaData` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c41d7e2a9f6b3058e2a7d1c4f8b6e901')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `OfflineWriteBackActions`");
        // mCallbacks is null when no callback was registered, hence the guard before each loop.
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
        // The database is stored and invalidation tracking starts before any callback runs, so
        // callbacks can already query and observe the table.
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
        // Removes FTS sync triggers before a migration runs; createAllTables defines no FTS table,
        // and onPostMigrate restores nothing.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Returns a valid result without inspecting any table, so the open helper accepts whatever
        // columns the file holds.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "c41d7e2a9f6b3058e2a7d1c4f8b6e901", "c41d7e2a9f6b3058e2a7d1c4f8b6e901");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "OfflineWriteBackActions");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, because the delete, checkpoint and VACUUM below can
    // block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `OfflineWriteBackActions`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint runs after the transaction ends so the deletion is copied from the
      // write-ahead log into the main file; the cursor is closed at once because its rows are not
      // needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped while the caller still holds
      // an outer one, and the file then keeps its freed pages.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public WriteBackActionDao getWriteBackActionDao() {
    // Fast path without locking; the synchronized block checks again so two racing threads never
    // build two DAOs.
    if (_writeBackActionDao != null) {
      return _writeBackActionDao;
    } else {
      synchronized(this) {
        if (_writeBackActionDao == null) {
          _writeBackActionDao = new WriteBackActionDaoImpl(this);
        }
        return _writeBackActionDao;
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return new ArrayList<Migration>();
  }
}
