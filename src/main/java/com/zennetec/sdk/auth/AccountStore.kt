/*
 * Contract for account storage: read and save an AccountEntity, list and remove accounts, and set
 * string user-data pairs on an account.
 */
package com.zennetec.sdk.auth

import android.accounts.Account

interface AccountStore {
    fun getAccountEntity(account: Account?): AccountEntity?
    fun saveAccountEntity(accountEntity: AccountEntity)
    fun getAccounts(): List<Account>
    fun removeAccount(account: Account)
    fun setUserData(account: Account, userData: Map<String, String>)
}
