/*
 * Holds Room Migration objects that upgrade SQLite tables in place by adding columns, plus an
 * index in one step. Each object covers one version step of its database, and Room chains
 * consecutive steps: upgrading the EnvironmentEntity database from 3 to 9 runs 3→4 through 8→9 in
 * order. Version numbers count per database, which is why several objects start at 1→2. Existing
 * rows keep their data, and each new column gets its DEFAULT value or NULL.
 */
package app.db.migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public class DatabaseMigrations {
    public static final Migration ENVIRONMENT_MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // A nullable column with no default: rows that existed before version 2 read NULL
            // here.
            database.execSQL("ALTER TABLE EnvironmentEntity ADD COLUMN min_version TEXT");
        }
    };

    public static final Migration ENVIRONMENT_MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // SQLite requires a non-null default when adding a NOT NULL column, so existing
            // environments get 0.
            database.execSQL("ALTER TABLE EnvironmentEntity ADD COLUMN force_local_login INTEGER DEFAULT 0 NOT NULL");
        }
    };

    public static final Migration ENVIRONMENT_MIGRATION_3_4 = new Migration(3, 4) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE EnvironmentEntity ADD COLUMN force_sso_id TEXT");
        }
    };
    
    public static final Migration ENVIRONMENT_MIGRATION_4_5 = new Migration(4, 5) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE EnvironmentEntity ADD COLUMN email_sys_id TEXT");
        }
    };
       
    public static final Migration ENVIRONMENT_MIGRATION_5_6 = new Migration(5, 6) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE EnvironmentEntity ADD COLUMN id TEXT");
         }
    };     

    public static final Migration ENVIRONMENT_MIGRATION_6_7 = new Migration(6, 7) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Existing rows receive the text CUSTOM, since the column cannot be NULL.
            database.execSQL("ALTER TABLE EnvironmentEntity ADD COLUMN type TEXT DEFAULT 'CUSTOM' NOT NULL");
         }
    };

    public static final Migration ENVIRONMENT_MIGRATION_7_8 = new Migration(7, 8) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Must run before the index statement, because the index names this column.
            database.execSQL("ALTER TABLE `EnvironmentEntity` ADD COLUMN `insert_order` INTEGER NOT NULL DEFAULT 0");
            // IF NOT EXISTS keeps the step from failing when the index is already present. The
            // index name and column order must match what Room expects for the entity, or its
            // post-migration schema check fails.
            database.execSQL("CREATE INDEX IF NOT EXISTS `index_EnvironmentEntity_insert_order_name` ON `EnvironmentEntity` (`insert_order`, `name`)");
         }
    };

    /**
     * Belongs to a separate database, whose versions are independent of the EnvironmentEntity
     * steps around it.
     */
    public static final Migration NOTIFICATION_MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE Notification ADD COLUMN link TEXT");
        }
    };

    public static final Migration ENVIRONMENT_MIGRATION_8_9 = new Migration(8, 9) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Three columns in one step: the two flags default to 0 for existing rows, and
            // hop_task_number starts as NULL.
            database.execSQL("ALTER TABLE `EnvironmentEntity` ADD COLUMN `is_mobile_hop` INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE `EnvironmentEntity` ADD COLUMN `is_read_write_mode` INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE `EnvironmentEntity` ADD COLUMN `hop_task_number` TEXT");
        }
    };

    public static Migration BLOB_MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Existing blobs get versionCode 0.
            database.execSQL("ALTER TABLE `SNBlobEntity` ADD COLUMN `versionCode` INTEGER NOT NULL DEFAULT 0");
        }
    };
    /**
     * "script-db": the nullable scriptVariables column came after the first version.
     */
    public static final Migration SCRIPT_DB_MIGRATION = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE `ScriptEntity` ADD COLUMN `scriptVariables` TEXT");
        }
    };

    /**
     * "offline-wb-db": the last three columns of OfflineWriteBackActions, one per version.
     */
    public static final Migration OFFLINE_WB_MIGRATION_1 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE `OfflineWriteBackActions` ADD COLUMN `paramValueList` TEXT");
        }
    };

    public static final Migration OFFLINE_WB_MIGRATION_2 = new Migration(2, 3) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE `OfflineWriteBackActions` ADD COLUMN `redirection` TEXT");
        }
    };

    public static final Migration OFFLINE_WB_MIGRATION_3 = new Migration(3, 4) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE `OfflineWriteBackActions` ADD COLUMN `parameterMetaData` TEXT");
        }
    };
}
