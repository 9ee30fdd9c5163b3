/*
 * Thin wrapper that forwards reads, writes and clearing straight to the injected
 * MobileVeldaVexDatabase; getValue passes a nullable key through unchanged.
 */
package app.keyval

import com.zennetec.sdk.scripts.keyValStorage.MobileVeldaVexDatabase
import javax.inject.Inject

class KeyValRepository @Inject internal constructor(
    private val database: MobileVeldaVexDatabase
) {

    fun getValue(key: String?): String? = database.get(key)

    fun setValue(key: String, value: String) = database.put(key, value)

    fun clear() = database.clear()
}
