package com.zennetec.mobilesky.database.app

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

/**
 * The app's own database ("app-db"): the push notifications received. Version 3 is the layout
 * NotificationTableMigration moves version 2 to.
 */
@Database(entities = [PushNotificationEntity::class, FavoriteApplication::class], version = 3)
@TypeConverters(DateConverter::class, PushNotificationJsonMapper::class)
abstract class AppDatabase : RoomDatabase() {

    abstract fun notificationDao(): NotificationDao

    abstract fun favoriteApplicationDao(): FavoriteApplicationDao
}
