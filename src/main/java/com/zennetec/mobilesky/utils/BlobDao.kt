/*
 * Room DAO over the cache_data table, where each row holds a string key, a blob, an app version
 * and a timestamp. The helpers at the end either select keys in Kotlin or build a LIKE pattern
 * before calling the generated queries.
 */
package com.zennetec.mobilesky.utils

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
abstract class BlobDao {

    /**
     * A row stored under a different app_version reads as null, so entries written under another
     * version code behave as misses.
     */
    @Query("SELECT data FROM cache_data WHERE `key` = :key AND app_version = :versionCode")
    abstract fun getBlob(key: String, versionCode: Int): ByteArray?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun putBlob(snBlobEntity: CacheEntry)

    @Query("SELECT `key` FROM cache_data")
    abstract fun getAllKeys(): List<String>

    @Query("DELETE FROM cache_data WHERE `key` = :key")
    abstract fun deleteKey(key: String)

    @Query("DELETE FROM cache_data WHERE `key` IN (:keyPrefixes)")
    abstract fun deleteKeys(keyPrefixes: List<String>)

    @Query("DELETE FROM cache_data WHERE `key` LIKE :keyPrefix")
    abstract fun deleteByPrefixLike(keyPrefix: String)

    @Query("DELETE FROM cache_data")
    abstract fun clearAll()

    @Query("DELETE FROM cache_data WHERE timestamp < :timestamp")
    abstract fun deleteEntriesOlderThan(timestamp: Long)

    @Query("UPDATE cache_data SET timestamp = :timestamp WHERE `key` = :key")
    abstract fun setTimestamp(key: String, timestamp: Long)

    /*
     * Deletes every key that starts with none of the given prefixes.
     */
    fun deleteKeysExcept(vararg keyPrefixes: String) {
        // Keys are fetched and filtered in memory, then removed with one IN query. For example,
        // prefixes "a_" and "b" keep "a_1" and "b2" and delete "c3".
        getAllKeys().filterNot { s -> keyPrefixes.any { s.startsWith(it) } }.also {
            deleteKeys(it)
        }
    }

    /**
     * The appended % turns the prefix into a LIKE pattern, so any % or _ inside the prefix also
     * matches as a wildcard.
     */
    fun deleteKeysWithPrefix(keyPrefix: String) = deleteByPrefixLike("$keyPrefix%")
}
