package com.zennetec.mobilesky.database.app

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * An application the user keeps on the device (marked in the applications list); only its id is
 * stored.
 */
@Entity(tableName = "FavoriteApplication")
data class FavoriteApplication(
    @PrimaryKey
    val appId: String,
)
