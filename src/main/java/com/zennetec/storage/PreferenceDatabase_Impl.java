/*
 * Builds the open helper Room uses for the preference database. On first creation the helper makes
 * the six tables and records an identity hash; on each open it checks every table's columns and
 * key against the expected shape. The tables are also listed to the invalidation tracker so
 * observed queries rerun after writes. Encryption, if any, comes from the open helper factory in
 * the configuration, and the DAO is made lazily once per database instance.
 */
package com.zennetec.storage;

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
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room's implementation of PreferenceDatabase: one table per value type, each keyed by nameSpace
 * and key, as PreferenceDao_Impl reads and writes them.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PreferenceDatabase_Impl extends PreferenceDatabase {
  // Read without a lock in preferenceDao(), so it is volatile: another thread sees either null or
  // a fully built DAO.
  private volatile PreferenceDao _preferenceDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 1; RoomOpenHelper calls this delegate to create, migrate, open and validate,
    // and compares the identity hash passed below with the one stored in the file.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The primary key (nameSpace, key) allows at most one row per key in a namespace;
        // booleans, ints and longs all land in INTEGER columns, floats in REAL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BooleanPreferenceEntity` (`nameSpace` TEXT NOT NULL, `key` TEXT NOT NULL, `value` INTEGER NOT NULL, PRIMARY KEY(`nameSpace`, `key`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FloatPreferenceEntity` (`nameSpace` TEXT NOT NULL, `key` TEXT NOT NULL, `value` REAL NOT NULL, PRIMARY KEY(`nameSpace`, `key`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `IntPreferenceEntity` (`nameSpace` TEXT NOT NULL, `key` TEXT NOT NULL, `value` INTEGER NOT NULL, PRIMARY KEY(`nameSpace`, `key`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `LongPreferenceEntity` (`nameSpace` TEXT NOT NULL, `key` TEXT NOT NULL, `value` INTEGER NOT NULL, PRIMARY KEY(`nameSpace`, `key`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `StringPreferenceEntity` (`nameSpace` TEXT NOT NULL, `key` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`nameSpace`, `key`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `StringSetPreferenceEntity` (`nameSpace` TEXT NOT NULL, `key` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`nameSpace`, `key`))");
        // Room's bookkeeping table: the row with id 42 holds the identity hash that later opens
        // compare, catching a schema change made without a version change.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'dc1ee958396764b4901383a636ef17b6')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Runs when Room recreates the database instead of migrating it, so every stored
        // preference is lost; registered callbacks hear of it only after the drops.
        _db.execSQL("DROP TABLE IF EXISTS `BooleanPreferenceEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `FloatPreferenceEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `IntPreferenceEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `LongPreferenceEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `StringPreferenceEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `StringSetPreferenceEntity`");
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
        // mDatabase and the invalidation tracker are set before user callbacks run, so an onOpen
        // callback can already query and observe the tables.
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
        // Room's standard step before running migrations; it removes FTS content-sync triggers.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Tables are checked in a fixed order and the first mismatch is returned; RoomOpenHelper
      // throws on an invalid result, so a file whose schema differs fails to open.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The six tables share one shape and differ only in the value column's type.
        final RoomOpenHelper.ValidationResult _resultBooleanPreferenceEntity = validate(_db, "BooleanPreferenceEntity", "INTEGER");
        if (!_resultBooleanPreferenceEntity.isValid) {
          return _resultBooleanPreferenceEntity;
        }
        final RoomOpenHelper.ValidationResult _resultFloatPreferenceEntity = validate(_db, "FloatPreferenceEntity", "REAL");
        if (!_resultFloatPreferenceEntity.isValid) {
          return _resultFloatPreferenceEntity;
        }
        final RoomOpenHelper.ValidationResult _resultIntPreferenceEntity = validate(_db, "IntPreferenceEntity", "INTEGER");
        if (!_resultIntPreferenceEntity.isValid) {
          return _resultIntPreferenceEntity;
        }
        final RoomOpenHelper.ValidationResult _resultLongPreferenceEntity = validate(_db, "LongPreferenceEntity", "INTEGER");
        if (!_resultLongPreferenceEntity.isValid) {
          return _resultLongPreferenceEntity;
        }
        final RoomOpenHelper.ValidationResult _resultStringPreferenceEntity = validate(_db, "StringPreferenceEntity", "TEXT");
        if (!_resultStringPreferenceEntity.isValid) {
          return _resultStringPreferenceEntity;
        }
        final RoomOpenHelper.ValidationResult _resultStringSetPreferenceEntity = validate(_db, "StringSetPreferenceEntity", "TEXT");
        if (!_resultStringSetPreferenceEntity.isValid) {
          return _resultStringSetPreferenceEntity;
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "dc1ee958396764b4901383a636ef17b6", "dc1ee958396764b4901383a636ef17b6");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // When the database is built through RoomDatabaseBuilder, this factory is the SQLCipher
    // SupportOpenHelperFactory, so the file opens with the database key.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  private static RoomOpenHelper.ValidationResult validate(SupportSQLiteDatabase _db, String table, String valueType) {
    final HashMap<String, TableInfo.Column> _columns = new HashMap<String, TableInfo.Column>(3);
    // The fourth argument is the column's position in the primary key: nameSpace 1, key 2, and
    // value 0, meaning it is not part of the key; all three columns are NOT NULL.
    _columns.put("nameSpace", new TableInfo.Column("nameSpace", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    _columns.put("key", new TableInfo.Column("key", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
    _columns.put("value", new TableInfo.Column("value", valueType, true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    final TableInfo _info = new TableInfo(table, _columns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
    // TableInfo.read takes the actual columns, foreign keys and indices from the file; equality
    // needs an exact match, and the expected info has no foreign keys or indices.
    final TableInfo _existing = TableInfo.read(_db, table);
    if (!_info.equals(_existing)) {
      // Example: if FloatPreferenceEntity.value were stored as TEXT, the REAL check fails and the
      // message names that table, followed by both descriptions.
      return new RoomOpenHelper.ValidationResult(false, table + "(com.zennetec.storage." + table + ").\n"
              + " Expected:\n" + _info + "\n"
              + " Found:\n" + _existing);
    }
    return new RoomOpenHelper.ValidationResult(true, null);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // There are no shadow tables or views; a write to any of these six tables notifies observers
    // of that table, which Room's observable queries rely on.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "BooleanPreferenceEntity","FloatPreferenceEntity","IntPreferenceEntity","LongPreferenceEntity","StringPreferenceEntity","StringSetPreferenceEntity");
  }

  @Override
  public void clearAllTables() {
    // Room's check honours allowMainThreadQueries, which RoomDatabaseBuilder.databaseBuilder sets.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All six deletes share one transaction; if one fails, endTransaction runs without the
      // success mark and every table rolls back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `BooleanPreferenceEntity`");
      _db.execSQL("DELETE FROM `FloatPreferenceEntity`");
      _db.execSQL("DELETE FROM `IntPreferenceEntity`");
      _db.execSQL("DELETE FROM `LongPreferenceEntity`");
      _db.execSQL("DELETE FROM `StringPreferenceEntity`");
      _db.execSQL("DELETE FROM `StringSetPreferenceEntity`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs even when the deletes failed; the FULL checkpoint moves the write-ahead log into the
      // main file so the VACUUM that follows can shrink it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped while the caller still holds
      // an outer one.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(PreferenceDao.class, PreferenceDao_Impl.emptyClassList());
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

  @Override
  public PreferenceDao preferenceDao() {
    // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
    // check under the lock stops two threads from each creating one.
    if (_preferenceDao != null) {
      return _preferenceDao;
    } else {
      synchronized(this) {
        if(_preferenceDao == null) {
          _preferenceDao = new PreferenceDao_Impl(this);
        }
        return _preferenceDao;
      }
    }
  }
}
