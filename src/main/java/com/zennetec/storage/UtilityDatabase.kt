/*
 * Room database base class that declares no DAOs of its own.
 */
package com.zennetec.storage

import androidx.room.RoomDatabase

abstract class UtilityDatabase : RoomDatabase()
