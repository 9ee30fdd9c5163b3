package offlinecore

import com.zennetec.sdk.offline.OfflineCacheRequestType

/**
 * What the offline snackbars can ask for: switching offline mode and requesting a new offline
 * cache.
 */
interface OfflineController {
    fun setOfflineMode(enabled: Boolean)

    fun requestCache(requestType: OfflineCacheRequestType)
}
