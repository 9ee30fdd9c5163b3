/*
 * Checks SecureCache over real shared preferences: booleans are stored as ints, and strings
 * round-trip and can be deleted.
 */
package app.storage

import android.content.Context
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SecureCacheTest {
    private val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("secure_cache_test", Context.MODE_PRIVATE)
    /**
     * The cache wraps prefs directly, so the test can check the raw stored values alongside what
     * the cache reads.
     */
    private val cache = SecureCache(prefs)

    @Test
    fun booleansAreStoredAsIntsAndOtherIntsReadAsAbsent() = runBlocking {
        assertTrue(cache.saveBoolean("flag", false))
        assertEquals(false, cache.getBoolean("flag"))
        // false is written as the int 0, read here straight from the preferences file.
        assertEquals(0, prefs.getInt("flag", -1))
        cache.saveBoolean("flag", true)
        assertEquals(true, cache.getBoolean("flag"))
        cache.saveInt("flag", 7)
        // Ints other than the ones written for false and true, such as 7 and -1, read as absent.
        assertNull(cache.getBoolean("flag"))
        cache.saveInt("flag", -1)
        assertNull(cache.getBoolean("flag"))
        assertNull(cache.getBoolean("missing"))
    }

    @Test
    fun stringsRoundTripAndDeleteLeavesNull() = runBlocking {
        cache.saveString("token", "abc")
        assertEquals("abc", cache.getString("token"))
        assertTrue(cache.delete("token"))
        assertNull(cache.getString("token"))
    }
}
