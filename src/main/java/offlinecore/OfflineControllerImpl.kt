package offlinecore

import app.res.OfflineModeManager
import com.zennetec.sdk.BackgroundSyncManager
import com.zennetec.sdk.offline.OfflineCacheRequestType

/**
 * The offline snackbars' actions: offline mode goes through [offlineModeManager] (switched on from
 * a snackbar, so by hand), cache requests through [backgroundSyncManager].
 */
class OfflineControllerImpl(
    private val offlineModeManager: OfflineModeManager,
    private val backgroundSyncManager: BackgroundSyncManager,
) : OfflineController {

    override fun setOfflineMode(enabled: Boolean) {
        if (enabled) {
            offlineModeManager.goOffline(true, true)
        } else {
            offlineModeManager.goOnline()
        }
    }

    override fun requestCache(requestType: OfflineCacheRequestType) {
        backgroundSyncManager.requestOfflineCache(requestType)
    }
}
