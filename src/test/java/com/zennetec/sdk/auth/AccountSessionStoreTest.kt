/*
 * Runs AccountSessionStore over a real AccountManagerAdapter and the shared MemoryStore. The tests
 * check that an account is filed under its exact URL and that UserData fields survive a write and
 * a read. They also check that a corrupt stored authState reads back as null without losing the
 * other fields, and that removal by URL touches one account only.
 */
package com.zennetec.sdk.auth

import android.accounts.Account
import com.zennetec.sdk.AppConstants
import net.openid.appauth.AuthState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AccountSessionStoreTest {

    private val store = AccountManagerAdapterTest.MemoryStore()
    private val constants = AppConstants("client", "app://redirect", "com.example.account", "mobile",
        "mobile_app", "App", "acme.example.test", "Acme")
    private val sessions = AccountSessionStore(AccountManagerAdapter(store), constants)
    private val acme = "https://acme.example.test"

    @Test
    fun accountIsStoredUnderTheExactUrlAndItsUserDataReadsBack() {
        // A row of another type is stored first, so getAccounts below must filter it out to return
        // just the one account.
        store.saveAccountEntity(AccountEntity(Account("https://other.example.test", "other.type"), emptyMap()))

        sessions.addAccount(acme, AccountSessionStore.UserData(AuthState(), 1700L, "ctx", "ignored"))
        val account = sessions.getAccount(acme)!!
        // Reading, copying with only csrfToken changed, and writing back must keep the other
        // fields as they were.
        sessions.updateUserData(account, sessions.getUserData(account).copy(csrfToken = "csrf"))

        assertEquals(listOf(account), sessions.getAccounts().toList())
        // A trailing slash finds nothing, so lookups match the URL exactly with no normalisation.
        assertNull(sessions.getAccount("$acme/"))
        val userData = sessions.getUserData(account)
        assertNotNull(userData.authState)
        assertEquals(1700L, userData.loginDate)
        assertEquals("ctx", userData.sessionContext)
        assertEquals("csrf", userData.csrfToken)
    }

    @Test
    fun unreadableAuthStateReadsAsNullAndRemovalTakesOnlyThatUrl() {
        sessions.addAccount(acme, AccountSessionStore.UserData(null, 5L, null, null))
        sessions.addAccount("https://beta.example.test", AccountSessionStore.UserData(null, 6L, null, null))
        val account = sessions.getAccount(acme)!!
        // The raw user data is overwritten with an unparseable authState. loginDate is stored as
        // the text "5".
        store.setUserData(account, mapOf("authState" to "{not json", "loginDate" to "5"))

        // Read before the removal, so the assertions show how a bad authState is handled rather
        // than a missing account.
        val userData = sessions.getUserData(account)
        sessions.removeAccountByUrl(acme)

        assertNull(userData.authState)
        assertEquals(5L, userData.loginDate)
        assertNull(sessions.getAccount(acme))
        // Removing acme leaves the beta account in place.
        assertNotNull(sessions.getAccount("https://beta.example.test"))
    }
}
