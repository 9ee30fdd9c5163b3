/*
 * Implements AccountManager on an injected AccountStore, where each account is kept as an
 * AccountEntity pairing the Account with a map of string user data. A write reads the stored
 * entity, changes a copy of its map and saves the whole map back.
 */
package com.zennetec.sdk.auth

import android.accounts.Account
import android.accounts.AccountManagerCallback
import android.accounts.AccountManagerFuture
import android.os.Bundle
import android.os.Handler

class AccountManagerAdapter @javax.inject.Inject constructor(private val accountManagerDao: AccountStore) : AccountManager {
  /**
   * Keeps only the entries whose values are Strings; for example {"a" -> "x", "n" -> 5} becomes
   * {"a" -> "x"}.
   */
  private fun bundleToStringMap(bundle: Bundle): MutableMap<String, String> {
    return bundle.keySet().mapNotNull {
      (bundle[it] as? String)?.let { value -> Pair(it, value) }
    }.toMap().toMutableMap()
  }

  override fun getUserDataValue(account: Account, key: String): String? {
    // Null both when the account isn't stored and when the key is absent.
    return accountManagerDao.getAccountEntity(account)?.userData?.get(key)
  }

  override fun setUserDataValue(currentAccount: Account, key: String, value: String?) {
    val savedAccount = accountManagerDao.getAccountEntity(currentAccount)
    // An unknown account is logged and left alone, never created here.
    if (savedAccount == null) {
      timber.log.Timber.e("Unable to find account %s", currentAccount)
      return
    }
    // Works on a copy, so the entity's own map is not changed; a null value deletes the key
    // instead of storing null.
    val userData = savedAccount.userData.toMutableMap()
    if (value == null) {
      userData.remove(key)
    } else {
      userData[key] = value
    }
    accountManagerDao.setUserData(savedAccount.account, userData)
  }

  override fun getAccountsByType(type: String): Array<Account> =
    accountManagerDao.getAccounts().filter { it.type == type }.toTypedArray()

  override fun addAccount(
    currentAccount: Account,
    password: String,
    userData: Bundle,
  ): Boolean {
    // The password is not stored, and the result is true whatever the store does.
    accountManagerDao.saveAccountEntity(
      AccountEntity(
        currentAccount,
        bundleToStringMap(userData),
      ),
    )
    return true
  }

  override fun removeAccount(
    account: Account,
    accountManagerCallback: AccountManagerCallback<Boolean>?,
    handler: Handler?,
  ): AccountManagerFuture<Boolean>? {
    // Removal happens at once and null is returned, so the callback and handler are never called.
    accountManagerDao.removeAccount(account)
    return null
  }
}
