/*
 * Room database whose generated implementation supplies the PreferenceDao.
 */
package com.zennetec.storage

import androidx.room.RoomDatabase

abstract class PreferenceDatabase : RoomDatabase() {
    abstract fun preferenceDao(): PreferenceDao
}
