package app.offline4

import com.zennetec.sdk.offline.OfflineCacheRequestType

/**
 * Listener for offline caching events.
 */
interface OfflineCacheListener {
    /**
     * Called when a download is cancelled.
     */
    fun onDownloadCancelled(isExplicitCancel: Boolean)

    /**
     * Reports an offline cache request.
     * @param requestType The request type for this call.
     */
    fun onCacheRequest(requestType: OfflineCacheRequestType)
}
