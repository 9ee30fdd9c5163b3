/*
 * Opens or creates the SQLite file behind EnvironmentsDatabase at schema version 9 and hands out
 * its two DAOs. On first creation it runs the CREATE statements for EnvironmentEntity, its index
 * and Locations; on every open it checks the live tables column by column against the expected
 * layout, and a mismatch makes the open fail with both layouts in the message. The invalidation
 * tracker watches the same two tables, and clearAllTables empties both in one transaction before
 * compacting the file. DAO instances are built on first request and then shared.
 */
package com.zennetec.mobilesky.database.environtments;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.location.db.LocationDao;
import app.location.db.RoomLocationDao;
import db.ItemDao;
import db.ItemDao_Impl;

/**
 * Room's implementation of EnvironmentsDatabase (version 9, the last of DatabaseMigrations'
 * environment steps): the EnvironmentEntity table with its insert-order index, and Locations.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class EnvironmentsDatabase_Impl extends EnvironmentsDatabase {
  // Volatile so a DAO published by one thread is seen fully built by others in the unlocked fast
  // path of the getters below.
  private volatile ItemDao _itemDao;

  private volatile LocationDao _locationDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 9 passed here is the version the open helper compares with the file's stored version to
    // decide between creating, migrating or just opening.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(9) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Columns declared NOT NULL DEFAULT let a row inserted without them get 0 or 'CUSTOM'; url
        // is the only key, so there is one row per url.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `EnvironmentEntity` (`url` TEXT NOT NULL, `name` TEXT, `min_version` TEXT, `force_local_login` INTEGER NOT NULL DEFAULT 0, `force_sso_id` TEXT, `email_sys_id` TEXT, `id` TEXT, `type` TEXT NOT NULL DEFAULT 'CUSTOM', `insert_order` INTEGER NOT NULL DEFAULT 0, `is_mobile_hop` INTEGER NOT NULL DEFAULT 0, `is_read_write_mode` INTEGER NOT NULL DEFAULT 0, `hop_task_number` TEXT, PRIMARY KEY(`url`))");
        // Composite index on insert_order then name, which must match the expected index built in
        // onValidateSchema below.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_EnvironmentEntity_insert_order_name` ON `EnvironmentEntity` (`insert_order`, `name`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Locations` (`timestamp` INTEGER NOT NULL, `latitude` REAL, `longitude` REAL, PRIMARY KEY(`timestamp`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Records the schema identity hash, which the open helper compares on later opens with the
        // hash passed below to spot a schema that changed without a version bump.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1b32b367ceb4e51148b676bb7daa90b9')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `EnvironmentEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `Locations`");
        // Callbacks learn of the destructive drop so they can rebuild any state they keep about
        // the old data.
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
        // The handle is stored and the invalidation tracker set up before callbacks run, so a
        // callback that queries already has change tracking in place.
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
        // Removes Room's full-text-search sync triggers before any migration step runs.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each expected column gives name, SQL type, whether it is NOT NULL, its position in the
        // primary key (1 for url, 0 otherwise) and its default as SQL text.
        final HashMap<String, TableInfo.Column> _columnsEnvironmentEntity = new HashMap<String, TableInfo.Column>(12);
        _columnsEnvironmentEntity.put("url", new TableInfo.Column("url", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEnvironmentEntity.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEnvironmentEntity.put("min_version", new TableInfo.Column("min_version", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEnvironmentEntity.put("force_local_login", new TableInfo.Column("force_local_login", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsEnvironmentEntity.put("force_sso_id", new TableInfo.Column("force_sso_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEnvironmentEntity.put("email_sys_id", new TableInfo.Column("email_sys_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEnvironmentEntity.put("id", new TableInfo.Column("id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEnvironmentEntity.put("type", new TableInfo.Column("type", "TEXT", true, 0, "'CUSTOM'", TableInfo.CREATED_FROM_ENTITY));
        _columnsEnvironmentEntity.put("insert_order", new TableInfo.Column("insert_order", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsEnvironmentEntity.put("is_mobile_hop", new TableInfo.Column("is_mobile_hop", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsEnvironmentEntity.put("is_read_write_mode", new TableInfo.Column("is_read_write_mode", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsEnvironmentEntity.put("hop_task_number", new TableInfo.Column("hop_task_number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.Index> _indicesEnvironmentEntity = new HashSet<TableInfo.Index>(1);
        _indicesEnvironmentEntity.add(new TableInfo.Index("index_EnvironmentEntity_insert_order_name", false, Arrays.asList("insert_order", "name"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoEnvironmentEntity = new TableInfo("EnvironmentEntity", _columnsEnvironmentEntity, new HashSet<TableInfo.ForeignKey>(0), _indicesEnvironmentEntity);
        // Reads the table's actual columns, foreign keys and indexes from the open file for
        // comparison.
        final TableInfo _existingEnvironmentEntity = TableInfo.read(_db, "EnvironmentEntity");
        // Any difference, such as a missing column, a changed default or a lost index, rejects the
        // file with both layouts in the message.
        if (!_infoEnvironmentEntity.equals(_existingEnvironmentEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "EnvironmentEntity(db.EnvironmentEntry).\n"
                  + " Expected:\n" + _infoEnvironmentEntity + "\n"
                  + " Found:\n" + _existingEnvironmentEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsLocations = new HashMap<String, TableInfo.Column>(3);
        _columnsLocations.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocations.put("latitude", new TableInfo.Column("latitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocations.put("longitude", new TableInfo.Column("longitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Locations is expected with no foreign keys and no indexes; timestamp alone is its
        // primary key.
        final TableInfo _infoLocations = new TableInfo("Locations", _columnsLocations, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingLocations = TableInfo.read(_db, "Locations");
        if (!_infoLocations.equals(_existingLocations)) {
          return new RoomOpenHelper.ValidationResult(false, "Locations(com.zennetec.mobilesky.database.entities.LocationEntity).\n"
                  + " Expected:\n" + _infoLocations + "\n"
                  + " Found:\n" + _existingLocations);
        }
        // Reached only when both tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "1b32b367ceb4e51148b676bb7daa90b9", "1b32b367ceb4e51148b676bb7daa90b9");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The helper itself comes from the factory in the configuration, so the file name and callback
    // above apply to whatever SQLite backend that factory creates.
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Changes to these two tables are what notify observers; there are no views or shadow tables
    // to map.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "EnvironmentEntity", "Locations");
  }

  @Override
  public void clearAllTables() {
    // Fails on the main thread unless the database allows main-thread queries, since the deletes
    // and VACUUM block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Both deletes commit together; a failure on either leaves both tables untouched.
      _db.execSQL("DELETE FROM `EnvironmentEntity`");
      _db.execSQL("DELETE FROM `Locations`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full checkpoint first moves write-ahead log content into the main file so the following
      // VACUUM can shrink it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        // SQLite refuses VACUUM inside an open transaction, so it is skipped when the caller still
        // holds one.
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // ItemDao needs no type converters, while LocationDao's list is taken from RoomLocationDao.
    _typeConvertersMap.put(ItemDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(LocationDao.class, RoomLocationDao.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migrations are declared, so both the spec set and the migration list are empty.
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return new ArrayList<Migration>();
  }

  @Override
  public ItemDao getEnvironmentDao() {
    // Double-checked: the unlocked read returns an existing DAO, and the second check under the
    // lock keeps two threads from building two instances.
    if (_itemDao != null) {
      return _itemDao;
    } else {
      synchronized(this) {
        if(_itemDao == null) {
          _itemDao = new ItemDao_Impl(this);
        }
        return _itemDao;
      }
    }
  }

  @Override
  public LocationDao getEnvironmentStatusDao() {
    if (_locationDao != null) {
      return _locationDao;
    } else {
      synchronized(this) {
        if(_locationDao == null) {
          // Same lazy, locked construction for the Locations DAO, returned by
          // getEnvironmentStatusDao.
          _locationDao = new RoomLocationDao(this);
        }
        return _locationDao;
      }
    }
  }
}
