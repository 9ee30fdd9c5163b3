/*
 * Defines four Room migrations that take the offline database from version 1 to 5, one step each.
 * Once they are added to a Room builder, Room chains them by their start and end versions. Opening
 * a version-1 file at version 5 runs all four in turn, and a version-3 file runs only the last
 * two.
 */
package com.zennetec.sdk;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * The upgrade steps of the session's offline database (version 5): each version added the next
 * table of the schema, in the order the schema lists them.
 */
public final class FieldType {
    private FieldType() {
    }

    public static final Migration migration1 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // IF NOT EXISTS leaves a table that is already there untouched, so this step does not
            // fail on it.
            database.execSQL("CREATE TABLE IF NOT EXISTS `PendingOfflineAttachment` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `offlineAttachmentEntityKey` TEXT NOT NULL, `uploadUrlModel` TEXT NOT NULL, `date` INTEGER NOT NULL, `label` TEXT NOT NULL, `originalFilename` TEXT NOT NULL, `syncStatus` TEXT NOT NULL, `syncMessage` TEXT)");
            database.execSQL("CREATE INDEX IF NOT EXISTS `index_PendingOfflineAttachment_offlineAttachmentEntityKey` ON `PendingOfflineAttachment` (`offlineAttachmentEntityKey`)");
        }
    };

    public static final Migration migration2 = new Migration(2, 3) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE IF NOT EXISTS `OfflineUserClient` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userClientJson` TEXT, `isPending` INTEGER NOT NULL)");
        }
    };

    public static final Migration migration3 = new Migration(3, 4) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // The key spans id and isPending, so one id can have two rows that differ only in
            // isPending.
            database.execSQL("CREATE TABLE IF NOT EXISTS `OfflineAlpFeed` (`id` TEXT NOT NULL, `feedJson` TEXT NOT NULL, `isPending` INTEGER NOT NULL, PRIMARY KEY(`id`, `isPending`))");
        }
    };

    public static final Migration migration4 = new Migration(4, 5) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE IF NOT EXISTS `ItemSectionFeed` (`id` TEXT NOT NULL, `itemSectionFeedJson` TEXT NOT NULL, PRIMARY KEY(`id`))");
        }
    };
}
