/*
 * Runs PreferenceMigrator against a provider whose two DAOs are bare identities. Its preferences
 * are Robolectric SharedPreferences files named "default_" or "env_" plus the namespace, picked by
 * which DAO is passed. One test fills the default file with a value of each type and expects three
 * things: all values in the environment file, the default file emptied, and one DAO lookup for the
 * URL. The other test expects an empty default file to leave the environment file as it was.
 */
package com.zennetec.storage

import android.content.Context
import android.content.SharedPreferences
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PreferenceMigratorTest {
    /**
     * Any method call on these proxies throws, so the tests fail if the migrator uses a DAO for
     * anything but handing it to createPreferences.
     */
    private fun dao(): PreferenceDao = Proxy.newProxyInstance(
        PreferenceDao::class.java.classLoader, arrayOf(PreferenceDao::class.java)
    ) { _, _, _ -> throw UnsupportedOperationException() } as PreferenceDao

    private val defaultDao = dao()
    private val envDao = dao()
    private val urls = mutableListOf<String?>()

    private val provider = object : PreferenceMigrator.PreferenceProvider {
        override fun getEnvironmentState() = EnvironmentSelection.SelectedEnvironment("dev", "https://dev.example.test")
        override fun getDefaultDao() = defaultDao
        // Records each URL the migrator asks for; the first test expects exactly one.
        override fun getDaoForUrl(environmentUrl: String?) = envDao.also { urls += environmentUrl }
        override fun createPreferences(preferenceDao: PreferenceDao, nameSpace: String): SharedPreferences =
            RuntimeEnvironment.getApplication().getSharedPreferences(
                (if (preferenceDao === defaultDao) "default_" else "env_") + nameSpace, Context.MODE_PRIVATE)
    }

    @Test
    fun movesEveryTypedValueIntoTheEnvironmentStoreAndClearsTheDefault() {
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences("default_ns", Context.MODE_PRIVATE).edit()
            .putBoolean("b", true).putString("s", "x").putInt("i", 3).putFloat("f", 1.5f)
            .putLong("l", 9L).putStringSet("set", setOf("a", "b")).commit()

        val migrated = PreferenceMigrator(provider).migrate("ns", "https://dev.example.test")

        assertEquals(listOf<String?>("https://dev.example.test"), urls)
        assertEquals(true, migrated.getBoolean("b", false))
        assertEquals("x", migrated.getString("s", null))
        assertEquals(3, migrated.getInt("i", 0))
        assertEquals(1.5f, migrated.getFloat("f", 0f))
        assertEquals(9L, migrated.getLong("l", 0L))
        assertEquals(setOf("a", "b"), migrated.getStringSet("set", null))
        assertTrue(app.getSharedPreferences("default_ns", Context.MODE_PRIVATE).all.isEmpty())
    }

    @Test
    fun leavesTheEnvironmentStoreAloneWhenTheDefaultIsEmpty() {
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences("env_other", Context.MODE_PRIVATE).edit().putString("kept", "yes").commit()
        val migrated = PreferenceMigrator(provider).migrate("other", null)
        assertEquals(mapOf("kept" to "yes"), migrated.all)
    }
}
