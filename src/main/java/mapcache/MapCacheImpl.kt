/*
 * Implements map cache sizing and clearing over two stores: offline map storage for the ServiceNow
 * cache, and a secure file vault for the CustomMap and AlriRex namespaces. Each clear method
 * catches any exception, sends a matching IndoorMapEvent to the logger and returns it as a
 * failure.
 */
package mapcache

import com.zennetec.storage.SecureStorage
import com.zennetec.storage.StorageNamespace
import kotlin.math.pow
import app.core.EventHandler
import app.core.IndoorMapEvent
import indoor.map.OfflineStorage
import util.successUnit

class MapCacheImpl(
    private val fileVault: SecureStorage,
    private val indoorMapLogger: EventHandler,
    private val offlineStorage: OfflineStorage,
) : MapCache {

    override suspend fun getStorageSize(): Long {
        // megabytes to bytes
        val offlineCacheSize = offlineStorage.getCacheSize() * 1024.0.pow(2)
        // For example, a cache size of 3 becomes 3 × 1,048,576 = 3,145,728 bytes. Any fraction of
        // a byte is dropped by toLong.
        return offlineCacheSize.toLong()
    }

    /**
     * The exception passed to the ClearCacheFailed event is also the one returned in the failure.
     */
    override suspend fun clearServiceNowMapCache(): Result<Unit> {
        try {
            offlineStorage.clearCache()
        } catch (e: Exception) {
            indoorMapLogger.onEvent(IndoorMapEvent.ClearCacheFailed(e))
            return Result.failure(e)
        }

        return Result.successUnit()
    }

    override suspend fun clearCustomMapCache(): Result<Unit> {
        try {
            val namespace = StorageNamespace.CustomMap
            // The exists check means a namespace that is already gone counts as a success, not an
            // error.
            if (fileVault.exists(namespace.toString())) {
                fileVault.delete(namespace.toString())
            }
        } catch (e: Exception) {
            // The wrapper puts the namespace in the message and keeps the original exception as
            // its cause. Both the event and the failure carry this wrapper.
            val exception = Throwable("Exception thrown for ${StorageNamespace.CustomMap}", e)
            indoorMapLogger.onEvent(IndoorMapEvent.CustomMapCacheDeleteFailed(exception))
            return Result.failure(exception)
        }

        return Result.successUnit()
    }

    /**
     * Exceptions from getTotalSize are not caught here and reach the caller.
     */
    override suspend fun getCustomMapCacheSize(): Long {
        return fileVault.getTotalSize(StorageNamespace.CustomMap.toString())
    }

    override suspend fun clearAlriRexMapCache(): Result<Unit> {
        try {
            val namespace = StorageNamespace.AlriRex
            // Same flow as clearCustomMapCache, but for the AlriRex namespace and its own failure
            // event.
            if (fileVault.exists(namespace.toString())) {
                fileVault.delete(namespace.toString())
            }
        } catch (e: Exception) {
            val exception = Throwable("Exception thrown for ${StorageNamespace.AlriRex}", e)
            indoorMapLogger.onEvent(IndoorMapEvent.AlriRexCacheDeleteFailed(exception))
            return Result.failure(exception)
        }

        return Result.successUnit()
    }

    override suspend fun getAlriRexMapCacheSize(): Long {
        return fileVault.getTotalSize(StorageNamespace.AlriRex.toString())
    }
}
