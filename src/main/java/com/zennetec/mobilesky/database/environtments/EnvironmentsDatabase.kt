package com.zennetec.mobilesky.database.environtments

import androidx.room.RoomDatabase
import app.location.db.LocationDao
import db.ItemDao

/**
 * Room database of the stored environments (EnvironmentEntity) and the recorded locations
 * (Locations).
 */
abstract class EnvironmentsDatabase : RoomDatabase() {
    abstract fun getEnvironmentDao(): ItemDao

    abstract fun getEnvironmentStatusDao(): LocationDao
}
