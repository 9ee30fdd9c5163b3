/*
 * Declares the account operations the SDK uses: reading and writing one user-data value by key,
 * listing accounts of a type, adding an account with its user data, and removing an account with
 * an optional callback and handler.
 */
package com.zennetec.sdk.auth

import android.accounts.Account
import android.accounts.AccountManagerCallback
import android.accounts.AccountManagerFuture
import android.os.Bundle
import android.os.Handler

interface AccountManager {

    fun getUserDataValue(
        account: Account,
        key: String,
    ): String?

    fun setUserDataValue(
        currentAccount: Account,
        key: String,
        value: String?,
    )

    fun getAccountsByType(type: String): Array<Account>

    fun addAccount(
        currentAccount: Account,
        password: String,
        userData: Bundle,
    ): Boolean

    @java.lang.Deprecated
    fun removeAccount(
        account: Account,
        accountManagerCallback: AccountManagerCallback<Boolean>?,
        handler: Handler?,
    ): AccountManagerFuture<Boolean>?
}
