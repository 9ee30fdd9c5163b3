/*
 * Adapts the app's cache client to the SDK's storage interface: get opens a cached entry for
 * reading and set opens one for writing. Both return null on failure instead of throwing.
 */
package app.indoormap.location

import app.core.IndoorMapEvent
import app.core.EventHandler
import com.alrirex.android.sdk.AlriRexStorage
import java.io.FileNotFoundException
import java.io.InputStream
import java.io.OutputStream
import app.indoormap.network.NetworkClientImpl

class SecureAlriRexStorage(
    private val indoorMapCacheRepository: NetworkClientImpl,
    private val indoorMapLogger: EventHandler
) : AlriRexStorage {

    override fun get(key: String): InputStream? {
        return indoorMapCacheRepository.openInput(key)
            .onFailure {
                // A missing entry counts as an ordinary cache miss and is not logged; either way
                // get returns null.
                if (it !is FileNotFoundException) {
                    indoorMapLogger.onEvent(IndoorMapEvent.CachedAtlasGetFailed(it))
                }
            }
            .getOrNull()
    }

    override fun set(key: String): OutputStream? {
        return indoorMapCacheRepository.openOutput(key)
            .onFailure {
                // Every write failure is logged, whatever its type.
                indoorMapLogger.onEvent(IndoorMapEvent.CachedAtlasSetFailed(it))
            }
            .getOrNull()
    }
}
