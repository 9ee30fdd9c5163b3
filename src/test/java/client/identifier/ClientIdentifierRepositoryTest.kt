/*
 * Checks ClientIdentifierRepository over a CacheRepository keyed by environment. Calls without an
 * environment use selectedEnvironment through the CacheKeyBuilder lambda, so setting that field
 * partway through a test redirects the calls that follow.
 */
package client.identifier

import android.content.Context
import android.content.SharedPreferences
import app.cache.CacheKeyBuilder
import app.cache.CacheRepository
import app.storage.SecureCacheStore
import com.zennetec.storage.SharedPreferenceProvider
import kotlinx.coroutines.runBlocking
import model.ClientIdentifier
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ClientIdentifierRepositoryTest {
    private val context = RuntimeEnvironment.getApplication()
    private var selectedEnvironment: String? = null
    /**
     * Every lookup returns the private preferences file for the given name, so the files the
     * repository writes can be read or seeded directly, as the last test does.
     */
    private val preferences = object : SharedPreferenceProvider {
        override fun getSharedPreferences(name: String): SharedPreferences =
            context.getSharedPreferences(name, Context.MODE_PRIVATE)

        override fun getSharedPreferencesOrThrow(name: String) = getSharedPreferences(name)

        override fun getSharedPreferencesForEnvironment(name: String, environmentUrl: String) =
            getSharedPreferences(name)
    }
    private val repository = ClientIdentifierRepository(
        CacheRepository(SecureCacheStore(preferences), CacheKeyBuilder { selectedEnvironment })
    )

    @Test
    fun keepsOnePairPerEnvironmentAndDeletesIt() = runBlocking {
        repository.save(ClientIdentifier("secret-a", "client-a"), "a.example.com")
        selectedEnvironment = "B.example.com"
        // With no environment argument, the save goes to the selected environment, which is given
        // here in upper case.
        repository.save(ClientIdentifier("secret-b", "client-b"))

        assertEquals(ClientIdentifier("secret-a", "client-a"), repository.get("a.example.com"))
        // Reading with lower-case b.example.com finds the pair saved under B.example.com, so the
        // case of the environment name makes no difference here.
        assertEquals(ClientIdentifier("secret-b", "client-b"), repository.get("b.example.com"))

        repository.delete()
        // delete() and get(null) act only on the selected environment, and environment a is left
        // untouched.
        assertNull(repository.get(null))
        assertEquals(ClientIdentifier("secret-a", "client-a"), repository.get("a.example.com"))
    }

    @Test
    fun withoutEnvironmentSaveFailsAndReadsAndDeletesDoNothing() = runBlocking {
        try {
            repository.save(ClientIdentifier("secret", "client"))
            fail("saved with no environment")
        } catch (expected: Exception) {
        }
        assertNull(repository.get(null))
        repository.delete()
    }

    @Test
    fun halfWrittenPairReadsAsAbsent() = runBlocking {
        // Only the secret is written to this environment's file, with no client id, so the stored
        // pair is incomplete.
        context.getSharedPreferences("adaptive_auth_client_identifier_prefs_c.example.com", Context.MODE_PRIVATE)
            .edit().putString("client_identifier_secret", "secret").commit()
        assertNull(repository.get("c.example.com"))
    }
}
