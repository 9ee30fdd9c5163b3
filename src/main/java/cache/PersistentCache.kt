package cache

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zennetec.storage.SharedPreferenceProvider

/**
 * The confirmed entries of a cache, kept as one JSON list in the shared preferences named [name],
 * so they survive a restart.
 */
class PersistentCache<T>(
    private val preferenceProvider: SharedPreferenceProvider,
    private val name: String,
    private val type: Class<T>,
) {
    private val gson = Gson()

    fun read(): List<T> {
        val json = preferenceProvider.getSharedPreferences(name).getString(KEY_ITEMS, null) ?: return emptyList()
        return gson.fromJson<List<T>>(json, TypeToken.getParameterized(List::class.java, type).type).orEmpty()
    }

    fun write(items: List<T>) {
        preferenceProvider.getSharedPreferences(name).edit().putString(KEY_ITEMS, gson.toJson(items)).apply()
    }

    fun clear() {
        preferenceProvider.getSharedPreferences(name).edit().remove(KEY_ITEMS).apply()
    }

    private companion object {
        const val KEY_ITEMS = "items"
    }
}
