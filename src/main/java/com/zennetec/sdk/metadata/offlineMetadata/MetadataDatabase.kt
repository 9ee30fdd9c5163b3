/*
 * Abstract Room database class that declares no DAO accessors of its own.
 */
package com.zennetec.sdk.metadata.offlineMetadata

import androidx.room.RoomDatabase

abstract class MetadataDatabase : RoomDatabase() {

    companion object {
    }

}
