/*
 * Opens the app database through Room. On first creation it runs the table SQL; on every open it
 * starts change tracking and runs the registered callbacks. It hands out one DAO object of each
 * kind per database instance. The invalidation tracker watches both tables so that LiveData
 * queries refresh. clearAllTables empties both tables in one transaction and then compacts the
 * file.
 */
package com.zennetec.mobilesky.database.app;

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
 * Room's implementation of AppDatabase (version 3): the Notification table as
 * NotificationTableMigration lays it out, and FavoriteApplication.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Created on first request in notificationDao. It is volatile so that a thread which sees it
  // non-null also sees a fully built object.
  private volatile NotificationDao _notificationDao;

  private volatile FavoriteApplicationDao _favoriteApplicationDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate declares version 3. A file stored at another version goes through the
    // migrations in the configuration, and the hash passed below is compared with the one kept in
    // room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // mobileRequestId is the key, so a second row with the same id conflicts. An insert that
        // omits sentOn or isRead stores 0.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Notification` (`mobileRequestId` TEXT NOT NULL, `sentOn` INTEGER NOT NULL DEFAULT 0, `isRead` INTEGER NOT NULL DEFAULT 0, `pushNotification` TEXT NOT NULL DEFAULT '', PRIMARY KEY(`mobileRequestId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FavoriteApplication` (`appId` TEXT NOT NULL, PRIMARY KEY(`appId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8e2f4c1a9b7d43e0a5c6f1d2e3b4a597')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Used when the stored schema is thrown away instead of migrated. Registered callbacks are
        // told after both tables are gone.
        _db.execSQL("DROP TABLE IF EXISTS `Notification`");
        _db.execSQL("DROP TABLE IF EXISTS `FavoriteApplication`");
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
        // The database is kept and change tracking is set up before the callbacks run, so writes a
        // callback makes reach observers.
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
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "8e2f4c1a9b7d43e0a5c6f1d2e3b4a597", "8e2f4c1a9b7d43e0a5c6f1d2e3b4a597");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both tables are watched, with no shadow tables or views, so a write to either re-runs live
    // queries that read it.
    return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "Notification", "FavoriteApplication");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread, since the deletes and the vacuum block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Notification`");
      _db.execSQL("DELETE FROM `FavoriteApplication`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs whatever the outcome. VACUUM is skipped while an outer transaction is still open,
      // since SQLite cannot vacuum inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public NotificationDao notificationDao() {
    // Double-checked: the unlocked read serves later calls, and the lock ensures only one DAO
    // object is made.
    if (_notificationDao != null) {
      return _notificationDao;
    } else {
      synchronized(this) {
        if (_notificationDao == null) {
          _notificationDao = new NotificationDao_Impl(this);
        }
        return _notificationDao;
      }
    }
  }

  @Override
  public FavoriteApplicationDao favoriteApplicationDao() {
    if (_favoriteApplicationDao != null) {
      return _favoriteApplicationDao;
    } else {
      synchronized(this) {
        if (_favoriteApplicationDao == null) {
          _favoriteApplicationDao = new FavoriteApplicationDao_Impl(this);
        }
        return _favoriteApplicationDao;
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Maps each DAO to the type converters it needs.
    _typeConvertersMap.put(NotificationDao.class, NotificationDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FavoriteApplicationDao.class, FavoriteApplicationDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // There are no auto-migrations, so reaching version 3 rests only on the migrations in the
    // configuration.
    return new ArrayList<Migration>();
  }
}
