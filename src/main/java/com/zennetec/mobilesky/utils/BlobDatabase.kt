/*
 * Room database holding CacheEntry rows, reached through blobDao.
 */
package com.zennetec.mobilesky.utils

import androidx.room.Database
import androidx.room.RoomDatabase

/**
 * CacheEntry is its only entity, and schema changes need a higher version.
 */
@Database(entities = [CacheEntry::class], version = 1)
internal abstract class BlobDatabase : RoomDatabase() {

    /**
     * Fetch the DAO implementation.
     */
    abstract val blobDao: BlobDao?
}
