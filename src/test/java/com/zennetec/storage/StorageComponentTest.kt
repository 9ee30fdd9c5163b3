/*
 * Builds the Dagger storage graph on Robolectric's application, with the fake "AndroidKeyStore" in
 * place and a logger that keeps each recorded exception. The tests check three things. The
 * preference provider is one instance that refuses environment preferences until an environment is
 * published. A blank environment URL reaches the logger once as UndefinedEnvironmentException.
 * Preferences are kept apart per environment URL, with one type per key.
 */
package com.zennetec.storage

import app.logging.AppLogger
import app.storageapp.DaggerStorageAppComponent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The storage graph as AppInitializer builds it: the preference provider follows the environment
 * that the graph's one EnvironmentStore publishes.
 */
@RunWith(RobolectricTestRunner::class)
class StorageComponentTest {
    private val logged = mutableListOf<Throwable>()

    private val logger = object : AppLogger {
        override fun setUserIdentifier(identifier: String) {}
        override fun recordException(throwable: Throwable) { logged.add(throwable) }
        override fun setCustomKey(key: String, value: String) {}
        override fun log(message: String) {}
    }

    private fun build(): StorageComponentApi {
        // Installed before build() so the graph's storage finds its "AndroidKeyStore" provider.
        FakeAndroidKeyStore.install()
        val application = RuntimeEnvironment.getApplication()
        return StorageComponent.builder()
            .context(application)
            .configModule(DaggerStorageAppComponent.create())
            .databaseName("firebase-id")
            .keyProvider(logger)
            .databaseFile(application.filesDir)
            .build()
    }

    @Test
    fun preferenceProviderFollowsTheStoresEnvironment() {
        val component = build()
        val provider = component.sharedPreferenceProvider() as PreferenceMigrator.PreferenceProvider
        // Two calls give the same object, so the graph keeps one provider.
        assertSame(provider, component.sharedPreferenceProvider())
        assertEquals(EnvironmentSelection.Unselected, provider.getEnvironmentState())
        // No environment yet: the environment's preferences can't be opened.
        try {
            provider.getDaoForUrl(null)
            throw AssertionError("expected UndefinedEnvironmentException")
        } catch (expected: UndefinedEnvironmentException) {
        }

        val selected = EnvironmentSelection.SelectedEnvironment("Dev", "https://dev.example.com")
        component.environmentStore().publishStatus(selected)
        assertEquals(selected, provider.getEnvironmentState())
    }

    @Test
    fun blankEnvironmentUrlIsReportedToTheCrashLogger() {
        val component = build()
        // Only creates the provider, so it exists before the publish below. The logger must then
        // record exactly one exception from that publish.
        component.sharedPreferenceProvider()
        component.environmentStore().publishStatus(EnvironmentSelection.SelectedEnvironment("Dev", " "))
        assertEquals(1, logged.size)
        assertTrue(logged[0] is UndefinedEnvironmentException)
    }

    @Test
    fun preferencesKeepToTheirEnvironmentAndOneTypePerKey() {
        val provider = build().sharedPreferenceProvider()
        val a = provider.getSharedPreferencesForEnvironment("app", "https://a.example.com")
        a.edit().putString("theme", "dark").apply()
        assertEquals("dark", provider.getSharedPreferencesForEnvironment("app", "https://a.example.com").getString("theme", null))
        // Same namespace, other URL: the value written for a.example.com is not seen here.
        assertNull(provider.getSharedPreferencesForEnvironment("app", "https://b.example.com").getString("theme", null))

        // Written again under another type, the key leaves the string table.
        a.edit().putBoolean("theme", true).apply()
        assertNull(a.getString("theme", null))
        assertEquals(true, a.getBoolean("theme", false))
    }
}
