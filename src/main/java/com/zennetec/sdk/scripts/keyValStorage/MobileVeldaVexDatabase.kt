/*
 * Room database holding one key-value entity table; put, get and clear each delegate to the
 * ScriptStorage DAO returned by dao().
 */
package com.zennetec.sdk.scripts.keyValStorage

import androidx.room.Database
import androidx.room.RoomDatabase
import app.keyval.MobileVeldaVexKeyValEntity
import app.keyval.ScriptStorage

@Database(
    entities = [MobileVeldaVexKeyValEntity::class], version = 1, autoMigrations =
    [],
    exportSchema = true
)
internal abstract class MobileVeldaVexDatabase : RoomDatabase() {
    abstract fun dao(): ScriptStorage
    fun put(key: String, value: String) {
        dao().save(
            MobileVeldaVexKeyValEntity(
                key, value
            )
        )
    }

    /**
     * A null key returns null without querying the DAO.
     */
    fun get(key: String?): String? {
        return key?.let { dao().getValue(it) }
    }

    fun clear() {
        dao().clear()
    }

    companion object
}
