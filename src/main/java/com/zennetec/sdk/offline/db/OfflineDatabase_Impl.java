/*
 * Concrete Room database for the offline store: it defines the SQLite schema for nine tables,
 * checks an existing file against that schema, and hands out one shared DAO. Room drives opening
 * through the helper built in createOpenHelper: creating a file runs createAllTables, upgrading
 * runs the migration hooks and then onValidateSchema, and every open ends in onOpen, which binds
 * the database and starts the invalidation tracker. The table list is repeated in createAllTables,
 * dropAllTables, onValidateSchema, createInvalidationTracker and clearAllTables, so a table change
 * must be made in all of them together.
 */
package com.zennetec.sdk.offline.db;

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
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class OfflineDatabase_Impl extends OfflineDatabase {
  // Cached DAO, built on the first getDao call; volatile so a thread that sees it non-null outside
  // the lock also sees the fully built object.
  private volatile OfflineDao _offlineDao;

  // Builds the SQLite helper that Room opens the file through. The callback wraps the delegate
  // below together with the expected identity hashes. The helper itself comes from the factory in
  // the Room configuration, so whoever built that configuration chooses the storage backend.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 5 is given to the delegate; Room compares it with the file's stored version
    // to choose between creating, migrating and a plain open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(5) {
      // Every statement uses IF NOT EXISTS, so running creation on a file that already has some of
      // the tables adds only the missing ones. The types, nullability and keys here must match the
      // expectations built in onValidateSchema exactly, or opening fails.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `OfflineApplicationList` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `applicationListJson` TEXT NOT NULL, `isPending` INTEGER NOT NULL)");
        // The key spans id and isPending, so one document id can hold two rows at once, such as
        // ('a', 0) and ('a', 1), while a second ('a', 1) would conflict. OfflineSharedScript and
        // OfflineAlpFeed use the same pairing on their own key column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `OfflineDocument` (`id` TEXT NOT NULL, `documentJson` TEXT NOT NULL, `isPending` INTEGER NOT NULL, PRIMARY KEY(`id`, `isPending`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `OfflineSharedScript` (`filename` TEXT NOT NULL, `script` TEXT NOT NULL, `isPending` INTEGER NOT NULL, PRIMARY KEY(`filename`, `isPending`))");
        // Keyed by key alone with no isPending column, so each key has at most one row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `OfflineAttachment` (`key` TEXT NOT NULL, `localFilename` TEXT NOT NULL, `mimeType` TEXT NOT NULL, PRIMARY KEY(`key`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SerializedTemplate` (`itemId` TEXT NOT NULL, `embeddedTemplateId` TEXT NOT NULL, `templateJson` TEXT NOT NULL, PRIMARY KEY(`itemId`, `embeddedTemplateId`))");
        // Only syncMessage may be null; every other column, including the integer date, must be
        // supplied on insert. AUTOINCREMENT stops ids of deleted rows from being handed out again.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PendingOfflineAttachment` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `offlineAttachmentEntityKey` TEXT NOT NULL, `uploadUrlModel` TEXT NOT NULL, `date` INTEGER NOT NULL, `label` TEXT NOT NULL, `originalFilename` TEXT NOT NULL, `syncStatus` TEXT NOT NULL, `syncMessage` TEXT)");
        // Non-unique index, so several pending rows may share one offlineAttachmentEntityKey;
        // validation checks this index by name, column and order.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_PendingOfflineAttachment_offlineAttachmentEntityKey` ON `PendingOfflineAttachment` (`offlineAttachmentEntityKey`)");
        // Unlike the other JSON payload columns, userClientJson has no NOT NULL, which matches the
        // false not-null flag used for it in validation.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `OfflineUserClient` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userClientJson` TEXT, `isPending` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `OfflineAlpFeed` (`id` TEXT NOT NULL, `feedJson` TEXT NOT NULL, `isPending` INTEGER NOT NULL, PRIMARY KEY(`id`, `isPending`))");
        // ItemSectionFeed has no isPending column, so its rows are keyed by id alone and only two
        // columns are validated for it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ItemSectionFeed` (`id` TEXT NOT NULL, `itemSectionFeedJson` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Room's bookkeeping table; dropAllTables does not drop it and clearAllTables does not
        // empty it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single fixed-id row and overwrites any earlier hash. The
        // stored string must equal the identity hash passed to RoomOpenHelper, or later opens
        // reject the file.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0f3c4b6263016620345334c7c7fa5d19')");
      }

      // Used for destructive fallback: it drops the nine entity tables and then notifies each
      // registered callback. room_master_table stays in place and is rewritten when
      // createAllTables runs afterwards.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `OfflineApplicationList`");
        _db.execSQL("DROP TABLE IF EXISTS `OfflineDocument`");
        _db.execSQL("DROP TABLE IF EXISTS `OfflineSharedScript`");
        _db.execSQL("DROP TABLE IF EXISTS `OfflineAttachment`");
        _db.execSQL("DROP TABLE IF EXISTS `SerializedTemplate`");
        _db.execSQL("DROP TABLE IF EXISTS `PendingOfflineAttachment`");
        _db.execSQL("DROP TABLE IF EXISTS `OfflineUserClient`");
        _db.execSQL("DROP TABLE IF EXISTS `OfflineAlpFeed`");
        _db.execSQL("DROP TABLE IF EXISTS `ItemSectionFeed`");
        // mCallbacks may be null, hence the guard; callbacks run in list order.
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
        // mDatabase is set first and the invalidation tracker is initialised on the same handle.
        // Only after that do the callbacks run, so they see a fully set-up database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs before any migration and uses Room's helper to remove FTS sync triggers first.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Rebuilds the expected shape of each table and compares it with what TableInfo.read finds
      // in the file. Tables are checked in a fixed order, and the first mismatch returns a failing
      // result naming the entity class with expected and found descriptions, so only one broken
      // table is reported per attempt. Room treats a failing result as an error and does not open
      // the database.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The map capacity equals the column count: 3 here, 8 for PendingOfflineAttachment and 2
        // for ItemSectionFeed.
        final HashMap<String, TableInfo.Column> _columnsOfflineApplicationList = new HashMap<String, TableInfo.Column>(3);
        // Column arguments are name, type, not-null flag, primary-key position and default.
        // Position 0 means the column is not in the key. For OfflineDocument, id at 1 and
        // isPending at 2 encode the composite key (id, isPending) in that order.
        _columnsOfflineApplicationList.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineApplicationList.put("applicationListJson", new TableInfo.Column("applicationListJson", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineApplicationList.put("isPending", new TableInfo.Column("isPending", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOfflineApplicationList = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOfflineApplicationList = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOfflineApplicationList = new TableInfo("OfflineApplicationList", _columnsOfflineApplicationList, _foreignKeysOfflineApplicationList, _indicesOfflineApplicationList);
        final TableInfo _existingOfflineApplicationList = TableInfo.read(_db, "OfflineApplicationList");
        // The comparison covers columns, foreign keys and indices, so a missing index or a changed
        // NOT NULL fails validation just as a missing column does.
        if (!_infoOfflineApplicationList.equals(_existingOfflineApplicationList)) {
          return new RoomOpenHelper.ValidationResult(false, "OfflineApplicationList(com.zennetec.sdk.offline.db.entity.OfflineApplicationListEntity).\n"
                  + " Expected:\n" + _infoOfflineApplicationList + "\n"
                  + " Found:\n" + _existingOfflineApplicationList);
        }
        final HashMap<String, TableInfo.Column> _columnsOfflineDocument = new HashMap<String, TableInfo.Column>(3);
        _columnsOfflineDocument.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineDocument.put("documentJson", new TableInfo.Column("documentJson", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineDocument.put("isPending", new TableInfo.Column("isPending", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOfflineDocument = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOfflineDocument = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOfflineDocument = new TableInfo("OfflineDocument", _columnsOfflineDocument, _foreignKeysOfflineDocument, _indicesOfflineDocument);
        final TableInfo _existingOfflineDocument = TableInfo.read(_db, "OfflineDocument");
        if (!_infoOfflineDocument.equals(_existingOfflineDocument)) {
          return new RoomOpenHelper.ValidationResult(false, "OfflineDocument(com.zennetec.sdk.offline.db.entity.OfflineDocumentEntity).\n"
                  + " Expected:\n" + _infoOfflineDocument + "\n"
                  + " Found:\n" + _existingOfflineDocument);
        }
        final HashMap<String, TableInfo.Column> _columnsOfflineSharedScript = new HashMap<String, TableInfo.Column>(3);
        _columnsOfflineSharedScript.put("filename", new TableInfo.Column("filename", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineSharedScript.put("script", new TableInfo.Column("script", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineSharedScript.put("isPending", new TableInfo.Column("isPending", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOfflineSharedScript = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOfflineSharedScript = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOfflineSharedScript = new TableInfo("OfflineSharedScript", _columnsOfflineSharedScript, _foreignKeysOfflineSharedScript, _indicesOfflineSharedScript);
        final TableInfo _existingOfflineSharedScript = TableInfo.read(_db, "OfflineSharedScript");
        if (!_infoOfflineSharedScript.equals(_existingOfflineSharedScript)) {
          return new RoomOpenHelper.ValidationResult(false, "OfflineSharedScript(com.zennetec.sdk.offline.db.entity.OfflineSharedScriptEntity).\n"
                  + " Expected:\n" + _infoOfflineSharedScript + "\n"
                  + " Found:\n" + _existingOfflineSharedScript);
        }
        final HashMap<String, TableInfo.Column> _columnsOfflineAttachment = new HashMap<String, TableInfo.Column>(3);
        _columnsOfflineAttachment.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineAttachment.put("localFilename", new TableInfo.Column("localFilename", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineAttachment.put("mimeType", new TableInfo.Column("mimeType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOfflineAttachment = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOfflineAttachment = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOfflineAttachment = new TableInfo("OfflineAttachment", _columnsOfflineAttachment, _foreignKeysOfflineAttachment, _indicesOfflineAttachment);
        final TableInfo _existingOfflineAttachment = TableInfo.read(_db, "OfflineAttachment");
        if (!_infoOfflineAttachment.equals(_existingOfflineAttachment)) {
          return new RoomOpenHelper.ValidationResult(false, "OfflineAttachment(com.zennetec.sdk.offline.db.entity.OfflineAttachmentEntity).\n"
                  + " Expected:\n" + _infoOfflineAttachment + "\n"
                  + " Found:\n" + _existingOfflineAttachment);
        }
        final HashMap<String, TableInfo.Column> _columnsSerializedTemplate = new HashMap<String, TableInfo.Column>(3);
        _columnsSerializedTemplate.put("itemId", new TableInfo.Column("itemId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // The key is (itemId, embeddedTemplateId), so one item may hold several templates, one for
        // each embedded template id.
        _columnsSerializedTemplate.put("embeddedTemplateId", new TableInfo.Column("embeddedTemplateId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSerializedTemplate.put("templateJson", new TableInfo.Column("templateJson", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSerializedTemplate = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSerializedTemplate = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSerializedTemplate = new TableInfo("SerializedTemplate", _columnsSerializedTemplate, _foreignKeysSerializedTemplate, _indicesSerializedTemplate);
        final TableInfo _existingSerializedTemplate = TableInfo.read(_db, "SerializedTemplate");
        if (!_infoSerializedTemplate.equals(_existingSerializedTemplate)) {
          return new RoomOpenHelper.ValidationResult(false, "SerializedTemplate(com.zennetec.sdk.offline.SerializedTemplate).\n"
                  + " Expected:\n" + _infoSerializedTemplate + "\n"
                  + " Found:\n" + _existingSerializedTemplate);
        }
        final HashMap<String, TableInfo.Column> _columnsPendingOfflineAttachment = new HashMap<String, TableInfo.Column>(8);
        _columnsPendingOfflineAttachment.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPendingOfflineAttachment.put("offlineAttachmentEntityKey", new TableInfo.Column("offlineAttachmentEntityKey", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPendingOfflineAttachment.put("uploadUrlModel", new TableInfo.Column("uploadUrlModel", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPendingOfflineAttachment.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPendingOfflineAttachment.put("label", new TableInfo.Column("label", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPendingOfflineAttachment.put("originalFilename", new TableInfo.Column("originalFilename", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPendingOfflineAttachment.put("syncStatus", new TableInfo.Column("syncStatus", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // syncMessage is the only nullable column in this table, matching its lack of NOT NULL in
        // createAllTables.
        _columnsPendingOfflineAttachment.put("syncMessage", new TableInfo.Column("syncMessage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPendingOfflineAttachment = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPendingOfflineAttachment = new HashSet<TableInfo.Index>(1);
        // The expected index is given by name, unique=false, its column list and ASC order, and it
        // must equal the index created after the table, name included.
        _indicesPendingOfflineAttachment.add(new TableInfo.Index("index_PendingOfflineAttachment_offlineAttachmentEntityKey", false, Arrays.asList("offlineAttachmentEntityKey"), Arrays.asList("ASC")));
        final TableInfo _infoPendingOfflineAttachment = new TableInfo("PendingOfflineAttachment", _columnsPendingOfflineAttachment, _foreignKeysPendingOfflineAttachment, _indicesPendingOfflineAttachment);
        final TableInfo _existingPendingOfflineAttachment = TableInfo.read(_db, "PendingOfflineAttachment");
        if (!_infoPendingOfflineAttachment.equals(_existingPendingOfflineAttachment)) {
          return new RoomOpenHelper.ValidationResult(false, "PendingOfflineAttachment(com.zennetec.sdk.offline.db.entity.PendingOfflineAttachmentEntity).\n"
                  + " Expected:\n" + _infoPendingOfflineAttachment + "\n"
                  + " Found:\n" + _existingPendingOfflineAttachment);
        }
        final HashMap<String, TableInfo.Column> _columnsOfflineUserClient = new HashMap<String, TableInfo.Column>(3);
        _columnsOfflineUserClient.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineUserClient.put("userClientJson", new TableInfo.Column("userClientJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineUserClient.put("isPending", new TableInfo.Column("isPending", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOfflineUserClient = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOfflineUserClient = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOfflineUserClient = new TableInfo("OfflineUserClient", _columnsOfflineUserClient, _foreignKeysOfflineUserClient, _indicesOfflineUserClient);
        final TableInfo _existingOfflineUserClient = TableInfo.read(_db, "OfflineUserClient");
        if (!_infoOfflineUserClient.equals(_existingOfflineUserClient)) {
          return new RoomOpenHelper.ValidationResult(false, "OfflineUserClient(com.zennetec.sdk.offline.db.entity.OfflineUserClientEntity).\n"
                  + " Expected:\n" + _infoOfflineUserClient + "\n"
                  + " Found:\n" + _existingOfflineUserClient);
        }
        final HashMap<String, TableInfo.Column> _columnsOfflineAlpFeed = new HashMap<String, TableInfo.Column>(3);
        _columnsOfflineAlpFeed.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineAlpFeed.put("feedJson", new TableInfo.Column("feedJson", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineAlpFeed.put("isPending", new TableInfo.Column("isPending", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOfflineAlpFeed = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOfflineAlpFeed = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOfflineAlpFeed = new TableInfo("OfflineAlpFeed", _columnsOfflineAlpFeed, _foreignKeysOfflineAlpFeed, _indicesOfflineAlpFeed);
        final TableInfo _existingOfflineAlpFeed = TableInfo.read(_db, "OfflineAlpFeed");
        if (!_infoOfflineAlpFeed.equals(_existingOfflineAlpFeed)) {
          return new RoomOpenHelper.ValidationResult(false, "OfflineAlpFeed(com.zennetec.sdk.offline.db.entity.OfflineAlpFeedEntity).\n"
                  + " Expected:\n" + _infoOfflineAlpFeed + "\n"
                  + " Found:\n" + _existingOfflineAlpFeed);
        }
        final HashMap<String, TableInfo.Column> _columnsItemSectionFeed = new HashMap<String, TableInfo.Column>(2);
        _columnsItemSectionFeed.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItemSectionFeed.put("itemSectionFeedJson", new TableInfo.Column("itemSectionFeedJson", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysItemSectionFeed = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesItemSectionFeed = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoItemSectionFeed = new TableInfo("ItemSectionFeed", _columnsItemSectionFeed, _foreignKeysItemSectionFeed, _indicesItemSectionFeed);
        final TableInfo _existingItemSectionFeed = TableInfo.read(_db, "ItemSectionFeed");
        if (!_infoItemSectionFeed.equals(_existingItemSectionFeed)) {
          return new RoomOpenHelper.ValidationResult(false, "ItemSectionFeed(com.zennetec.sdk.offline.db.entity.ItemSectionFeedEntity).\n"
                  + " Expected:\n" + _infoItemSectionFeed + "\n"
                  + " Found:\n" + _existingItemSectionFeed);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "0f3c4b6263016620345334c7c7fa5d19", "41d2d484b271f22cd192235ec85e5c08");
    // The SQLite configuration carries the context, the file name from the Room configuration and
    // the callback above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory only creates the helper; the file is opened later, when Room first asks for a
    // readable or writable database.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Lists the nine tables whose writes Room tracks so that observers of queries on them get
  // notified. Both maps are empty because there are no shadow tables or views. A table left out of
  // this list would not trigger invalidation.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "OfflineApplicationList","OfflineDocument","OfflineSharedScript","OfflineAttachment","SerializedTemplate","PendingOfflineAttachment","OfflineUserClient","OfflineAlpFeed","ItemSectionFeed");
  }

  @Override
  public void clearAllTables() {
    // Rejects calls on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The nine deletes commit together or not at all. setTransactionSuccessful is reached only
      // if every DELETE succeeds; otherwise endTransaction rolls them back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `OfflineApplicationList`");
      _db.execSQL("DELETE FROM `OfflineDocument`");
      _db.execSQL("DELETE FROM `OfflineSharedScript`");
      _db.execSQL("DELETE FROM `OfflineAttachment`");
      _db.execSQL("DELETE FROM `SerializedTemplate`");
      _db.execSQL("DELETE FROM `PendingOfflineAttachment`");
      _db.execSQL("DELETE FROM `OfflineUserClient`");
      _db.execSQL("DELETE FROM `OfflineAlpFeed`");
      _db.execSQL("DELETE FROM `ItemSectionFeed`");
      super.setTransactionSuccessful();
    } finally {
      // The finally block runs on success and failure alike, so the checkpoint and VACUUM below
      // also follow a rolled-back clear.
      super.endTransaction();
      // A full WAL checkpoint copies committed pages into the main file before compaction. The
      // returned cursor is closed at once because only the side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so compaction is skipped when the caller still
      // holds an outer transaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Reports the converter classes the DAO needs, keyed by the DAO class; the list is whatever
  // OfflineDaoImpl.getEntityClasses returns.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(OfflineDao.class, OfflineDaoImpl.getEntityClasses());
    return _typeConvertersMap;
  }

  // No auto-migration specs are required, so this set is always empty.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // No auto-migrations are declared, so upgrades depend on whatever migrations or fallback are
  // configured when the database is built.
  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  // Double-checked lazy creation. The fast path returns the cached DAO without locking. Otherwise
  // the lock on this database serialises creation, and the second null check stops two threads
  // that both missed the fast path from building two DAOs, so every caller gets the same instance.
  @Override
  public OfflineDao getDao() {
    if (_offlineDao != null) {
      return _offlineDao;
    } else {
      synchronized(this) {
        if(_offlineDao == null) {
          _offlineDao = new OfflineDaoImpl(this);
        }
        return _offlineDao;
      }
    }
  }
}
