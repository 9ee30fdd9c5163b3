package com.zennetec.sdk

import com.zennetec.sdk.offline.OfflineCacheRequestType

/**
 * Runs the offline cache download in the background for the active environment.
 */
interface BackgroundSyncManager {

    /**
     * Stops a running background sync. An explicit cancel is one the user asked for; other
     * cancels come from the app itself (network change, reset).
     */
    fun cancelBackgroundSync(isExplicitCancel: Boolean)

    fun requestOfflineCache(requestType: OfflineCacheRequestType)
}
