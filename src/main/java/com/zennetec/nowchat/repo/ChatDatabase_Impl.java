package com.zennetec.nowchat.repo;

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
 * Room's implementation of ChatDatabase (version 17): the tables that the DAOs' statements name.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ChatDatabase_Impl extends ChatDatabase {
  private volatile ConversationItemDao _conversationItemDao;

  private volatile SessionInformationDao _sessionInformationDao;

  private volatile SessionContextDao _sessionContextDao;

  private volatile ConversationDao _conversationDao;

  private volatile BrandingSettingsDao _brandingSettingsDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(17) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ConversationItem` (`conversationId` TEXT, `messageId` TEXT NOT NULL, `taskId` TEXT, `sessionId` TEXT, `data` TEXT, `responseType` TEXT, `responseData` TEXT, `responseDataMessageId` TEXT, `date` INTEGER NOT NULL, `responseDeliveredStatus` TEXT NOT NULL, `type` TEXT NOT NULL, `sequence` TEXT, `isLiveAgentItem` TEXT NOT NULL, `avatarUrl` TEXT, `name` TEXT, `localSequence` INTEGER NOT NULL, `inputMode` TEXT, `isAgent` INTEGER, `messageInfoMessageId` TEXT, `isHidden` TEXT NOT NULL, `feedbackState` TEXT NOT NULL, `synthesizedSearchTerm` TEXT, PRIMARY KEY(`messageId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SessionInformation` (`singleton` INTEGER NOT NULL, `data` TEXT NOT NULL, PRIMARY KEY(`singleton`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SessionContext` (`systemTopicConversationId` TEXT, `networkConnectionState` TEXT, `dynamicTranslationState` TEXT, `dynamicTranslationMessage` TEXT, `conversationSyncState` TEXT NOT NULL, `historySyncState` TEXT NOT NULL, `isMediaUploadInProgress` TEXT NOT NULL, `currentChatState` TEXT NOT NULL, `currentTaskId` TEXT, `currentConversationId` TEXT, `lastSerialNumber` INTEGER, `lastReadSerialNumber` INTEGER, `sessionId` TEXT, `liveAgentAvatar` TEXT, `topButtons` TEXT, `lastUpdated` INTEGER NOT NULL, `singleton` INTEGER NOT NULL, `latencyResponse` TEXT, `spinnerState` TEXT NOT NULL, PRIMARY KEY(`singleton`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Conversation` (`conversationId` TEXT NOT NULL, `topicName` TEXT, `status` TEXT, `isPartial` INTEGER, `deviceTypeString` TEXT, PRIMARY KEY(`conversationId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BrandingSettings` (`singleton` INTEGER NOT NULL, `supportHoursLabel` TEXT, `supportHours` TEXT, `supportPhoneLabel` TEXT, `supportPhone` TEXT, `supportEmail` TEXT, `supportEmailLabel` TEXT, `headerLabel` TEXT, `subHeaderLabel` TEXT, `vaLogo` TEXT, PRIMARY KEY(`singleton`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c3a1f0d27e8b4b95a6d4e2f1b0c9d817')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `ConversationItem`");
        _db.execSQL("DROP TABLE IF EXISTS `SessionInformation`");
        _db.execSQL("DROP TABLE IF EXISTS `SessionContext`");
        _db.execSQL("DROP TABLE IF EXISTS `Conversation`");
        _db.execSQL("DROP TABLE IF EXISTS `BrandingSettings`");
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
    }, "c3a1f0d27e8b4b95a6d4e2f1b0c9d817", "c3a1f0d27e8b4b95a6d4e2f1b0c9d817");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "ConversationItem","SessionInformation","SessionContext","Conversation","BrandingSettings");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `ConversationItem`");
      _db.execSQL("DELETE FROM `SessionInformation`");
      _db.execSQL("DELETE FROM `SessionContext`");
      _db.execSQL("DELETE FROM `Conversation`");
      _db.execSQL("DELETE FROM `BrandingSettings`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public ConversationItemDao getConversationItemDao() {
    if (_conversationItemDao != null) {
      return _conversationItemDao;
    } else {
      synchronized(this) {
        if (_conversationItemDao == null) {
          _conversationItemDao = new ConversationItemDao_Impl(this);
        }
        return _conversationItemDao;
      }
    }
  }

  @Override
  public SessionInformationDao getSessionInformationDao() {
    if (_sessionInformationDao != null) {
      return _sessionInformationDao;
    } else {
      synchronized(this) {
        if (_sessionInformationDao == null) {
          _sessionInformationDao = new SessionInformationDao_Impl(this);
        }
        return _sessionInformationDao;
      }
    }
  }

  @Override
  public SessionContextDao getSessionContextDao() {
    if (_sessionContextDao != null) {
      return _sessionContextDao;
    } else {
      synchronized(this) {
        if (_sessionContextDao == null) {
          _sessionContextDao = new SessionContextDao_Impl(this);
        }
        return _sessionContextDao;
      }
    }
  }

  @Override
  public ConversationDao getConversationDao() {
    if (_conversationDao != null) {
      return _conversationDao;
    } else {
      synchronized(this) {
        if (_conversationDao == null) {
          _conversationDao = new ConversationDao_Impl(this);
        }
        return _conversationDao;
      }
    }
  }

  @Override
  public BrandingSettingsDao getBrandingSettingsDao() {
    if (_brandingSettingsDao != null) {
      return _brandingSettingsDao;
    } else {
      synchronized(this) {
        if (_brandingSettingsDao == null) {
          _brandingSettingsDao = new BrandingSettingsDao_Impl(this);
        }
        return _brandingSettingsDao;
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ConversationItemDao.class, ConversationItemDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SessionInformationDao.class, SessionInformationDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SessionContextDao.class, SessionContextDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ConversationDao.class, ConversationDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BrandingSettingsDao.class, BrandingSettingsDao_Impl.getRequiredConverters());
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
