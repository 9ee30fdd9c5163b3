package app.storage

import android.content.SharedPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SecureCache (private val sharedPrefs: SharedPreferences) {
    /**
     * Specifically use commit so we can act on the response of having written.
     * The consequence of waiting on commit are minimal as the store is not accessed from the main thread.
     */
    suspend fun saveInt(key: String, value: Int): Boolean = withContext(Dispatchers.IO) {
        sharedPrefs.edit().putInt(key, value).commit()
    }

    suspend fun getBoolean(key: String): Boolean? = withContext(Dispatchers.IO) {
        // A stored -1 and a missing key both come back as null, as does any int other than 0 or 1.
        sharedPrefs.getInt(key, NULL_INT)
            .nullIfEqual(NULL_INT)
            ?.intToBoolean()
    }

    /**
     * Specifically use commit so we can act on the response of having written.
     * The consequence of waiting on commit are minimal as the store is not accessed from the main thread.
     */
    suspend fun saveBoolean(key: String, value: Boolean): Boolean = withContext(Dispatchers.IO) {
        sharedPrefs.edit().putInt(key, value.booleanToInt()).commit()
    }

    /**
     * Specifically use commit so we can act on the response of having written.
     * The consequence of waiting on commit are minimal as the store is not accessed from the main thread.
     */
    suspend fun saveString(key: String, value: String): Boolean = withContext(Dispatchers.IO) {
        sharedPrefs.edit().putString(key, value).commit()
    }

    suspend fun getString(key: String): String? = withContext(Dispatchers.IO) {
        // The default is null, so a missing key yields null; the extension then passes null
        // through unchanged.
        sharedPrefs.getString(key, NULL_STRING).nullIfEqual(NULL_STRING)
    }

    suspend fun delete(key: String): Boolean = withContext(Dispatchers.IO){
        sharedPrefs.edit().remove(key).commit()
    }

    /**
     * Null input, or a value equal to the sentinel, both map to null; anything else is returned as
     * is.
     */
    private fun <T : Any?> T?.nullIfEqual(nullIfItemIs: T?): T? =
        if (this == null || nullIfItemIs == this) {
            null
        } else {
            this
        }

    /**
     * Only 0 and 1 map to a Boolean; any other stored int reads as null.
     */
    private fun Int.intToBoolean(): Boolean? = when (this) {
        BOOLEAN_FALSE -> false
        BOOLEAN_TRUE -> true
        else -> null
    }

    private fun Boolean.booleanToInt(): Int = when (this) {
        true -> BOOLEAN_TRUE
        false -> BOOLEAN_FALSE
    }

    companion object {
        /**
         * Booleans are stored as ints 1 and 0, keeping -1 free to mean absent.
         */
        private const val BOOLEAN_TRUE = 1
        private const val BOOLEAN_FALSE = 0

        private const val NULL_INT = -1
        private val NULL_STRING: String? = null
    }
}
