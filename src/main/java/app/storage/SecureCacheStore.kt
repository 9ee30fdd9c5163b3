/*
 * Opens named preference files through the provider, handing out a new SecureCache wrapper on each
 * getCache call, or wiping every key of the named file.
 */
package app.storage

import android.annotation.SuppressLint
import com.zennetec.storage.SharedPreferenceProvider
import javax.inject.Inject

/**
 * Provides named [SharedPreferenceProvider] preferences wrapped as a [SecureCache].
 */
class SecureCacheStore @Inject constructor(
    private val preferenceProvider: SharedPreferenceProvider
) {
    fun getCache(name: String): SecureCache {
        return SecureCache(preferenceProvider.getSharedPreferences(name))
    }

    /**
     * commit blocks until the clear is written, so the lint check that prefers apply is
     * suppressed.
     */
    @SuppressLint("ApplySharedPref")
    fun clear(name: String) {
        preferenceProvider.getSharedPreferences(name).edit().clear().commit()
    }
}
