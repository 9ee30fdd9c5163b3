/*
 * Opens and manages the SQLite database that stores accounts through Room's runtime.
 * createOpenHelper hands RoomOpenHelper a delegate that creates the table, drops it on destructive
 * migration and relays create, open and destructive-migration events to registered callbacks. The
 * invalidation tracker watches the single table so query observers learn of writes. clearAllTables
 * empties it off the main thread, and accountDao builds one shared AccountEntityDao per database
 * instance.
 */
package com.zennetec.sdk.auth;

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
 * Room's implementation of AccountManagerDatabase: the one AccountEntity table that
 * AccountEntityDao reads and writes (account and userData, both stored as converted strings).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AccountManagerDatabase_Impl extends AccountManagerDatabase {
  // Volatile so that a store assigned inside the synchronized block is visible, fully built, to
  // threads reading it without the lock.
  private volatile AccountStore _accountStore;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) declares schema version 1. The identical identity hash and legacy hash passed
    // after it are what RoomOpenHelper checks the stored hash against on open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The account's converted text is the primary key, so each account has exactly one row,
        // and its user data sits beside it as text.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AccountEntity` (`account` TEXT NOT NULL, `userData` TEXT NOT NULL, PRIMARY KEY(`account`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 of room_master_table holds the identity hash that later opens compare with the
        // expected one.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8e2f4a61c7d93b05a1e6f0c2d4b7a938')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `AccountEntity`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            // Each registered callback learns of the destructive migration after the table has
            // been dropped.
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
        // Set before the tracker is initialised and before callbacks run, so both work against the
        // opened database.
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
        // Room's FTS sync triggers are removed before migrations run.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "8e2f4a61c7d93b05a1e6f0c2d4b7a938", "8e2f4a61c7d93b05a1e6f0c2d4b7a938");
    // The helper opens the file named by the configuration, or an in-memory database when that
    // name is null, with the callback built above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Empty shadow-table and view maps: the tracker reports changes to AccountEntity only.
    return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "AccountEntity");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread, because the delete and VACUUM block on disk I/O.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Deleting in a transaction makes the wipe a single change for observers.
      _db.execSQL("DELETE FROM `AccountEntity`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint runs even if the delete failed, folding the write-ahead log into the
      // database file before VACUUM.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot VACUUM inside a transaction, so it is skipped while a caller's outer
      // transaction is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public AccountStore accountDao() {
    // The unlocked check serves every call after the first. The re-check under the lock keeps
    // concurrent first calls from creating two stores.
    if (_accountStore != null) {
      return _accountStore;
    } else {
      synchronized(this) {
        if (_accountStore == null) {
          _accountStore = new AccountEntityDao(this);
        }
        return _accountStore;
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // No DAO is listed with required converters, so Room checks none against the builder's
    // converters.
    return new HashMap<Class<?>, List<Class<?>>>();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // No auto-migrations exist, so any version change relies on builder-supplied or destructive
    // migrations.
    return new ArrayList<Migration>();
  }
}
