/*
 * Tests AccountManagerAdapter against MemoryStore, an in-memory AccountStore, so assertions can
 * inspect exactly which rows the adapter saved. It covers which Bundle entries become user data
 * and how single values are set or removed. It also checks that an unknown account gains no row
 * and that accounts are filtered by type. AccountSessionStoreTest reuses MemoryStore.
 */
package com.zennetec.sdk.auth

import android.accounts.Account
import android.os.Bundle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AccountManagerAdapterTest {

    /**
     * A LinkedHashMap keyed by Account, so getAccounts lists accounts in insertion order.
     * setUserData replaces the whole entity, and adds a row even for an account not yet stored.
     */
    internal class MemoryStore : AccountStore {
        val rows = LinkedHashMap<Account, AccountEntity>()
        override fun getAccountEntity(account: Account?): AccountEntity? = rows[account]
        override fun saveAccountEntity(accountEntity: AccountEntity) {
            rows[accountEntity.account] = accountEntity
        }
        override fun getAccounts(): List<Account> = rows.keys.toList()
        override fun removeAccount(account: Account) {
            rows.remove(account)
        }
        override fun setUserData(account: Account, userData: Map<String, String>) {
            rows[account] = AccountEntity(account, userData)
        }
    }

    private val store = MemoryStore()
    private val adapter = AccountManagerAdapter(store)
    /**
     * The account name is a server URL and its type is "com.example.account", the type the filter
     * test asks for.
     */
    private val acme = Account("https://acme.example.test", "com.example.account")

    @Test
    fun addAccountKeepsOnlyTheStringUserData() {
        val bundle = Bundle().apply {
            putString("user", "abel")
            putInt("count", 3)
        }
        // Only the String entry reaches userData; the Int "count" is dropped, so reading it back
        // gives null.
        adapter.addAccount(acme, "secret", bundle)

        assertEquals(mapOf("user" to "abel"), store.rows[acme]!!.userData)
        assertNull(adapter.getUserDataValue(acme, "count"))
    }

    @Test
    fun setUserDataValueRemovesOnNullAndKeepsTheOtherKeys() {
        adapter.addAccount(acme, "", Bundle().apply {
            putString("user", "abel")
            putString("token", "t1")
        })

        // A null value removes that key, and setting "locale" leaves the other keys in place.
        adapter.setUserDataValue(acme, "token", null)
        adapter.setUserDataValue(acme, "locale", "fr")

        assertEquals(mapOf("user" to "abel", "locale" to "fr"), store.rows[acme]!!.userData)
    }

    @Test
    fun setUserDataValueOnAnUnknownAccountSavesNothing() {
        // The account was never added, so nothing is written, not even a new row.
        adapter.setUserDataValue(acme, "user", "abel")
        assertEquals(emptyMap<Account, AccountEntity>(), store.rows)
    }

    @Test
    fun accountsAreFilteredByType() {
        val other = Account("https://other.example.test", "org.example.other")
        adapter.addAccount(acme, "", Bundle())
        adapter.addAccount(other, "", Bundle())

        // Both accounts are stored, but only the one whose type matches is returned.
        assertEquals(listOf(acme), adapter.getAccountsByType("com.example.account").toList())
    }
}
