/*
 * Room database base class that exposes the account store DAO.
 */
package com.zennetec.sdk.auth

import androidx.room.RoomDatabase

internal abstract class AccountManagerDatabase : RoomDatabase() {

    companion object {}

    abstract fun accountDao(): AccountStore

}
