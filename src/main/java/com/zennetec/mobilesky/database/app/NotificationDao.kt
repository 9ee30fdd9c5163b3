package com.zennetec.mobilesky.database.app

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

/**
 * The stored push notifications, in the Notification table that NotificationTableMigration
 * creates. A notification received again replaces the stored row with the same request id.
 */
@Dao
interface NotificationDao {

    /** Follows the number of stored notifications not read yet. */
    @Query("SELECT COUNT(*) FROM Notification WHERE isRead = 0")
    fun unreadCount(): LiveData<Int>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(notification: PushNotificationEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(notifications: List<PushNotificationEntity>)

    /** Newest first. */
    @Query("SELECT * FROM Notification ORDER BY sentOn DESC")
    fun getAllPushNotifications(): List<PushNotificationEntity>

    @Query("DELETE FROM Notification")
    fun clearAll()

    @Query("DELETE FROM Notification WHERE mobileRequestId IN (:requestIds)")
    fun deleteByIds(requestIds: List<String>)
}
