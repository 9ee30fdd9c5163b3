/*
 * Keeps one login session per environment as an Android account of the app's account type, named
 * by the environment URL. Session fields are stored as string user-data values under the keys
 * "authState", "loginDate", "sessionContext" and "csrfToken". addAccount and updateUserData write
 * these keys and getUserData reads them back, so a key renamed in one place must be renamed in the
 * others. Accounts are found by comparing the account name to the URL exactly.
 */
package com.zennetec.sdk.auth

import android.accounts.Account
import android.os.Bundle
import com.zennetec.sdk.AppConstants
import logging.Logger
import net.openid.appauth.AuthState
import org.json.JSONException
import javax.inject.Inject

class AccountSessionStore @Inject constructor(
    private val accountManager: AccountManager,
    private val constants: AppConstants
) {
    data class UserData(
        val authState: AuthState?,
        val loginDate: Long?,
        val sessionContext: String?,
        val csrfToken: String?
    )

    /**
     * Returns the first account whose name equals the URL exactly, or null when there is none.
     */
    fun getAccount(environmentUrl: String): Account? =
        getAccounts().find { it.name == environmentUrl }

    fun getAccounts(): Array<Account> {
        return accountManager.getAccountsByType(constants.accountType)
    }

    fun addAccount(environmentUrl: String, userData: UserData) {
        // The account name is the environment URL, and that is the value getAccount and
        // removeAccountByUrl match on.
        val account = Account(environmentUrl, constants.accountType)
        val bundle = Bundle()
        // Null fields are left out of the bundle. csrfToken is not written here; only
        // updateUserData stores it.
        userData.authState?.jsonSerializeString()?.let {
            bundle.putString("authState", it)
        }
        userData.loginDate?.let {
            bundle.putString("loginDate", it.toString())
        }
        userData.sessionContext?.let {
            bundle.putString("sessionContext", it)
        }
        accountManager.addAccount(account, "", bundle)
    }

    fun removeAccountByUrl(environmentUrl: String) {
        // Only the first matching account is removed; when no account matches, nothing happens.
        val account = getAccounts().firstOrNull { environmentUrl == it.name }
        account?.let {
            accountManager.removeAccount(it, null, null)
        }
    }

    fun removeAllAccounts() {
        getAccounts().forEach{
            accountManager.removeAccount(it, null, null)
        }
    }

    fun updateUserData(account: Account, userData: UserData) {
        accountManager.setUserDataValue(account, "authState", userData.authState?.jsonSerializeString())
        accountManager.setUserDataValue(account, "loginDate", userData.loginDate.toString())
        accountManager.setUserDataValue(account, "sessionContext", userData.sessionContext)
        accountManager.setUserDataValue(account, "csrfToken", userData.csrfToken)
    }

    fun getUserData(account: Account): UserData {
        // Parses the decimal text that the writers store; for example "1234" becomes 1234L.
        val loginDate = accountManager.getUserDataValue(account, "loginDate")?.toLong()
        // A stored auth state that fails JSON parsing is logged and treated as absent, so the
        // returned UserData gets a null authState instead of an exception.
        val authState = accountManager.getUserDataValue(account, "authState")?.let {
            try {
                AuthState.jsonDeserialize(it)

            } catch (jsonException: JSONException) {
                Logger.error(jsonException)

                null
            }
        }
        val sessionContext = accountManager.getUserDataValue(account, "sessionContext")
        val csrfToken = accountManager.getUserDataValue(account, "csrfToken")

        return UserData(authState, loginDate, sessionContext, csrfToken)
    }
}
