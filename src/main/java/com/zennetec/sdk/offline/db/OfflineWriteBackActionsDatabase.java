/*
 * Room database declaration whose only member is the write-back action DAO accessor.
 */
package com.zennetec.sdk.offline.db;

import androidx.room.RoomDatabase;

import app.sync.WriteBackActionDao;

public abstract class OfflineWriteBackActionsDatabase extends RoomDatabase {
    public abstract WriteBackActionDao getWriteBackActionDao();
}
