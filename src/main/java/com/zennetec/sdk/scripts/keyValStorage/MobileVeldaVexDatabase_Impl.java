/*
 * Builds and manages the SQLite file that holds the scripts' key-value pairs. createOpenHelper
 * gives Room a version 1 delegate that creates the key-value table and Room's master table on a
 * fresh file, and relays create, open and destructive-migration events to the registered
 * callbacks. Opening the file also starts change tracking for the key-value table. dao lazily
 * builds the single ScriptStorage_Impl used against this database, and clearAllTables deletes
 * every pair and then compacts the file.
 */
package com.zennetec.sdk.scripts.keyValStorage;

import app.keyval.ScriptStorage;
import app.keyval.ScriptStorage_Impl;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room's implementation of MobileVeldaVexDatabase (version 1): the scripts' key-value table that
 * ScriptStorage_Impl reads and writes.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MobileVeldaVexDatabase_Impl extends MobileVeldaVexDatabase {
  // Built on the first dao call. volatile lets the unlocked read there see a completely
  // constructed object.
  private volatile ScriptStorage _dao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 is the schema version. The hash strings passed after the delegate are compared with
    // the one stored in room_master_table whenever an existing file is opened.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // key is the primary key, so each key maps to exactly one row, and value may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MobileVeldaVexKeyValEntity` (`key` TEXT NOT NULL, `value` TEXT, PRIMARY KEY(`key`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores this schema's identity hash, and INSERT OR REPLACE leaves one row no matter how
        // many times it runs.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5c2d8e7a1f4b4c39a6d0e3b9f1a7c624')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Used when the schema is recreated instead of migrated, after which every callback is
        // told that the stored pairs were lost.
        _db.execSQL("DROP TABLE IF EXISTS `MobileVeldaVexKeyValEntity`");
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
        // Stores the open database and starts change tracking before any registered callback runs.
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
        // Drops full-text-search sync triggers ahead of a migration, though this schema defines no
        // FTS tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Accepts the existing schema without looking at the key-value table.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "5c2d8e7a1f4b4c39a6d0e3b9f1a7c624", "5c2d8e7a1f4b4c39a6d0e3b9f1a7c624");
    // The builder's name selects the file, and a null name makes the database live only in memory.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Without shadow tables or views, the key-value table is the only one watched for changes.
    return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "MobileVeldaVexKeyValEntity");
  }

  @Override
  public void clearAllTables() {
    // Main-thread calls are refused, since deleting, checkpointing and VACUUM all wait on storage.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `MobileVeldaVexKeyValEntity`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Executed once the transaction is closed, so the log is folded into the main file before it
      // is compacted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside an open transaction, so it is left out if the caller is still in
      // one.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public ScriptStorage dao() {
    // Once the object exists this returns without locking, and the recheck under the lock keeps
    // racing threads from creating a second one.
    if (_dao != null) {
      return _dao;
    } else {
      synchronized(this) {
        if (_dao == null) {
          _dao = new ScriptStorage_Impl(this);
        }
        return _dao;
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // ScriptStorage needs no type converters, so its entry is an empty list.
    _typeConvertersMap.put(ScriptStorage.class, java.util.Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // No auto-migrations exist for this database, so the list is empty.
    return new ArrayList<Migration>();
  }
}
