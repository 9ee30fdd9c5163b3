/*
 * Room database at schema version 1 holding ScriptEntity rows, with its DAO reached through
 * scriptDao.
 */
package com.zennetec.sdk.scripts

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = [ScriptEntity::class], version = 1, exportSchema = false)
abstract class ScriptDatabase : RoomDatabase() {

    abstract fun scriptDao(): ScriptEnvironmentRepository

    companion object {

    }
}
