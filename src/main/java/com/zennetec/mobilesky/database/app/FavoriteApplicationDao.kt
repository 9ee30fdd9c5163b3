/*
 * Stores which applications are marked. A row holds only the application's id, and setFavorite
 * inserts or deletes it in one transaction.
 */
package com.zennetec.mobilesky.database.app

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

/**
 * The applications kept on the device: marking one stores its id, unmarking removes it.
 */
@Dao
interface FavoriteApplicationDao {

    @Query("SELECT * FROM FavoriteApplication")
    fun getAll(): LiveData<List<FavoriteApplication>>

    /**
     * With REPLACE, marking an id that is already marked still leaves one row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(application: FavoriteApplication)

    /**
     * Deleting an id that is not stored changes nothing.
     */
    @Query("DELETE FROM FavoriteApplication WHERE appId = :appId")
    fun delete(appId: String)

    @Transaction
    fun setFavorite(appId: String, favorite: Boolean) {
        if (favorite) {
            insert(FavoriteApplication(appId))
        } else {
            delete(appId)
        }
    }
}
