package com.zennetec.sdk.auth

import android.accounts.Account
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One stored account, keyed by the account, with the user data saved for it. The password is
 * never stored.
 */
@Entity(tableName = "AccountEntity")
data class AccountEntity(
    @PrimaryKey
    val account: Account,
    val userData: Map<String, String>,
)
